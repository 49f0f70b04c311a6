package app.util.text;

final class StringsBase {
    private StringsBase() {
    }

    /**
     * substringAfter$default: the text after the first delimiter; the missing-delimiter value
     * (bit 2 of the mask, the only default) is the whole text.
     */
    static String substringAfter(String text, String delimiter, int mask, Object unused) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(index + delimiter.length());
    }
}
