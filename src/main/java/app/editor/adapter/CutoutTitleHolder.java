/*
 * Row holder for a shape-category title. On tap it records the new selection in the adapter and,
 * when the adapter's listener is a CutoutFragment, moves that fragment to the tapped category. It
 * resets the fragment's group index and scrolls its shape list to the category's starting
 * position. It then redraws the old and new selected rows.
 */
package app.editor.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.CutoutFragment;
import kotlin.jvm.internal.Intrinsics;

import sweet.selfie.beauty.camera.ar.R;


public final class CutoutTitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView titleView;
    public final AppCompatTextView lineView;
    public final CutoutShapeAdapter adapter;

    public CutoutTitleHolder(CutoutShapeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        titleView = itemView.findViewById(R.id.tv_cutout_adapter_shape_title);
        lineView = itemView.findViewById(R.id.tv_cutout_adapter_shape_line);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.selectedPosition = position;

            CutoutShapeListener listener = (CutoutShapeListener) adapter.listener;
            if (listener != null) {
                CutoutFragment fragment = (CutoutFragment) listener;

                // The direction is taken before shapeIndex is overwritten, so it compares the tap
                // with the category shown until now.
                boolean movingBack = position < fragment.shapeIndex;

                int shapeIndex = position;
                fragment.shapeIndex = shapeIndex;
                fragment.shapeGroupIndex = 0;

                if (fragment.shapeList != null) {
                    // 获取 ShapePathData
                    int shapeSize = fragment.shapeGroups.get(shapeIndex).flags;

                    // Moving forward scrolls five positions further: flags 10 scrolls to 15, while
                    // moving back scrolls to 10.
                    if (!movingBack) {
                        RecyclerView recycler = fragment.cutoutRecycler;
                        if (recycler == null) {
                            // This call throws when the fragment's list is not yet set.
                            Intrinsics.throwUninitializedPropertyAccessException("cutoutRecycler");
                            throw null;
                        }
                        recycler.scrollToPosition(shapeSize + 5);
                    } else {
                        RecyclerView recycler = fragment.cutoutRecycler;
                        if (recycler == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("cutoutRecycler");
                            throw null;
                        } else {
                            recycler.scrollToPosition(shapeSize);
                        }
                    }
                }
            }

            // previousPosition still holds the old selection here because binding keeps it in
            // step, so this redraws the row losing the highlight.
            adapter.notifyItemChanged(adapter.previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
