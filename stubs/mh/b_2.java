// Stands in for the Google ads SDK's search-ad request parameters: pub id (b), extras (c), query (d), app version (f).
package mh;

import java.util.HashMap;

public final class b_2 {
    public Object b;
    public Object c = new HashMap();
    public Object d;
    public Object f;
}
