package app.util.text;

final class StringNumbers {
    private StringNumbers() {
    }

    /**
     * The decimal int the text holds, or null for text that is no int (empty, other characters,
     * or out of range).
     */
    static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
