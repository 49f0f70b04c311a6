package app.util.text;

/**
 * Base of IntUtilsKt; IntUtilsKt's calls go to RangesJvm.
 */
class IntUtilsBase {
}
