/*
 * A marker interface with no methods for implementers to provide.
 */
package com.faceunity.camera4.view;

public interface SelectionListener {}
