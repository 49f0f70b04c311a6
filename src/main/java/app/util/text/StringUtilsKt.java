/*
 * Public facade of static string and char-sequence helpers. Each method forwards its arguments as
 * given to TextCore, TextJvm, StringUtilsBase, StringNumbers, TextAppending or StringsBase and
 * returns the result unchanged, with no state of its own. Case handling, index bounds and null
 * handling are therefore decided by those callees. appendElement is the only method that declares
 * a checked exception, because Appendable.append can throw IOException.
 */
package app.util.text;

import app.util.runtime.functions.Transform;
import app.util.runtime.internal.Ordering;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

public final class StringUtilsKt extends StringUtilsBase {
    /**
     * Like every method here that takes a mask and a trailing Object, this wrapper passes both to
     * the callee untouched and never reads them.
     */
    public static List splitToChars$default(CharSequence charSequence, char[] delimiters, boolean ignoreCase,
            int maxParts, int mask, Object unused) {
        return TextCore.splitToChars$default(charSequence, delimiters, ignoreCase, maxParts, mask, unused);
    }

    public static String replaceChar$default(String text, char oldValue, String newValue, int mask, Object unused) {
        return TextCore.replaceChar$default(text, oldValue, newValue, mask, unused);
    }

    /**
     * The StringUtilsBase qualifier prevents self-recursion. This class extends StringUtilsBase
     * and declares a static method with the same signature, so an unqualified call would bind to
     * this method.
     */
    public static String repeatString(String text, int count) {
        return StringUtilsBase.repeatString(text, count);
    }

    public static CharSequence trimEnds(CharSequence charSequence) {
        return TextCore.trimEnds(charSequence);
    }

    public static String replaceCharIgnoreCase$default(String text, char oldValue, char newValue, boolean ignoreCase,
            int mask, Object unused) {
        // Two char values and an ignoreCase flag are forwarded; TextJvm alone decides how case
        // affects matching.
        return TextJvm.replaceCharIgnoreCase$default(text, oldValue, newValue, ignoreCase, mask, unused);
    }

    public static boolean startsWithRegion$default(String text, String other, int offset, boolean ignoreCase,
            int mask, Object unused) {
        return TextJvm.startsWithRegion$default(text, other, offset, ignoreCase, mask, unused);
    }

    /**
     * The result is a boxed Integer. If it is null, assigning it to an int auto-unboxes and throws
     * NullPointerException, so callers should test it first.
     */
    public static Integer toIntOrNull(String text) {
        return StringNumbers.toIntOrNull(text);
    }

    public static boolean containsChar$default(CharSequence charSequence, char needle, boolean ignoreCase, int mask,
            Object unused) {
        return TextCore.containsChar$default(charSequence, needle, ignoreCase, mask, unused);
    }

    public static boolean startsWithIgnoreCase$default(String text, String prefix, boolean ignoreCase, int mask,
            Object unused) {
        return TextJvm.startsWithIgnoreCase$default(text, prefix, ignoreCase, mask, unused);
    }

    public static int lastIndexOfChar$default(CharSequence charSequence, char c, int start, boolean ignoreCase,
            int mask, Object unused) {
        return TextCore.lastIndexOfChar$default(charSequence, c, start, ignoreCase, mask, unused);
    }

    public static boolean endsWithIgnoreCase$default(String text, String suffix, boolean ignoreCase, int mask,
            Object unused) {
        return TextJvm.endsWithIgnoreCase$default(text, suffix, ignoreCase, mask, unused);
    }

    public static String replaceFirstOccurrence$default(String text, String oldValue, String newValue, boolean ignoreCase,
            int mask, Object unused) {
        return TextJvm.replaceFirstOccurrence$default(text, oldValue, newValue, ignoreCase, mask, unused);
    }

    /**
     * The prefix is a CharSequence rather than a String, so builders and other sequences can be
     * passed without converting them first.
     */
    public static String removePrefix(String text, CharSequence prefix) {
        return TextCore.removePrefix(text, prefix);
    }

    public static boolean endsWithChars$default(CharSequence charSequence, CharSequence suffix, boolean ignoreCase,
            int mask, Object unused) {
        return TextCore.endsWithChars$default(charSequence, suffix, ignoreCase, mask, unused);
    }

    public static String removeSurrounding(String text, CharSequence delimiter) {
        return TextCore.removeSurrounding(text, delimiter);
    }

    /**
     * The IOException comes from appending to the Appendable inside TextAppending and propagates
     * unchanged. The transform is passed through and is not called here.
     */
    public static <T> void appendElement(Appendable appendable, T element,
            Transform<? super T, ? extends CharSequence> transform) throws IOException {
        TextAppending.appendElement(appendable, element, transform);
    }

    public static String removeSuffix(String text, CharSequence suffix) {
        return TextCore.removeSuffix(text, suffix);
    }

    /**
     * Despite the mask and trailing Object, the method name has no $default suffix. Both values
     * still go straight to StringsBase.
     */
    public static String substringAfter(String text, String delimiter, int mask, Object unused) {
        return StringsBase.substringAfter(text, delimiter, mask, unused);
    }

    /**
     * The int argument is forwarded as is; this wrapper puts no range or meaning on it.
     */
    public static String substringBefore(CharSequence charSequence, int missingDelimiterValue) {
        return TextJvm.substringBefore(charSequence, missingDelimiterValue);
    }

    public static int indexOfChar$default(CharSequence charSequence, char c, int start, boolean ignoreCase,
            int mask, Object unused) {
        return TextCore.indexOfChar$default(charSequence, c, start, ignoreCase, mask, unused);
    }

    /**
     * The returned Comparator is the one TextJvm builds from the given Ordering; this method adds
     * no caching or wrapping.
     */
    public static Comparator<String> caseInsensitiveOrder(Ordering ordering) {
        return TextJvm.caseInsensitiveOrder(ordering);
    }

    /**
     * ignoreCase is forwarded as given, so case handling is set by each caller rather than by the
     * method name.
     */
    public static boolean regionMatchesIgnoreCase(String text, String other, int startIndex, boolean ignoreCase) {
        return TextJvm.regionMatchesIgnoreCase(text, other, startIndex, ignoreCase);
    }

    public static boolean containsIgnoreCase(String text, String other, boolean ignoreCase) {
        return TextJvm.containsIgnoreCase(text, other, ignoreCase);
    }

    /**
     * Both offsets and the length go unchecked to TextJvm, so negative or overlong values are
     * handled there.
     */
    public static boolean regionMatches$default(String text, int thisOffset, String other, int otherOffset,
            int length, boolean ignoreCase, int mask, Object unused) {
        return TextJvm.regionMatches$default(text, thisOffset, other, otherOffset, length, ignoreCase, mask, unused);
    }

    public static boolean equalsIgnoreCase(String text, String other, boolean ignoreCase) {
        return TextJvm.equalsIgnoreCase(text, other, ignoreCase);
    }

    /**
     * start is passed through as given; TextCore decides what happens when it is negative or past
     * the end.
     */
    public static int indexOfString$default(CharSequence charSequence, String string, int start, boolean ignoreCase,
            int mask, Object unused) {
        return TextCore.indexOfString$default(charSequence, string, start, ignoreCase, mask, unused);
    }
}
