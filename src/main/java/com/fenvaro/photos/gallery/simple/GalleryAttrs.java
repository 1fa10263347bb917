/*
 * Holds two shared static int arrays, itemAttrs with six entries and tabAttrs with four.
 */
package com.fenvaro.photos.gallery.simple;

public abstract class GalleryAttrs {
    public static final int[] itemAttrs = {2130968654, 2130969802, 2130969882, 2130970010, 2130970190, 2130970300};
    public static final int[] tabAttrs = {2130969027, 2130969774, 2130969855, 2130969927};
}
