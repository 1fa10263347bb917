/*
 * Names four rotation and flip combinations, with no fields or methods.
 */
package types;

public enum RotationMode {
    CCROT0,
    CCROT270,
    CCROT0_FLIPVERTICAL,
    CCROT90_FLIPHORIZONTAL
}
