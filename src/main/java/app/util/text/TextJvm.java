package app.util.text;

import app.util.runtime.internal.Ordering;

import java.util.Comparator;

/**
 * Methods ending in $default take, after their own arguments, a mask in which bit k set leaves
 * argument k (the text is argument 0) at its default (ignoreCase false), and an unused Object.
 */
final class TextJvm {
    private TextJvm() {
    }

    static String replaceCharIgnoreCase$default(String text, char oldValue, char newValue, boolean ignoreCase,
            int mask, Object unused) {
        if ((mask & 8) != 0) ignoreCase = false;
        if (!ignoreCase) {
            return text.replace(oldValue, newValue);
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(Character.toLowerCase(c) == Character.toLowerCase(oldValue) ? newValue : c);
        }
        return sb.toString();
    }

    /** startsWith$default with a start index. */
    static boolean startsWithRegion$default(String text, String prefix, int startIndex, boolean ignoreCase, int mask,
            Object unused) {
        return regionMatchesIgnoreCase(text, prefix, startIndex, (mask & 8) == 0 && ignoreCase);
    }

    static boolean startsWithIgnoreCase$default(String text, String prefix, boolean ignoreCase, int mask,
            Object unused) {
        return regionMatchesIgnoreCase(text, prefix, 0, (mask & 4) == 0 && ignoreCase);
    }

    static boolean endsWithIgnoreCase$default(String text, String suffix, boolean ignoreCase, int mask,
            Object unused) {
        return regionMatchesIgnoreCase(text, suffix, text.length() - suffix.length(), (mask & 4) == 0 && ignoreCase);
    }

    static String replaceFirstOccurrence$default(String text, String oldValue, String newValue, boolean ignoreCase,
            int mask, Object unused) {
        int index = TextCore.indexOfString$default(text, oldValue, 0, (mask & 8) == 0 && ignoreCase, 0, null);
        return index < 0 ? text : text.substring(0, index) + newValue + text.substring(index + oldValue.length());
    }

    /** The text before the given index: all of it when the index lies past its end. */
    static String substringBefore(CharSequence text, int index) {
        return text.subSequence(0, Math.max(0, Math.min(index, text.length()))).toString();
    }

    static Comparator<String> caseInsensitiveOrder(Ordering ordering) {
        return String.CASE_INSENSITIVE_ORDER;
    }

    /** Whether other stands in the text at startIndex. */
    static boolean regionMatchesIgnoreCase(String text, String other, int startIndex, boolean ignoreCase) {
        return startIndex >= 0 && text.regionMatches(ignoreCase, startIndex, other, 0, other.length());
    }

    static boolean containsIgnoreCase(String text, String other, boolean ignoreCase) {
        return TextCore.indexOfString$default(text, other, 0, ignoreCase, 0, null) >= 0;
    }

    static boolean regionMatches$default(String text, int thisOffset, String other, int otherOffset, int length,
            boolean ignoreCase, int mask, Object unused) {
        return text.regionMatches((mask & 32) == 0 && ignoreCase, thisOffset, other, otherOffset, length);
    }

    /** Null-safe equality. */
    static boolean equalsIgnoreCase(String text, String other, boolean ignoreCase) {
        if (text == null || other == null) {
            return text == other;
        }
        return ignoreCase ? text.equalsIgnoreCase(other) : text.equals(other);
    }
}
