/*
 * One-argument function that joinTo$default passes on for turning elements into text.
 */
package app.util.runtime.functions;

public interface Transform<P, R> {
    R invoke(P p);
}
