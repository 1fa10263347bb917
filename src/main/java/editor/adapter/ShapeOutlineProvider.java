/*
 * One outline provider serves several row types, and type picks how getOutline builds a rounded
 * rectangle. Types 0 to 2 take the size from a holder's image view and the radius from an adapter.
 * Type 3 uses the passed view's size and a radius derived from 5.0. Any other type builds a
 * MaterialShapeDrawable from a ShapeableImageView's shape model. The mosaic constructor stores
 * holder and adapter in owner and target the other way round, and case 2 reads them in that order.
 */
package editor.adapter;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.MaterialShapeDrawable;

public final class ShapeOutlineProvider extends ViewOutlineProvider {

    /**
     * Set by the caller in the generic constructor, 2 for mosaic rows and 4 for a
     * ShapeableImageView.
     */
    public final int type;
    public final Object target;
    /**
     * For type 4 this is a Rect reused on every outline call instead of allocating a new one.
     */
    public final Object owner;

    public ShapeOutlineProvider(RecyclerView.Adapter<?> adapter, RecyclerView.ViewHolder holder, int i) {
        super();
        type = i;
        this.target = holder;
        this.owner = adapter;
    }

    public ShapeOutlineProvider(MosaicViewHolder mosaicViewHolder, MosaicAdapter mosaicAdapter) {
        super();
        type = 2;
        owner = mosaicViewHolder;
        target = mosaicAdapter;
    }

    public ShapeOutlineProvider(ShapeableImageView shapeableImageView) {
        super();
        type = 4;
        target = shapeableImageView;
        owner = new Rect();
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (type){
            case 0:
                // Types 0 and 1 size the outline from the holder's image view, not from the view
                // passed in.
                outline.setRoundRect(
                        0, 0,
                        ((CutoutBackgroundViewHolder2) target).backgroundImage.getWidth(),
                        ((CutoutBackgroundViewHolder2) target).backgroundImage.getHeight(),
                        ((CutoutBackgroundViewHolder2) target).adapter.radius
                );
                break;
            case 1:
                outline.setRoundRect(
                        0, 0,
                        ((CutoutBackgroundViewHolder) target).image.getWidth(),
                        ((CutoutBackgroundViewHolder) target).image.getHeight(),
                        ((CutoutBackgroundViewHolder) target).adapter.radius
                );
                break;
            case 2:
                outline.setRoundRect(0, 0,
                        ((MosaicViewHolder)owner).imageView.getWidth(),
                        ((MosaicViewHolder)owner).imageView.getHeight(),
                        ((MosaicAdapter)target).radius
                );
                break;
            case 3:
                // Type 3 sizes the outline from the view passed in, so it follows that view's own
                // bounds.
                outline.setRoundRect(0, 0,
                        view.getWidth(),
                        view.getHeight(),
                        com.bumptech.glide.d_2.j(((PosterCoverHolder) target).adapter.context, 5.0F)
                );
                break;
            // Reached by type 4 and by any type value not listed above, so target must then be a
            // ShapeableImageView.
            default: {
                ShapeableImageView shapeableImageView = (ShapeableImageView) target;
                // When the shape model is null the outline is left untouched.
                if (shapeableImageView.getShapeAppearanceModel() != null) {
                    MaterialShapeDrawable shape = new MaterialShapeDrawable(shapeableImageView.getShapeAppearanceModel());
                    ((Rect) owner).set(0, 0, view.getWidth(), view.getHeight());
                    shape.setBounds((Rect) owner);
                    shape.getOutline(outline);
                    break;
                }
            }
        }
    }

}
