/*
 * Gives layers one contract for drawing, gesture callbacks and saving, with every gesture hook
 * returning false or doing nothing until it is overridden. Three pairs are chained so an
 * implementation can override either name: setSource calls setLayerData, onRelease calls
 * onReleased, and draw calls drawContent.
 */
package app.editor.process;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.JsonWriter;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import java.io.IOException;

/**
 * A layer or layer item that draws itself, takes taps, drags and pinches, and is saved with the
 * edit. Every hook has a neutral default; each implementation overrides the ones it uses.
 */
public interface InteractiveLayer extends GestureDetector.OnGestureListener {
    default boolean onScale(ScaleGestureDetector detector) {
        return false;
    }

    default boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    default boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    default void onShowPress(MotionEvent e) {
    }

    @Override
    default boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    default boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    default void onLongPress(MotionEvent e) {
    }

    @Override
    default boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /** Receives the rendered picture (a LayerData). */
    default void setLayerData(Object data) {
    }

    /**
     * Forwards the argument unchanged, so overriding only setLayerData also covers callers that
     * use setSource.
     */
    default void setSource(Object source) {
        setLayerData(source);
    }

    default void onReleased() {
    }

    default void onRelease() {
        onReleased();
    }

    default void onIndexChanged(int index) {
    }

    /**
     * Null means no bounds, so callers must check the result before using it.
     */
    default RectF getBounds() {
        return null;
    }

    /**
     * Draws only the content; overlay, selection and outline are separate hooks that the default
     * draw never calls.
     */
    default void draw(Canvas canvas) {
        drawContent(canvas);
    }

    default void drawContent(Canvas canvas) {
    }

    default void drawOverlay(Canvas canvas) {
    }

    default void drawSelection(Canvas canvas) {
    }

    default void drawOutline(Canvas canvas) {
    }

    /**
     * The default state is 0 and the default setState ignores its argument, so no state is kept
     * unless both are overridden.
     */
    default int getState() {
        return 0;
    }

    default void setState(int state) {
    }

    default void serialize(JsonWriter writer) throws IOException {
    }
}
