// Merged helpers: int clamp, panel slide in/out animations, a no-op outline, a splicing layout from its JSON.
package com.google.android.gms.internal.consent_sdk;

import android.view.View;
import kotlin.jvm.functions.Function0;

public final class v_2 {
    /**
     * Clamps v into the range min to max: v=15, min=0, max=10 gives Math.min 10, then Math.max
     * keeps 10; v=-3 gives 0. When min exceeds max the outer Math.max wins, so the result is min.
     */
    public static int m(int v, int min, int max) { return Math.max(min, Math.min(max, v)); }

    public static void x(View v, Function0<?> end) {
        // Slides the view down by its own height over 200 ms and invokes end when the animation
        // finishes; visibility is left unchanged. The height is read once here, so a view with
        // height 0 does not move.
        v.animate().translationY(v.getHeight()).setDuration(200L).withEndAction(end::invoke).start();
    }

    public static void y(View v, long duration) {
        // Visibility is set first so the slide-in can be seen; the view is then moved down by its
        // height before animating back to 0, and without that jump it would animate from whatever
        // offset it already had.
        v.setVisibility(View.VISIBLE);
        v.setTranslationY(v.getHeight());
        v.animate().translationY(0f).setDuration(duration).start();
    }

    /**
     * Has no body; calling it has no effect.
     */
    public static void z() { }

    // One entry of an editor_splicing/layoutN.json "Layout" array, in the keys Layout2.serialize writes.
    public static splicing.model.Layout2 e(com.alibaba.fastjson.JSONObject o) {
        // getIntValue and getFloatValue return 0 for a missing key, so an absent Id, size or
        // coordinate here and below reads as 0 instead of failing.
        splicing.model.Layout2 layout = new splicing.model.Layout2(o.getIntValue("Id"));
        layout.width = o.getIntValue("Width");
        layout.height = o.getIntValue("Height");
        // Background fields are assigned only when their keys exist, so an absent key keeps the
        // value Layout2 starts with rather than null.
        if (o.containsKey("BackgroundColor")) layout.backgroundColor = o.getString("BackgroundColor");
        if (o.containsKey("BackgroundImage")) layout.backgroundImage = o.getString("BackgroundImage");
        layout.topHeight = o.getFloatValue("TopHeight");
        layout.bottomHeight = o.getFloatValue("BottomHeight");
        for (com.alibaba.fastjson.JSONObject m : items(o, "Image")) {
            // New lists for each image keep one image's covers and texts out of the next.
            java.util.ArrayList covers = new java.util.ArrayList(), texts = new java.util.ArrayList();
            for (com.alibaba.fastjson.JSONObject c : items(m, "ImageCover")) {
                covers.add(new splicing.model.ImageCover(c.getString("ImageIcon"), c.getString("ImageAlign"), c.getIntValue("ImageCoverRotate"),
                        c.getFloatValue("MarginLeft"), c.getFloatValue("MarginRight"), c.getFloatValue("MarginTop"), c.getString("Special")));
            }
            for (com.alibaba.fastjson.JSONObject t : items(m, "ImageText")) {
                texts.add(new splicing.model.ImageText(t.getIntValue("imageTextId"), t.getString("ImageContent"), t.getString("ImageTextAlign"),
                        t.getString("ImageTextColor"), t.getFloatValue("ImageTextSize"), t.getBooleanValue("IsImageChange"), t.getString("ImageTextFont"),
                        t.getFloatValue("ImageTextMaxWidth"), t.getFloatValue("ImageTextHeight"), t.getIntValue("ImageTextLong"),
                        t.getFloatValue("ImageTextMarginLeft"), t.getFloatValue("ImageTextMarginTop"), t.getString("ImageTextPositionAlign"),
                        t.getIntValue("ImageTextContentType"), t.getString("ImageTextSpecial")));
            }
            layout.images.add(new splicing.model.ImageElement(m.getIntValue("Id"), m.getFloatValue("X"), m.getFloatValue("Y"), m.getFloatValue("Rotate"),
                    m.getFloatValue("Width"), m.getFloatValue("Height"), m.getFloatValue("paddingLeft"), m.getFloatValue("paddingRight"),
                    m.getFloatValue("paddingTop"), m.getIntValue("index"), m.getFloatValue("IconMarginTop"), m.getFloatValue("IconMarginLeft"),
                    m.getString("TopAlign"), m.getString("IconTop"), m.getBooleanValue("ShowTop"), m.getBooleanValue("isShowBorder"),
                    m.getString("ImageBorderColor"), m.getFloatValue("ImageBorderSize"), m.getFloatValue("ImageBorderRoundSize"), covers, texts));
        }
        for (com.alibaba.fastjson.JSONObject m : items(o, "Text")) {
            layout.texts.add(new splicing.model.TextElement(m.getIntValue("Id"), m.getFloatValue("X"), m.getFloatValue("Y"), m.getFloatValue("Rotate"),
                    m.getFloatValue("Width"), m.getFloatValue("Height"), m.getIntValue("Size"), m.getString("Color"), m.getString("TextFont"),
                    m.getString("Content"), m.getIntValue("ContentType"), m.getString("TimeType"), m.getIntValue("TextLong"), m.getString("Align"),
                    m.getBooleanValue("IsEdit"), m.getBooleanValue("IsChange"), m.getIntValue("MaxWidth")));
        }
        for (com.alibaba.fastjson.JSONObject m : items(o, "PathShape")) {
            // Every path shape takes the layout's width and height, so those two must be read
            // before this loop.
            layout.pathShapes.add(new splicing.model.PathShape(m.getIntValue("Id"), layout.width, layout.height, m.getString("Path")));
        }
        return layout;
    }

    // The objects of an array field; none when the field is absent.
    public static java.util.List<com.alibaba.fastjson.JSONObject> items(com.alibaba.fastjson.JSONObject o, String key) {
        // getJSONArray gives null for an absent key; the loop checks that on each pass, so a
        // missing array yields an empty list.
        com.alibaba.fastjson.JSONArray array = o.getJSONArray(key);
        java.util.List<com.alibaba.fastjson.JSONObject> list = new java.util.ArrayList<>();
        for (int i = 0; array != null && i < array.size(); i++) list.add(array.getJSONObject(i));
        return list;
    }
}
