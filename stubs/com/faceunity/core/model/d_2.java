// Stands in for the FaceUnity SDK's single-bundle effect model: it keeps each parameter the app sets.
package com.faceunity.core.model;

import java.util.LinkedHashMap;
import java.util.Map;

import app.propdata.TextureBundle;

public class d_2 {
    public final TextureBundle bundle;
    public final Map<String, Object> params = new LinkedHashMap<>();

    public d_2(TextureBundle bundle) {
        this.bundle = bundle;
    }

    public final void e(Object value, String key) {
        params.put(key, value);
    }
}
