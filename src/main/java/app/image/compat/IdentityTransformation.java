/*
 * A Glide Transformation that hands the input resource back unchanged and ignores the requested
 * width and height. INSTANCE is one shared instance, and nothing is added to the disk cache key.
 */
package app.image.compat;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

/** A Transformation that returns the resource unchanged. */
public final class IdentityTransformation implements Transformation {
  public static final IdentityTransformation INSTANCE = new IdentityTransformation();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
    return resource;
  }
}
