package com.fenvaro.lib.photos.editor.view;

public class BackgroundListFragment extends androidx.fragment.app.g0_2 {
}
