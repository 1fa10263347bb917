package app.editor.adapter;

/** Marks the screen an option list reports its picks to. */
public interface CutoutShapeListener {
}
