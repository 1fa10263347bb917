package okhttp3;

// OkHttp's Response.Builder under a shortened name: m is the exchange the response belongs to.
public final class m0_2 {
    public Object m;
}
