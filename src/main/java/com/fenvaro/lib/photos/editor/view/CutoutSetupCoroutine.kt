/*
 * Builds the cutout shape catalogue from string-array resources on the IO dispatcher, then hands
 * it to the fragment's adapters and views on the main thread. The fragment's shapeGroups and
 * shapeList are the shared state: loadShapes fills both and applyShapes reads them, so run must
 * finish loading before it applies. Each group pairs one resource array of SVG path-data strings
 * with the type ints and point count at the same index in CutoutShapeConstants.
 */
package com.fenvaro.lib.photos.editor.view

import android.view.View
import com.bumptech.glide.e_2
import com.fenvaro.cutout.view.ShapeView
import com.fenvaro.lib.photos.editor.widget.EditorCutoutView
import app.cutout.PathHolder
import app.cutout.ShapePathData
import util.CutoutShapeConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sweet.selfie.beauty.camera.ar.R

internal class CutoutSetupCoroutine(private val fragment: CutoutFragment) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            loadShapes()
        }
        withContext(Dispatchers.Main) {
            applyShapes()
        }
    }

    private fun loadShapes() {
        val resources = fragment.resources
        val base = resources.getStringArray(R.array.cutout_shape_base)
        val animal = resources.getStringArray(R.array.cutout_shape_animal)
        val plant = resources.getStringArray(R.array.cutout_shape_plant)
        val letter = resources.getStringArray(R.array.cutout_shape_letter)
        val traffic = resources.getStringArray(R.array.cutout_shape_vehicle)
        val fruit = resources.getStringArray(R.array.cutout_shape_fruit)
        // The order here must match the group order of shapeTypes and pointCounts, because index i
        // picks from all three.
        val souShapePath = arrayOf(base, animal, plant, letter, traffic, fruit)

        fragment.shapeGroups.clear()
        val types = CutoutShapeConstants.shapeTypes
        var pos = 0
        // The group count is fixed at six, so shapeTypes and pointCounts need at least six entries
        // each.
        for (i in 0 until 6) {
            val ints = types[i]
            val shapePathData = ShapePathData()
            shapePathData.pointCount = CutoutShapeConstants.pointCounts[i]
            val shapes = ArrayList<PathHolder>()
            val shapePath = souShapePath[i]
            // The loop runs over the type ints, not the strings: the string array needs at least
            // ints.size entries, and any extra strings are ignored.
            for (j in ints.indices) {
                val pathHolder = PathHolder()
                val path = androidx.core.graphics.PathParser.createPathFromPathData(shapePath[j])
                pathHolder.path = path
                pathHolder.pathType = ints[j]
                shapes.add(pathHolder)
            }
            // Index of the group's first shape in the flat shape list
            shapePathData.flags = pos
            // For example, if the first group has 10 types, the second group's flags is 10 and its
            // shapes start at shapeList[10].
            pos += ints.size
            shapePathData.points = shapes
            fragment.shapeGroups.add(shapePathData)
        }

        // The list is flattened in group order so that each group's flags offset indexes into it.
        fragment.shapeList.clear()
        for (shapeGroup in fragment.shapeGroups) {
            @Suppress("UNCHECKED_CAST")
            fragment.shapeList.addAll(shapeGroup.points as List<PathHolder>)
        }
    }

    private fun applyShapes() {
        fragment.titleAdapter!!.setItems(fragment.shapeGroups)
        // Confirming is enabled only after the shapes have been loaded and handed to the adapter.
        fragment.canConfirm = true
        val sourceBitmap = fragment.bitmap
        val shapes = fragment.shapeList
        if (shapes != null) {
            fragment.shapeAdapter!!.setItems(shapes)
        }
        val cutoutView: EditorCutoutView = fragment.cutoutView
        cutoutView.setBitmap(sourceBitmap)
        val cutoutShapeView: ShapeView = fragment.cutoutShapeView
        cutoutShapeView.setBitmap(sourceBitmap)
        fragment.cutoutBar.visibility = View.GONE
        // The cutout parameter is cleared once, and isReady is reset so later calls skip this
        // step.
        if (fragment.isReady) {
            fragment.cutoutView.setCutoutParameter(null)
            fragment.isReady = false
        }

        fragment.cutoutView.setUseAi(false)
    }
}
