package app.util.text;

import app.util.runtime.functions.Transform;

import java.io.IOException;

final class TextAppending {
    private TextAppending() {
    }

    /**
     * Appends the transformed element; with no transform, text and null as they are, a Character
     * as a char, anything else by toString().
     */
    static <T> void appendElement(Appendable appendable, T element,
            Transform<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append((Character) element);
        } else {
            appendable.append(element.toString());
        }
    }
}
