/*
 * Three performance modes with no attached data, so only the ordinal or the name distinguishes
 * them.
 */
package face.types;

public enum PerformanceMode {
    MODE1,
    MODE2,
    MODE3
}
