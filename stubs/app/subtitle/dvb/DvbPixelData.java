// Stands in for ExoPlayer's DvbParser.ObjectData: the two fields' pixel-data sub-blocks.
package app.subtitle.dvb;

public final class DvbPixelData {
    public final int id;
    public final boolean nonModifyingColor;
    public final byte[] topFieldData;
    public final byte[] bottomFieldData;

    public DvbPixelData(int id, boolean nonModifyingColor, byte[] topFieldData, byte[] bottomFieldData) {
        this.id = id;
        this.nonModifyingColor = nonModifyingColor;
        this.topFieldData = topFieldData;
        this.bottomFieldData = bottomFieldData;
    }
}
