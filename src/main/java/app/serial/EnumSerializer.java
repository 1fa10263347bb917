/*
 * Writes an enum value to fastjson output, with null written as JSON null; otherwise the writer's
 * feature flags choose between the quoted name, the quoted toString text, or the bare ordinal.
 */
package app.serial;

import java.lang.reflect.Type;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

public final class EnumSerializer implements ObjectSerializer {

    public static final EnumSerializer instance = new EnumSerializer();

    @Override
    public final void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) {
        SerializeWriter out = serializer.out;
        Enum value = (Enum) object;
        if (value == null) {

            out.writeNull();
        } else {

            String text = null;
            boolean useName = false;
            // WriteEnumUsingToString takes priority: the name is used only when WriteEnumUsingName
            // is on and WriteEnumUsingToString is off.
            if (out.isEnabled(SerializerFeature.WriteEnumUsingName) && !out.isEnabled(SerializerFeature.WriteEnumUsingToString)) {
                useName = true;
            }
            if (useName) {

                text = value.name();
            } else if (out.isEnabled(SerializerFeature.WriteEnumUsingToString)) {

                text = value.toString();
            }


            // Null text means neither flag applied, so the ordinal is written unquoted, e.g. 2 for
            // the third constant.
            if (text != null) {

                int quote = out.isEnabled(SerializerFeature.UseSingleQuotes) ? '\'' : '\"';
                out.write(quote);
                out.write(text);
                out.write(quote);

                return;
            }

            out.writeInt(value.ordinal());
        }
    }

}
