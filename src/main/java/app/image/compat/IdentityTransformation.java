package app.image.compat;

import com.bumptech.glide.h_2;

import java.security.MessageDigest;

import transformation.Transformation;

import image.Image;

/** A Transformation that returns the resource unchanged. */
public final class IdentityTransformation implements Transformation {
  /**
   * The class holds no state, so this one shared object can serve every caller.
   */
  public static final IdentityTransformation INSTANCE = new IdentityTransformation();

  @Override
  public final void updateCacheKey(MessageDigest messageDigest) {
    // Do nothing.
  }

  @Override
  public final Image transform(h_2 context, Image resource, int outWidth, int outHeight) {
    // The size arguments are ignored and the same resource object comes back.
    return resource;
  }
}
