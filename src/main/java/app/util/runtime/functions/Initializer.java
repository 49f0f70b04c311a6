/*
 * Zero-argument function that LazyValue calls to compute its value.
 */
package app.util.runtime.functions;

public interface Initializer<R> {
    R invoke();
}
