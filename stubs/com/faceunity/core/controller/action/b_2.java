// Stands in for the FaceUnity SDK's action (gesture) controller; the app only creates it.
package com.faceunity.core.controller.action;

public final class b_2 {
}
