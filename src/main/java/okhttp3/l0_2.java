package okhttp3;

// OkHttp's RequestBody under a shortened name.
public abstract class l0_2 {
    public abstract long contentLength();
}
