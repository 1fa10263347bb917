package operation;

import effect.EffectId;
import filter.FilterParams;

/** The filter or mosaic style picked in a list: its place in the list and its parameters. */
public final class FilterOperation {
    public int category;
    public int index;
    public EffectId effectId;
    public FilterParams params;
    public int filterId;
    public String localPath = "";
    /** The mosaic style's file and list icon. */
    public String path;
    public int iconId;
    /** The brush mode name of a mosaic stroke. */
    public Object mode = "";
    public float value;
    /** Which panel made it (3 the filter list). */
    public int kind;

    public FilterOperation() {
    }

    public FilterOperation(int kind) {
        this.kind = kind;
    }

    public final int getCategory() {
        return category;
    }

    public final void setCategory(int category) {
        this.category = category;
    }

    public final void setPosition(int position) {
        this.index = position;
    }

    public final int currentPosition() {
        return index;
    }

    public final float currentValue() {
        return value;
    }
}
