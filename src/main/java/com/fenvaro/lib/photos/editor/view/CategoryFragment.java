/*
 * Builds and shows the editor's horizontal strip of tool categories. onCreate reads the launch
 * arguments and the host activity's edit mode, sizes each entry against the screen width and fills
 * categoryItems in display order. onViewCreated then hands that same list to an EditorListAdapter2
 * and wires the beauty shortcut button. Selection lives in selectedPosition and
 * selectedWithAnimation, which setSelectedPosition and refreshCategories change before asking the
 * adapter to redraw. The Android lifecycle runs onCreate before onViewCreated, and the code
 * depends on that order.
 */
package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.callbacks.EditorPanelController;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import app.editor.mode.EditMode;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

public final class CategoryFragment extends g0_2 {
    public AppCompatRadioButton goBeautyButton;
    /**
     * Both flags come from the arguments in onCreate and stay false when the bundle or key is
     * missing; newMultiple switches to the four-entry list and keeps the selection across
     * refreshes.
     */
    public boolean goBeauty = false;
    public boolean newMultiple = false;

    public RecyclerView categoryRecyclerView;
    public EditorListAdapter2 adapter;
    /**
     * Screen width divided by 4 or 5 in onCreate; stays 0 when the activity is not an EditorHost.
     */
    public int itemWidth;
    public ArrayList<CategoryItem> categoryItems;
    /**
     * -1 means nothing is selected; refreshCategories resets to it outside new-multiple mode.
     */
    public int selectedPosition = -1;
    /**
     * Stored together with the position and passed back in when refreshCategories reapplies the
     * selection.
     */
    public boolean selectedWithAnimation = false;
    public EditorHost editorHost;
    public EditorPanelController editorCallback;
    public LinearLayoutCompat mainLayout;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_category, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        categoryRecyclerView = view.findViewById(R.id.editor_categoryRecyclerView);
        goBeautyButton = view.findViewById(R.id.editor_go_beauty);
        mainLayout = view.findViewById(R.id.ll_category_main);
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        categoryRecyclerView.setLayoutManager(layoutManager);
        // editorHost was set in onCreate, which runs first; the white editor theme replaces the
        // layout's own background with the white colour resource.
        if (((PhotoEditorActivity) editorHost).editorMode == EditorMode.WHITE) {
            mainLayout.setBackgroundColor(getResources().getColor(R.color.editor_white));
        }
        // The adapter gets the list built in onCreate plus this fragment, so later changes to
        // selectedPosition reach it through notifyDataSetChanged.
        adapter = new EditorListAdapter2(this, context, categoryItems);
        categoryRecyclerView.setAdapter(adapter);
        goBeautyButton.setOnClickListener(new ClickDispatcher(this, 0));
        // Only in single-image mode does the goBeauty argument decide the button's visibility;
        // other modes keep whatever the layout declares.
        if (((PhotoEditorActivity) editorHost).editMode == EditMode.Single) {
            goBeautyButton.setVisibility(goBeauty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Outside new-multiple mode this redraws the list and clears the selection to -1; in
     * new-multiple mode it keeps the stored position and flag and redraws through
     * setSelectedPosition. Before the view exists the adapter is null and nothing changes.
     */
    public final void refreshCategories() {
        if (adapter != null && !newMultiple) {
            adapter.notifyDataSetChanged();
            selectedPosition = -1;
        } else if (newMultiple) {
            setSelectedPosition(selectedPosition, selectedWithAnimation);
        }
    }

    /**
     * Until onViewCreated has made the adapter this does nothing, and neither value is stored;
     * afterwards it records both and redraws every row, since the previously selected row is not
     * tracked here.
     */
    public final void setSelectedPosition(int position, boolean clickAnimation) {
        if (adapter != null) {
            this.selectedWithAnimation = clickAnimation;
            this.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getBoolean returns false for a missing key, so a fragment created without
            // these arguments behaves as the plain, non-new-multiple strip.
            goBeauty = bundle.getBoolean("key_go_beauty");
            newMultiple = bundle.getBoolean("key_new_multiple");
        }
        FragmentActivity activity = getActivity();
        // Only an EditorHost activity is used, and it is then treated as a PhotoEditorActivity to
        // reach its panelController; without it editorHost stays null and no categories are added
        // below.
        if (activity instanceof EditorHost) {
            editorHost = (EditorHost) activity;
            editorCallback = ((PhotoEditorActivity) editorHost).panelController;
        }
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // Screen Size
        int mScreenWidth = displayMetrics.widthPixels;
        // On a 1080-pixel-wide display, new-multiple mode gives 1080 / 4 = 270 per entry and every
        // other mode 1080 / 5 = 216, integer division dropping any remainder.
        if (editorHost != null) {
            if (newMultiple) {
                itemWidth = mScreenWidth / 4;
            } else {
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Splicing) {
                    itemWidth = mScreenWidth / 5;
                } else {
                    itemWidth = mScreenWidth / 5;
                }
            }
        }
        categoryItems = new ArrayList<>();
        // Every entry is built here, but only those added below reach the list; each pairs a
        // numeric id with a string and a drawable resource.
        CategoryItem layouts = new CategoryItem(1, R.string.layout_text, R.drawable.editor_ic_layouts);
        CategoryItem aspectRatio = new CategoryItem(2, R.string.editor_aspectRatio, R.drawable.editor_ic_aspect_ratio);
        CategoryItem border = new CategoryItem(3, R.string.editor_text_color_border, R.drawable.editor_ic_border);
        CategoryItem bg = new CategoryItem(19, R.string.editor_background, R.drawable.editor_ic_background);
        CategoryItem stickers = new CategoryItem(5, R.string.fenvaro_stickers, R.drawable.pe_ic_sticker);
        CategoryItem crop = new CategoryItem(6, R.string.fenvaro_crop, R.drawable.pe_ic_clip);
        CategoryItem draw = new CategoryItem(7, R.string.imageDraw, R.drawable.pe_ic_draw);
        CategoryItem text = new CategoryItem(8, R.string.fenvaro_text, R.drawable.pe_ic_text);
        CategoryItem adjust = new CategoryItem(9, R.string.fenvaro_adjust, R.drawable.photo_ic_adjust);
        CategoryItem curves = new CategoryItem(16, R.string.curvesRGB, R.drawable.pe_ic_curves);
        CategoryItem filters = new CategoryItem(17, R.string.fenvaro_filters, R.drawable.pe_ic_filters);
        CategoryItem wb = new CategoryItem(18, R.string.editor_wb, R.drawable.pe_ic_wb);
        CategoryItem focus = new CategoryItem(20, R.string.focus_text, R.drawable.pe_ic_vignette);
        CategoryItem blur = new CategoryItem(21, R.string.blur_text, R.drawable.pe_ic_focus);
        CategoryItem smooth = new CategoryItem(22, R.string.smoother, R.drawable.ic_beauty_smooth);
        CategoryItem whiten = new CategoryItem(23, R.string.editor_skin_whiten_rosy, R.drawable.pe_ic_beauty);
        CategoryItem dualExposure=new CategoryItem(24,R.string.editor_dual_exposure,R.drawable.pe_ic_dualexpose);
        // The layout, background and new-multiple entries repeat other entries' labels but carry
        // their own ids, so they stay distinguishable by id.
        CategoryItem freeLayouts = new CategoryItem(25, R.string.layout_text, R.drawable.editor_ic_layouts);
        CategoryItem freeBgLayouts = new CategoryItem(32, R.string.editor_background, R.drawable.editor_ic_background);
        CategoryItem posterMode = new CategoryItem(33, R.string.editor_poster, R.drawable.editor_ic_poster_theme);
        CategoryItem splicingMode = new CategoryItem(34, R.string.intl_function_name_filmstrip, R.drawable.editor_ic_splicing_theme);
        CategoryItem cutout = new CategoryItem(35, R.string.editor_cutout, R.drawable.pe_ic_cutout);
        CategoryItem mosaic = new CategoryItem(36, R.string.editor_mosaic, R.drawable.pe_mosaic);
        CategoryItem newLayouts = new CategoryItem(37, R.string.layout_text, R.drawable.editor_multiple_fold_selector);
        CategoryItem newFilters = new CategoryItem(38, R.string.fenvaro_filters, R.drawable.editor_multiple_fold_selector);
        CategoryItem newAdjust = new CategoryItem(39, R.string.fenvaro_adjust, R.drawable.editor_multiple_fold_selector);
        CategoryItem newStickers = new CategoryItem(40, R.string.fenvaro_stickers, R.drawable.editor_multiple_fold_selector);

        if (editorHost != null) {
            // New-multiple mode shows exactly these four entries, ids 37 to 40, and none of the
            // mode-based ones.
            if (newMultiple) {
                categoryItems.add(newLayouts);
                categoryItems.add(newFilters);
                categoryItems.add(newAdjust);
                categoryItems.add(newStickers);
            } else {
                // The leading entries depend on the mode: collage gets layouts, border and
                // background, free its own layout and background pair, poster and splicing one
                // theme entry each, any other mode none.
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Collage) {
                    categoryItems.add(layouts);
                    categoryItems.add(border);
                    categoryItems.add(bg);
                } else if (((PhotoEditorActivity) editorHost).editMode == EditMode.Free) {
                    categoryItems.add(freeLayouts);
                    categoryItems.add(freeBgLayouts);
                } else if (((PhotoEditorActivity) editorHost).editMode == EditMode.Poster) {
                    categoryItems.add(posterMode);
                } else if (((PhotoEditorActivity) editorHost).editMode == EditMode.Splicing) {
                    categoryItems.add(splicingMode);
                }
                // 调整
                categoryItems.add(adjust);
                // 滤镜
                categoryItems.add(filters);
                // Traced through, single mode ends with 15 entries (adjust, filters, crop,
                // stickers, draw, text and the nine added below); collage ends with 9, free 7,
                // poster 6 and splicing 5.
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Single) {
                    categoryItems.add(crop);
                }
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Collage) {
                    categoryItems.add(aspectRatio);
                }
                // Splicing leaves out draw; every other mode gets stickers, draw and text in that
                // order.
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Splicing) {
                    categoryItems.add(stickers);
                    categoryItems.add(text);
                } else {
                    categoryItems.add(stickers);
                    categoryItems.add(draw);
                    categoryItems.add(text);
                }
                if (((PhotoEditorActivity) editorHost).editMode == EditMode.Single) {
                    categoryItems.add(cutout);
                    categoryItems.add(mosaic);
                    categoryItems.add(smooth);
                    categoryItems.add(whiten);
                    categoryItems.add(dualExposure);
                    categoryItems.add(blur);
                    categoryItems.add(focus);
                    categoryItems.add(curves);
                    categoryItems.add(wb);
                }

            }
        }

    }
}
