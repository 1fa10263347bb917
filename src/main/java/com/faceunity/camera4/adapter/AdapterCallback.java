/*
 * Empty type used for HotTemplateAdapter's listener field; it declares no methods.
 */
package com.faceunity.camera4.adapter;

public interface AdapterCallback {
}
