/*
 * Keeps the source photos, the committed edit records and the not-yet-committed filters, and
 * renders images from them. committed() renders every source through render() once and caches the
 * list. addRecord, setRecords, mergeRecords and setSource mark that cache stale, so the next read
 * renders the records again. processList and renderOne draw pending and extra filters over the
 * cached images with ImageFilters. commitPending folds the pending filters into one record. The
 * lists returned to callers are new, but the bitmaps in them are the cached ones.
 */
package com.fenvaro.lib.photos.editor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import editing.EditSession;
import effect.EffectId;
import filter.FilterBase;
import filter.FilterOptions;
import filter.FilterParams;
import history.EditRecord;
import history.EditRecordType;
import record.ProcessParams;

/**
 * The photo editor's images and the edits committed to them. Filters not yet committed (an open
 * adjust panel) are kept by effect id, one entry each, and rendered on top.
 */
public final class PhotoEditSession implements EditSession {
    /**
     * One image per photo. The index here is the index used by committed(), renderOne, setSource
     * and each FilterTask.
     */
    public final ArrayList<Bitmap> sources = new ArrayList<>();
    /**
     * Applied in list order to every source. The activity's undo and redo edit this list in place,
     * then pass the same list to setRecords.
     */
    public final ArrayList<EditRecord> records = new ArrayList<>();
    /**
     * One entry per effect id. Putting a filter whose id is already present replaces the value but
     * keeps the entry's first position, so the render order follows first appearance.
     */
    public final LinkedHashMap<EffectId, FilterBase> pending = new LinkedHashMap<>();
    /**
     * Rendered sources with every record applied. Null means stale, and the next committed() call
     * renders all sources again.
     */
    private ArrayList<Bitmap> committed;

    /**
     * The elements are copied into this session's own list, so later changes to the caller's list
     * do not reach sources.
     */
    public PhotoEditSession(List<Bitmap> sources) {
        this.sources.addAll(sources);
    }

    /** The images as the committed edits left them (what the GPU textures held), without pending filters. */
    @Override
    public List collectTextures() {
        // The list is new, so callers cannot resize the cache, but the bitmaps in it are shared
        // with the cache.
        return new ArrayList<>(committed());
    }

    /** The committed images with the given filters (and the pending ones) on top. */
    @Override
    public List processList(List filters, boolean logging) {
        // Pending filters come before the given ones. With neither, each committed bitmap itself
        // goes into the result, not a filtered one.
        ArrayList<Bitmap> base = committed();
        ArrayList<FilterBase> extra = new ArrayList<>(pending.values());
        extra.addAll(castFilters(filters));
        ArrayList<Bitmap> result = new ArrayList<>();
        for (Bitmap bitmap : base) {
            result.add(extra.isEmpty() ? bitmap : ImageFilters.apply(bitmap, extra));
        }
        return result;
    }

    @Override
    public List buildTasks(List filters, FilterOptions filterOptions) {
        // One task per source index. Each task gets its own list from castFilters, so items that
        // are not FilterBase are dropped.
        ArrayList<FilterTask> tasks = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            tasks.add(new FilterTask(this, i, castFilters(filters)));
        }
        return tasks;
    }

    @Override
    public List getItems() {
        return new ArrayList<>(committed());
    }

    /** Sets the given filters as pending, replacing pending ones with the same effect. */
    @Override
    public List applyFilters(List filters, FilterOptions filterOptions) {
        // Putting by filterId keeps at most one pending filter per effect. The return value is the
        // full preview: committed images with every pending filter on top.
        for (FilterBase filter : castFilters(filters)) {
            pending.put(filter.filterId, filter);
        }
        return processList(null, false);
    }

    @Override
    public List<EditRecord> getRecords() {
        return records;
    }

    @Override
    public List<EditRecord> mergeRecords(ArrayList<EditRecord> list, boolean replace) {
        // With replace false the list is appended to. Either way a record already present (by
        // equals) is not added a second time.
        if (replace) {
            records.clear();
        }
        for (EditRecord record : list) {
            if (!records.contains(record)) {
                records.add(record);
            }
        }
        // Merged records make the pending filters and the cached images out of date, so both are
        // dropped.
        pending.clear();
        committed = null;
        return records;
    }

    @Override
    public List getEditList() {
        return new ArrayList<>(pending.values());
    }

    /**
     * Unlike mergeRecords there is no duplicate check here. Dropping the pending filters and the
     * cache makes the next read render the new record with nothing pending over it.
     */
    public void addRecord(EditRecord record) {
        records.add(record);
        pending.clear();
        committed = null;
    }

    /** Replaces the records; given the session's own list, only re-renders and keeps the pending filters. */
    public void setRecords(List<EditRecord> list) {
        // When list is the session's own records, the copy is skipped: clearing first would empty
        // the very list being copied. In that case, and for null, the pending filters stay and
        // only the cache is invalidated.
        if (list != null && list != records) {
            records.clear();
            records.addAll(list);
            pending.clear();
        }
        committed = null;
    }

    /** Commits the pending filters as one record of the given type; null when none are pending. */
    public EditRecord commitPending(history.EditRecordType type) {
        // Nothing pending means nothing to commit, and no empty record is added.
        if (pending.isEmpty()) {
            return null;
        }
        EditRecord record = new EditRecord();
        record.type = type;
        for (FilterBase filter : pending.values()) {
            // Only FilterParams go into the record; any other FilterBase pending here is dropped
            // when addRecord clears pending.
            if (filter instanceof FilterParams) {
                record.filters.add((FilterParams) filter);
            }
        }
        addRecord(record);
        return record;
    }

    public List getLastResult() {
        return getItems();
    }

    public List processRecords(List<EditRecord> list, boolean replace) {
        return getItems();
    }

    public void clearPending() {
        pending.clear();
    }

    /** Replaces a source image, for example with a cut-out result; its edits are kept. */
    public void setSource(int index, Bitmap bitmap) {
        // index must already exist in sources. The records stay and are applied to the new image
        // on the next read.
        sources.set(index, bitmap);
        committed = null;
    }

    Bitmap renderOne(int index, List<? extends FilterBase> filters) {
        // With no filters the cached committed bitmap itself is returned, not a copy.
        Bitmap base = committed().get(index);
        return filters == null || filters.isEmpty() ? base : ImageFilters.apply(base, filters);
    }

    private ArrayList<Bitmap> committed() {
        // Every source is rendered at once, so the first read after any change costs one full
        // render per photo.
        if (committed == null) {
            committed = new ArrayList<>();
            for (Bitmap source : sources) {
                committed.add(render(source, records));
            }
        }
        return committed;
    }

    /** Applies the records to one image, in order. */
    public static Bitmap render(Bitmap source, List<EditRecord> records) {
        Bitmap bitmap = source;
        for (int index = 0; index < records.size(); index++) {
            EditRecord record = records.get(index);
            // Example: for records [FILTERS a, CROP, FILTERS b], a is skipped while CROP and then
            // b are applied.
            if (supersededLater(records, index)) {
                continue;
            }
            // Each record takes at most one branch, tried in this order. A CROP or DOODLE record
            // without its data falls through to the filter branches below.
            if (record.type == EditRecordType.CROP && record.cropState != null) {
                bitmap = record.cropState.apply(bitmap);
            } else if (record.type == EditRecordType.DOODLE && record.overlay != null) {
                // The copy keeps the doodle out of the source or an earlier result, and gives
                // Canvas the mutable bitmap it needs.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Paint overlayPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
                overlayPaint.setAlpha(record.overlayAlpha);
                if (record.overlayMode != null) {
                    overlayPaint.setXfermode(new android.graphics.PorterDuffXfermode(record.overlayMode));
                }
                // With a null source rect the whole overlay is drawn, stretched over the whole
                // image.
                new Canvas(bitmap).drawBitmap(record.overlay, null, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), overlayPaint);
            } else if (record.type == EditRecordType.MOSAIC && record.processParams != null) {
                // The record's baseFilters go first (null when it has none), and then mosaic
                // paints onto the bitmap that call returned.
                bitmap = ImageFilters.apply(bitmap, record.baseFilters == null ? null : castFilters(record.baseFilters));
                mosaic(bitmap, record.processParams);
            } else if (!record.filters.isEmpty()) {
                bitmap = ImageFilters.apply(bitmap, record.filters);
            } else if (!record.itemList.isEmpty()) {
                bitmap = ImageFilters.apply(bitmap, record.itemList);
            } else if (record.filterParams != null) {
                ArrayList<FilterParams> one = new ArrayList<>();
                one.add(record.filterParams);
                bitmap = ImageFilters.apply(bitmap, one);
            }
        }
        // When no record produced a new bitmap, a mutable copy is returned so the cache never
        // holds the source object itself.
        return bitmap == source ? source.copy(Bitmap.Config.ARGB_8888, true) : bitmap;
    }

    /** Filter and curve records carry all their panel's values: only the newest of each counts (each adjustment applies on the last). */
    static boolean supersededLater(List<EditRecord> records, int index) {
        EditRecordType type = records.get(index).type;
        // Only FILTERS and CURVES records are ever superseded; every other type applies each time
        // it appears.
        if (type != EditRecordType.FILTERS && type != EditRecordType.CURVES) {
            return false;
        }
        for (int i = index + 1; i < records.size(); i++) {
            if (records.get(i).type == type) {
                return true;
            }
        }
        return false;
    }

    /** Pixelates square cells around each stroke point, mapped from view to image pixels. */
    static void mosaic(Bitmap bitmap, ProcessParams params) {
        // Stroke points are in view units. When a view size is zero or less, that axis is not
        // scaled.
        float sx = params.viewWidth > 0 ? bitmap.getWidth() / params.viewWidth : 1f;
        float sy = params.viewHeight > 0 ? bitmap.getHeight() / params.viewHeight : 1f;
        // The cell is about a fortieth of the long side, at least 4 px: 2000 px gives 50, and 120
        // px gives 3, raised to 4.
        int cell = Math.max(4, Math.round(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40f));
        float radius = Math.max(cell, params.paintSize * Math.max(sx, sy));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (PointF point : params.pointList) {
            float cx = point.x * sx;
            float cy = point.y * sy;
            // Start corners are snapped down to the cell grid: cx 130, radius 50 and cell 50 give
            // (80 / 50) = 1, so the start is 50. A negative start truncates toward zero and is
            // then clamped to 0.
            int left = Math.max(0, (int) ((cx - radius) / cell) * cell);
            int top = Math.max(0, (int) ((cy - radius) / cell) * cell);
            for (int y = top; y < Math.min(bitmap.getHeight(), cy + radius); y += cell) {
                for (int x = left; x < Math.min(bitmap.getWidth(), cx + radius); x += cell) {
                    // Each cell takes the colour of its centre pixel, clamped inside the image.
                    // The rect may run past the edge, where the canvas clips it.
                    paint.setColor(bitmap.getPixel(Math.min(bitmap.getWidth() - 1, x + cell / 2), Math.min(bitmap.getHeight() - 1, y + cell / 2)));
                    canvas.drawRect(new Rect(x, y, x + cell, y + cell), paint);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    static List<FilterBase> castFilters(List filters) {
        ArrayList<FilterBase> result = new ArrayList<>();
        if (filters != null) {
            for (Object item : filters) {
                if (item instanceof FilterBase) {
                    result.add((FilterBase) item);
                }
            }
        }
        return result;
    }
}
