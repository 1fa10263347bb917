// Stands in for ExoPlayer's DvbParser.ClutDefinition.
package app.subtitle.dvb;

public final class ClutTable {
    public final int id;
    public final int[] clut2Bit;
    public final int[] clut4Bit;
    public final int[] clut8Bit;

    public ClutTable(int id, int[] clut2Bit, int[] clut4Bit, int[] clut8Bit) {
        this.id = id;
        this.clut2Bit = clut2Bit;
        this.clut4Bit = clut4Bit;
        this.clut8Bit = clut8Bit;
    }
}
