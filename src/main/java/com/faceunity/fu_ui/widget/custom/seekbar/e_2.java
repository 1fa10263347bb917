package com.faceunity.fu_ui.widget.custom.seekbar;

/** Hears a DiscreteSeekBar: progress changes and the start and end of a drag. */
public interface e_2 {
    default void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
    }

    default void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    default void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
