// Merged helpers: FaceUnity authpack (none shipped), ads-initializer context, a collage layout from its JSON.
package com.bumptech.glide;

import android.content.Context;

public final class e_2 {
    public static byte[] a() { return new byte[0]; }
    public static Context g(Context app) { return app.getApplicationContext(); }

    // One entry of an editor_layouts/layoutN.json "Layout" array: its id, preview and cell shapes, in the keys the poster layouts use.
    public static app.editor.tab.TabItem2 h(com.alibaba.fastjson.JSONObject o) {
        app.editor.tab.TabItem2 item = new app.editor.tab.TabItem2();
        item.id = o.getIntValue("Id");
        item.preview = o.getString("Preview");
        int width = o.getIntValue("Width"), height = o.getIntValue("Height");
        for (com.alibaba.fastjson.JSONObject m : com.google.android.gms.internal.consent_sdk.v_2.items(o, "PathShape")) {
            item.shapes.add(new v5.PathShape(m.getIntValue("Id"), width, height, m.getString("Path")));
        }
        return item;
    }
}
