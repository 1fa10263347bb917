// Stands in for ExoPlayer's DvbParser state; CLUTs stay transparent and pixel data is not drawn.
package app.subtitle.dvb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.bits.DvbBitReader;

public final class DvbSubtitleContext {
    public final DvbPageState pageState;
    public final DisplayWindow defaultDisplayWindow = new DisplayWindow(719, 575, 0, 719, 0, 575);
    public final ClutTable defaultClutTable = new ClutTable(0, new int[4], new int[16], new int[256]);
    public final Paint pixelPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public final Canvas canvas = new Canvas();
    public Bitmap bitmap;

    public DvbSubtitleContext(int pageId, int ancillaryPageId) {
        pageState = new DvbPageState(pageId, ancillaryPageId);
    }

    /**
     * Reads only the 8-bit CLUT id and ignores length, leaving the reader just past the id,
     * whereas ExoPlayer's parser also reads the version and every entry.
     */
    public static ClutTable parseClutDefinition(int length, DvbBitReader reader) {
        return new ClutTable(reader.readBits(8), new int[4], new int[16], new int[256]);
    }

    public static DvbPixelData parseObjectData(DvbBitReader reader) {
        int id = reader.readBits(16);
        reader.skipBits(4);
        int codingMethod = reader.readBits(2);
        boolean nonModifyingColor = reader.readBit();
        reader.skipBits(1);
        byte[] top = new byte[0];
        byte[] bottom = new byte[0];
        if (codingMethod == 0) {
            top = new byte[reader.readBits(16)];
            bottom = new byte[reader.readBits(16)];
            for (int i = 0; i < top.length; i++) {
                top[i] = (byte) reader.readBits(8);
            }
            for (int i = 0; i < bottom.length; i++) {
                bottom[i] = (byte) reader.readBits(8);
            }
            if (bottom.length == 0) {
                bottom = top;
            }
        }
        return new DvbPixelData(id, nonModifyingColor, top, bottom);
    }

    public static void drawPixelData(byte[] data, int[] clut, int depth, int x, int y, Paint paint, Canvas canvas) {
    }
}
