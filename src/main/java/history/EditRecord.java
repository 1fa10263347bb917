package history;

import android.graphics.Bitmap;

import java.util.ArrayList;

import crop.CropState;
import filter.FilterParams;
import operation.FilterOperation;
import record.ProcessParams;

/** One applied edit: its type and the parameters needed to render it again. */
public final class EditRecord {
    public EditRecordType type = EditRecordType.NONE;
    public CropState cropState;
    /** The parameters of this edit; their filter ids say what they do. */
    public ArrayList<FilterParams> filters = new ArrayList<>();
    public ArrayList<FilterParams> baseFilters;
    public FilterParams params;
    public FilterParams filterParams;
    public FilterOperation operation;
    public CurvesHistoryItem curvesHistoryItem;
    public ArrayList<FilterParams> itemList = new ArrayList<>();
    public ProcessParams processParams;
    /** A drawing laid over the whole image (DOODLE). */
    public Bitmap overlay;
    /** How the overlay is blended (null draws it over) and its opacity, 0-255. */
    public android.graphics.PorterDuff.Mode overlayMode;
    public int overlayAlpha = 255;
    public ArrayList items = new ArrayList();
    public ArrayList sourceItems;
    public int index;
    public int selectedIndex;
    public float value;

    public void setFilters(ArrayList<FilterParams> filters) {
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
    }
}
