package com.faceunity.camera4;

import imageloader.BaseImageModule;

/**
 * Empty subclass; all image module behaviour comes from BaseImageModule.
 */
public class GalleryGlideModel extends BaseImageModule {}
