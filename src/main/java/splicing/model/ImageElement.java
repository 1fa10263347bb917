/*
 * An image slot in a splicing layout: a SceneElement built with type argument 1 that adds padding,
 * top-icon placement, border styling and lists of cover images and texts. serialize opens the
 * object first and calls SceneElement's serialize inside it, so the base fields land among this
 * element's own keys before the two nested arrays are appended and the object is closed.
 */
package splicing.model;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import v5.SceneElement;

public final class ImageElement extends SceneElement {
    public final float paddingLeft;
    public final float paddingRight;
    public final float paddingTop;
    public final int index;
    public final float iconMarginTop;
    public final float iconMarginLeft;
    public final String topAlign;
    public final String iconTop;
    public final boolean showTop;
    /**
     * The false default never survives, because the constructor always assigns showBorder.
     */
    public boolean showBorder = false;
    public final String imageBorderColor;
    public final float imageBorderSize;
    public final float imageBorderRoundSize;
    /**
     * Held as passed in; serialize casts each element to ImageCover, so any other element type
     * fails with ClassCastException only when the layout is written.
     */
    public final List imageCovers;
    public final List imageTexts;

    public ImageElement(int zOrder, float l, float t, float r,
                        float b, float officeWidth,
                        float paddingLeft, float paddingRight, float paddingTop, int index,
                        float iconMarginTop, float iconMarginLeft,
                        String topAlign, String iconTop, boolean showTop,
                        boolean showBorder,
                        String imageBorderColor, float imageBorderSize, float imageBorderRoundSize,
                        ArrayList imageCovers, ArrayList imageTexts) {
        // The final argument 1 is the same value TextElement passes.
        super(zOrder, l, t, r, b, officeWidth, 1);
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
        this.paddingTop = paddingTop;
        this.index = index;
        this.iconMarginTop = iconMarginTop;
        this.iconMarginLeft = iconMarginLeft;
        this.topAlign = topAlign;
        this.iconTop = iconTop;
        this.showTop = showTop;
        this.showBorder = showBorder;
        this.imageBorderColor = imageBorderColor;
        this.imageBorderSize = imageBorderSize;
        this.imageBorderRoundSize = imageBorderRoundSize;
        this.imageCovers = imageCovers;
        this.imageTexts = imageTexts;
    }

    @Override
    public final void serialize(JsonWriter writer) throws IOException {
        writer.beginObject();
        super.serialize(writer);
        writer.name("paddingLeft").value(paddingLeft);
        writer.name("paddingRight").value(paddingRight);
        writer.name("paddingTop").value(paddingTop);
        writer.name("index").value(index);
        // Keys are written in a fixed order that differs from the field order, such as IconTop
        // before TopAlign.
        writer.name("IconTop").value(iconTop);
        writer.name("TopAlign").value(topAlign);
        writer.name("IconMarginTop").value(iconMarginTop);
        writer.name("IconMarginLeft").value(iconMarginLeft);
        writer.name("ShowTop").value(showTop);
        writer.name("isShowBorder").value(showBorder);
        writer.name("ImageBorderColor").value(imageBorderColor);
        writer.name("ImageBorderSize").value(imageBorderSize);
        writer.name("ImageBorderRoundSize").value(imageBorderRoundSize);
        // An empty list writes an empty array; a null list throws NullPointerException halfway
        // through the object.
        writer.name("ImageCover").beginArray();
        for (ImageCover e : (List<ImageCover>)imageCovers) e.serialize(writer);
        writer.endArray();
        writer.name("ImageText").beginArray();
        // Each ImageText writes its own object into this array.
        for (ImageText e : (List<ImageText>)imageTexts) e.serialize(writer);
        writer.endArray();
        writer.endObject();
    }

}
