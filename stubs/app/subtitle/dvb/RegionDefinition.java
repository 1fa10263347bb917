// Stands in for ExoPlayer's DvbParser.RegionComposition.
package app.subtitle.dvb;

import android.util.SparseArray;

/**
 * Unlike ExoPlayer's RegionComposition, no level-of-compatibility field is kept.
 */
public final class RegionDefinition {
    public final int id;
    public final boolean fillFlag;
    public final int width;
    public final int height;
    public final int depth;
    public final int clutId;
    public final int pixelCode8Bit;
    public final int pixelCode4Bit;
    public final int pixelCode2Bit;
    public final SparseArray objects;

    public RegionDefinition(int id, boolean fillFlag, int width, int height, int depth, int clutId,
            int pixelCode8Bit, int pixelCode4Bit, int pixelCode2Bit, SparseArray objects) {
        this.id = id;
        this.fillFlag = fillFlag;
        this.width = width;
        this.height = height;
        this.depth = depth;
        this.clutId = clutId;
        this.pixelCode8Bit = pixelCode8Bit;
        this.pixelCode4Bit = pixelCode4Bit;
        this.pixelCode2Bit = pixelCode2Bit;
        this.objects = objects;
    }
}
