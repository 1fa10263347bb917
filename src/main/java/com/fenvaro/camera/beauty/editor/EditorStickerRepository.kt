package com.fenvaro.camera.beauty.editor

import db.StickerDao

/** The editor's stickers, read through the beauty AppDatabase's StickerDao. */
class EditorStickerRepository(val stickerDao: StickerDao)
