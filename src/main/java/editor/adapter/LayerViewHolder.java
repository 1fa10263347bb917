/*
 * Holds the views of one layer row: a picture icon, an eye toggle, a close button, a drag handle
 * and an EditorLayerView preview. Taps on the eye and close buttons go to ActionClickListener,
 * together with the adapter, this holder and a code of 0 or 1. The holder's own onClick is empty
 * and is registered on no view here. EditorLayerAdapter's kind-0 bind fills the icon and preview
 * and sets the eye's selected state.
 */
package editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.widget.EditorLayerView;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R.ViewIds;

public final class LayerViewHolder
        extends RecyclerView.ViewHolder
        implements View.OnClickListener {
    public final AppCompatImageView iconView;
    public final AppCompatImageView eyeView;
    public final EditorLayerView layerView;

    public LayerViewHolder(EditorLayerAdapter adapter, View view) {
        super(view);
        View findViewById = view.findViewById(ViewIds.editor_adapter_layer_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.…ditor_adapter_layer_icon)");
        this.iconView = (AppCompatImageView) findViewById;
        View findViewById2 = view.findViewById(ViewIds.editor_adapter_layer_close);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.…itor_adapter_layer_close)");
        // The close button is kept only long enough to attach its listener.
        AppCompatImageView appCompatImageView = (AppCompatImageView) findViewById2;
        View findViewById3 = view.findViewById(ViewIds.editor_adapter_layer_eye);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.…editor_adapter_layer_eye)");
        this.eyeView = (AppCompatImageView) findViewById3;
        View findViewById4 = view.findViewById(ViewIds.editor_adapter_layer_drag);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.…ditor_adapter_layer_drag)");
        // The drag handle is looked up but gets no listener here.
        AppCompatImageView dragView = (AppCompatImageView) findViewById4;
        View findViewById5 = view.findViewById(ViewIds.editor_adapter_layer_view);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.…ditor_adapter_layer_view)");
        this.layerView = (EditorLayerView) findViewById5;
        // Code 0 marks the eye; code 1 below marks the close button.
        this.eyeView.setOnClickListener(new ActionClickListener(adapter, this, 0));
        appCompatImageView.setOnClickListener(new ActionClickListener(adapter, this, 1));
    }

    @Override
    public final void onClick(View view) {
    }
}
