package history;

import filter.ToneCurve;

/** The curve editor's state kept with a curves record, so the editor can reopen on it. */
public final class CurvesHistoryItem extends HistoryBuffer {
    public ToneCurve toneCurve;
    public int curvesType;
    public Object curveType;
}
