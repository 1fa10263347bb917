package control;

/** Told when the mosaic strokes were all taken back. */
public interface MosaicResetListener {
    void onMosaicReset();
}
