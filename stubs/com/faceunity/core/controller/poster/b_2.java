// Stands in for the FaceUnity SDK's poster (face swap) controller; the app only creates it.
package com.faceunity.core.controller.poster;

public final class b_2 {
}
