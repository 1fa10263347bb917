/*
 * Writes a java.util.Enumeration as a JSON array, draining it so it can be written only once, and
 * hands each non-null element to the writer the serializer picks for that element's runtime class.
 * The serializer's context is switched to this object around the array and restored in a finally
 * block, even if an element write throws.
 */
package app.serial;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Enumeration;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerialContext;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

public final class EnumerationSerializer implements ObjectSerializer {

    public static final EnumerationSerializer instance = new EnumerationSerializer();

    public EnumerationSerializer() {
    }

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        SerializeWriter out = serializer.out;
        if (object == null) {

            // WriteNullListAsEmpty decides whether null becomes an empty array or JSON null.
            out.writeNull(SerializerFeature.WriteNullListAsEmpty);

            return;
        }

        Type elementType = null;
        // The element type is passed down only when class names are written and the declared type
        // is generic, e.g. Foo for Enumeration<Foo>; otherwise null.
        if (out.isEnabled(SerializerFeature.WriteClassName) && (fieldType instanceof ParameterizedType)) {

            elementType = ((ParameterizedType) fieldType).getActualTypeArguments()[0];
        }

        int count = 0;
        Enumeration elements = (Enumeration) object;
        SerialContext parent = serializer.getContext();
        serializer.setContext(parent, object, fieldName, 0);
        try {
            out.write('[');
            while (elements.hasMoreElements()) {
                Object element = elements.nextElement();

                count++;
                // count is 1-based so the comma precedes every element but the first; the
                // element's field name is count - 1, a 0-based index.
                if (count != 1) {

                    out.write(',');
                }

                if (element == null) {

                    out.writeNull();
                } else {

                    serializer.getObjectWriter(element.getClass()).write(serializer, element, count - 1, elementType, 0);
                }
            }
            out.write(']');
        } finally {

            serializer.setContext(parent);
        }
    }
}
