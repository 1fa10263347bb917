// Stands in for the FaceUnity SDK's avatar controller.
package com.faceunity.core.avatar.control;

public final class b_2 extends h_2 {
}
