package app.util.text;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods ending in $default take, after their own arguments, a mask in which bit k set leaves
 * argument k (the text is argument 0) at its default, and an unused Object.
 */
final class TextCore {
    private TextCore() {
    }

    private static boolean same(char a, char b, boolean ignoreCase) {
        return a == b || ignoreCase && (Character.toUpperCase(a) == Character.toUpperCase(b)
                || Character.toLowerCase(a) == Character.toLowerCase(b));
    }

    /**
     * split$default on chars: ignoreCase false and limit 0 (no limit) by default; with a limit,
     * at most that many parts, the last holding the rest.
     */
    static List splitToChars$default(CharSequence text, char[] delimiters, boolean ignoreCase, int limit, int mask,
            Object unused) {
        if ((mask & 4) != 0) ignoreCase = false;
        if ((mask & 8) != 0) limit = 0;
        if (limit < 0) {
            throw new IllegalArgumentException("Limit must be non-negative, but was " + limit);
        }
        List<String> parts = new ArrayList<>();
        int start = 0;
        for (int i = 0; i < text.length() && (limit == 0 || parts.size() < limit - 1); i++) {
            for (char d : delimiters) {
                if (same(text.charAt(i), d, ignoreCase)) {
                    parts.add(text.subSequence(start, i).toString());
                    start = i + 1;
                    break;
                }
            }
        }
        parts.add(text.subSequence(start, text.length()).toString());
        return parts;
    }

    /** Every oldValue char replaced by newValue; no argument has a default. */
    static String replaceChar$default(String text, char oldValue, String newValue, int mask, Object unused) {
        return text.replace(String.valueOf(oldValue), newValue);
    }

    /** Whitespace removed from both ends. */
    static CharSequence trimEnds(CharSequence text) {
        int start = 0;
        int end = text.length() - 1;
        while (start <= end && Character.isWhitespace(text.charAt(start))) start++;
        while (end >= start && Character.isWhitespace(text.charAt(end))) end--;
        return text.subSequence(start, end + 1);
    }

    /** contains$default: ignoreCase false by default. */
    static boolean containsChar$default(CharSequence text, char needle, boolean ignoreCase, int mask, Object unused) {
        return indexOfChar$default(text, needle, 0, ignoreCase, (mask & 4) != 0 ? 8 : 0, null) >= 0;
    }

    /** indexOf$default: start 0 and ignoreCase false by default. */
    static int indexOfChar$default(CharSequence text, char c, int start, boolean ignoreCase, int mask, Object unused) {
        if ((mask & 4) != 0) start = 0;
        if ((mask & 8) != 0) ignoreCase = false;
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            if (same(text.charAt(i), c, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** lastIndexOf$default: start the last index and ignoreCase false by default. */
    static int lastIndexOfChar$default(CharSequence text, char c, int start, boolean ignoreCase, int mask,
            Object unused) {
        if ((mask & 4) != 0) start = text.length() - 1;
        if ((mask & 8) != 0) ignoreCase = false;
        for (int i = Math.min(start, text.length() - 1); i >= 0; i--) {
            if (same(text.charAt(i), c, ignoreCase)) {
                return i;
            }
        }
        return -1;
    }

    /** indexOf$default on a string: start 0 and ignoreCase false by default. */
    static int indexOfString$default(CharSequence text, String string, int start, boolean ignoreCase, int mask,
            Object unused) {
        if ((mask & 4) != 0) start = 0;
        if ((mask & 8) != 0) ignoreCase = false;
        String s = text.toString();
        for (int i = Math.max(start, 0); i <= s.length() - string.length(); i++) {
            if (s.regionMatches(ignoreCase, i, string, 0, string.length())) {
                return i;
            }
        }
        return -1;
    }

    /** endsWith$default: ignoreCase false by default. */
    static boolean endsWithChars$default(CharSequence text, CharSequence suffix, boolean ignoreCase, int mask,
            Object unused) {
        if ((mask & 4) != 0) ignoreCase = false;
        int offset = text.length() - suffix.length();
        return offset >= 0 && text.toString().regionMatches(ignoreCase, offset, suffix.toString(), 0, suffix.length());
    }

    static String removePrefix(String text, CharSequence prefix) {
        return text.startsWith(prefix.toString()) ? text.substring(prefix.length()) : text;
    }

    static String removeSuffix(String text, CharSequence suffix) {
        return text.endsWith(suffix.toString()) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** The text without the delimiter at both ends, when it stands at both; else the text. */
    static String removeSurrounding(String text, CharSequence delimiter) {
        String d = delimiter.toString();
        if (text.length() >= 2 * d.length() && text.startsWith(d) && text.endsWith(d)) {
            return text.substring(d.length(), text.length() - d.length());
        }
        return text;
    }
}
