/*
 * Lists AI capability kinds, each carrying an int code read through getType. Every code is a
 * single distinct bit, from 2 up to 1 << 30, so codes can be combined with OR and tested with AND.
 * A new entry needs a bit no other entry uses, and 1 << 31 would make the int negative.
 */
package face.types;

public enum AiType {
    FUAITYPE_BACKGROUNDSEGMENTATION(2),
    FUAITYPE_HAIRSEGMENTATION(4),
    FUAITYPE_HANDGESTURE(8),
    FUAITYPE_TONGUETRACKING(32),
    FUAITYPE_FACELANDMARKS75(1 << 13),
    FUAITYPE_FACELANDMARKS209(1 << 14),
    FUAITYPE_FACELANDMARKS239(1 << 15),
    FUAITYPE_HUMANPOSE2D(1 << 6),
    FUAITYPE_BACKGROUNDSEGMENTATION_GREEN(1 << 7),


    FUAITYPE_FACEPROCESSOR(256),
    FUAITYPE_FACEPROCESSOR_FACECAPTURE(1 << 20),
    FUAITYPE_FACEPROCESSOR_FACECAPTURE_TONGUETRACKING(1 << 21),
    FUAITYPE_FACEPROCESSOR_HAIRSEGMENTATION(1 << 22),
    FUAITYPE_FACEPROCESSOR_HEADSEGMENTATION(1 << 23),
    FUAITYPE_FACEPROCESSOR_EXPRESSION_RECOGNIZER(1 << 24),
    FUAITYPE_FACEPROCESSOR_EMOTION_RECOGNIZER(1 << 25),

    FUAITYPE_HUMAN_PROCESSOR(1 << 9),
    FUAITYPE_HUMAN_PROCESSOR_DETECT(1 << 28),
    FUAITYPE_HUMAN_PROCESSOR_2D_SELFIE(1 << 30);

    private final int type;

    AiType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
