// Stands in for the FaceUnity SDK's light makeup controller; the app only creates it.
package com.faceunity.core.controller.littleMakeup;

public final class b_2 {
}
