// Stands in for the UMP SDK's consent status.
package consent;

public enum NetworkType {
    UNKNOWN,
    NOT_REQUIRED,
    REQUIRED,
    OBTAINED
}
