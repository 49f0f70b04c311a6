package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.util.collections.ArraysKt;
import app.util.collections.CollectionsKt;
import app.util.collections.MapsKt;
import app.util.collections.SetsKt;
import app.util.iteration.IndexedIterable;
import app.util.runtime.functions.Transform;
import app.util.runtime.internal.Ordering;
import app.util.text.IntUtilsKt;
import app.util.text.StringUtilsKt;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class UtilFacadesTest {
    @Test
    public void lazyComputesOnceOnFirstUse() {
        int[] calls = {0};
        LazyValue<String> lazy = LazyKt.lazyOf(() -> "v" + ++calls[0]);
        assertFalse(lazy.isInitialized());
        assertEquals("v1", lazy.getValue());
        assertEquals("v1", lazy.getValue());
        assertTrue(lazy.isInitialized());
        assertEquals(1, calls[0]);
    }

    @Test
    public void arrays() {
        String[] a = {"a", "b", "c"};
        assertEquals(2, ArraysKt.lastIndexOfArray(a));
        assertEquals("a", ArraysKt.firstElement(a));
        assertThrows(NoSuchElementException.class, () -> ArraysKt.firstElement(new String[0]));
        assertEquals('x', ArraysKt.singleChar(new char[]{'x'}));
        assertThrows(IllegalArgumentException.class, () -> ArraysKt.singleChar(new char[]{'x', 'y'}));
        ArraysKt.asListView(a).set(0, "z");
        assertEquals("z", a[0]);
        List<String> copy = ArraysKt.toListCopy(a);
        copy.add("d");
        assertEquals(3, a.length);
        ArraysKt.asMutableList(a).add("e");
        assertArrayEquals(new String[]{"b"}, ArraysKt.copyOfRangeGeneric(a, 1, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> ArraysKt.copyOfRangeBytes(new byte[2], 0, 3));
        Object[] objs = new Object[4];
        ArraysKt.fillRange(objs, "x", 9, 2, 4, null);
        assertArrayEquals(new Object[]{"x", "x", null, null}, objs);
        int[] ints = new int[4];
        ArraysKt.fillInts(ints, 7, 1, 99, 8, null);
        assertArrayEquals(new int[]{0, 7, 7, 7}, ints);
        byte[] dest = new byte[4];
        ArraysKt.copyIntoBytes(new byte[]{1, 2, 3}, dest, 1, 0, 2);
        assertArrayEquals(new byte[]{0, 1, 2, 0}, dest);
        assertArrayEquals(new byte[]{1, 2, 3, 0}, ArraysKt.copyBytesRange(new byte[]{1, 2, 3}, new byte[4], 5, 5, 5, 4 | 8 | 16, null));
        int n = 0;
        for (Object o : ArraysKt.asIterableView(new String[]{"p", "q"})) n++;
        assertEquals(2, n);
    }

    @Test
    public void collections() {
        List<Integer> list = Arrays.asList(1, 2, 3);
        assertEquals(Arrays.asList(1, 2), CollectionsKt.takeList(list, 2));
        assertEquals(list, CollectionsKt.takeList(list, 9));
        assertThrows(IllegalArgumentException.class, () -> CollectionsKt.takeList(list, -1));
        assertEquals(1, (int) CollectionsKt.firstElementOfList(list));
        assertEquals(3, (int) CollectionsKt.lastElement(list));
        assertThrows(NoSuchElementException.class, () -> CollectionsKt.lastElement(new ArrayList<>()));
        assertNull(CollectionsKt.singleOrNullList(list));
        assertEquals(5, (int) CollectionsKt.singleOrNullList(CollectionsKt.listOfSingle(5)));
        assertNull(CollectionsKt.firstOrNullItem(CollectionsKt.emptyListView()));
        assertEquals(2, CollectionsKt.lastIndexOfList(list));
        assertEquals(Arrays.asList(1, 2, 3, 4), CollectionsKt.plusElement(list, 4));
        assertEquals(Arrays.asList(1, 2, 3, 1), CollectionsKt.plusCollection(list, CollectionsKt.listOfVararg(1)));
        assertEquals(Arrays.asList(1, 3), CollectionsKt.listOfNotNullArray(1, null, 3));
        assertEquals(Arrays.asList(2, 1), CollectionsKt.toSetList(Arrays.asList(2, 1, 2)));
        assertEquals(2, CollectionsKt.toSetCopy(Arrays.asList(2, 1, 2)).size());
        assertEquals(3, CollectionsKt.elementCountAt(list, 10));
        assertEquals(10, CollectionsKt.elementCountAt(() -> list.iterator(), 10));
        List<Integer> dest = new ArrayList<>(CollectionsKt.toListCopy(list));
        assertTrue(CollectionsKt.addAllArray(dest, new Integer[]{0}));
        assertTrue(CollectionsKt.addAllIterable(dest, CollectionsKt.listOfArray(9)));
        CollectionsKt.sortList(dest);
        assertEquals(Arrays.asList(0, 1, 2, 3, 9), dest);
        assertEquals(dest, CollectionsKt.toListFromIterable(dest));
        int last = -1;
        for (IndexedIterable.Indexed<Integer> e : CollectionsKt.withIndexIterable(list)) last = e.index;
        assertEquals(2, last);
        assertEquals(2, CollectionsKt.binarySearchList$default(dest, 2, 0, 0, 4 | 8, null));
        assertEquals(-5, CollectionsKt.binarySearchList$default(dest, 5, 0, 0, 4 | 8, null));
        assertEquals(-2, CollectionsKt.binarySearchList$default(dest, 9, 0, 1, 4, null));
        CollectionsKt.resetState();
        CollectionsKt.clearState();
    }

    @Test
    public void joinToDefaults() {
        List<Integer> list = Arrays.asList(1, 2, 3);
        assertEquals("1, 2, 3", CollectionsKt.joinTo$default(list, new StringBuilder(), null, null, null, 0, null, null,
                4 | 8 | 16 | 32 | 64 | 128, null).toString());
        Transform<Object, CharSequence> t = o -> "#" + o;
        assertEquals("<#1;#2;...>", CollectionsKt.joinTo$default(list, new StringBuilder(), ";", "<", ">", 2, "...", t,
                0, null).toString());
    }

    @Test
    public void mapsAndSets() {
        Map<String, Integer> map = MapsKt.mapFromPairs(Arrays.asList(new Pair<>("a", 1), new Pair<>("a", 2), new Pair<>("b", 3)));
        assertEquals(Integer.valueOf(2), map.get("a"));
        assertEquals(2, map.size());
        Map<String, Integer> clone = MapsKt.cloneMap(map);
        clone.put("c", 4);
        assertEquals(2, map.size());
        assertThrows(UnsupportedOperationException.class, () -> MapsKt.copyMap(map).put("d", 5));
        assertTrue(MapsKt.emptyMutableMap() instanceof LinkedHashMap);
        assertEquals(-1, MapsKt.mapCapacity(-1));
        assertEquals(3, MapsKt.mapCapacity(2));
        assertEquals(14, MapsKt.mapCapacity(10));
        assertEquals(Integer.MAX_VALUE, MapsKt.mapCapacity(1 << 30));
        assertTrue(SetsKt.emptySetView().isEmpty());
        assertThrows(UnsupportedOperationException.class, () -> SetsKt.emptySetView().add("x"));
    }

    @Test
    public void intUtils() {
        assertEquals(0, IntUtilsKt.coerceAtLeastZero(-5));
        assertEquals(5, IntUtilsKt.coerceAtLeastZero(5));
    }

    @Test
    public void strings() {
        assertEquals(Integer.valueOf(-12), StringUtilsKt.toIntOrNull("-12"));
        assertNull(StringUtilsKt.toIntOrNull("12a"));
        assertNull(StringUtilsKt.toIntOrNull(""));
        assertEquals("ababab", StringUtilsKt.repeatString("ab", 3));
        assertThrows(IllegalArgumentException.class, () -> StringUtilsKt.repeatString("ab", -1));
        assertEquals("a b", StringUtilsKt.trimEnds("  a b \n").toString());
        assertEquals("bc", StringUtilsKt.removePrefix("abc", "a"));
        assertEquals("abc", StringUtilsKt.removePrefix("abc", "x"));
        assertEquals("ab", StringUtilsKt.removeSuffix("abc", "c"));
        assertEquals("b", StringUtilsKt.removeSurrounding("\"b\"", "\""));
        assertEquals("\"", StringUtilsKt.removeSurrounding("\"", "\""));
        assertEquals("c=d", StringUtilsKt.substringAfter("a=b=c=d", "=b=", 4, null));
        assertEquals("abc", StringUtilsKt.substringAfter("abc", "=", 4, null));
        assertEquals("ab", StringUtilsKt.substringBefore("abc", 2));
        assertEquals(Arrays.asList("a", "b", "c"), StringUtilsKt.splitToChars$default("a,b;c", new char[]{',', ';'}, false, 0, 4 | 8, null));
        assertEquals(Arrays.asList("a", "b;c"), StringUtilsKt.splitToChars$default("a,b;c", new char[]{',', ';'}, false, 2, 4, null));
        assertEquals(Arrays.asList("a", "c"), StringUtilsKt.splitToChars$default("aXc", new char[]{'x'}, true, 0, 8, null));
        assertEquals("a--b", StringUtilsKt.replaceChar$default("a.b", '.', "--", 0, null));
        assertEquals("a_b_", StringUtilsKt.replaceCharIgnoreCase$default("axbX", 'x', '_', true, 0, null));
        assertEquals("a_bX", StringUtilsKt.replaceCharIgnoreCase$default("axbX", 'x', '_', true, 8, null));
        assertTrue(StringUtilsKt.containsChar$default("ABC", 'b', true, 0, null));
        assertFalse(StringUtilsKt.containsChar$default("ABC", 'b', true, 4, null));
        assertEquals(3, StringUtilsKt.indexOfChar$default("abcb", 'b', 2, false, 0, null));
        assertEquals(1, StringUtilsKt.indexOfChar$default("abcb", 'b', 2, false, 4, null));
        assertEquals(3, StringUtilsKt.lastIndexOfChar$default("abcb", 'b', 0, false, 4, null));
        assertEquals(1, StringUtilsKt.lastIndexOfChar$default("abcb", 'b', 2, false, 0, null));
        assertEquals(2, StringUtilsKt.indexOfString$default("abAB", "ab", 1, true, 0, null));
        assertEquals(-1, StringUtilsKt.indexOfString$default("abAB", "ab", 1, true, 8, null));
        assertTrue(StringUtilsKt.startsWithIgnoreCase$default("Hello", "he", true, 0, null));
        assertFalse(StringUtilsKt.startsWithIgnoreCase$default("Hello", "he", true, 4, null));
        assertTrue(StringUtilsKt.startsWithRegion$default("xHello", "he", 1, true, 0, null));
        assertTrue(StringUtilsKt.endsWithIgnoreCase$default("file.TORRENT", ".torrent", true, 0, null));
        assertFalse(StringUtilsKt.endsWithChars$default("file.TORRENT", ".torrent", true, 4, null));
        assertEquals("a-b-a", StringUtilsKt.replaceFirstOccurrence$default("a-A-a", "A", "b", true, 8, null));
        assertEquals("b-A-a", StringUtilsKt.replaceFirstOccurrence$default("a-A-a", "A", "b", true, 0, null));
        assertTrue(StringUtilsKt.regionMatches$default("xABy", 1, "ab", 0, 2, true, 0, null));
        assertFalse(StringUtilsKt.regionMatches$default("xABy", 1, "ab", 0, 2, true, 32, null));
        assertTrue(StringUtilsKt.regionMatchesIgnoreCase("xAB", "ab", 1, true));
        assertTrue(StringUtilsKt.containsIgnoreCase("xAB", "ab", true));
        assertTrue(StringUtilsKt.equalsIgnoreCase("AB", "ab", true));
        assertFalse(StringUtilsKt.equalsIgnoreCase(null, "ab", true));
        assertTrue(StringUtilsKt.caseInsensitiveOrder(Ordering.INSTANCE).compare("a", "B") < 0);
    }

    @Test
    public void appendElement() throws Exception {
        StringBuilder sb = new StringBuilder();
        StringUtilsKt.appendElement(sb, 'c', null);
        StringUtilsKt.appendElement(sb, 5, null);
        StringUtilsKt.appendElement(sb, null, null);
        StringUtilsKt.appendElement(sb, 5, x -> "[" + x + "]");
        assertEquals("c5null[5]", sb.toString());
    }
}
