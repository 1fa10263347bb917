package com.faceunity.fu_ui.operations;

import com.faceunity.core.model.makeup.a_2;

/** Applies a value to one parameter of a makeup. */
public interface MakeupOperation {
    void apply(a_2 makeup, Object value);
}
