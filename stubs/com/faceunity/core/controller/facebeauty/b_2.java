// Stands in for the FaceUnity SDK's face beauty controller; the app only creates it.
package com.faceunity.core.controller.facebeauty;

public final class b_2 {
}
