// Stands in for the FaceUnity SDK's animation filter controller; the app only creates it.
package com.faceunity.core.controller.animationFilter;

public final class b_2 {
}
