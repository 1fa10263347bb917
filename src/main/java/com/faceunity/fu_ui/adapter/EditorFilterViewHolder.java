/*
 * Row holder for a list of makeup sub-options whose adapter is an EditorListAdapter2. A tap passes
 * the tapped MakeupSubOption to the adapter's callback, then redraws the row that was current
 * before the tap and the row that is current after it. The adapter's data must be a MakeupBase and
 * its callback a MakeupOptionHandler, because both are cast without checks.
 */
package com.faceunity.fu_ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.makeup.MakeupBase;
import app.makeup.MakeupSubOption;
import app.serial.MakeupItemBinding;

import com.fenvaro.lib.photos.editor.view.EditorListAdapter2;
import com.faceunity.fu_ui.view.beauty.MakeupOptionHandler;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class EditorFilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final EditorListAdapter2 editorView;
    public final MakeupItemBinding binding;

    public EditorFilterViewHolder(EditorListAdapter2 editorView, MakeupItemBinding binding) {
        super(binding.root);
        this.editorView = editorView;
        this.binding = binding;
        itemView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        int adapterPosition = getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, which is reported while the row is unbound or waiting
        // for layout, so such taps are dropped.
        if (adapterPosition == -1) return;
        EditorListAdapter2 adapter = editorView;
        MakeupBase makeupBase = (MakeupBase) adapter.data;
        int selectedIndex = -1;
        // Index of makeupBase.subOption before the callback runs, or -1 when it is not in
        // subOptions.
        Iterator iterator = makeupBase.subOptions.iterator();
        int previousIndex = 0;
        while (true) {
            if (!iterator.hasNext()) {
                previousIndex = -1; break;
            }
            if (Intrinsics.areEqual((MakeupSubOption) iterator.next(), makeupBase.subOption)) {
                break;
            }
            previousIndex++;
        }
        Object callback = adapter.callback;
        MakeupOptionHandler listener = (MakeupOptionHandler) callback;
        MakeupSubOption makeupSubOption = (MakeupSubOption) makeupBase.subOptions.get(adapterPosition);
        listener.selectSubOption(makeupBase, makeupSubOption);

        // Searched again after the callback, so it reflects whatever subOption the listener left.
        // For example, options [A,B,C] with B current and C tapped redraw rows 1 and 2 if the
        // listener made C current.
        int index = 0;
        for (MakeupSubOption makeupSubOption2 : (List<MakeupSubOption>) makeupBase.subOptions) {
            if (Intrinsics.areEqual(makeupSubOption2, makeupBase.subOption)) {
                selectedIndex = index;
                break;
            }
            index++;
        }
        adapter.notifyItemChanged(previousIndex);
        adapter.notifyItemChanged(selectedIndex);
    }
}
