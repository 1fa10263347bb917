package com.fenvaro.lib.photos.editor.brush;

/** The draw panel, as the brush list and the editor's controls reach it. */
public interface BrushListener {
}
