/*
 * Adapter that serves two different lists, chosen once by the constructor through the mode field.
 * Mode 0 shows FilterGroup entries in CategoryFxViewHolder rows whose icons are a fifth of the
 * screen width. Mode 1 shows ComponentList images in EditorItemViewHolder rows loaded through a
 * Glide RequestBuilder. The shared int fields change meaning with the mode: in mode 1,
 * selectedPosition holds the row width and previousSelected marks the highlighted row.
 * getItemCount, onCreateViewHolder and onBindViewHolder each switch on mode.
 */
package editor.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.view.ComponentList;
import component.ComponentItem;
import model.FilterGroup;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class EditorAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final LayoutInflater inflater;
    public int selectedPosition = 0;
    public int previousSelected;
    public int itemWidth;
    /**
     * Fixed by the constructor to 0 or 1; every switch sends any non-zero value down the mode 1
     * branch.
     */
    public final int mode;

    /**
     * A List of FilterGroup in mode 0 and a Glide RequestBuilder in mode 1; each branch casts it
     * to its own type.
     */
    public final Object data;

    /**
     * Holds a String label in mode 0. In mode 1 it must be set to a ComponentList from outside;
     * until then it is null and getItemCount returns 0.
     */
    public Object sourceData;

    /**
     * Typed Object; CategoryFxViewHolder casts it to ItemClickListener when a row is tapped.
     */
    public Object listener;

    // Mode 0: category effect list backed by a list of effect groups
    public EditorAdapter(Context context, ArrayList data) {
        mode = 0;
        sourceData = "CategoryFxAdapter";
        selectedPosition = 0;

        this.context = context;
        inflater = LayoutInflater.from(context);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // Integer division: a 1080-pixel-wide display gives an icon width of 216 pixels, and any
        // remainder is dropped.
        itemWidth = dm.widthPixels / 5;
        this.data = data;
    }

    // Mode 1: free layout pages; here selectedPosition holds the item width
    public EditorAdapter(Context context, com.bumptech.glide.RequestBuilder data) {
        mode = 1;
        previousSelected = 0;
        itemWidth = 0;
        this.context = context;
        inflater = LayoutInflater.from(context);
        WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // The same fifth-of-width value, but here it is stored in selectedPosition, which
        // onCreateViewHolder uses as the row width in this mode.
        selectedPosition = dm.widthPixels / 5;
        this.data = data;
    }

    /**
     * Moves the selection and rebinds both the new and the old row; passing the current selection
     * rebinds the same row twice.
     */
    public final void setSelectedPosition(int position) {
        previousSelected = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(position);
        notifyItemChanged(previousSelected);
    }

    @Override
    public final int getItemCount() {
        int mode = this.mode;

        switch(mode) {
            case 0:
                return data != null?((List)data).size():0;
            default:
                return sourceData != null?((ComponentList)sourceData).size():0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        final Object data = this.data;

        switch(mode) {
            case 0:
                CategoryFxViewHolder viewHolder = (CategoryFxViewHolder)holder;
                if(position != -1) {
                    ViewGroup.LayoutParams params = viewHolder.iconView.getLayoutParams();
                    params.width = itemWidth;
                    viewHolder.iconView.setLayoutParams(params);
                    // iconRes and titleRes are resource ids, passed to setImageResource and
                    // setText(int).
                    viewHolder.iconView.setImageResource(((FilterGroup)((List)data).get(position)).iconRes);
                    int nameRes = ((FilterGroup)((List)data).get(position)).titleRes;
                    viewHolder.nameView.setText(nameRes);
                    // EditorFxFragment fills the group's title and colour value (FilterIcons).
                    int colorRes = ((FilterGroup)((List)data).get(position)).color;
                    // setBackgroundColor takes a colour int, so color must hold the ARGB value
                    // itself, not a resource id.
                    viewHolder.backgroundView.setBackgroundColor(colorRes);
                    // The selected row gets the select border drawable, and every other row gets
                    // the unselect drawable. Both are set on each bind because holders are
                    // recycled.
                    if(position == selectedPosition) {
                        viewHolder.container.setBackgroundResource(R.drawable.editor_border_select);
                    }
                    else {
                        viewHolder.container.setBackgroundResource(R.drawable.editor_border_unselect);
                    }
                }
                return;
            default:
                EditorItemViewHolder viewHolder1 = (EditorItemViewHolder)holder;
                // ComponentList is keyed: the position is turned into a key with keyAt, and the
                // item is then fetched by that key with null as the default. Rows therefore follow
                // key order.
                int frameIndex = ((ComponentList)sourceData).keyAt(position);
                final ComponentItem componentItem = (ComponentItem)((ComponentList)sourceData).get(frameIndex, null);

                if(componentItem != null) {
                    // Rows with no item or no image are left showing whatever the recycled holder
                    // last displayed.
                    if(componentItem.getImage() != null) {
                        ((com.bumptech.glide.RequestBuilder)data).load(componentItem.getImage()).into(viewHolder1.itemImage);
                        // In this mode previousSelected, not selectedPosition, decides which row
                        // shows its border.
                        if(position == previousSelected) {
                            viewHolder1.borderImage.setVisibility(View.VISIBLE);
                        }
                        else {
                            viewHolder1.borderImage.setVisibility(View.GONE);
                        }

                        itemWidth = previousSelected;
                    }
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int mode = this.mode;

        LayoutInflater inflater = this.inflater;
        View view;
        switch(mode) {
            case 0:
                view = inflater.inflate(R.layout.editor_adapter_category_fx, parent, false);
                return new CategoryFxViewHolder(this, view);
            default:
                view = inflater.inflate(R.layout.editor_fragment_free_layout_page_item, parent, false);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // Inflating with the parent but attachToRoot false gives the view the parent's
                // layout params. getLayoutParams is therefore non-null, and the width can be set
                // before RecyclerView attaches the view.
                params.width = selectedPosition;
                return new EditorItemViewHolder(this, view);
        }
    }

}
