package history;

/** The curve editor's curves as last recorded (an array of CurveSpline). */
public class HistoryBuffer {
    public Object curves;
}
