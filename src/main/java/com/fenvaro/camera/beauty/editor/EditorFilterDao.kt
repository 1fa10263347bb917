package com.fenvaro.camera.beauty.editor

/** The editor's filter DAO; EditorDataBase hands out one per call. */
class EditorFilterDao
