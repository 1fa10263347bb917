// Glide RequestBuilder under its shortened name, with the shortened option and into() members callers use.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import java.util.concurrent.Executor;

@SuppressWarnings({"unchecked", "rawtypes"})
public class u_2 extends RequestBuilder<Object> {
    protected u_2(Glide glide, RequestManager manager, Class type, Context context) {
        super(glide, manager, type, context);
    }

    public u_2 c() { return (u_2) centerCrop(); }
    public u_2 E(BaseRequestOptions<?> o) { return (u_2) apply(o); }
    public u_2 f(DiskCacheStrategy s) { return (u_2) diskCacheStrategy(s); }
    public ViewTarget<ImageView, Object> I(ImageView v) { return into(v); }
    public u_2 i(int res) { return (u_2) placeholder(res); }
    public u_2 j(Drawable d) { return (u_2) placeholder(d); }
    public u_2 l() { return (u_2) dontAnimate(); }
    public u_2 M(Integer res) { return (u_2) load(res); }
    public u_2 N(Object model) { return (u_2) load(model); }
    public u_2 o(int w, int h) { return (u_2) override(w, h); }
    public u_2 R() { return (u_2) fitCenter(); }
    public u_2 p(int res) { return (u_2) error(res); }
    public u_2 x(boolean skip) { return (u_2) skipMemoryCache(skip); }
    public u_2 L(RequestListener listener) { return (u_2) listener(listener); }
    public u_2 r(Priority priority) { return (u_2) priority(priority); }

    public <Y extends Target> Y J(Y target, RequestListener listener, Object options, Executor executor) {
        return (Y) into(target, listener, executor);
    }
}
