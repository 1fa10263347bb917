package app.image.compat;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;

/** Compat calls for PrecomputedText and ImageDecoder. */
public abstract class PrecomputedTextCompat {

  /**
   * Each call gives a new builder tied to paint, so settings made on one builder do not affect
   * another.
   */
  public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
    return new PrecomputedText.Params.Builder(paint);
  }

  public static void buildParams(PrecomputedText.Params.Builder builder) {
    builder.build();
  }

  /**
   * Returns normally only for an ImageDecoder.Source; anything else throws ClassCastException.
   */
  public static void verifyImageSource(Object imageSource) {
    // The cast fails if the object is not an ImageDecoder.Source.
    ImageDecoder.Source source = (ImageDecoder.Source) imageSource;
  }
}
