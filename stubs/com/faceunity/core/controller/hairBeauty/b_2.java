// Stands in for the FaceUnity SDK's hair colour controller; the app only creates it.
package com.faceunity.core.controller.hairBeauty;

public final class b_2 {
}
