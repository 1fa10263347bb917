/*
 * Appends title items to titleItems, built from the titles and titleTypes arrays and a
 * string-array resource, then rebuilds colorItems from scratch with eight stroke items drawn from
 * resource arrays and CutoutShapeConstants.
 */
package com.fenvaro.lib.photos.editor.view

import editor.model.CutoutGroupItem
import model.StrokeItem
import sweet.selfie.beauty.camera.ar.R
import util.CutoutShapeConstants

/**
 * Builds the cutout title items and the stroke items of the cutout fragment.
 */
internal fun CutoutFragment.initCutoutData() {
    val start = System.currentTimeMillis()

    // --- Part 1: Title items ---
    val title = requireActivity().resources.getStringArray(R.array.editor_cutout_title)

    // Each index is also read from title and titleTypes, so both must have at least as many
    // entries as titles.
    for (i in titles.indices) {
        val titleItem = CutoutGroupItem()
        titleItem.setTitleRes(titles[i])
        titleItem.setType(titleTypes[i])
        titleItem.setTitle(title[i])
        titleItems.add(titleItem)
    }

    // --- Part 2: Stroke items ---
    colorItems.clear()

    val strokeColorArray = resources.getStringArray(R.array.editorStrokeColor)
    val strokePositionArray = resources.getIntArray(R.array.editorStrokePosition)
    val colorResArray = CutoutShapeConstants.colors
    val typeArray = CutoutShapeConstants.styles
    val shapeArray = CutoutShapeConstants.shapes

    // The count is fixed at eight, so all five source arrays need at least eight entries or an
    // index exception is thrown.
    for (j in 0 until 8) {
        val strokeItem = StrokeItem()
        strokeItem.setColor(colorResArray[j])
        strokeItem.setStyle(typeArray[j])
        strokeItem.setIndex(j)
        strokeItem.setLabel(strokeColorArray[j])
        strokeItem.setChecked(false)
        strokeItem.setShape(shapeArray[j])
        strokeItem.setPosition(strokePositionArray[j])
        // Every item starts unchecked, and only index 2 is flagged as the default.
        strokeItem.setDefault(j == 2)
        colorItems.add(strokeItem)
    }

}
