/*
 * Marker interface with no methods; implementing it adds no obligations.
 */
package com.fenvaro.photos.gallery.data;

public interface MediaCallback {
}
