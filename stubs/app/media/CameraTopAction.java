// Stands in for an ads SDK device-info interface (ringer mode, network type).
package app.media;

public interface CameraTopAction {
}
