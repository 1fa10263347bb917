// Glide RequestManager under its shortened name; builds u_2 requests.
package com.bumptech.glide;

import android.content.Context;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

@SuppressWarnings({"unchecked", "rawtypes"})
public class w_2 extends RequestManager {
    public w_2(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <R> RequestBuilder<R> as(Class<R> type) { return (RequestBuilder) new u_2(glide, this, type, context); }

    public u_2 a() { return (u_2) (RequestBuilder) asBitmap(); }
    public u_2 b() { return (u_2) (RequestBuilder) asDrawable(); }
    public u_2 l(Object model) { return (u_2) (RequestBuilder) load(model); }
    public u_2 m(Integer res) { return (u_2) (RequestBuilder) load(res); }
}
