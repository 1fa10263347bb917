/*
 * Has no members and serves as a type only.
 */
package com.faceunity.camera4.view;

public interface EditorFragmentEntryPoint {

}
