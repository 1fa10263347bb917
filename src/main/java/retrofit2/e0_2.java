/*
 * Adds one named value to a request, as a query parameter when mode is 0 and as a form field for
 * any other mode. Values go through a_2.rawStreamFactory, whose convert calls toString, and a null
 * value or null conversion adds nothing.
 */
package retrofit2;

import java.util.Objects;

public final class e0_2 extends ParameterHandler {
    public final String name;
    public final Converter converter;
    public final boolean encoded;
    public final int mode;

    /**
     * Both branches do the same work, so every mode sets the same fields; a null name throws
     * NullPointerException with the message "name == null".
     */
    public e0_2(String name, boolean encoded, int mode) {
        a_2 converter = a_2.rawStreamFactory;
        this.mode = mode;
        switch (mode) {
            case 0: {
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
                break;
            }
            default: {
                Objects.requireNonNull(name, "name == null");
                this.name = name;
                this.converter = converter;
                this.encoded = encoded;
                break;
            }
        }
    }

    @Override
    public final void apply(RequestBuilder builder, Object value) throws java.io.IOException {
        switch (mode) {
            case 0: {
                // For name "page", value 2 and encoded false, this adds query parameter page with
                // value "2"; a null value returns before conversion.
                if (value == null) return;
                String converted = (String) converter.convert(value);
                if (converted == null) return;
                builder.addQueryParam(name, converted, encoded);
                break;
            }
            default: {
                if (value == null) return;
                String converted = (String) converter.convert(value);
                if (converted == null) return;
                // Every non-zero mode adds a form field; only mode 0 adds a query parameter.
                builder.addFormField(name, converted, encoded);
                break;
            }
        }
    }
}
