/*
 * Shows a list of background items as rounded thumbnails with labels, and highlights the entry at
 * selectedPosition with a border and the theme colour. The constructor copies the given list and
 * builds one Glide option set (centre crop, then rounded corners) that every bind reuses.
 * DualExposureHolder reads this adapter's mode, highlightEnabled and listener, and on a tap it
 * rewrites selectedPosition and rebinds the old and new rows, so the holder and onBindViewHolder
 * share these fields.
 */
package editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.editor.ui.EditorMode;
import model.BackgroundItem;
import sweet.selfie.beauty.camera.ar.R;

public final class DualExposureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The holder casts this to DualExposureFragment on every tap, so any other listener type fails
     * that cast.
     */
    public DualExposureListener listener;
    /**
     * Index of the highlighted row, starting at the first item; the holder changes it and then
     * rebinds both the old and the new row.
     */
    public int selectedPosition = 0;
    public final com.bumptech.glide.request.RequestOptions requestOptions;
    public final ArrayList<BackgroundItem> items = new ArrayList<>();
    /**
     * Any mode other than DEFAULT gives unselected titles textColor instead of white, and lets
     * binding hide the cover view.
     */
    public EditorMode mode = EditorMode.DEFAULT;
    public int textColor = Color.BLACK;
    /**
     * When false, binding leaves the cover and title colour alone in non-default modes, and the
     * holder ignores taps.
     */
    public boolean highlightEnabled = true;

    public DualExposureAdapter(FragmentActivity context, List<BackgroundItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // The adapter keeps its own list; a null argument leaves it empty, so getItemCount returns
        // 0.
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        int radius = context.getResources().getDimensionPixelOffset(R.dimen.editor_dual_exposure_radius);
        // CenterCrop runs first, so the corners are rounded on the already cropped image rather
        // than on the source.
        com.bumptech.glide.load.MultiTransformation multiTransformation = new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius));
        requestOptions = new com.bumptech.glide.request.RequestOptions()
                .transform(multiTransformation);
        Paint paint = new Paint();
        paint.setStrokeWidth(1f);
        paint.setAntiAlias(true);
        paint.setAlpha(0xE6);
    }

    //重写方法
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.editor_adapter_dual_exposure, viewGroup, false);
        return new DualExposureHolder(this, view);
    }

    //重写方法
    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    //重写方法
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DualExposureHolder h = (DualExposureHolder) holder;

        // An OutOfMemoryError during binding is caught so that one row cannot end the app; the row
        // then stays partly bound.
        try {
            // This colour is applied before the selection styling below, so the selected row still
            // ends up with the theme colour.
            if (mode != EditorMode.DEFAULT){
                if (highlightEnabled) {
                    h.coverView.setVisibility(View.GONE);
                    h.titleView.setTextColor(textColor);
                }
            }

            if (position == -1) return;
            ((TextView) h.titleView).setText(items.get(position).label);
            // The image view's width is used as both target dimensions, which gives a square load;
            // on a view that has not been measured yet this is 0.
            int imageSize = h.image.getWidth();
            Bitmap bitmap = items.get(position).bitmap;
            // Returning here skips the selection styling too, so a recycled row without a bitmap
            // keeps the border and colour it had before.
            if (bitmap == null) return;
            Bitmap thumbnail = items.get(position).previewBitmap;
            if (thumbnail == null) {
                thumbnail = bitmap;
            }
            com.bumptech.glide.Glide.with(context).asDrawable()
                    .load((Object) thumbnail).apply(new com.bumptech.glide.request.RequestOptions().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE))
                    .apply(requestOptions)
                    .override(imageSize, imageSize).into(h.image);

            // With selectedPosition 2 in DEFAULT mode, row 2 gets the border drawable and the
            // theme colour, while rows 0 and 1 lose the border and turn white.
            if (position == selectedPosition) {
                h.borderView.setBackgroundResource(R.drawable.editor_dual_exposure_shape);
                h.titleView.setTextColor(context.getResources().getColor(R.color.editor_theme_color));
            } else {
                h.borderView.setBackground(null);
                if (mode != EditorMode.DEFAULT) {
                    h.titleView.setTextColor(textColor);
                }else {
                    h.titleView.setTextColor(context.getResources().getColor(R.color.editor_white));
                }
            }
        } catch (OutOfMemoryError e) {
            // 出现OOM时请求系统回收内存
            System.gc();
        }
    }

}
