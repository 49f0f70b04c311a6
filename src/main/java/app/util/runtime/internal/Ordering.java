package app.util.runtime.internal;

/**
 * Receiver object for the String orderings in StringUtilsKt.
 */
public final class Ordering {
    public static final Ordering INSTANCE = new Ordering();

    private Ordering() {
    }
}
