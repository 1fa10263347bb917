/*
 * Drives a horizontal strip of splicing layout covers in the photo editor, plus a panel that
 * slides over it. onCreate reads the starting selection, image count and editor mode from the
 * arguments and the host activity. onViewCreated wires the views, picks the host's first or second
 * component list from the listener type, and attaches the cover adapter and a sticker observer. A
 * cover can be chosen by tapping it (selectPosition) or by returning from the shop
 * (onActivityResult, then indexOfPath and applySelectedPath). Either way, selectedPosition and
 * selectPath are updated and PhotoEditorActivity applies the layout unless its border view is
 * busy. onResume falls back to the first cover when a downloaded image's file is gone.
 */
package com.fenvaro.lib.photos.editor.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.OnCoverSelectListener;
import editor.adapter.SplicingCoverAdapter;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.stickershop.activity.SplicingShopActivity;
import app.cutout.db.DownloadDao;
import app.cutout.db.DownloadDatabaseHolder;
import app.cutout.db.StickerViewModel;
import app.editor.layer.EditorBorderView;
import callbacks.EditorActivityListener;
import app.download.model.MediaEntry;
import app.download.model.ShareEntry;
import splicing.model.Layout2;
import splicing.model.LayoutEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import sweet.selfie.beauty.camera.ar.R;

public class EditorFragment2 extends androidx.fragment.app.g0_2 implements View.OnClickListener, OnCoverSelectListener {
    public androidx.appcompat.app.g_2 uiHandler;
    public ValueAnimator slideAnimator;
    public EditorHost editorHost;
    public EditorActivityListener splicingHost;
    public AppCompatImageView shopButton;
    public RecyclerView splicingRecycler;
    public RelativeLayout splicingMainLayout;
    public LinearLayout bgLayout;
    public AppCompatImageView dragButton;
    public SplicingCoverAdapter splicingAdapter;
    /**
     * Passed to the adapter in onViewCreated; selectPosition, indexOfPath and applySelectedPath
     * all read positions from this list.
     */
    public final ArrayList<LayoutEntry> coverItems = new ArrayList<>();
    /**
     * -1 means no cover is selected: indexOfPath yields it for an unknown path and
     * applySelectedPath returns early on it. The arguments overwrite it in onCreate.
     */
    public int selectedPosition = -1;
    public ComponentList splicingItem;
    /**
     * onResume scans these entries for a splicingType of 2 whose local file no longer exists.
     */
    public final ArrayList<ShareEntry> splicingImages = new ArrayList<>();
    /**
     * Set when a shop result moved the selection. While true, onResume skips its missing-file check.
     */
    public boolean autoSelecting = false;
    /**
     * Set only when the shop returned a selectPath but no splicingPath.
     */
    public boolean usedDefaultPath = false;
    public EditorMode colorMode = EditorMode.DEFAULT;
    /**
     * Only WHITE mode replaces this with a resource color; any non-DEFAULT mode paints bgLayout
     * with it, so other modes paint -1.
     */
    public int backgroundColor = -1;
    /**
     * Starts true. showPanel animates from 0 to the layout height and clears it; togglePanel's
     * reverse animation sets it again.
     */
    public boolean panelHidden = true;
    /**
     * Set only for an Arabic locale; selectPosition then scrolls to the cover before the selected
     * one.
     */
    public boolean rtlLayout = false;
    public String selectPath;
    public int previousPosition = 0;
    public String groupName;
    public int splicingImageSize;
    public boolean hasArguments = true;
    /**
     * Set by the layoutInitLoad argument, then overwritten by the shop result's splicingClick
     * extra.
     */
    public boolean splicingClicked = false;
    public DownloadDao splicingManager;
    public boolean immersiveStatusBar = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_splicing_cover, container, false);
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // uiHandler exists only after onViewCreated ran; pending messages and callbacks are
        // cleared before the view is gone.
        if (uiHandler != null)
            uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The check runs only for a selection below the image count. It is skipped when the first
        // cover (0) is selected or while a shop result is auto-selecting.
        if (splicingImages != null && selectedPosition < splicingImages.size()) {
            if (!autoSelecting && selectedPosition > 0) {
                boolean containPath = false;
                for (int i = 0; i < splicingImages.size(); i++) {
                    ShareEntry entry = splicingImages.get(i);
                    String localPath = entry.localPath;
                    // Only entries with a non-empty path and splicingType 2 are checked; each
                    // missing file starts its own background thread with that entry.
                    if (!TextUtils.isEmpty(localPath) && entry.splicingType == 2) {
                        if (!new File(localPath).exists()) {
                            containPath = true;
                            new Thread(new androidx.appcompat.widget.k_2(24, this, entry)).start();
                        }
                    }
                }
                // Any missing file moves the selection back to cover 0, both here and in the
                // adapter.
                if (containPath) {
                    selectedPosition = 0;
                    if (splicingAdapter != null) {
                        splicingAdapter.selectedPosition = 0;
                        // payload limits the rebind to the cover border
                        Integer payload = R.id.editor_splicing_cover_border;
                        splicingAdapter.notifyItemChanged(0, payload);
                        // Both the old pending cover and cover 0 redraw their border, then 0
                        // becomes pending; e.g. with pending 3, items 0 and 3 refresh and pending
                        // becomes 0.
                        splicingAdapter.notifyItemChanged(splicingAdapter.pendingPosition, payload);
                        splicingAdapter.pendingPosition = splicingAdapter.selectedPosition;
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        shopButton = view.findViewById(R.id.editor_splicing_shop);
        splicingRecycler = view.findViewById(R.id.editor_splicing_recycler);
        shopButton.setOnClickListener(this);
        splicingMainLayout = view.findViewById(R.id.splicing_main);
        bgLayout = view.findViewById(R.id.ll_splicing_bg);
        dragButton = view.findViewById(R.id.iv_splicing_drag);
        dragButton.setOnClickListener(this);
        RelativeLayout rlSplicingCoverTop = view.findViewById(R.id.rl_splicing_cover_top);
        uiHandler = new androidx.appcompat.app.g_2(this);
        requireContext();
        // Horizontal, non-reversed list of covers.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        splicingRecycler.setLayoutManager(layoutManager);
        if (editorHost != null) {
            // The cast throws unless the host is a PhotoEditorActivity. The listener's type picks
            // which component list this strip edits: 0 selects the first, any other value the
            // second.
            splicingHost = ((PhotoEditorActivity) editorHost).splicingListener;
            PhotoEditorActivity activity = splicingHost.activity;
            switch (splicingHost.type) {
                case 0:
                    splicingItem = activity.firstComponentList;
                    break;
                default:
                    splicingItem = activity.secondComponentList;
                    break;
            }
        }
        splicingAdapter = new SplicingCoverAdapter(getActivity(), this.coverItems);
        splicingRecycler.setAdapter(splicingAdapter);
        // This fragment is the adapter's selection listener; selectPosition is its
        // OnCoverSelectListener method.
        splicingAdapter.selectionListener = this;

        splicingManager = DownloadDatabaseHolder.getInstance(getActivity()).getStickerDao();
        StickerViewModel viewModel = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(StickerViewModel.class);
        // groupName is built in onCreate from splicingImageSize; a size of 3 gives "splicingCollage3".
        viewModel.getSplicingStickers(groupName).observe(n0(), new ChangeObserver(this, 1));

        // Non-default modes tint the shop icon and use the white drag icon over backgroundColor;
        // default mode keeps bgLayout's own background.
        if (colorMode != EditorMode.DEFAULT) {
            bgLayout.setBackgroundColor(backgroundColor);
            shopButton.setColorFilter(getResources().getColor(R.color.editor_white_mode_free_bg_color));
            dragButton.setImageResource(R.drawable.editor_drag_white);
        } else {
            dragButton.setImageResource(R.drawable.editor_drag_default);
        }
        // The drag button starts unselected, matching panelHidden's initial true.
        dragButton.setSelected(false);
    }

    public final void applySelectedPath(String path) {
        EditorBorderView borderView;
        // Nothing happens without a host listener or without a selection (-1), for example after
        // indexOfPath failed to find the shop's path.
        if (splicingHost == null || selectedPosition == -1) {
            return;
        }

        // Selected and pending positions are set together before every item rebinds, so the
        // highlight follows selectedPosition.
        splicingAdapter.selectedPosition = selectedPosition;
        splicingAdapter.pendingPosition = selectedPosition;
        splicingAdapter.notifyDataSetChanged();
        if (coverItems != null && selectedPosition < coverItems.size()) {
            Layout2 selectedLayout = coverItems.get(selectedPosition).layout;
            // The layout is applied only for a non-empty path. When the shop returned just a
            // selectPath, onActivityResult passes its empty splicingPath here, so only the
            // highlight moves.
            if (!TextUtils.isEmpty(path) && selectedLayout != null) {
                PhotoEditorActivity activity = splicingHost.activity;
                borderView = activity.borderView;
                // Skipped while the border view is busy; unlike selectPosition, this call passes
                // false as the last argument.
                if (borderView != null && !borderView.busy) {
                    PhotoEditorActivity.applySplicingLayout(activity, selectedLayout, path, selectedPosition, false);
                }
            }
        }
    }

    /**
     * Paths are compared with settings.localPath, the same field selectPosition copies into
     * selectPath. The first match wins. A null or empty path always gives -1.
     */
    public final int indexOfPath(String path) {
        for (int i = 0; i < coverItems.size(); i++) {
            MediaEntry settings = this.coverItems.get(i).settings;
            // The first match wins; e.g. with cover paths a, b, b, the path b returns 1.
            if (!TextUtils.isEmpty(path) && path.equals(settings.localPath)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void selectPosition(int position, boolean dataChange) {
        // previousPosition records the old selection only when dataChange is true. Otherwise it
        // keeps its earlier value, such as the starting position copied in onCreate.
        if (dataChange) {
            previousPosition = selectedPosition;
        }
        // The selection is stored even without a host listener, so a later shop launch still sends
        // it.
        selectedPosition = position;
        if (splicingHost == null) {
            return;
        }
        EditorBorderView borderView;
        if (coverItems != null && position < coverItems.size()) {
            // The refreshed selectPath is what the next shop launch sends as its selectPath extra.
            selectPath = coverItems.get(position).settings.localPath;
            Layout2 selectedLayout = coverItems.get(position).layout;
            if (selectPath != null && selectedLayout != null) {
                PhotoEditorActivity activity = splicingHost.activity;
                borderView = activity.borderView;
                if (borderView != null && !borderView.busy) {
                    PhotoEditorActivity.applySplicingLayout(activity, selectedLayout, selectPath, position, true);
                }
            }
            // In an Arabic locale, a selection at 1 or beyond scrolls to the preceding cover, e.g.
            // selecting 4 scrolls to 3; other locales don't scroll here.
            if (selectedPosition >= 1) {
                if (rtlLayout) {
                    splicingRecycler.smoothScrollToPosition(selectedPosition - 1);
                }
            }
        }
    }

    public final void showPanel(final int duration, boolean b) {
        // Animates only when the panel is hidden and bgLayout exists; otherwise a true b runs the
        // host's dispatch at once instead.
        if (bgLayout != null && panelHidden) {
            int height = bgLayout.getHeight();
            // Cover taps are disabled while the panel is out; togglePanel re-enables them when
            // sliding back.
            splicingAdapter.clickable = false;
            // The value runs from 0 to the measured height over the given duration, e.g. 0 to 240
            // for a 240-pixel layout.
            slideAnimator = ValueAnimator.ofFloat(0f, 1f * height);
            slideAnimator.setDuration(duration);
            slideAnimator.addUpdateListener(new DetailTranslateListener(this, 0));
            slideAnimator.addListener(new AnimatorEndListener(1, this, b));
            slideAnimator.start();
            panelHidden = false;
            // Marks the drag button selected while the panel is out.
            dragButton.setSelected(!false);
        } else {
            if (splicingHost != null && b) {
                splicingHost.dispatch();
            }
        }
    }

    /**
     * The delay is used only as the show duration; hiding always takes 500 ms.
     */
    public final void togglePanel(int delay) {
        if (panelHidden) {
            showPanel(delay, false);
        } else {
            if (bgLayout != null) {
                int height = bgLayout.getHeight();
                splicingAdapter.clickable = true;
                // Reverses showPanel's range, from height back to 0, without an end listener.
                slideAnimator = ValueAnimator.ofFloat(1f * height, 0f);
                slideAnimator.setDuration(500);
                slideAnimator.addUpdateListener(new DetailTranslateListener(this, 1));
                slideAnimator.start();
                panelHidden = true;
                dragButton.setSelected(!true);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.editor_splicing_shop) {
            if (getActivity() != null) {
                // Request code 33 is the one onActivityResult matches on return.
                Intent intent = new Intent(getActivity(), SplicingShopActivity.class);
                // These extras carry the current selection, group and path to the shop.
                intent.putExtra("selectPosition", selectedPosition);
                intent.putExtra("groupName", groupName);
                intent.putExtra("selectPath", selectPath);
                intent.putExtra("isImmersiveStatusBar", immersiveStatusBar);
                intent.putExtra("key_shop_style_type", com.bumptech.glide.c_2.f);
                startActivityForResult(intent, 33, null);
                getActivity().overridePendingTransition(R.anim.editor_slide_right_in, R.anim.editor_fragment_none);

            }
        } else if (id == R.id.iv_splicing_drag) {
            if (splicingHost != null) {
                PhotoEditorActivity activity = splicingHost.activity;
                boolean isNeedLoadAd = activity.needLoadAd;
                // While the host needs to load an ad, a tap only reschedules host message 5 for
                // 500 ms later, dropping any earlier one, and the panel stays as it is.
                if (isNeedLoadAd) {
                    Handler uiHandler = activity.uiHandler;
                    if (uiHandler != null) {
                        uiHandler.removeMessages(5);
                        uiHandler.sendEmptyMessageDelayed(5, 500);
                        return;
                    }
                }

                // The toggle goes through the host's splicingFragment reference, not this
                // instance. If an ad is needed but the host has no uiHandler, nothing toggles.
                EditorFragment2 frag = activity.splicingFragment;
                if (frag != null && !isNeedLoadAd) {
                    frag.togglePanel(500);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK && requestCode == 33) {
            // The shop can return a downloaded splicingPath, a plain selectPath, or both; a
            // non-empty splicingPath takes priority.
            String splicingPath = data.getStringExtra("splicingPath");
            String selectPath = data.getStringExtra("selectPath");
            splicingClicked = data.getBooleanExtra("splicingClick", false);
            if (!TextUtils.isEmpty(splicingPath)) {
                this.selectPath = splicingPath;
            }
            // The returned selectPath is used only when splicingPath is empty, and usedDefaultPath
            // records that case.
            if (TextUtils.isEmpty(splicingPath) && !TextUtils.isEmpty(selectPath)) {
                usedDefaultPath = true;
                this.selectPath = selectPath;
            }
            // Say the path matches cover 2 while 5 is selected: the selection becomes 2,
            // onResume's file check is suppressed, and the strip scrolls to 2. An unknown path
            // gives -1, which applySelectedPath ignores and the scroll skips. A match on the
            // current cover changes nothing.
            int i = indexOfPath(this.selectPath);
            if (i != selectedPosition) {
                selectedPosition = i;
                autoSelecting = true;
                applySelectedPath(splicingPath);
                if (selectedPosition != -1 && selectedPosition < coverItems.size()) {
                    splicingRecycler.smoothScrollToPosition(selectedPosition);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // For any other host, editorHost stays null. onViewCreated then skips the host wiring and
        // colorMode stays DEFAULT.
        if (activity instanceof EditorHost) {
            editorHost = (EditorHost) activity;
        }

        if (getArguments() != null) {
            hasArguments = true;
            // Missing keys default to 0 or false, so a bundle without layoutSelectPosition starts
            // at the first cover.
            selectedPosition = getArguments().getInt("layoutSelectPosition");
            boolean initLoad = getArguments().getBoolean("layoutInitLoad");
            selectPath = getArguments().getString("initSelectPath");
            int level = getArguments().getInt("deviceLevel");
            immersiveStatusBar = getArguments().getBoolean("isImmersiveStatusBar", false);
            if (initLoad) {
                splicingClicked = true;
            }
            // previousPosition starts equal to the initial selection.
            previousPosition = selectedPosition;
            splicingImageSize = getArguments().getInt("splicingImageSize");
            groupName = "splicingCollage" + splicingImageSize;
        }
        if (editorHost != null) {
            colorMode = ((PhotoEditorActivity) editorHost).editorMode;
        }
        // Only WHITE mode replaces backgroundColor.
        if (colorMode == EditorMode.WHITE) {
            getResources().getColor(R.color.editor_white_mode_color);
            backgroundColor = getResources().getColor(R.color.editor_white);
        } else {
            getResources().getColor(R.color.editor_colorPrimary);
        }

        // The language code is trimmed and compared with ar; any other language leaves rtlLayout
        // false.
        if (Locale.getDefault().getLanguage() != null && Locale.getDefault().getLanguage().trim().equals("ar"))
            rtlLayout = true;
    }
}
