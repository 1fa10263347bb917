/*
 * Supplies built-in converters: on the request side any RequestBody subtype maps to the
 * RequestBody converter, and on the response side ResponseBody, Void and kotlin.Unit are handled,
 * with null for every other type. The gmsTypesAvailable flag remembers a failed Unit lookup so
 * later calls skip it.
 */
package retrofit2;

import com.google.android.gms.internal.ads.g00;
import com.google.android.gms.internal.ads.n00;
import com.google.android.gms.internal.ads.o00;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class b_2 extends j_2
{
    public boolean gmsTypesAvailable = true;

    @Override
    public final Converter a(Type type, Annotation[] annotations)
    {
        if (!RequestBody.class.isAssignableFrom(ParameterHandler.getRawType(type))) {
            return null;
        }
        return BuiltInConverters.RequestBodyConverter.INSTANCE;
    }

    @Override
    public final Converter b(Type type, Annotation[] annotations,
                             client.Retrofit retrofit)
    {
        if (type == ResponseBody.class) {
            // A @Streaming annotation selects n00.f; without it the body goes to the buffering
            // converter.
            return ParameterHandler.isAnnotationPresent(annotations, http.Streaming.class)
                ? n00.f : BuiltInConverters.BufferingResponseBodyConverter.INSTANCE;
        }
        if (type == Void.class) {
            return g00.e;
        }
        if (gmsTypesAvailable) {
            // Comparing against kotlin.Unit.class loads that class, so without the Kotlin runtime
            // this throws NoClassDefFoundError; clearing the flag stops the retry on every later
            // call.
            try {
                if (type == kotlin.Unit.class) {
                    return o00.h;
                }
            } catch (NoClassDefFoundError ignored) {
                gmsTypesAvailable = false;
            }
        }
        return null;
    }
}
