package app.editor.layout;

import com.alibaba.fastjson.JSONObject;

/** Where one picture of a free layout sits: its centre, turn, size and scale in the template. */
public final class Placement {
    public int id;
    public float x;
    public float y;
    public float rotate;
    public float width;
    public float height;
    public float scale = 1f;
    public int index;

    public Placement() {
    }

    public Placement(JSONObject json) {
        id = json.getIntValue("Id");
        x = json.getFloatValue("X");
        y = json.getFloatValue("Y");
        rotate = json.getFloatValue("Rotate");
        width = json.getFloatValue("Width");
        height = json.getFloatValue("Height");
        scale = json.containsKey("Scale") ? json.getFloatValue("Scale") : 1f;
        index = json.getIntValue("index");
    }
}
