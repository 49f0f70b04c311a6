package app.util.collections;

/**
 * Base of SetsKt; SetsKt's calls go to SetBuilders.
 */
class SetsBase {
}
