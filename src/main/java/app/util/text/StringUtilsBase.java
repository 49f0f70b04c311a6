package app.util.text;

class StringUtilsBase {
    /**
     * The text count times over; a negative count throws.
     */
    public static String repeatString(String text, int count) {
        if (count < 0) {
            throw new IllegalArgumentException("Count 'n' must be non-negative, but was " + count + ".");
        }
        return text.repeat(count);
    }
}
