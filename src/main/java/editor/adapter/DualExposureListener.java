package editor.adapter;

/** The panel told about picks in the dual exposure list. */
public interface DualExposureListener {
}
