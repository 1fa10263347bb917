/*
 * Holds the views of one ad cell in the gallery list: a container group, a constraint layout and
 * three text views for the headline, body and call to action. The constructor looks each one up
 * once by id, so binding code can fill them without searching the layout again. It keeps no other
 * state and attaches no listeners.
 */
package app.gallery.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;

public final class AdViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ViewGroup nativeView;
    public final ConstraintLayout nativeContainer;
    public final TextView headlineView;
    public final TextView bodyView;
    public final TextView callToActionView;

    public AdViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.native_view);
        // Each lookup is checked at once, so an item layout missing one of these ids fails while
        // the holder is built rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nativeView = (ViewGroup) findViewById;
        View findViewById2 = view.findViewById(R.id.native_container);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.nativeContainer = (ConstraintLayout) findViewById2;
        View findViewById3 = view.findViewById(R.id.ads_headline_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.headlineView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.ads_body_text_view);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.bodyView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.ads_call_to_action_button);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.callToActionView = (TextView) findViewById5;
    }
}
