/*
 * Declares no methods; it serves only as a type.
 */
package com.faceunity.fu_ui.adapter;

public interface HomeEditListener {
}
