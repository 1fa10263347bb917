/*
 * Lets code in app.util name Material's ShapePath as PathSegmentBuilder.
 */
package app.util

typealias PathSegmentBuilder = com.google.android.material.shape.ShapePath
