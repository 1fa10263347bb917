/*
 * Makes response converters for Optional types by fetching the converter for the wrapped type from
 * Retrofit and wrapping it.
 */
package retrofit2;

import client.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Optional;

public final class OptionalConverterFactory extends j_2 {
  public static final OptionalConverterFactory INSTANCE = new OptionalConverterFactory();

  @Override
  public final Converter b(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Null declines every type whose raw class is not exactly Optional.
    if (ParameterHandler.getRawType(type) != Optional.class) {
      return null;
    }

    // For Optional<User> this yields User; an unparameterized Optional is not a ParameterizedType
    // and would fail this cast.
    Type innerType = ParameterHandler.getParameterUpperBound(0, (ParameterizedType) type);
    Converter delegate =
        retrofit.g(innerType, annotations);
    return new com.google.android.gms.ads.nonagon.signalgeneration.k_2(delegate, 21);
  }

}
