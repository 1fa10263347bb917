// Stands in for the FaceUnity SDK's body beauty controller; the app only creates it.
package com.faceunity.core.controller.bodyBeauty;

public final class b_2 {
}
