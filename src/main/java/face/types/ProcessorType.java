/*
 * Names the processor kind: human, face or hand gesture. It carries no code.
 */
package face.types;

public enum ProcessorType {
    HUMAN_PROCESSOR,
    FACE_PROCESSOR,
    HAND_GESTURE_PROCESSOR
}
