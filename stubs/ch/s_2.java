// Stand-in for Firebase components' optional provider: a the handler waiting for the value, b the provider (d until one is set).
package ch;

import xh.c_2;

public final class s_2 {
    public interface Handler {
        void g(c_2<?> provider);
    }

    public static final c_2<Object> d = () -> null;

    public Handler a;
    public volatile c_2<?> b = d;

    public s_2(Handler handler) {
        a = handler;
    }
}
