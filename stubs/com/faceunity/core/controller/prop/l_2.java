// Stands in for one task queued on the FaceUnity SDK's prop controller.
package com.faceunity.core.controller.prop;

import app.propdata.EntryKey;

public final class l_2 {
    public final m_2 a;
    public final EntryKey b;
    public final EntryKey c;
    public final g_2 d;

    public l_2(m_2 type, EntryKey data, EntryKey replacement, g_2 update, int mask) {
        this.a = type;
        this.b = data;
        this.c = replacement;
        this.d = update;
    }
}
