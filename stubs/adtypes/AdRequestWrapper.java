// Stands in for the Google ads SDK's ad request, built from a request builder.
package adtypes;

import app.media.ObjectWrapper;

public final class AdRequestWrapper {
    public final Object data;

    public AdRequestWrapper(ObjectWrapper builder) {
        this.data = builder.target;
    }
}
