/*
 * Runs the editor's background panel, where the user picks a preset background, a plain color, or
 * a custom image with a radius seek bar. It also offers a custom-color popup and opens the shop
 * for more backgrounds. onCreate resolves the host activity and editor mode first, because
 * onViewCreated reads that mode to theme the panel. onViewCreated restores the previous choice
 * from the arguments and records it in a FreeBackgroundState snapshot. Each later pick goes
 * straight to the EditorPanelController through applyDrawingStyle, applyPresetItem or
 * applyRoundCorner. Cancel gives that snapshot back to the controller, while OK keeps what was
 * applied.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.stickershop.activity.FreeBackgroundActivity;

import editor.adapter.ColorPaletteAdapter;
import editor.adapter.ColorPickListener;
import editor.adapter.FreeAdapter;
import editor.adapter.ItemSelectListener2;
import config.AppConfig;
import app.editor.callbacks.EditorPanelController;
import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.cutout.db.StickerViewModel;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import editor.EditorPanelListener;
import app.download.model.PhotoEntry;
import model.BackgroundTransform;
import model.FreeBackgroundState;
import app.util.SharedUtils;

import java.io.File;
import java.util.ArrayList;

import sweet.selfie.beauty.camera.ar.R;

/**
 * One instance receives clicks, list picks, palette picks, seek bar changes and panel events, so
 * all the state fields below are shared across these callbacks.
 */
public class PhotoEditorFreeBackgroundFragment extends androidx.fragment.app.g0_2 implements View.OnClickListener,
        ItemSelectListener2, ColorPickListener, SeekBar.OnSeekBarChangeListener, EditorPanelListener {
      public LinearLayout mainLayout;
      public LinearLayout topLayout;
      public LinearLayout bgLayout;
      public AppCompatImageView shopButton, customButton;
      public RecyclerView bgRecycler;
      public AppCompatImageView dragHandle;
      /**
       * True while the panel is slid into view; each click on the drag handle flips it, and the
       * handle's selected state shows the hidden case.
       */
      public boolean panelShown = true;
      public RecyclerView colorRecycler;
      public LinearLayout bottomLayout;
      public AppCompatTextView titleText;
      public LinearLayout blurLayout;
      public AppCompatSeekBar seekBar;
      public AppCompatTextView blurLabel;
      public AppCompatTextView valueText;
      public AppCompatImageView blurIcon;
      public ColorPaletteAdapter colorAdapter;
      /**
       * Stays -1 until a palette pick sets it; each fallback to entry 0 puts it back to -1 unless
       * a custom color is active, which keeps its own value.
       */
      public int selectedColor = -1;
      public FreeAdapter freeAdapter;
      /**
       * The same list object is passed to FreeAdapter, so the adapter and the fragment read one
       * shared list; its elements are cast to PhotoEntry wherever they are read.
       */
      public final ArrayList items = new ArrayList<>();
      /**
       * -1 means nothing in the list is selected, and 0 is the plain-color entry that shows the
       * palette instead of an image.
       */
      public int selectedIndex = -1;
      /**
       * Palette index; 1 is the default position used by every fallback, and -1 means a custom
       * color, so no palette cell is highlighted.
       */
      public int colorPosition = 1;
      public EditorPanelController panelController;
      public EditorHost host;
      /**
       * Set only by Cancel, so onDestroyView skips its own hide and menu restore once Cancel has
       * already done them.
       */
      public boolean cancelled = false;
      /**
       * Set when a shop result picks a preset, so the next onResume skips the missing-file check
       * one time.
       */
      public boolean fromShop = false;
      public boolean customImage = false;
      public DownloadDao downloadDao;
      /**
       * Mirrors the seek bar's progress; defaults to 5 when the arguments carry no value.
       */
      public int radius = 5;
      public boolean customColor = false;
      public AppCompatImageButton cancelButton, okButton;
      public boolean showColor;
      /**
       * Keeps a path returned by the shop that did not match any list entry after index 0.
       */
      public String pendingPath;
      public AppCompatImageView customColorIcon, customColorSelect;
      public AppCompatTextView customColorBorder;
      public ValueAnimator slideAnimator;

    public LinearLayout colorLayout;

    public String selectedPath;
    /**
     * Snapshot of the state on entry, handed to restoreState on Cancel.
     */
    public FreeBackgroundState backgroundState;
    /**
     * Built from the arguments and passed to the custom-color popup.
     */
    public BackgroundTransform backgroundTransform;
    public EditorMode mode = EditorMode.DEFAULT;
    /**
     * These keep black and white unless onCreate finds WHITE mode.
     */
    public int tintColor = Color.BLACK, backgroundColor = Color.WHITE;
    public boolean immersiveStatusBar = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here, because the fragment manager attaches it to the
        // container.
        return inflater.inflate(R.layout.editor_fragment_free_background, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = view.findViewById(R.id.free_main);
        topLayout = view.findViewById(R.id.ll_free_top);
        bgLayout = view.findViewById(R.id.ll_free_bg);
        shopButton = view.findViewById(R.id.editor_free_shop);
        customButton = view.findViewById(R.id.editor_free_custom);
        bgRecycler = view.findViewById(R.id.editor_free_recycler);
        dragHandle = view.findViewById(R.id.iv_free_drag);
        colorRecycler = view.findViewById(R.id.editor_free_color_recycler);
        bottomLayout = view.findViewById(R.id.editor_free_bottom);
        titleText = view.findViewById(R.id.editor_free_title);
        blurLayout = view.findViewById(R.id.ll_free_blur);
        seekBar = view.findViewById(R.id.editor_free_seekBar);
        blurLabel = view.findViewById(R.id.editor_free_text);
        valueText = view.findViewById(R.id.editor_free_value);
        blurIcon = view.findViewById(R.id.editor_free_blur);
        RelativeLayout coverTopView = view.findViewById(R.id.rl_free_cover_top);
        cancelButton = view.findViewById(R.id.editor_freeCancel);
        okButton = view.findViewById(R.id.editor_freeOk);
        colorLayout = view.findViewById(R.id.editor_free_color_layout);
        customColorIcon = view.findViewById(R.id.editor_free_custom_color);
        customColorSelect = view.findViewById(R.id.editor_free_custom_color_select);
        customColorBorder = view.findViewById(R.id.editor_free_custom_color_select_border);

        // Every clickable control routes to onClick, which tells them apart by view id.
        shopButton.setOnClickListener(this);
        customButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        dragHandle.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        blurIcon.setOnClickListener(this);
        customColorIcon.setOnClickListener(this);
        customColorBorder.setOnClickListener(this);

        // The arguments carry the previous background choice, so reopening the panel shows the
        // same selection.
        Bundle bundle = getArguments();
        if (bundle != null) {
            selectedPath = bundle.getString("freePath");
            colorPosition = bundle.getInt("freeColorPosition");
            // findPosition returns -1 when the path is empty or null, or when no entry's localPath
            // equals it.
            selectedIndex = findPosition(selectedPath);
            showColor = bundle.getBoolean("isShowColor");
            customImage = bundle.getBoolean("isCustomImage");
            // Falls back to entry 0 only if nothing matched, no path was given and this is not a
            // custom image. For example, an empty path with customImage false gives 0, while a
            // non-empty unmatched path keeps -1.
            if (selectedIndex < 0 && TextUtils.isEmpty(selectedPath) && !customImage) {
                selectedIndex = 0;
            }
            radius = bundle.getInt("freeRadius", 5);
            immersiveStatusBar = bundle.getBoolean("isImmersiveStatusBar", false);

            // A custom image has no preset path, so the snapshot taken below records null.
            if (customImage) {
                selectedPath = null;
            }
            customColor = bundle.getBoolean("isCustomColor", false);
            // Absent keys default to moveX 0, moveY 1 and hue 360.
            float moveX = bundle.getFloat("moveX", 0f);
            float moveY = bundle.getFloat("moveY", 1f);
            float hue = bundle.getFloat("hue", 360f);
            backgroundTransform = new BackgroundTransform();
            backgroundTransform.hue = hue;
            backgroundTransform.moveY = moveY;
            backgroundTransform.moveX = moveX;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bgRecycler.setLayoutManager(linearLayoutManager);
        FreeAdapter freeAdapter = new FreeAdapter(getActivity(), items);
        // The adapter gets the mode and tint so its rows match the panel theme.
        freeAdapter.mode = mode;
        freeAdapter.textColor = tintColor;
        this.freeAdapter = freeAdapter;
        bgRecycler.setAdapter(freeAdapter);
        this.freeAdapter.listener = this;
        if (host != null) {
            // Assumes the host is a PhotoEditorActivity; any other EditorHost would fail this
            // cast.
            panelController = ((PhotoEditorActivity) host).editorPanelController;
        }

        // The view model is scoped to this fragment, and updates to its free-sticker data go to a
        // ChangeObserver that holds this fragment.
        StickerViewModel stickerViewModel = new androidx.lifecycle.ViewModelProvider(this,
                androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(StickerViewModel.class);
        stickerViewModel.getFreeStickers().observe(n0(), new ChangeObserver(this, 2));

        downloadDao = DownloadDatabaseHolder.getInstance(getActivity()).getStickerDao();

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        colorRecycler.setLayoutManager(colorLayoutManager);
        colorAdapter = new ColorPaletteAdapter(getActivity());
        colorRecycler.setAdapter(colorAdapter);
        colorAdapter.spare = this;
        // The restored index is highlighted, and the palette stays visible only for entry 0, so -1
        // also hides it.
        this.freeAdapter.setSelectedPosition(selectedIndex);
        if (selectedIndex != 0) {
            colorLayout.setVisibility(View.GONE);
        }

        if (customColor) {
            // A custom color means no palette cell should look selected.
            colorPosition = -1;
        }

        colorAdapter.setSelected(colorPosition);

        valueText.setText(radius + "");
        // setProgress reports to onProgressChanged when the value changes, and that callback
        // writes the same radius back.
        seekBar.setProgress(radius);

        // A restored custom image opens the radius row with its icon marked.
        if (customImage) {
            blurIcon.setSelected(true);
            blurLayout.setVisibility(View.VISIBLE);
        }

        setCustomColorVisible(customColor);

        // snapshot restored when the user cancels
        backgroundState = new FreeBackgroundState();
        // Taken after the custom-color and custom-image adjustments, so colorPosition may already
        // be -1 and the path null.
        backgroundState.radius = radius;
        backgroundState.path = selectedPath;
        backgroundState.customImage = customImage;
        backgroundState.selectedIndex = selectedIndex;
        backgroundState.showColor = showColor;
        backgroundState.colorPosition = colorPosition;
        backgroundState.color = colorAdapter.getColor2(colorPosition);


        // Every mode other than DEFAULT themes the panel, but only WHITE changed tintColor and
        // backgroundColor, so other modes use black on white.
        if (mode != EditorMode.DEFAULT) {
            int backgroundColor2 = getResources().getColor(R.color.editor_white_mode_free_bg_color);
            okButton.setColorFilter(tintColor);
            cancelButton.setColorFilter(tintColor);
            shopButton.setColorFilter(backgroundColor2);
            customButton.setColorFilter(backgroundColor2);
            bottomLayout.setBackgroundColor(backgroundColor);
            titleText.setTextColor(tintColor);
            bgLayout.setBackgroundColor(backgroundColor);
            topLayout.setBackgroundColor(backgroundColor);
            colorRecycler.setBackgroundColor(backgroundColor);
            blurLabel.setTextColor(tintColor);
            valueText.setTextColor(tintColor);

            // The seek bar's thumb and progress drawables can be null, so each one is checked
            // before it is tinted.
            Drawable thumb = seekBar.getThumb();
            if (thumb != null) {
                thumb.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }

            Drawable progress = seekBar.getProgressDrawable();
            if (progress != null) {
                progress.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            }

            // The radius icon's tint follows whether a custom image is active.
            tintIcon(blurIcon, customImage);
            dragHandle.setImageResource(R.drawable.editor_drag_white);
        } else {
            dragHandle.setImageResource(R.drawable.editor_drag_default);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before the view is created, so host and mode are ready when onViewCreated themes
        // the panel.
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        // If the activity is not an EditorHost, host stays null and mode stays DEFAULT.
        if (activity instanceof EditorHost) {
            host = (EditorHost) activity;
        }
        if (host != null) {
            mode = ((PhotoEditorActivity) host).editorMode;
        }
        if (mode == EditorMode.WHITE) {
            tintColor = getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = getResources().getColor(R.color.editor_white);
        }
    }

    @Override
    public final void onDestroy() {
        // lifecycle call handled
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // lifecycle call handled
        super.onDestroyView();
        // A running slide is cancelled and dropped, so its listener, which holds this fragment,
        // gets no more updates after the views are gone.
        if (slideAnimator != null && slideAnimator.isRunning()) {
            slideAnimator.cancel();
            slideAnimator = null;
        }

        // Unless Cancel already ran, teardown repeats OK's steps: hide this fragment and bring
        // back the main menu.
        if (!cancelled) {
            if (host != null) {
                ((PhotoEditorActivity) host).hideFragment(this);
            }
            if (panelController != null) {
                PhotoEditorActivity activity = panelController.activity;
                activity.showMenuLayout(activity.mainMenuLayout);
                activity.menuRestored = true;
            }
        }
    }

    @Override
    public final void onResume() {
        // lifecycle call handled
        super.onResume();
        // The missing-file check runs only when a preset after entry 0 is selected and is in
        // range, and the panel did not just come back from the shop; otherwise the shop flag is
        // cleared.
        if (items != null && selectedIndex < items.size() && !fromShop && selectedIndex > 0) {
            boolean needRemove = false;
            for (int i = 0; i < items.size(); i++) {
                PhotoEntry sticker = (PhotoEntry) items.get(i);
                String path = sticker.localPath;
                if (!TextUtils.isEmpty(path)) {
                    // items of type 2 whose file is gone are handled off the main thread
                    if (sticker.freeType == 2 && !new File(path).exists()) {
                        // Each missing file starts its own thread, so the main thread never waits
                        // on that work.
                        new Thread(new androidx.appcompat.widget.k_2(26, this, sticker)).start();
                        needRemove = true;

                    }
                }
            }

            // The panel resets to entry 0 with palette position 1 whenever any type-2 entry's file
            // is missing, not only the selected one; this happens only while a controller is
            // present.
            if (needRemove && !customImage) {
                selectedIndex = 0;
                if (panelController != null) {
                    if (!customColor) {
                        selectedColor = -1;
                    }
                    colorPosition = 1;
                    // Unless a custom color is active, -1 is sent as the color here.
                    panelController.applyDrawingStyle(selectedColor, colorPosition);
                    if (colorAdapter != null) {
                        colorAdapter.setSelected(colorPosition);
                    }
                    showColor = true;
                    if (colorRecycler != null) {
                        setColorPanelVisible(true);
                    }
                    if (freeAdapter != null) {
                        freeAdapter.setSelectedPosition(selectedIndex);
                    }
                }
            }
        } else {
            fromShop = false;
        }
    }

    @Override
    public final void onItemSelected(int position) {
        // Any list pick leaves custom-image mode and closes the radius row before the position is
        // checked.
        customImage = false;
        selectedIndex = position;
        blurLayout.setVisibility(View.GONE);
        blurIcon.setSelected(false);
        tintIcon(blurIcon, false);

        // Positions outside the list change nothing further, though the index and radius row were
        // already updated above.
        if (items != null && items.size() > 0 && position < items.size()) {
            if (position == 0) {
                if (customColor) {
                    colorPosition = -1;
                }
                showColor = true;
                setColorPanelVisible(true);
                // When colorPosition is 1, selectedColor and the palette highlight are left
                // unchanged. Otherwise the color is re-read from the adapter, unless a custom
                // color keeps its own value; for example, a custom color gives position -1, keeps
                // selectedColor and highlights no cell.
                if (colorPosition != 1) {
                    if (colorAdapter != null) {
                        if (!customColor) {
                            selectedColor = colorAdapter.getColor2(colorPosition);
                        }
                        colorAdapter.setSelected(colorPosition);
                    }
                }

                if (panelController != null) {
                    panelController.applyDrawingStyle(selectedColor, colorPosition);
                }
            } else {
                showColor = false;
                setColorPanelVisible(false);
                if (panelController != null) {
                    // selectedPath is updated only when a controller exists to receive it.
                    selectedPath = ((PhotoEntry) items.get(position)).localPath;
                    panelController.applyPresetItem(position, selectedPath);
                }
            }
        }
    }

    @Override
    public final void onColorChanged(int selectColor, int position) {
        colorPosition = position;
        selectedColor = selectColor;
        if (panelController != null) {
            panelController.applyDrawingStyle(selectedColor, colorPosition);
        }
        // A palette pick ends custom-color mode and brings back the custom-color icon.
        customColor = false;
        setCustomColorVisible(false);
    }

    public final void setColorPanelVisible(boolean visible) {
        if (visible) {
            colorLayout.setVisibility(View.VISIBLE);
        } else {
            colorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that returns the first matching index; an empty or null path never matches, so
     * it returns -1.
     */
    public final int findPosition(String path) {
        for (int i = 0; i < items.size(); i++) {
            PhotoEntry category = (PhotoEntry) items.get(i);
            if (!TextUtils.isEmpty(path) && path.equals(category.localPath)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Unlike the blur click, this leaves the palette visibility and the list selection unchanged.
     */
    public final void setCustomImage(boolean customImage) {
        this.customImage = customImage;
        if (customImage) {
            blurIcon.setSelected(true);
            blurLayout.setVisibility(View.VISIBLE);
            tintIcon(blurIcon, true);
        } else {
            blurIcon.setSelected(false);
            blurLayout.setVisibility(View.GONE);
            tintIcon(blurIcon, false);
        }
    }

    public final void tintIcon(AppCompatImageView imageView, boolean isSelected) {
        // In DEFAULT mode no tint is applied; otherwise the theme color marks the selected state.
        if (mode != EditorMode.DEFAULT) {
            if (isSelected) {
                imageView.setColorFilter(getResources().getColor(R.color.editor_theme_color), PorterDuff.Mode.SRC_ATOP);
            } else {
                imageView.setColorFilter(getResources().getColor(R.color.editor_white_mode_free_bg_color), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.editor_freeCancel) {
            // The flag is set before hiding, so onDestroyView does not repeat the menu restore;
            // the snapshot from onViewCreated then replaces the current state.
            cancelled = true;
            if (host != null) {
                ((PhotoEditorActivity) host).hideFragment(this);
            }
            if (panelController != null) {
                panelController.restoreState(backgroundState);
                PhotoEditorActivity activity = panelController.activity;
                activity.showMenuLayout(activity.mainMenuLayout);
                activity.menuRestored = true;
            }
        } else if (id == R.id.editor_freeOk) {
            // OK leaves the applied changes in place and only closes the panel.
            cancelled = false;
            if (host != null) {
                ((PhotoEditorActivity) host).hideFragment(this);
            }
            if (panelController != null) {
                PhotoEditorActivity activity = panelController.activity;
                activity.showMenuLayout(activity.mainMenuLayout);
                activity.menuRestored = true;
            }
        } else if (id == R.id.editor_free_shop) {
            if (getActivity() != null) {
                Intent intent = new Intent(getActivity(), FreeBackgroundActivity.class);
                intent.putExtra("selectPosition", selectedIndex);
                intent.putExtra("isImmersiveStatusBar", immersiveStatusBar);
                intent.putExtra("key_shop_style_type", com.bumptech.glide.c_2.f);
                // Request code 33 is the one onActivityResult checks for shop results.
                startActivityForResult(intent, 33, null);
                getActivity().overridePendingTransition(R.anim.editor_slide_right_in, R.anim.editor_fragment_none);
            }
        } else if (id == R.id.editor_free_custom) {
            // The palette is hidden, and a permission request with code 7 is made only when the
            // config and its helper exist; customImage is set in every case.
            colorLayout.setVisibility(View.GONE);
            if (panelController != null) {
                AppConfig appConfig = androidx.work.impl.j0_2.m();
                if (appConfig != null && appConfig.helper != null) {
                    SharedUtils.requestPermissionsOrRationale(panelController.activity, null, 7);
                }
            }
            customImage = true;
        } else if (id == R.id.iv_free_drag) {// slide
            if (panelShown) {
                if (bgLayout != null) {
                    int slideLength;
                    // The slide distance is the background row's height plus whichever of the
                    // color or radius rows is visible. For example, 300 px plus 120 px gives 420.
                    if (colorLayout.getVisibility() == View.VISIBLE) {
                        int bottomHeight = bgLayout.getHeight();
                        int mixHeight = colorLayout.getHeight();
                        slideLength = bottomHeight + mixHeight;
                    } else if (blurLayout.getVisibility() == View.VISIBLE) {
                        int bottomHeight = bgLayout.getHeight();
                        int mixHeight = blurLayout.getHeight();
                        slideLength = bottomHeight + mixHeight;
                    } else {
                        slideLength = bgLayout.getHeight();
                    }
                    // The adapters and buttons are disabled while the panel is hidden, so the
                    // off-screen controls take no taps.
                    colorAdapter.enabled = false;
                    freeAdapter.enabled = false;
                    shopButton.setClickable(false);
                    customButton.setClickable(false);
                    // Hiding animates from 0 to the distance over 500 ms; showing runs the same
                    // range in reverse.
                    slideAnimator = ValueAnimator.ofFloat(0, slideLength * 1.0f);
                    slideAnimator.setDuration(500);
                    slideAnimator.addUpdateListener(new SlideAnimatorListener(this, 0));
                    slideAnimator.start();
                    panelShown = false;
                }
            } else {
                if (bgLayout != null) {
                    int slideLength;
                    if (colorLayout.getVisibility() == View.VISIBLE) {
                        int bottomHeight = bgLayout.getHeight();
                        int mixHeight = colorLayout.getHeight();
                        slideLength = bottomHeight + mixHeight;
                    } else if (blurLayout.getVisibility() == View.VISIBLE) {
                        int bottomHeight = bgLayout.getHeight();
                        int mixHeight = blurLayout.getHeight();
                        slideLength = bottomHeight + mixHeight;
                    } else {
                        slideLength = bgLayout.getHeight();
                    }
                    // The adapters and buttons come back before the slide-in starts.
                    colorAdapter.enabled = true;
                    freeAdapter.enabled = true;
                    shopButton.setClickable(true);
                    customButton.setClickable(true);
                    slideAnimator = ValueAnimator.ofFloat(slideLength * 1.0f, 0);
                    slideAnimator.setDuration(500);
                    slideAnimator.addUpdateListener(new SlideAnimatorListener(this, 1));
                    slideAnimator.start();
                    panelShown = true;
                }
            }
            // The handle shows as selected while the panel is hidden.
            dragHandle.setSelected(!panelShown);
        } else if (id == R.id.editor_free_blur) {
            // Opening the radius row hides the palette and clears the list selection. Opening and
            // closing both send the current radius.
            if (blurIcon.isSelected()) {
                blurIcon.setSelected(false);
                blurLayout.setVisibility(View.GONE);
                tintIcon(blurIcon, false);
            } else {
                blurIcon.setSelected(true);
                tintIcon(blurIcon, true);
                blurLayout.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.GONE);
                freeAdapter.setSelectedPosition(-1);
            }
            if (panelController != null) {
                panelController.applyRoundCorner(radius);
            }
        } else if (id == R.id.editor_free_custom_color || id == R.id.editor_free_custom_color_select_border) {
            // The popup reports its chosen color through a CallbackRouter holding this fragment.
            EditorColorPopup editorColorPopup = new EditorColorPopup(getActivity(), backgroundTransform, mode);
            editorColorPopup.colorPickCallback = new CallbackRouter(5, this);
            editorColorPopup.showAtLocation(editorColorPopup.rootView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The radius and label update on every step, but the controller hears only when the drag
        // stops.
        this.radius = progress;
        valueText.setText(progress + "");
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (panelController != null) {
            panelController.applyRoundCorner(radius);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

        // Only successful shop results are handled, and a non-null data intent is assumed.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 33) {
                selectedPath = data.getStringExtra("freePath");
                int selectPosition = data.getIntExtra("freePosition", 0);
                // Position -1 with no path means the shop cleared the choice, so the panel returns
                // to entry 0 with palette position 1.
                if (selectPosition == -1 && TextUtils.isEmpty(selectedPath)) {
                    fromShop = false;
                    selectedIndex = 0;
                    freeAdapter.setSelectedPosition(0);
                    colorPosition = 1;
                    if (!customColor) {
                        selectedColor = -1;
                    }
                    colorAdapter.setSelected(1);
                    showColor = true;
                    setColorPanelVisible(true);
                    if (panelController != null) {
                        panelController.applyDrawingStyle(selectedColor, colorPosition);
                    }
                } else {
                    blurIcon.setSelected(false);
                    blurLayout.setVisibility(View.GONE);
                    customImage = false;
                    // Marking fromShop makes the next onResume skip its missing-file check.
                    fromShop = true;
                    selectedIndex = findPosition(selectedPath);
                    // Index 0 or less covers both an unmatched path (-1) and entry 0. Either way
                    // the path is kept in pendingPath and index 0 is highlighted; for example, an
                    // unmatched path becomes index 0 with pendingPath set.
                    if (selectedIndex <= 0) {
                        pendingPath = selectedPath;
                        selectedIndex = 0;
                    }
                    // Skips highlighting and scrolling when the list does not yet reach the index,
                    // for example while it is still empty.
                    if (freeAdapter != null && selectedIndex < items.size()) {
                        freeAdapter.setSelectedPosition(selectedIndex);
                        bgRecycler.smoothScrollToPosition(selectedIndex);
                    }
                    showColor = false;
                    // Even at index 0 the palette stays hidden here, but its position resets to 1.
                    if (selectedIndex == 0) {
                        colorPosition = 1;
                        if (!customColor) {
                            selectedColor = -1;
                        }
                        if (colorAdapter != null) {
                            colorAdapter.setSelected(1);
                        }
                    }
                    setColorPanelVisible(showColor);
                    if (panelController != null) {
                        // The controller receives the shop path even when the index fell back to
                        // 0.
                        panelController.applyPresetItem(selectedIndex, selectedPath);
                    }
                }
            }
        }
    }

    public final void setCustomColorVisible(boolean customColor) {
        // A custom color swaps the add icon for the selected swatch and its border.
        if (customColor) {
            customColorIcon.setVisibility(View.GONE);
            customColorSelect.setVisibility(View.VISIBLE);
            customColorBorder.setVisibility(View.VISIBLE);
        } else {
            customColorIcon.setVisibility(View.VISIBLE);
            customColorSelect.setVisibility(View.GONE);
            customColorBorder.setVisibility(View.GONE);
        }
    }

}
