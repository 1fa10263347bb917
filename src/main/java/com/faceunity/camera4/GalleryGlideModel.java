package com.faceunity.camera4;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Empty subclass; all image module behaviour comes from AppGlideModule.
 */
public class GalleryGlideModel extends AppGlideModule {}
