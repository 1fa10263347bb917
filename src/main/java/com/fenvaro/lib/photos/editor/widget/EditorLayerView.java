package com.fenvaro.lib.photos.editor.widget;

public class EditorLayerView extends android.view.View {
}
