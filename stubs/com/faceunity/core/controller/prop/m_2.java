// Stands in for the FaceUnity SDK's prop task kinds: update a value, add a prop, remove a prop, replace a prop.
package com.faceunity.core.controller.prop;

public enum m_2 {
    UNIT,
    ADD,
    REMOVE,
    REPLACE
}
