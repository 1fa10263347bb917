// Stands in for FaceUnity's SDK configuration.
package app.faceunity.factory;

public final class SdkConfig {
}
