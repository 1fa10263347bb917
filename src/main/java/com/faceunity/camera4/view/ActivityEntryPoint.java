/*
 * Declares no methods or constants and serves only as a type.
 */
package com.faceunity.camera4.view;

public interface ActivityEntryPoint {


}
