/*
 * Decodes a buffer of DVB subtitle segments into bitmap cues. Each call parses segments into the
 * page state held by the shared context, then draws the current composition onto a reused bitmap
 * and cuts one cue per composed region. State lasts between calls, so tables from earlier buffers
 * are still drawn until a reset or a new composition clears them. No cues are returned until a
 * page composition is accepted.
 */
package app.subtitle.dvb;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.Log;
import android.util.SparseArray;

import app.work.AppCoroutineScope;

import app.subtitle.SubtitleCue;
import app.subtitle.SubtitleDecoder;
import app.subtitle.SubtitleResult;

import app.subtitle.output.SubtitleOutput;

import app.subtitle.page.PageComposition;

import app.bits.DvbBitReader;

import app.bytes.ByteReader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DvbSubtitleDecoder extends SubtitleDecoder {
    /**
     * Shared context used on every decode call for the page state, default table and window,
     * paints, canvas and reused bitmap.
     */
    public final DvbSubtitleContext parser;

    public DvbSubtitleDecoder(List list) {
        // Only the first init-data array is read, and two unsigned 16-bit values taken from it
        // configure the context.
        byte[] initData = (byte[]) list.get(0);
        ByteReader byteReader = new ByteReader(initData, 1, null);
        this.parser = new DvbSubtitleContext(byteReader.readUnsignedShort(), byteReader.readUnsignedShort());
    }

    @Override
    public final SubtitleResult decode(int length, boolean reset, byte[] data) {
        DvbSubtitleContext context = this.parser;
        List cues;
        // A reset drops every table, the display window and the composition, so nothing from
        // earlier buffers is drawn until new segments arrive.
        if (reset) {
            DvbPageState pageState = context.pageState;
            ((SparseArray) pageState.regionsById).clear();
            ((SparseArray) pageState.objectsById).clear();
            ((SparseArray) pageState.depthsById).clear();
            ((SparseArray) pageState.objectsOtherById).clear();
            ((SparseArray) pageState.depthsOtherById).clear();
            pageState.displayWindow = null;
            pageState.pageComposition = null;
        }
        DvbBitReader reader = new DvbBitReader(data, length);
        // Every segment begins with the 0x0F sync byte.
        while (reader.bitsLeft() >= 48 && reader.readBits(8) == 15) {
            // The loop needed six bytes for this header: sync, type, 16-bit page id and 16-bit
            // length. A byte other than the sync value ends parsing of the buffer.
            int segmentType = reader.readBits(8);
            int segmentPageId = reader.readBits(16);
            int dataLength = reader.readBits(16);
            AppCoroutineScope.checkState(reader.bitOffset == 0);
            // The end offset is fixed from the header before the body is read, so the realignment
            // after the switch lands on the next header whatever the body parsing consumed.
            int segmentEnd = dataLength + reader.byteOffset;
            // A length past the end of the buffer discards the rest. With no bits left the loop
            // ends, and drawing uses the state gathered so far.
            if (dataLength * 8 > reader.bitsLeft()) {
                Log.w("DvbParser", "Data field length exceeds limit");
                reader.skipBits(reader.bitsLeft());
            } else {
                switch (segmentType) {
                    // Type 16 builds a page composition: time-out, version and state, then
                    // six-byte entries giving a region id and its x and y position.
                    case 16:
                        DvbPageState pageState2 = context.pageState;
                        if (segmentPageId == pageState2.pageId) {
                            PageComposition previous = pageState2.pageComposition;
                            int timeOut = reader.readBits(8);
                            int version = reader.readBits(4);
                            int state = reader.readBits(2);
                            reader.skipBits(2);
                            // The header just read takes two bytes of the body and each pass takes
                            // six, so a 14-byte body yields two region positions.
                            int remaining = dataLength - 2;
                            SparseArray positions = new SparseArray();
                            while (remaining > 0) {
                                int regionId = reader.readBits(8);
                                reader.skipBits(8);
                                int x = reader.readBits(16);
                                int y = reader.readBits(16);
                                remaining -= 6;
                                positions.put(regionId, new ObjectPosition(x, y));
                            }
                            PageComposition composition = new PageComposition(timeOut, version, state, positions);
                            // A non-zero state replaces the composition and empties this page's
                            // regions, colour tables and pixel objects, while the ancillary tables
                            // stay. State zero only replaces an existing composition with a
                            // different version, so with no composition yet it is dropped.
                            if (composition.state != 0) {
                                pageState2.pageComposition = composition;
                                ((SparseArray) pageState2.regionsById).clear();
                                ((SparseArray) pageState2.objectsById).clear();
                                ((SparseArray) pageState2.depthsById).clear();
                            } else if (previous != null && previous.version != composition.version) {
                                pageState2.pageComposition = composition;
                            }
                        }
                        break;
                    // Type 17 defines a region, and only for this page once a composition exists.
                    // It has a ten-byte header with fill flag, size, depth, CLUT id and three
                    // pixel codes, followed by object entries.
                    case 17:
                        DvbPageState pageState3 = context.pageState;
                        PageComposition currentComposition = pageState3.pageComposition;
                        if (segmentPageId == pageState3.pageId && currentComposition != null) {
                            int regionId = reader.readBits(8);
                            reader.skipBits(4);
                            boolean fill = reader.readBit();
                            reader.skipBits(3);
                            int width = reader.readBits(16);
                            int height = reader.readBits(16);
                            // These three bits are read and discarded; depth later picks the
                            // colour table and pixel code.
                            reader.readBits(3);
                            int depth = reader.readBits(3);
                            reader.skipBits(2);
                            int clutId = reader.readBits(8);
                            int pixelCode8Bit = reader.readBits(8);
                            int pixelCode4Bit = reader.readBits(4);
                            int pixelCode2Bit = reader.readBits(2);
                            reader.skipBits(2);
                            int remaining = dataLength - 10;
                            SparseArray offsets = new SparseArray();
                            while (remaining > 0) {
                                int objectId = reader.readBits(16);
                                int objectType = reader.readBits(2);
                                reader.readBits(2);
                                int x = reader.readBits(12);
                                reader.skipBits(4);
                                int y = reader.readBits(12);
                                remaining -= 6;
                                // Object types 1 and 2 carry two more bytes that are read and
                                // discarded, making their entry eight bytes instead of six.
                                if (objectType == 1 || objectType == 2) {
                                    reader.readBits(8);
                                    reader.readBits(8);
                                    remaining -= 2;
                                }
                                offsets.put(objectId, new ObjectOffset(x, y));
                            }
                            RegionDefinition region = new RegionDefinition(regionId, fill, width, height, depth, clutId, pixelCode8Bit, pixelCode4Bit, pixelCode2Bit, offsets);
                            // Under a state-zero composition the earlier region's object offsets
                            // are copied in. For a duplicate object id, the earlier offset
                            // replaces the one just parsed.
                            if (currentComposition.state == 0) {
                                RegionDefinition existing = (RegionDefinition) ((SparseArray) pageState3.regionsById).get(regionId);
                                if (existing != null) {
                                    int index = 0;
                                    while (true) {
                                        SparseArray existingObjects = existing.objects;
                                        if (index >= existingObjects.size()) {
                                            break;
                                        }
                                        int key = existingObjects.keyAt(index);
                                        Object offset = existingObjects.valueAt(index);
                                        region.objects.put(key, offset);
                                        index++;
                                    }
                                }
                            }
                            ((SparseArray) pageState3.regionsById).put(region.id, region);
                        }
                        break;
                    // Types 18 and 19 go into the main tables when the page id matches, otherwise
                    // into the Other tables for the ancillary page. The main page is checked
                    // first, and segments for any other page are passed over by the realignment
                    // below.
                    case 18:
                        DvbPageState pageState4 = context.pageState;
                        if (segmentPageId == pageState4.pageId) {
                            ClutTable clutTable = DvbSubtitleContext.parseClutDefinition(dataLength, reader);
                            ((SparseArray) pageState4.objectsById).put(clutTable.id, clutTable);
                        } else if (segmentPageId == pageState4.ancillaryPageId) {
                            ClutTable clutTable = DvbSubtitleContext.parseClutDefinition(dataLength, reader);
                            ((SparseArray) pageState4.objectsOtherById).put(clutTable.id, clutTable);
                        }
                        break;
                    case 19:
                        DvbPageState pageState5 = context.pageState;
                        if (segmentPageId == pageState5.pageId) {
                            DvbPixelData pixelData = DvbSubtitleContext.parseObjectData(reader);
                            ((SparseArray) pageState5.depthsById).put(pixelData.id, pixelData);
                        } else if (segmentPageId == pageState5.ancillaryPageId) {
                            DvbPixelData pixelData = DvbSubtitleContext.parseObjectData(reader);
                            ((SparseArray) pageState5.depthsOtherById).put(pixelData.id, pixelData);
                        }
                        break;
                    // Type 20 sets the display window. Without the bounds flag, the window spans
                    // from zero to the stated width and height.
                    case 20:
                        DvbPageState pageState6 = context.pageState;
                        if (segmentPageId == pageState6.pageId) {
                            reader.skipBits(4);
                            boolean hasBounds = reader.readBit();
                            reader.skipBits(3);
                            int displayWidth = reader.readBits(16);
                            int displayHeight = reader.readBits(16);
                            int horizontalStart;
                            int horizontalEnd;
                            int verticalStart;
                            int verticalEnd;
                            if (hasBounds) {
                                horizontalStart = reader.readBits(16);
                                horizontalEnd = reader.readBits(16);
                                verticalStart = reader.readBits(16);
                                verticalEnd = reader.readBits(16);
                            } else {
                                horizontalEnd = displayWidth;
                                verticalEnd = displayHeight;
                                horizontalStart = 0;
                                verticalStart = 0;
                            }
                            pageState6.displayWindow = new DisplayWindow(displayWidth, displayHeight, horizontalStart, horizontalEnd, verticalStart, verticalEnd);
                        }
                        break;
                }
                AppCoroutineScope.checkState(reader.bitOffset == 0);
                // Jumps to segmentEnd, passing over body bytes that were not read, including the
                // whole body of ignored types or pages.
                int skip = segmentEnd - reader.byteOffset;
                AppCoroutineScope.checkState(reader.bitOffset == 0);
                reader.byteOffset += skip;
                reader.assertValidOffset();
            }
        }
        DvbPageState pageState7 = context.pageState;
        PageComposition pageComposition = pageState7.pageComposition;
        // With no accepted composition the result has no cues, whatever tables have been filled.
        if (pageComposition == null) {
            cues = Collections.emptyList();
        } else {
            DisplayWindow displayWindow = (DisplayWindow) pageState7.displayWindow;
            if (displayWindow == null) {
                displayWindow = context.defaultDisplayWindow;
            }
            Bitmap bitmap = context.bitmap;
            Canvas canvas = context.canvas;
            // The bitmap is one pixel larger than the window's width and height and is kept
            // between calls; a 719 by 575 window gives 720 by 576. It is recreated and reattached
            // to the canvas only when that size changes.
            if (bitmap == null || displayWindow.width + 1 != bitmap.getWidth() || displayWindow.height + 1 != context.bitmap.getHeight()) {
                context.bitmap = Bitmap.createBitmap(displayWindow.width + 1, displayWindow.height + 1, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(context.bitmap);
            }
            ArrayList cueList = new ArrayList();
            SparseArray regionPositions = pageComposition.regions;
            // Regions are visited in ascending key order. Each is drawn, cut out and then cleared,
            // so every cue holds only its own region.
            for (int r = 0; r < regionPositions.size(); r++) {
                canvas.save();
                ObjectPosition position = (ObjectPosition) regionPositions.valueAt(r);
                int regionKey = regionPositions.keyAt(r);
                DvbPageState pageState8 = context.pageState;
                RegionDefinition region = (RegionDefinition) ((SparseArray) pageState8.regionsById).get(regionKey);
                // A composed region with no definition yet gives no cue; restore balances the save
                // above.
                if (region == null) {
                    canvas.restore();
                    continue;
                }
                // The region position is shifted by the window's start, and the clip's right and
                // bottom edges are capped at the window's end.
                int left = position.x + displayWindow.horizontalStart;
                int top = position.y + displayWindow.verticalStart;
                int right = Math.min(region.width + left, displayWindow.horizontalEnd);
                int bottom = region.height + top;
                canvas.clipRect(left, top, right, Math.min(bottom, displayWindow.verticalEnd));
                ClutTable clutTable = (ClutTable) ((SparseArray) pageState8.objectsById).get(region.clutId);
                // The region's CLUT id is looked up in the main page, then the ancillary page,
                // then the context default.
                if (clutTable == null && (clutTable = (ClutTable) ((SparseArray) pageState8.objectsOtherById).get(region.clutId)) == null) {
                    clutTable = context.defaultClutTable;
                }
                int index = 0;
                while (true) {
                    SparseArray objects = region.objects;
                    if (index >= objects.size()) {
                        break;
                    }
                    int objectKey = objects.keyAt(index);
                    ObjectOffset offset = (ObjectOffset) objects.valueAt(index);
                    // Pixel objects are likewise taken from the main page first, then the
                    // ancillary page; objects in neither are skipped.
                    DvbPixelData pixelData = (DvbPixelData) ((SparseArray) pageState8.depthsById).get(objectKey);
                    if (pixelData == null) {
                        pixelData = (DvbPixelData) ((SparseArray) pageState8.depthsOtherById).get(objectKey);
                    }
                    if (pixelData != null) {
                        // Objects flagged nonModifyingColor are drawn with a null paint instead of
                        // the shared pixel paint.
                        Paint paint = pixelData.nonModifyingColor ? null : context.pixelPaint;
                        int depth = region.depth;
                        int x = offset.x + left;
                        int y = offset.y + top;
                        // Depth 3 selects the 8-bit table, depth 2 the 4-bit table, and any other
                        // depth the 2-bit table.
                        int[] clut = depth == 3 ? clutTable.clut8Bit : depth == 2 ? clutTable.clut4Bit : clutTable.clut2Bit;
                        DvbSubtitleContext.drawPixelData(pixelData.topFieldData, clut, depth, x, y, paint, canvas);
                        // The bottom field is drawn starting one row below the top field.
                        DvbSubtitleContext.drawPixelData(pixelData.bottomFieldData, clut, depth, x, y + 1, paint, canvas);
                    }
                    index++;
                }
                boolean fill = region.fillFlag;
                int width = region.width;
                if (fill) {
                    int depth = region.depth;
                    // The fill colour is the region's pixel code for its depth, looked up in the
                    // same table. The rectangle is drawn after the objects and is limited by the
                    // clip.
                    int color = depth == 3 ? clutTable.clut8Bit[region.pixelCode8Bit] : depth == 2 ? clutTable.clut4Bit[region.pixelCode4Bit] : clutTable.clut2Bit[region.pixelCode2Bit];
                    Paint fillPaint = context.fillPaint;
                    fillPaint.setColor(color);
                    canvas.drawRect(left, top, left + width, bottom, fillPaint);
                }
                // The cue is cut from the shared bitmap at the region's position, using the
                // region's full width and height.
                Bitmap cueBitmap = Bitmap.createBitmap(context.bitmap, left, top, width, region.height);
                float displayWidth = displayWindow.width;
                float displayHeight = displayWindow.height;
                // Position and size become fractions of the window's width and height; a 720-wide
                // window with left 180 and width 360 gives 0.25 and 0.5.
                cueList.add(new SubtitleCue(cueBitmap, left / displayWidth, top / displayHeight, 0, width / displayWidth, region.height / displayHeight));
                // Clearing inside the region's clip leaves the shared bitmap blank for the next
                // region and the next call.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                canvas.restore();
            }
            cues = Collections.unmodifiableList(cueList);
        }
        return new SubtitleOutput(cues, 1);
    }
}
