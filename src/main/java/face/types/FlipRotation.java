/*
 * An enum of two constants, CCROT0 (ordinal 0) and CCROT90_FLIPVERTICAL (ordinal 1).
 */
package face.types;

public enum FlipRotation {
    CCROT0,
    CCROT90_FLIPVERTICAL
}
