// Stands in for the FaceUnity SDK's makeup controller; the app only creates it.
package com.faceunity.core.controller.makeup;

public final class d_2 {
}
