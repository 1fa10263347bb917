// Stands in for the FaceUnity SDK's native entry points (JNI); the tracking settings are only kept.
package com.faceunity.wrapper;

public final class faceunity {
    public static volatile boolean faceDelayLeaveEnabled = true;
    public static volatile int faceLandmarkQuality;
    public static volatile int handDetectEveryNFrames;
    public static volatile int humanSegMode;
    public static volatile int detectSmallFace;

    private faceunity() {
    }

    public static void fuSetFaceDelayLeaveEnable(boolean enable) {
        faceDelayLeaveEnabled = enable;
    }

    public static void fuFaceProcessorSetFaceLandmarkQuality(int quality) {
        faceLandmarkQuality = quality;
    }

    public static void fuSetHandDetectEveryNFramesWhenNoHand(int frames) {
        handDetectEveryNFrames = frames;
    }

    public static void fuSetHumanSegMode(int mode) {
        humanSegMode = mode;
    }

    public static void fuFaceProcessorSetDetectSmallFace(int size) {
        detectSmallFace = size;
    }

    public static int fuIsLibraryInit() {
        return 0;
    }

    public static String fuGetVersion() {
        return "stand-in";
    }

    // No licence here: setup always fails (0), whatever authpack is given.
    public static int fuSetup(byte[] v3data, byte[] authpack) {
        return 0;
    }
}
