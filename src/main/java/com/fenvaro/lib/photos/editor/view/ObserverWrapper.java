package com.fenvaro.lib.photos.editor.view;

public class ObserverWrapper {
}
