// Stands in for the FaceUnity SDK's green-screen background segmentation controller; the app only creates it.
package com.faceunity.core.controller.bgSegGreen;

public final class b_2 {
}
