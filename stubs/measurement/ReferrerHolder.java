// Stands in for Firebase measurement's install referrer reader.
package measurement;

public final class ReferrerHolder {
    public MeasurementHost host;
}
