package app.util.collections;

/**
 * Base of MapsKt; MapsKt's calls go to MapsCore and MapCapacity.
 */
class MapsBase {
}
