// Told about a scale gesture.
package scaler;

public class ScaleCallback {
}
