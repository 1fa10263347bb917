// Drag-select mode: RANGE selects the span from the anchor to the finger, PATH toggles each item passed over.
package media.ui.touch;

public enum BrushListener {
    RANGE,
    PATH
}
