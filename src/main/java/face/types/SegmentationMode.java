/*
 * Segmentation modes, one for CPU and two for GPU, each with an index from 0 to 2 read through
 * getIndex.
 */
package face.types;

public enum SegmentationMode {
    MODE_SEG_CPU_COMMON(0),
    MODE_SEG_GPU_COMMON(1),
    MODE_SEG_GPU_METING(2);

    private final int index;


    SegmentationMode(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }
}
