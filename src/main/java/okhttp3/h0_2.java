package okhttp3;

// OkHttp's Request under a shortened name: d is its body.
public final class h0_2 {
    public l0_2 d;
}
