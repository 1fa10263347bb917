package exif.tiff;

import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * TIFF contents: up to five IFDs indexed by id 0 to 4, a list of strip byte arrays, and an
 * optional thumbnail.
 */
public final class TiffData {

    public final ByteOrder byteOrder;
    /**
     * Slots stay null until addTag first needs that IFD.
     */
    public final Ifd[] ifds = new Ifd[5];
    public final ArrayList strips =new ArrayList();
    /**
     * Thumbnail data.
     */
    public byte[] thumbnail;

    public TiffData(ByteOrder byteOrder) {
        this.byteOrder=byteOrder;
    }


    /**
     * Adds the specified TiffTag to the IFD it belongs to, creating that IFD if needed.
     *
     * @param tag the tag to add
     * @return the result of adding the tag to its IFD, or null if tag is null
     *         or its IFD id is out of range.
     */
    public TiffTag addTag(TiffTag tag) {
        if (tag == null) {
            return null;
        }
        int ifdId = tag.ifdId;
        // Tags whose IFD id is outside 0 to 4 are dropped, and the method returns null.
        if (ifdId == 0 || ifdId == 1 || ifdId == 2 || ifdId == 3 || ifdId == 4) {
            Ifd ifd = ifds[ifdId];
            if (ifd == null) {
                ifd = new Ifd(ifdId);
                ifds[ifdId] = ifd;
            }
            // Returns whatever Ifd.put returns for this tag.
            return ifd.put(tag);
        }
        return null;
    }

    public Ifd getIfd(int ifdId) {
        Charset charset = TiffTag.CHARSET;
        if (ifdId == 0 || ifdId == 1 || ifdId == 2 || ifdId == 3 || ifdId == 4) {
            return ifds[ifdId];
        }
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (obj instanceof TiffData) {
            TiffData other = (TiffData) obj;
            // ByteOrder values are shared constants, so reference comparison is enough.
            if (other.byteOrder != byteOrder) return false;
            if (other.strips.size() != strips.size()) return false;
            if (!Arrays.equals(other.thumbnail, thumbnail)) return false;
            // Strips must be byte arrays and are compared in order, by content.
            for (int i = 0; i < strips.size(); i++) {
                if (!Arrays.equals((byte[]) other.strips.get(i), (byte[]) strips.get(i))) {
                    return false;
                }
            }
            // All five IFD slots are checked, including ones that are still null.
            for (int i = 0; i < 5; i++) {
                Ifd otherIfd = other.getIfd(i);
                Ifd ifd = getIfd(i);
                if (otherIfd != ifd && (otherIfd == null || !otherIfd.equals(ifd))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

}
