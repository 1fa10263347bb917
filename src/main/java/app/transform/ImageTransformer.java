package app.transform;

import x3.n_2;

import z3.h0_2;

/**
 * Turns one resource into another, using the given options.
 */
public interface ImageTransformer {

  /**
   * Returns the resource produced from image under the given options.
   */
  h0_2 transform(h0_2 image, n_2 options);
}
