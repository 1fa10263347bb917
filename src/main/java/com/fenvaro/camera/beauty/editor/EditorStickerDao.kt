package com.fenvaro.camera.beauty.editor

/** The editor's sticker DAO; EditorDataBase hands out one per call. */
class EditorStickerDao
