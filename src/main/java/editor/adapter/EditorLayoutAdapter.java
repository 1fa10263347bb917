/*
 * Drives the editor's layout pickers by rendering the entries of a ComponentList, reached through
 * keyAt and get. In selectItem, it turns a tap into calls on the host and on the
 * PhotoEditorActivity's layer controllers. host is a plain Object that selectItem casts to
 * LayoutsFragment, MultipleCollageFragment or EditorHolder depending on mode, so it must hold the
 * matching type before any tap. Selection moves through selected and previous: setItems and
 * updateSelection change them and notify rows, and each successful bind copies selected into
 * previous so later repaints can reach the row that lost its highlight. All images load through
 * the shared Glide RequestBuilder.
 */
package editor.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.EditorHolder;
import ratio.AspectRatio;
import com.fenvaro.lib.photos.editor.view.ComponentList;
import app.editor.layer.BorderController;
import app.editor.layer.FreeSplicingLayer;
import app.editor.layer.CollageSettings;
import app.editor.tab.TabItem2;
import app.editor.layout.PlacementTemplate;
import app.editor.host.EditorHost;
import app.mirror.BorderElement;

import com.bumptech.glide.RequestBuilder;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.BorderEditFragment;
import com.fenvaro.lib.photos.editor.view.LayoutItemViewHolder;
import com.fenvaro.lib.photos.editor.view.LayoutsFragment;
import com.fenvaro.lib.photos.editor.view.MultipleCollageFragment;
import com.fenvaro.lib.photos.editor.widget.EditorView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

/**
 * RecyclerView adapter whose behaviour is fixed by mode. Mode 0 binds PlacementTemplate rows. Mode 1
 * binds TabItem2 rows that mix layouts with tool buttons. Any other value binds TabItem2 layout
 * previews. selected and previous hold adapter positions.
 */
public final class EditorLayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int selected = 0;
    public int previous = 0;
    /**
     * Rows are read by position through keyAt, so row order follows the store's key order; the
     * field stays null until setItems, and getItemCount then reports zero.
     */
    public ComponentList items;
    public final LayoutInflater inflater;
    public final int itemWidth;
    public Object host;
    /**
     * Fixed at construction; every switch in this class branches on it.
     */
    public final int mode;
    /**
     * Glide request builder used as load(...).into(view) for thumbnails, previews and tool icons.
     */
    public final RequestBuilder requestManager;

    /**
     * All three branches store the same inflater, itemWidth and requestManager. Modes other than 1
     * also reset selected and previous to 0, the same values the field initializers already give.
     */
    public EditorLayoutAdapter(Context context, RequestBuilder requestManager, int mode) {
        this.mode = mode;
        if (mode != 1) {
            if (mode != 2) {
                this.selected = 0;
                this.previous = 0;
                this.inflater = LayoutInflater.from(context);
                WindowManager wm = (WindowManager) context.getSystemService("window");
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // A fifth of the screen width, for example 1080 / 5 = 216 pixels; only the
                // default-mode holders apply it as their width.
                this.itemWidth = dm.widthPixels / 5;
                this.requestManager = requestManager;
                return;
            }
            this.selected = 0;
            this.previous = 0;
            this.inflater = LayoutInflater.from(context);
            WindowManager wm = (WindowManager) context.getSystemService("window");
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            this.itemWidth = dm.widthPixels / 5;
            this.requestManager = requestManager;
            return;
        }
        this.inflater = LayoutInflater.from(context);
        WindowManager wm = (WindowManager) context.getSystemService("window");
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        this.itemWidth = dm.widthPixels / 5;
        this.requestManager = requestManager;
    }

    /**
     * Mode 0 swaps the store and selection but leaves previous alone. Other modes first save the
     * old selection into previous; for example, with selected 4, setItems(store, 1) gives previous
     * 4 and selected 1. Every row is then rebound.
     */
    public final void setItems(ComponentList store, int position) {
        switch (this.mode) {
            case 0:
                this.items = store;
                this.selected = position;
                this.notifyDataSetChanged();
                return;
            default:
                this.items = store;
                this.previous = this.selected;
                this.selected = position;
                this.notifyDataSetChanged();
                return;
        }
    }

    /**
     * Repaints the new row and the row held in previous. Only mode 1 saves the old selection into
     * previous here. For example, with selected 2, updateSelection(5) gives previous 2 and
     * repaints rows 5 and 2. Modes 0 and default instead repaint whatever previous last got from a
     * bind or from setItems. When position equals the old selection, the same row is notified
     * twice.
     */
    public final void updateSelection(int position) {
        switch (this.mode) {
            case 0:
                this.selected = position;
                this.notifyItemChanged(position);
                this.notifyItemChanged(this.previous);
                return;
            case 1:
                this.previous = this.selected;
                this.selected = position;
                this.notifyItemChanged(position);
                this.notifyItemChanged(this.previous);
                return;
            default:
                this.selected = position;
                this.notifyItemChanged(position);
                this.notifyItemChanged(this.previous);
                return;
        }
    }

    /**
     * Stores the item under the key equal to position and rebinds only that row. The collage taps
     * in selectItem use it to swap a tool button's icon and title in place.
     */
    public final void replaceItem(int position, TabItem2 item) {
        this.items.put(position, item);
        this.notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        // Every mode gives the same answer: the store's size, or 0 while items is null.
        int count;
        switch (this.mode) {
            case 0:
                if (this.items == null) {
                    count = 0;
                    return count;
                }

                return this.items.size();
            case 1:
                if (this.items == null) {
                    count = 0;
                    return count;
                }

                return this.items.size();
            default:
                if (this.items == null) {
                    count = 0;
                    return count;
                }

                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (this.mode) {
            case 0: {
                // Mode 0 rows hold a thumbnail icon, a name label and a background list view.
                View inflate = this.inflater.inflate(R.layout.editor_fragment_layout_center_adapter, parent, false);
                return new CenterViewHolder(this, inflate);
            }
            case 1: {
                // Mode 1 rows hold an icon, a title and a container whose background marks
                // selection.
                View inflate = this.inflater
                        .inflate(R.layout.editor_fragment_multiple_layout_page_item, parent, false);
                return new MultipleItemViewHolder(this, inflate);
            }
            default: {
                View inflate = this.inflater.inflate(R.layout.editor_fragment_layout_page_item, parent, false);
                ViewGroup.LayoutParams params = inflate.getLayoutParams();
                // The layout params from inflating against the parent are resized so each preview
                // cell is a fifth of the screen wide.
                params.width = this.itemWidth;
                return new LayoutItemViewHolder(this, inflate);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                CenterViewHolder vh = (CenterViewHolder) holder;
                // Maps the row position to its key, then reads with a null default; a missing
                // template simply skips the image load.
                int key = this.items.keyAt(position);
                PlacementTemplate layout = (PlacementTemplate) this.items.get(key, null);

                // Without a thumbnail, the name label keeps whatever visibility the recycled
                // holder had.
                if (layout != null && layout.getThumbnail() != null) {
                    this.requestManager.load(layout.getThumbnail()).into(vh.icon);
                    vh.name.setVisibility(View.GONE);
                }

                if (position == this.selected) {
                    vh.list.setBackgroundResource(R.drawable.editor_layout_bg_select_shape);
                } else {
                    vh.list.setBackgroundResource(R.drawable.editor_layout_bg_shape);
                }

                // Runs on every mode-0 bind, so previous ends up equal to selected once the rows
                // are rebound.
                this.previous = this.selected;
                return;
            }

            case 1: {
                MultipleItemViewHolder vh = (MultipleItemViewHolder) holder;
                int key = this.items.keyAt(position);
                TabItem2 item = (TabItem2) this.items.get(key, null);

                // Tool buttons (isLayout false) load their icon resource and show their title.
                // Layout entries show only their preview image and hide the label.
                if (!item.isLayout) {
                    this.requestManager.load(item.iconRes).into(vh.icon);
                    vh.nameText.setVisibility(View.VISIBLE);
                    vh.nameText.setText(item.title);
                } else if (item.getPreview() != null) {
                    this.requestManager.load(item.getPreview()).into(vh.icon);
                    vh.nameText.setVisibility(View.GONE);
                }

                // Selection is drawn with the select background on the container; every other row
                // gets the plain shape.
                if (position == this.selected) {
                    vh.container.setBackgroundResource(R.drawable.editor_layout_bg_select_shape);
                } else {
                    vh.container.setBackgroundResource(R.drawable.editor_layout_bg_shape);
                }

                this.previous = this.selected;
                return;
            }
            default: {
                LayoutItemViewHolder vh = (LayoutItemViewHolder) holder;
                int key = this.items.keyAt(position);
                TabItem2 item = (TabItem2) this.items.get(key, null);
                // When the item or its preview is null, nothing is loaded and previous is not
                // updated by this bind.
                if (item != null && item.getPreview() != null) {
                    this.requestManager.load(item.getPreview()).into(vh.layoutImage);
                    // Selection is shown through the image's selected state instead of a
                    // background drawable.
                    if (position == this.selected) {
                        vh.layoutImage.setSelected(true);
                    } else {
                        vh.layoutImage.setSelected(false);
                    }

                    this.previous = this.selected;
                    return;
                }
                return;
            }
        }
    }

    /**
     * Handles a tap on row index, with one behaviour per mode. The host is cast to the type that
     * mode expects, and a null host skips all host work.
     */
    public final void selectItem(int index) {
        switch (this.mode) {
            case 0: {
                // selected is written before any null checks, so a tap with no host or no template
                // still moves the selection value without notifying any row.
                this.selected = index;
                int key = this.items.keyAt(index);

                PlacementTemplate layout = (PlacementTemplate) this.items.get(key, null);

                Object host = this.host;
                if (host != null && layout != null) {
                    LayoutsFragment frag = (LayoutsFragment) host;
                    // The highlight moves through the fragment's centerAdapter in mode-0 style: it
                    // repaints the tapped row and whatever row previous names.
                    EditorLayoutAdapter adapter = frag.centerAdapter;
                    if (adapter != null) {
                        adapter.updateSelection(index);
                    }

                    EditorHolder editorHost = frag.editorHost;
                    // checkNotNull throws a NullPointerException when editorHost is null, so the
                    // null test that follows only guards the re-read of the field.
                    Intrinsics.checkNotNull(editorHost);

                    editorHost = frag.editorHost;
                    if (editorHost != null) {
                        PhotoEditorActivity activity = editorHost.activity;
                        FreeSplicingLayer editor = activity.freeSplicingLayer;
                        if (editor != null) {
                            // Every row is a layout, so the tapped index is the layout position.
                            activity.layoutPosition = index;
                            // The activity's layoutPosition is written first, then the
                            // free-splicing layer receives the chosen template.
                            editor.applyTemplate(layout);
                        }
                    }
                }
                return;
            }
            case 1: {
                // Mode 1 never writes this adapter's selected directly. Layout taps move the
                // highlight through frag.collageAdapter. Tool taps branch on the row: 0 cycles the
                // border preset, frag.modeOne cycles the aspect ratio, and frag.modeTwo opens the
                // border editor.
                int key = this.items.keyAt(index);
                TabItem2 item = (TabItem2) this.items.get(key, null);
                Object listener = this.host;
                if (listener != null) {
                    MultipleCollageFragment frag = (MultipleCollageFragment) listener;
                    if (item != null) {
                        if (item.isLayout) {
                            // The tapped row and item are kept on the fragment so that cycling the
                            // border back to preset 0 can reapply this layout.
                            frag.layoutSelectPosition = index;
                            frag.selectedLayout = item;
                            EditorHolder editorHost = frag.editorDataSource;
                            if (editorHost != null) {
                                // The activity's layout position is the row index minus 3, so
                                // tapping row 5 passes layoutPosition 2 to the border controller.
                                int layoutPosition = index - 3;
                                PhotoEditorActivity activity = editorHost.activity;
                                BorderController controller = activity.borderController;
                                if (controller != null) {
                                    activity.layoutPosition = layoutPosition;
                                    controller.selectLayout(item);
                                }
                            }

                            EditorLayoutAdapter adapter = frag.collageAdapter;
                            if (adapter != null) {
                                adapter.updateSelection(frag.layoutSelectPosition);
                            }
                        } else {
                            int[] titles = frag.layoutTitles;
                            if (index == 0) {
                                // Pre-increments the preset and wraps past the last icon. For
                                // example, with 3 icons and borderSelectIndex 2, the next value 3
                                // exceeds 2 and resets to 0.
                                int next = ++frag.borderSelectIndex;
                                int[] icons = frag.borderIcons;
                                if (next > icons.length - 1) {
                                    frag.borderSelectIndex = 0;
                                }

                                frag.isEditorDark = false;
                                // Row 0 is rebuilt from the new preset's icon and the first layout
                                // title, then replaced in place so only that row rebinds.
                                TabItem2 borderItem = new TabItem2(
                                        icons[frag.borderSelectIndex]
                                );
                                borderItem.isLayout = false;
                                borderItem.title = frag.requireContext().getString(titles[0]);
                                EditorLayoutAdapter adapter = frag.collageAdapter;
                                if (adapter != null) {
                                    adapter.replaceItem(0, borderItem);
                                }

                                EditorHolder editorHost = frag.editorDataSource;
                                if (editorHost != null) {
                                    int borderIndex = frag.borderSelectIndex;
                                    // borderValues and borderPaddings are indexed with the same
                                    // borderSelectIndex, which ranges over borderIcons, so both
                                    // must be at least as long as borderIcons.
                                    int borderValue = frag.borderValues[borderIndex];

                                    int[] paddings = frag.borderPaddings;
                                    if (paddings == null) {
                                        // Throws UninitializedPropertyAccessException naming
                                        // layoutBorderInnerSize when the paddings array was never
                                        // assigned; the throw after it is not reached.
                                        Intrinsics.throwUninitializedPropertyAccessException("layoutBorderInnerSize");
                                        throw null;
                                    }

                                    int padding = paddings[borderIndex];
                                    BorderController controller = editorHost.activity.borderController;
                                    if (controller != null) {
                                        // Width and height get the same value. Each border element
                                        // is updated from the controller's new fields before
                                        // refreshBorders, so the redraw uses the new sizes.
                                        controller.borderWidth = borderValue;
                                        controller.borderHeight = borderValue;
                                        controller.innerBorderSize = padding;
                                        for (BorderElement border : (ArrayList<BorderElement>) controller.elements) {
                                            border.setBorderWidth(controller.borderWidth);
                                            border.setInnerBorderSize(controller.innerBorderSize);
                                        }

                                        controller.refreshBorders();
                                    }
                                }

                                // Only when the cycle wraps back to preset 0 and a layout was
                                // chosen earlier, that layout is reset using its stored row minus
                                // 3.
                                if (frag.borderSelectIndex == 0) {
                                    TabItem2 selectedLayout = frag.selectedLayout;
                                    if (selectedLayout != null) {
                                        editorHost = frag.editorDataSource;
                                        if (editorHost != null) {
                                            int layoutPosition = frag.layoutSelectPosition - 3;
                                            PhotoEditorActivity activity = editorHost.activity;
                                            BorderController controller = activity.borderController;
                                            if (controller != null) {
                                                activity.layoutPosition = layoutPosition;
                                                controller.resetLayout(selectedLayout, true);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // modeOne holds the ratio button's row. isCollageReady serves here
                                // as the current index into ratioModes, and it cycles and wraps
                                // like the border preset.
                                int ratioPosition = frag.modeOne;
                                if (index == ratioPosition) {
                                    int next = ++frag.isCollageReady;
                                    AspectRatio[] ratios = frag.ratioModes;
                                    if (next > ratios.length - 1) {
                                        frag.isCollageReady = 0;
                                    }

                                    frag.isCollageLoaded = false;
                                    int ratioIndex = frag.isCollageReady;
                                    AspectRatio ratio = ratios[ratioIndex];
                                    EditorHolder editorHost = frag.editorDataSource;
                                    if (editorHost != null) {
                                        // The activity and editorView below both get the ratio's
                                        // index in ratioModes.
                                        editorHost.activity.applyAspectRatio(ratioIndex, ratio);
                                    }

                                    EditorHost callback = frag.editorCallback;
                                    if (callback != null) {
                                        EditorView editorView = ((PhotoEditorActivity) callback).editorView;
                                        if (editorView != null) {
                                            editorView.setAspectRatio(ratioIndex, ratio);
                                        }
                                    }

                                    // The first ratio selects displayMode 0; every other ratio
                                    // selects 3.
                                    CollageSettings editor = frag.editorController;
                                    if (editor != null) {
                                        if (frag.isCollageReady == 0) {
                                            editor.displayMode = 0;
                                        } else {
                                            editor.displayMode = 3;
                                        }
                                    }

                                    // The ratio button is rebuilt with the new ratio's
                                    // layoutIconId and the title at layoutTitles[modeOne], then
                                    // swapped into its row.
                                    TabItem2 ratioItem = new TabItem2(ratio.layoutIconId);
                                    ratioItem.isLayout = false;
                                    ratioItem.title = frag.requireContext().getString(titles[ratioPosition]);
                                    EditorLayoutAdapter adapter = frag.collageAdapter;
                                    if (adapter != null) {
                                        adapter.replaceItem(ratioPosition, ratioItem);
                                    }
                                } else if (index == frag.modeTwo) {
                                    EditorHolder editorHost = frag.editorDataSource;
                                    if (editorHost != null) {
                                        PhotoEditorActivity activity = editorHost.activity;
                                        if (activity.activeFragment != null) {
                                            activity.closeActiveFragment(false);
                                        }

                                        BorderEditFragment editFragment = new BorderEditFragment();
                                        editFragment.borderTabListener = frag;
                                        activity.borderEditFragment = editFragment;
                                        activity.showFragment(editFragment);
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
            default: {
                // selected changes before the repaint, while previous still holds the value copied
                // by the last successful bind, so both the old and new rows rebind. Here the host
                // is an EditorHolder, and the row index is used as the layout position unchanged.
                this.selected = index;
                int key = this.items.keyAt(index);
                TabItem2 tab = (TabItem2) this.items.get(key, null);
                EditorHolder editorHost = (EditorHolder) this.host;
                if (editorHost != null) {
                    PhotoEditorActivity activity = editorHost.activity;
                    BorderController controller = activity.borderController;
                    if (controller != null) {
                        activity.layoutPosition = index;
                        controller.selectLayout(tab);
                    }
                }

                this.notifyItemChanged(this.previous);
                this.notifyItemChanged(this.selected);
                return;
            }
        }
    }
}
