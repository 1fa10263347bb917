/*
 * Callbacks for palette color taps; both default to doing nothing.
 */
package editor.adapter;

public interface ColorPickListener {
    default void onColorChanged(int i, int i2) {
    }

    default void onColorPicked(int i, int i2, String str) {
    }
}
