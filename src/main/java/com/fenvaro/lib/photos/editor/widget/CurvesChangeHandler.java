package com.fenvaro.lib.photos.editor.widget;

import com.fenvaro.media.matrix.proc.base.CurveProcessor;

/** Hands the curve editor's changed curves to its view, which previews them on the photo. */
public final class CurvesChangeHandler {
    public final EditorCurvesView view;

    public CurvesChangeHandler(EditorCurvesView view) {
        this.view = view;
    }

    public void onCurvesChanged(CurveProcessor processor) {
        int[][] tables = processor.tables();
        view.applyCurves(tables[0], tables[1], tables[2]);
    }
}
