// Stands in for the FaceUnity SDK's music filter controller; the app only creates it.
package com.faceunity.core.controller.musicFilter;

public final class b_2 {
}
