/*
 * A type with no members.
 */
package com.faceunity.camera4.view;

public interface Camera4FragmentEntryPoint {

}
