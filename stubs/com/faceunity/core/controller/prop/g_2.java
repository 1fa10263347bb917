// Stands in for the FaceUnity SDK's "set one parameter of a prop" task.
package com.faceunity.core.controller.prop;

import java.io.Serializable;

public final class g_2 implements Runnable {
    public final k_2 controller;
    public final long id;
    public final String key;
    public final Serializable value;

    public g_2(k_2 controller, long id, String key, Serializable value) {
        this.controller = controller;
        this.id = id;
        this.key = key;
        this.value = value;
    }

    @Override
    public void run() {
        controller.setValue(id, key, value);
    }
}
