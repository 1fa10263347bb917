/*
 * Empty interface implemented by SingletonCImpl; it declares no methods.
 */
package com.faceunity.camera4;

public interface CameraInjectable {
}
