// Stand-in for the FaceUnity SDK's GL texture view: d its EGL config chooser, e its context factory, h the GL client version.
package com.faceunity.core.glview;

import android.content.Context;
import android.view.TextureView;

public class GLTextureView extends TextureView {
    public Object d;
    public Object e;
    public int h;

    public GLTextureView(Context context) {
        super(context);
    }
}
