package app.util;

/**
 * Base of LazyKt; LazyKt's calls go to LazyJvm.
 */
public class LazyBase {
}
