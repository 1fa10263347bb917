/*
 * Runs the text styling panel of the photo editor. It binds the panel's buttons, colour tabs, seek
 * bars and lists, and keeps the current style in its own fields. Each change goes either through
 * TextEditController or straight onto the TextElement selected in the host's current TextLayer.
 * Setup needs a fixed order: onAttach creates the lists and palette adapter, onCreate picks up the
 * host, controller and theme colours, and onViewCreated binds the views and builds the tabs. The
 * four colour tabs share one palette and one seek bar, which are re-ranged on each switch
 * according to selectedTab. A colour-absorb mode, tracked by the absorb* flags, is ended by
 * resetAbsorbState, which many handlers call; buildAttributes and applyAttributes convert between
 * the fields and a TextAttributes snapshot.
 */
package com.fenvaro.lib.photos.editor.view;


import app.mirror.LayerItem;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.g0_2;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.widget.CircleImageView;
import com.fenvaro.lib.photos.editor.widget.EditorListener;
import com.fenvaro.lib.photos.editor.widget.EditorScrollView;
import com.fenvaro.lib.photos.editor.widget.TextProgressView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import editor.adapter.TextBackgroundListener;
import editor.adapter.ColorPaletteAdapter;
import editor.adapter.ColorPickListener;
import editor.adapter.EditorListAdapter;
import editor.adapter.FontSelectListener;
import app.editor.layer.EditorLayer;
import controller.TextEditController;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import editor.EditorPanelListener;
import app.editor.mode.EditMode;
import app.mirror.TextElement;
import app.editor.layer.TextLayer;
import model.BackgroundTransform;
import model.TextAttributes;
import app.cutout.ui.EditorTask;
import app.editor.adapter.EditorOptionAdapter;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Serves as the listener for its own clicks, seek bars, tab changes, palette picks, font picks,
 * background picks and TextProgressView drags, so every interaction on the panel arrives at one of
 * the callbacks below.
 */
public class TextEditorFragment extends g0_2 implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, TabLayout.OnTabSelectedListener, ColorPickListener, FontSelectListener, TextBackgroundListener,
        EditorListener, EditorPanelListener {
    /**
     * Root of the inflated panel; in non-default themes its background is set to themeBgColor in
     * onViewCreated.
     */
    public LinearLayout mainLayout;
    public RecyclerView fontListView;
    public LinearLayout colorLayout;
    public LinearLayout operateLayout;
    public RecyclerView bgRecyclerView;
    public TabLayout colorTabLayout;
    public RecyclerView colorRecyclerView;
    public LinearLayout shadowLayout;
    public TextView offsetLabel;
    /**
     * colorSeek is shared by all four colour tabs and means text alpha, stroke width, shadow
     * radius or background alpha depending on selectedTab; transparencySeek actually drives the
     * text size offset.
     */
    public SeekBar shadowXSeek, shadowYSeek, colorSeek, spacingSeek, transparencySeek, lineSpacingSeek;
    public TextView shadowXValue, shadowYValue, seekValue, spacingValue, transparencyValue, seekTitle, spacingText, lineSpacingValue;
    public TextView lineSpacingText;
    public AppCompatImageView colorDisableView;
    public TextProgressView shadowXProgress;
    public TextProgressView shadowYProgress;
    public AppCompatImageButton alignLeftButton, alignRightButton, alignCenterButton,
            alignHorizontalButton, alignVerticalButton, cancelButton, confirmButton,
            keyboardButton;
    public AppCompatImageView customColorView;
    public AppCompatTextView customColorBorder;
    public CircleImageView absorbColorView;
    public AppCompatRadioButton fontRadio, colorRadio, spacingRadio, copyRadio;
    /**
     * Set in onCreate only when the activity is an EditorHost; the code casts it to
     * PhotoEditorActivity wherever it uses it, and onDestroy clears it.
     */
    public EditorHost editorListener;
    /**
     * Taken from the host's textEditController in onCreate; every handler checks it for null
     * before pushing a style change, and onDestroyView releases it.
     */
    public TextEditController editorManager;
    /**
     * The three mutually exclusive panels (font list, colour layout, adjust layout), added in
     * onViewCreated; showPanel makes one visible and hides the others.
     */
    public ArrayList<View> panelViews;
    /**
     * One IndexedViews per colour tab, in tabIcons order, pairing the tab index with its custom
     * view (first) and its indicator dot (second).
     */
    public ArrayList<IndexedViews> colorTabs;
    public EditorOptionAdapter bgAdapter;

    public ColorPaletteAdapter colorAdapter;
    public EditorListAdapter fontAdapter;
    /**
     * These style fields mirror the selected text's current style, and buildAttributes copies them
     * into a snapshot; textAlpha spans 0 to 255, matching colorSeek's range on the text tab.
     */
    public int shadowX = 0, shadowY = 0, textAlpha = 255;
    public int strokeWidth = 0;
    /**
     * bgAlpha uses the 0 to 255 range of colorSeek on the background tab; shadowRadius uses the 0
     * to maxWidth range on the shadow tab.
     */
    public int bgAlpha = 150, shadowRadius = 0;
    public int textColor = Color.WHITE;

    public int strokeColor = Color.BLACK;
    public int bgColor = 0xFF12EFFF;
    public int shadowColor = Color.WHITE;

    /**
     * Text orientation: 1 is horizontal and anything else is treated as vertical by
     * applyAttributes; the two align buttons set 1 or 2.
     */
    public int alignMode = 1;

    public final ArrayList<Integer> shadowColors = new ArrayList<>();

    /**
     * Upper bound of colorSeek on the stroke and shadow tabs, so stroke width and shadow radius
     * both run from 0 to 25.
     */
    public final int maxWidth = 25;
    /**
     * transparencySeek progress minus this offset gives the text size offset: progress 50 means 0,
     * progress 70 means +20 and progress 30 means -20.
     */
    public final int transparencyOffset = 50;
    public int transparencyProgress = transparencyOffset;
    /**
     * Index of the active colour tab, following the tabIcons order: 0 text colour, 1 stroke, 2
     * shadow, 3 background.
     */
    public int selectedTab;
    /**
     * The alignment button currently marked selected; selectAlignButton relies on it being
     * non-null, which onViewCreated ensures.
     */
    public AppCompatImageButton selectedAlignButton;
    public AssetManager assets;
    public Layout.Alignment textAlignment = Layout.Alignment.ALIGN_CENTER;
    public String fontName = "default";
    public final String defaultAlignName = "center";
    public LinearLayout adjustLayout2;
    public int letterSpacing = 0;
    public int lineSpacing = 0;
    /**
     * The order of these icons fixes the tab indices that selectedTab and every per-tab branch
     * use.
     */
    public final int[] tabIcons = {R.drawable.editor_ic_text_text, R.drawable.editor_ic_text_stroke,
            R.drawable.editor_ic_text_shadow, R.drawable.editor_ic_text_bg};
    /**
     * The four picker states are handed to EditorColorPopup for the matching tab when the custom
     * colour view is clicked.
     */
    public BackgroundTransform fontPickerState;
    public BackgroundTransform widthPickerState;
    public BackgroundTransform shadowPickerState;
    public BackgroundTransform bgPickerState;
    // What the custom colour popup colours: 0 the text's colour layer, 1 the selected text of textLayer.
    public int colorTarget;
    public BackgroundTransform customColorItem;
    public layer.ColorLayer colorLayer;
    public app.editor.layer.TextLayer textLayer;
    /**
     * Filled from bgDrawables in onAttach and given to bgAdapter as its data, so the background
     * style list shows one entry per drawable.
     */
    public final ArrayList<Integer> colorList = new ArrayList<>();
    public final int[] bgDrawables = {R.drawable.editor_text_bg_one_selector, R.drawable.editor_text_bg_two_selector,
            R.drawable.editor_text_bg_three_selector, R.drawable.editor_text_bg_four_selector,
            R.drawable.editor_text_bg_five_selector};
    /**
     * Index of the chosen background style; applyAttributes hands bgAdapter the value bgIndex - 1,
     * and the disable action resets it to 0.
     */
    public int bgIndex = 0;

    public EditorMode editorTheme = EditorMode.DEFAULT;
    /**
     * These four theme colours keep their defaults unless onCreate finds the WHITE editor mode,
     * which replaces them with resource colours.
     */
    public int themeIconColor = Color.BLACK;
    public int themeBgColor = Color.WHITE;
    public int seekThumbColor = Color.BLACK;
    public int seekProgressColor = Color.BLACK;

    /**
     * Absorb flags per tab: *Waiting is set when absorb starts on that tab, and both *Pending and
     * *Waiting are cleared when a palette colour is chosen or absorb restarts there; onTabSelected
     * clears the palette selection while either is set.
     */
    public boolean absorbFontPending;
    public boolean absorbStrokePending;
    public boolean absorbBgPending;
    public boolean absorbShadowPending;
    /**
     * True between pressing the absorb button and the next resetAbsorbState; it is what makes
     * resetAbsorbState do any work.
     */
    public boolean absorbActive;
    public boolean absorbFontWaiting;
    public boolean absorbStrokeWaiting;
    public boolean absorbBgWaiting;
    public boolean absorbShadowWaiting;

    /**
     * Colours shown on the absorb button's circle for each tab and applied to the text when absorb
     * starts; the stroke and background ones take the initial strokeColor and bgColor because
     * field initialisers run in declaration order.
     */
    public int absorbFontColor = Color.BLACK;
    public int absorbStrokeColor = strokeColor;
    public int absorbBgColor = bgColor;
    public int absorbShadowColor = Color.BLACK;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_text_fragment, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        editorListener = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (editorManager != null) {
            editorManager.release();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        mainLayout = view.findViewById(R.id.ll_text_main);
        operateLayout = view.findViewById(R.id.ll_text_operate_tab);
        cancelButton = view.findViewById(R.id.editor_text_cancel);
        cancelButton.setOnClickListener(this);
        confirmButton = view.findViewById(R.id.editor_text_confirm);
        confirmButton.setOnClickListener(this);
        keyboardButton = view.findViewById(R.id.editor_text_keyboard);
        keyboardButton.setOnClickListener(this);
        fontRadio = view.findViewById(R.id.editor_text_font);
        fontRadio.setOnClickListener(this);
        colorRadio = view.findViewById(R.id.editor_text_color);
        colorRadio.setOnClickListener(this);
        spacingRadio = view.findViewById(R.id.editor_text_spacing);
        spacingRadio.setOnClickListener(this);
        copyRadio = view.findViewById(R.id.editor_text_copy);
        copyRadio.setOnClickListener(this);
        fontListView = view.findViewById(R.id.editor_text_font_list);
        // Panels are added in the order font list, colour layout, adjust layout; showPanel walks
        // this list.
        panelViews.add(fontListView);
        colorLayout = view.findViewById(R.id.editor_text_color_layout);
        colorTabLayout = view.findViewById(R.id.editor_text_color_tab);
        colorTabLayout.addOnTabSelectedListener(this);
        colorRecyclerView = view.findViewById(R.id.editor_text_color_recycler_view);
        offsetLabel = view.findViewById(R.id.tv_offset);
        shadowXSeek = view.findViewById(R.id.editor_text_shadowx_seek);
        shadowXSeek.setOnSeekBarChangeListener(this);
        shadowYSeek = view.findViewById(R.id.editor_text_shadowy_seek);
        shadowYSeek.setOnSeekBarChangeListener(this);
        shadowXValue = view.findViewById(R.id.tv_text_shadow_x_value);
        shadowYValue = view.findViewById(R.id.tv_text_shadow_y_value);
        seekTitle = view.findViewById(R.id.editor_text_seek_title);
        colorSeek = view.findViewById(R.id.editor_text_color_seek);
        colorSeek.setOnSeekBarChangeListener(this);
        seekValue = view.findViewById(R.id.editor_text_seek_value);
        shadowLayout = view.findViewById(R.id.ll_shadow);
        LinearLayout ll_text_color = view.findViewById(R.id.ll_text_color);
        colorDisableView = view.findViewById(R.id.editor_text_color_disable);
        colorDisableView.setOnClickListener(this);
        bgRecyclerView = view.findViewById(R.id.editor_text_bg_recycler);
        shadowXProgress = view.findViewById(R.id.text_shadowx_seek);
        shadowXProgress.setSeekBarProgressClickListener(this);
        shadowYProgress = view.findViewById(R.id.text_shadowy_seek);
        shadowYProgress.setSeekBarProgressClickListener(this);
        panelViews.add(colorLayout);
        LinearLayout spacingLayout = view.findViewById(R.id.editor_text_spacing_linear);
        spacingSeek = view.findViewById(R.id.editor_text_spacing_seekbar);
        spacingSeek.setOnSeekBarChangeListener(this);

        spacingValue = view.findViewById(R.id.tv_text_spacing_value);
        lineSpacingSeek = view.findViewById(R.id.editor_text_line_spacing_seekbar);
        lineSpacingSeek.setOnSeekBarChangeListener(this);
        lineSpacingValue = view.findViewById(R.id.tv_text_line_spacing_value);
        transparencySeek = view.findViewById(R.id.editor_text_transparency_seekbar);
        transparencySeek.setOnSeekBarChangeListener(this);
        transparencyValue = view.findViewById(R.id.tv_text_transparency_value);
        alignLeftButton = view.findViewById(R.id.editor_text_align_left);
        alignLeftButton.setOnClickListener(this);
        alignCenterButton = view.findViewById(R.id.editor_text_align_center);
        alignCenterButton.setOnClickListener(this);
        alignRightButton = view.findViewById(R.id.editor_text_align_right);
        alignRightButton.setOnClickListener(this);
        alignHorizontalButton = view.findViewById(R.id.editor_text_align_horizontal);
        alignHorizontalButton.setOnClickListener(this);
        alignVerticalButton = view.findViewById(R.id.editor_text_align_vertical);
        alignVerticalButton.setOnClickListener(this);
        RelativeLayout ll_text_adjust_tab = view.findViewById(R.id.ll_adjust_top);
        LinearLayout adjustLayout = view.findViewById(R.id.ll_adjust_bottom);
        adjustLayout2 = view.findViewById(R.id.ll_adjust);
        panelViews.add(adjustLayout2);
        spacingText = view.findViewById(R.id.editor_text_spacing_text);
        lineSpacingText = view.findViewById(R.id.tv_text_line);
        customColorView = view.findViewById(R.id.editor_text_custom_color);
        AppCompatImageView customColorSelect = view.findViewById(R.id.editor_text_custom_color_select);
        customColorBorder = view.findViewById(R.id.editor_text_custom_color_select_border);
        customColorView.setOnClickListener(this);
        customColorBorder.setOnClickListener(this);
        absorbColorView = view.findViewById(R.id.editor_text_absorb_color);
        absorbColorView.setOnClickListener(this);


        // The asset manager is passed to the font list adapter, which needs it to reach font files
        // shipped with the app.
        assets = getActivity().getAssets();
        fontAdapter = new EditorListAdapter(getActivity(), assets);
        // Routes font selections from the adapter back to this fragment.
        fontAdapter.style = this;
        // Builds one custom tab view per icon; the tab index, not the TabLayout position, is what
        // later identifies the tab.
        for (int i = 0; i < tabIcons.length; i++) {
            TabLayout.Tab tab = colorTabLayout.newTab();
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.editor_new_text_tab_color_item, null);
            ImageView ivIcon = tabView.findViewById(R.id.editor_text_tab_img);

            // Themed modes tint a fresh drawable with the icon colour; the default mode uses the
            // raw resource as the background instead.
            if (editorTheme != EditorMode.DEFAULT) {
                Drawable drawable = getResources().getDrawable(tabIcons[i]);
                if (drawable != null) {
                    drawable.setColorFilter(themeIconColor, PorterDuff.Mode.SRC_ATOP);
                    ivIcon.setImageDrawable(drawable);
                }
            } else {
                ivIcon.setBackgroundResource(tabIcons[i]);
            }

            if (i == 0) {
                ivIcon.setSelected(true);
            }
            View pointView = tabView.findViewById(R.id.editor_new_text_tab_point);
            // onTabSelected finds the tab again by comparing its custom view against first, so the
            // same tabView instance must be stored here and set on the tab.
            IndexedViews indexedViews = new IndexedViews(i, tabView, pointView);
            colorTabs.add(indexedViews);
            tab.setCustomView(tabView);
            // The second argument is true only while the layout is still empty, so only the first
            // tab is added as selected.
            colorTabLayout.addTab(tab, colorTabLayout.getTabCount() == 0);
        }

        LinearLayoutManager colorLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        colorRecyclerView.setLayoutManager(colorLayoutManager);
        // The palette adapter was created in onAttach; setSelected(1) below preselects palette
        // position 1.
        colorRecyclerView.setAdapter(colorAdapter);
        colorRecyclerView.setNestedScrollingEnabled(false);
        colorAdapter.setSelected(1);

        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        fontListView.setLayoutManager(fontLayoutManager);
        fontListView.setAdapter(fontAdapter);

        LinearLayoutManager bgLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        bgRecyclerView.setLayoutManager(bgLayoutManager);
        // The background style adapter shows colorList and gets the theme and icon colour; its
        // host is this fragment so picks come back here.
        bgAdapter = new EditorOptionAdapter(getActivity(), colorList);
        bgAdapter.selectedOption = editorTheme;
        bgAdapter.previousPosition = themeIconColor;
        bgRecyclerView.setAdapter(bgAdapter);
        bgAdapter.host = this;

        // The shadow seek bars span 0 to 20 and onProgressChanged shows the value minus 10, giving
        // a displayed range of -10 to 10.
        shadowXSeek.setMax(20);
        shadowXSeek.setProgress(shadowX);
        shadowXValue.setText(shadowX + "");
        shadowYSeek.setMax(20);
        shadowYSeek.setProgress(shadowY);
        shadowYValue.setText(shadowY + "");
        // The shared seek bar starts as the text alpha control at full opacity, matching textAlpha
        // = 255 and the first tab being selected.
        colorSeek.setMax(255); //default Font alpha
        colorSeek.setProgress(colorSeek.getMax());
        // With the default progress of 50 the label shows 50 - 50 = 0, meaning no size change.
        transparencySeek.setProgress(transparencyProgress);
        transparencyValue.setText((transparencyProgress - transparencyOffset) + "");
        // Picks the initially selected alignment button from defaultAlignName, whose value
        // "center" matches the default textAlignment of ALIGN_CENTER.
        if (defaultAlignName.equals("center")) {
            alignCenterButton.setSelected(true);
            selectedAlignButton = alignCenterButton;
        } else if (defaultAlignName.equals("left")) {
            alignLeftButton.setSelected(true);
            selectedAlignButton = alignLeftButton;
        } else {
            alignRightButton.setSelected(true);
            selectedAlignButton = alignRightButton;
        }
        // Horizontal is marked selected to match the default alignMode of 1.
        alignVerticalButton.setSelected(false);
        alignHorizontalButton.setSelected(true);
        // The TextProgressView shadow controls use 0 to 10, a different range from the shadow seek
        // bars above.
        shadowXProgress.setMax(10);
        shadowXProgress.setProgress(shadowX);
        shadowYProgress.setMax(10);
        shadowYProgress.setProgress(shadowY);

        // The font adapter gets the theme and both theme colours so it can style its rows to
        // match.
        fontAdapter.extra = editorTheme;
        fontAdapter.selectedIndex = themeIconColor;
        fontAdapter.previousIndex = themeBgColor;

        // The absorb button is made visible only when the host edits in Single mode; otherwise it
        // keeps the visibility set by the layout.
        if (editorListener != null && ((PhotoEditorActivity) editorListener).editorType == EditMode.Single) {
            absorbColorView.setVisibility(View.VISIBLE);
        }

        // Theme tinting is skipped entirely in the default mode, where the layout's own colours
        // are used.
        if (editorTheme != EditorMode.DEFAULT) {
            mainLayout.setBackgroundColor(themeBgColor);
            cancelButton.setColorFilter(themeIconColor);
            confirmButton.setColorFilter(themeIconColor);
            keyboardButton.setColorFilter(themeIconColor);
            tintRadioIcon(fontRadio);
            tintRadioIcon(spacingRadio);
            tintRadioIcon(copyRadio);
            fontRadio.setBackgroundResource(R.drawable.editor_text_adjust_white_bg_selector);
            spacingRadio.setBackgroundResource(R.drawable.editor_text_adjust_white_bg_selector);
            colorRadio.setBackgroundResource(R.drawable.editor_text_adjust_white_bg_selector);
            colorDisableView.setColorFilter(themeIconColor);
            offsetLabel.setTextColor(themeIconColor);
            shadowXValue.setTextColor(themeIconColor);
            shadowYValue.setTextColor(themeIconColor);
            tintProgressView(shadowXProgress);
            tintProgressView(shadowYProgress);
            seekTitle.setTextColor(themeIconColor);
            seekValue.setTextColor(themeIconColor);
            tintSeekBar(colorSeek);
            alignHorizontalButton.setColorFilter(themeIconColor);
            spacingText.setTextColor(themeIconColor);
            alignCenterButton.setColorFilter(themeIconColor);
            alignLeftButton.setColorFilter(themeIconColor);
            alignRightButton.setColorFilter(themeIconColor);
            tintSeekBar(spacingSeek);
            tintSeekBar(lineSpacingSeek);
            lineSpacingText.setTextColor(themeIconColor);
            spacingValue.setTextColor(themeIconColor);
            lineSpacingValue.setTextColor(themeIconColor);
            // Alignment is centred by default, so the centre button gets the selected tint.
            setButtonTint(alignCenterButton, true);
        }

        // Started last, after every view, adapter and tint above is in place.
        new EditorTask(this, 5).execute();
    }

    @Override
    public final void onProgressChanged2(TextProgressView view, int progress) {
        if (view == shadowXProgress) {
            shadowX = progress;
            if (editorManager != null) {
                editorManager.setShadowX(progress);
            }
            shadowXValue.setText(progress + "");
        } else if (view == shadowYProgress) {
            shadowY = progress;
            if (editorManager != null) {
                editorManager.setShadowY(progress);
            }
            shadowYValue.setText(progress + "");
        }
    }

    @Override
    public final void onColorChanged(int color, int index) {
        if (selectedTab == 0) {
            if (editorManager != null) {
                absorbFontPending = false;
                absorbFontWaiting = false;
                textColor = color;
                editorManager.setTextColor(textColor);
            }
        } else if (selectedTab == 1) {
            if (editorManager != null) {
                absorbStrokePending = false;
                absorbStrokeWaiting = false;
                strokeColor = color;
                editorManager.setStrokeColor(strokeColor);
            }
        } else if (selectedTab == 3) {
            if (editorManager != null) {
                absorbBgPending = false;
                absorbBgWaiting = false;
                bgColor = color;
                editorManager.setBackgroundColor(bgColor);
            }
        } else if (selectedTab == 2) {
            if (editorManager != null) {
                absorbShadowPending = false;
                absorbShadowWaiting = false;
                shadowColor = color;
                editorManager.setShadowColor(shadowColor);
            }
        }
        // A palette pick always ends absorb mode, even if no controller was available.
        resetAbsorbState();
    }

    @Override
    public final void onColorCleared() {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onApply() {
        resetAbsorbState();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.editor_text_cancel) {
            if (editorListener != null) {
                ((PhotoEditorActivity) editorListener).closeFragment(this);
            }

            if (editorManager != null) {
                PhotoEditorActivity activity = editorManager.activity;
                activity.isTextEditing = false;
                activity.textEditTarget = null;
                // In Splicing mode the scroll view is re-enabled after text editing unless it is
                // locked for another reason.
                if (activity.editorType == EditMode.Splicing) {
                    EditorScrollView scrollView = activity.scrollView;
                    if (!scrollView.scrollLocked) {
                        scrollView.setCanScroll(true);
                    }
                }
                EditorLayer currentView = activity.layerManager.currentView;
                if (currentView instanceof TextLayer) {
                    TextElement textElement = ((TextLayer) currentView).getSelectedText();
                    if (textElement != null) {
                        // Passes state 16 to the selected text element, the same call the confirm
                        // and copy branches make.
                        textElement.updateState(16);
                    }
                }
                // Returns the host to its main panel.
                activity.switchPanel(activity.mainPanel);
            }
        } else if (v.getId() == R.id.editor_text_confirm) {
            // Confirm repeats the same teardown as cancel: close the fragment, clear the editing
            // flags, restore scrolling, update the selected text and show the main panel.
            if (editorListener != null) {
                ((PhotoEditorActivity) editorListener).closeFragment(this);
            }

            if (editorManager != null) {
                PhotoEditorActivity activity = editorManager.activity;
                activity.isTextEditing = false;
                activity.textEditTarget = null;
                if (activity.editorType == EditMode.Splicing) {
                    EditorScrollView scrollView = activity.scrollView;
                    if (!scrollView.scrollLocked) {
                        scrollView.setCanScroll(true);
                    }
                }
                EditorLayer currentView = activity.layerManager.currentView;
                if (currentView instanceof TextLayer) {
                    TextElement textElement = ((TextLayer) currentView).getSelectedText();
                    if (textElement != null) {
                        textElement.updateState(16);
                    }
                }
                activity.switchPanel(activity.mainPanel);
            }
        } else if (v.getId() == R.id.editor_text_keyboard) {
            if (editorManager != null) {
                PhotoEditorActivity activity = editorManager.activity;
                activity.keyboardShown = true;
                EditorLayer currentView = activity.layerManager.currentView;
                if (currentView instanceof TextLayer) {
                    TextElement textElement = ((TextLayer) currentView).getSelectedText();
                    if (textElement != null) {
                        // Loads the selected element's text into the input field and puts the
                        // cursor at its end.
                        String text = textElement.text.toString();
                        activity.textInput.setText(text);
                        try {
                            activity.textInput.setSelection(text.length());
                        } catch (IndexOutOfBoundsException e) {
                            Log.e("PhotoEditorActivity", "onKeyBordClick e=" + e.getMessage());
                        }
                    }
                }
                // Focus must be possible and requested before showSoftInput can open the keyboard
                // for the field.
                activity.textInput.setFocusable(true);
                activity.textInput.setFocusableInTouchMode(true);
                activity.textInput.requestFocus();
                activity.inputMethodManager.showSoftInput(activity.textInput, 0);
            }
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_font) {
            // The three radio buttons are checked and cleared here by hand so exactly one of font,
            // colour and spacing shows checked.
            fontRadio.setChecked(true);
            colorRadio.setChecked(false);
            spacingRadio.setChecked(false);
            showPanel(fontListView);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_color) {
            colorRadio.setChecked(true);
            spacingRadio.setChecked(false);
            fontRadio.setChecked(false);
            showPanel(colorLayout);
            // Opening the colour panel on the text tab restores the alpha range and value on the
            // shared seek bar.
            if (selectedTab == 0) {
                colorSeek.setMax(255); //default Font alpha
                colorSeek.setProgress(textAlpha);
            }
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_spacing) {
            spacingRadio.setChecked(true);
            fontRadio.setChecked(false);
            colorRadio.setChecked(false);
            showPanel(adjustLayout2);
            // Reopening the adjust panel restores the size seek bar from the stored progress.
            transparencySeek.setProgress(transparencyProgress);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_copy) {
            if (editorManager != null) {
                // Builds the same snapshot as buildAttributes, field for field; sizeOffset is
                // transparencyProgress - 50, so progress 65 gives 15.
                TextAttributes attributes = new TextAttributes();
                attributes.fontName = fontName;
                attributes.shadowX = shadowX;
                attributes.shadowY = shadowY;
                attributes.textAlpha = textAlpha;
                attributes.strokeWidth = strokeWidth;
                attributes.bgAlpha = bgAlpha;
                attributes.shadowRadius = shadowRadius;
                attributes.textColor = textColor;
                attributes.strokeColor = strokeColor;
                attributes.bgColor = bgColor;
                attributes.shadowColor = shadowColor;
                attributes.orientation = alignMode;
                attributes.alignment = textAlignment;
                attributes.lineSpacing = lineSpacing;
                attributes.letterSpacing = letterSpacing;
                attributes.sizeOffset = (transparencyProgress - transparencyOffset);
                attributes.bgIndex = bgIndex;
                PhotoEditorActivity activity = editorManager.activity;
                EditorLayer currentView = activity.layerManager.currentView;
                if (currentView instanceof TextLayer) {
                    TextElement textElement = ((TextLayer) currentView).getSelectedText();
                    if (textElement != null) {
                        textElement.updateState(16);
                        SpannableStringBuilder text = textElement.text;
                        // The element is refreshed before its text and the style snapshot are
                        // passed to the host's copyText.
                        textElement.refresh();
                        activity.copyText(text, attributes);
                    }
                }
            }
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_align_horizontal) {
            // 1 marks horizontal text; the controller receives the new orientation and the two
            // buttons swap their selected state.
            alignMode = 1;
            if (editorManager != null) {
                editorManager.setOrientation(alignMode);
            }
            alignVerticalButton.setSelected(false);
            alignHorizontalButton.setSelected(true);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_align_vertical) {
            alignMode = 2;
            if (editorManager != null) {
                editorManager.setOrientation(alignMode);
            }
            alignVerticalButton.setSelected(true);
            alignHorizontalButton.setSelected(false);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_align_left) {
            // ALIGN_NORMAL and ALIGN_OPPOSITE are start and end alignment, which are left and
            // right for left-to-right text.
            textAlignment = Layout.Alignment.ALIGN_NORMAL;
            if (editorManager != null) {
                editorManager.setAlignment(textAlignment);
            }
            // The tints only change anything in themed modes, since setButtonTint returns early in
            // the default mode.
            setButtonTint(alignLeftButton, true);
            setButtonTint(alignRightButton, false);
            setButtonTint(alignCenterButton, false);
            selectAlignButton(alignLeftButton);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_align_center) {
            textAlignment = Layout.Alignment.ALIGN_CENTER;
            if (editorManager != null) {
                editorManager.setAlignment(textAlignment);
            }
            setButtonTint(alignLeftButton, false);
            setButtonTint(alignRightButton, false);
            setButtonTint(alignCenterButton, true);
            selectAlignButton(alignCenterButton);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_align_right) {
            textAlignment = Layout.Alignment.ALIGN_OPPOSITE;
            if (editorManager != null) {
                editorManager.setAlignment(textAlignment);
            }
            setButtonTint(alignLeftButton, false);
            setButtonTint(alignRightButton, true);
            setButtonTint(alignCenterButton, false);
            selectAlignButton(alignRightButton);
            resetAbsorbState();
        } else if (v.getId() == R.id.iv_text_keyboard_ok) {
            // Shows the operate and colour layouts again and checks the colour radio.
            operateLayout.setVisibility(View.VISIBLE);
            colorLayout.setVisibility(View.VISIBLE);
            colorRadio.setChecked(true);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_color_disable) {
            // The disable view clears the active tab's effect; on the text tab it only refreshes
            // the alpha label.
            if (selectedTab == 0) {
                seekValue.setText(textAlpha + "");
            } else if (selectedTab == 1) {
                // Stroke is removed by setting its width to 0 on the field, the seek bar, the
                // label and the controller.
                strokeWidth = 0;
                colorSeek.setProgress(0);
                seekValue.setText(strokeWidth + "");
                if (editorManager != null) {
                    editorManager.setStrokeWidth(strokeWidth);
                }
            } else if (selectedTab == 2) {
                // Shadow is cleared by zeroing offset and radius in the fields, seek bar, progress
                // views and labels, then writing straight to the selected element.
                shadowRadius = 0;
                shadowX = 0;
                shadowY = 0;
                colorSeek.setProgress(0);
                seekValue.setText(shadowRadius + "");
                shadowXProgress.setProgress(shadowX);
                shadowYProgress.setProgress(shadowY);
                shadowYValue.setText(shadowX + "");
                shadowXValue.setText(shadowY + "");
                if (editorManager != null) {
                    int x = shadowX;
                    int y = shadowY;
                    int radius = shadowRadius;
                    EditorLayer currentView = editorManager.activity.layerManager.currentView;
                    if (currentView instanceof TextLayer) {
                        TextElement textElement = ((TextLayer) currentView).getSelectedText();
                        if (textElement != null) {
                            // Element offsets are twice the panel values, so panel 3 would become
                            // 3 * 2 = 6; here both are 0.
                            float dx = textElement.shadowDx = x * 2;
                            float dy = textElement.shadowDy = y * 2;
                            float radiusValue = radius;
                            // The element stores radius + 1, giving 1 here, while the paint gets
                            // radius 0, which removes the shadow layer from the paint.
                            textElement.shadowRadius = 1.0F + radiusValue;
                            TextAttributes attributes = textElement.attributes;
                            attributes.shadowX = 0.0F;
                            attributes.shadowY = 0.0F;
                            attributes.shadowRadius = radiusValue;
                            textElement.textPaint.setShadowLayer(radiusValue, dx, dy, textElement.shadowColor);
                            textElement.refresh();
                        }
                    }
                }
            } else if (selectedTab == 3) {
                // Background style 0 is given to the adapter as -1, the same bgIndex - 1 mapping
                // applyAttributes uses, and is written to both the element and its attributes
                // before the style is applied.
                bgIndex = 0;
                bgAdapter.itemWidth = -1;
                bgAdapter.notifyDataSetChanged();
                if (editorManager != null) {
                    int index = bgIndex;
                    EditorLayer currentView = editorManager.activity.layerManager.currentView;
                    if (currentView instanceof TextLayer) {
                        TextElement textElement = ((TextLayer) currentView).getSelectedText();
                        if (textElement != null) {
                            textElement.attributes.bgIndex = index;
                            textElement.bgIndex = index;
                            textElement.setBackgroundStyle(index);
                            textElement.refresh();
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.editor_text_custom_color || v.getId() == R.id.editor_text_custom_color_select_border) {
            FragmentActivity activity = getActivity();
            BackgroundTransform backgroundTransform = null;
            // Chooses the picker state of the active tab; for any other tab value the popup
            // receives null.
            if (selectedTab == 0) {
                backgroundTransform = fontPickerState;
            } else if (selectedTab == 2) {
                backgroundTransform = shadowPickerState;
            } else if (selectedTab == 3) {
                backgroundTransform = bgPickerState;
            } else if (selectedTab == 1) {
                backgroundTransform = widthPickerState;
            }
            EditorColorPopup colorPickerPopup = new EditorColorPopup(activity, backgroundTransform, this.editorTheme);
            // The picker sends each drawn colour to colorPickCallback, where the text panel is kind 3;
            // it colours the selected text of the editor's text layer.
            colorPickerPopup.colorPickCallback = new CallbackRouter(3, this);
            // 1 tells the colour callback to colour the selected text of textLayer, which is taken
            // from the host just below.
            colorTarget = 1;
            textLayer = ((PhotoEditorActivity) editorListener).textLayer;
            // The popup is anchored at the bottom of its own root view.
            colorPickerPopup.showAtLocation(colorPickerPopup.rootView, Gravity.BOTTOM, 0, 0);
            resetAbsorbState();
        } else if (v.getId() == R.id.editor_text_absorb_color) {
            // Absorb needs the controller and the current layer, so without a controller nothing
            // changes, not even the flags.
            if (editorManager == null) {
                return;
            }
            // Starting absorb marks the active tab as waiting and previews that tab's stored
            // absorb colour on the text.
            absorbActive = true;
            if (selectedTab == 0) {
                absorbFontPending = false;
                absorbFontWaiting = true;
                editorManager.setTextColor(absorbFontColor);
            } else if (selectedTab == 1) {
                absorbStrokePending = false;
                absorbStrokeWaiting = true;
                editorManager.setStrokeColor(absorbStrokeColor);
            } else if (selectedTab == 3) {
                absorbBgPending = false;
                absorbBgWaiting = true;
                editorManager.setBackgroundColor(absorbBgColor);
            } else if (selectedTab == 2) {
                absorbShadowPending = false;
                absorbShadowWaiting = true;
                editorManager.setShadowColor(absorbShadowColor);
            }
            // -1 clears the palette selection so no swatch looks chosen while absorbing; the
            // button icon switches to its finish state.
            colorAdapter.setSelected(-1);
            absorbColorView.setImageResource(R.drawable.pe_ic_color_absorption_finish);
            int tab = selectedTab;
            EditorLayer currentView = editorManager.activity.layerManager.currentView;
            if (currentView instanceof TextLayer) {
                TextLayer textLayer = (TextLayer) currentView;
                // The layer enters absorb mode and the selected element records which tab, 0 to 3,
                // the absorbed colour is meant for.
                textLayer.setAbsorbMode(true);
                TextElement textElement = textLayer.getSelectedText();
                if (textElement != null) {
                    textElement.absorbEnabled = true;
                    textElement.absorbTarget = tab;
                }
            }
        }
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        ImageView ivIcon = customView.findViewById(R.id.editor_text_tab_img);
        // In themed modes the chosen tab's icon takes the theme colour; onTabUnselected puts the
        // icon colour back.
        if (ivIcon != null && editorTheme != EditorMode.DEFAULT) {
            ivIcon.setColorFilter(getResources().getColor(R.color.editor_theme_color));
        }

        for (IndexedViews indexedViews : colorTabs) {
            // Matches by view identity against the stored custom views.
            if (customView != indexedViews.first) {
                continue;
            }
            selectedTab = indexedViews.index;
            if (selectedTab == 0) {
                // A colour of 0 leaves the palette selection as it is; otherwise the palette jumps
                // to the stored text colour.
                if (textColor != 0) {
                    colorAdapter.selectColor(textColor);
                }
                colorSeek.setMax(255); //default Font alpha
                absorbColorView.setCircleBackgroundColor(absorbFontColor);
                colorSeek.setProgress(textAlpha);
                seekValue.setText(textAlpha + "");
                seekTitle.setText(R.string.font_alpha);
                shadowLayout.setVisibility(View.GONE);
                offsetLabel.setVisibility(View.GONE);
                colorDisableView.setVisibility(View.GONE);
                bgRecyclerView.setVisibility(View.GONE);
                if (absorbFontPending || absorbFontWaiting) {
                    colorAdapter.setSelected(-1);
                }
            } else if (selectedTab == 1) {
                if (strokeColor != 0) {
                    // On the stroke tab, a white background selects palette position 0; otherwise
                    // the palette shows the stored stroke colour.
                    if (bgColor == Color.WHITE) {
                        colorAdapter.setSelected(0);
                    } else {
                        colorAdapter.selectColor(strokeColor);
                    }
                }
                absorbColorView.setCircleBackgroundColor(absorbStrokeColor);
                // Stroke width uses the 0 to 25 range; for example, a stored width of 12 puts the
                // thumb about halfway.
                colorSeek.setMax(maxWidth);
                colorSeek.setProgress(strokeWidth);
                seekValue.setText(strokeWidth + "");
                seekTitle.setText(R.string.width);
                shadowLayout.setVisibility(View.GONE);
                offsetLabel.setVisibility(View.GONE);
                bgRecyclerView.setVisibility(View.GONE);
                colorDisableView.setVisibility(View.VISIBLE);
                if (absorbStrokePending || absorbStrokeWaiting) {
                    colorAdapter.setSelected(-1);
                }
            } else if (selectedTab == 3) {
                // The background tab selects bgColor without a zero check and is the only tab that
                // shows the background style list.
                absorbColorView.setCircleBackgroundColor(absorbBgColor);
                colorAdapter.selectColor(bgColor);
                colorSeek.setMax(255);
                colorSeek.setProgress(bgAlpha);
                seekValue.setText(bgAlpha + "");
                seekTitle.setText(R.string.font_alpha);
                shadowLayout.setVisibility(View.GONE);
                offsetLabel.setVisibility(View.GONE);
                colorDisableView.setVisibility(View.VISIBLE);
                bgRecyclerView.setVisibility(View.VISIBLE);
                if (absorbBgPending || absorbBgWaiting) {
                    colorAdapter.setSelected(-1);
                }
            } else if (selectedTab == 2) {
                if (shadowColor != 0) {
                    colorAdapter.selectColor(shadowColor);
                }
                absorbColorView.setCircleBackgroundColor(absorbShadowColor);
                seekTitle.setText(R.string.editor_text_shadow_seek_title);
                colorSeek.setMax(maxWidth);
                colorSeek.setProgress(shadowRadius);
                seekValue.setText(shadowRadius + "");
                // Only the shadow tab shows the offset controls and their label.
                shadowLayout.setVisibility(View.VISIBLE);
                offsetLabel.setVisibility(View.VISIBLE);
                colorDisableView.setVisibility(View.VISIBLE);
                bgRecyclerView.setVisibility(View.GONE);
                if (absorbShadowPending || absorbShadowWaiting) {
                    colorAdapter.setSelected(-1);
                }
            }

            // only the selected tab shows its indicator
            for (IndexedViews item : colorTabs) {
                if (item.index == selectedTab) {
                    item.second.setVisibility(View.VISIBLE);
                } else {
                    item.second.setVisibility(View.INVISIBLE);
                }
            }
            // Stops after the matching tab, since only one entry can match a given view.
            break;
        }

        resetAbsorbState();
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        View customView = tab.getCustomView();
        if (customView == null || editorTheme == EditorMode.DEFAULT) {
            return;
        }
        ImageView ivIcon = customView.findViewById(R.id.editor_text_tab_img);
        if (ivIcon != null) {
            ivIcon.setColorFilter(themeIconColor);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
        if (seekBar == spacingSeek) {
            if (fromUser) {
                letterSpacing = value;
                if (editorManager != null) {
                    float spacing = value;
                    EditorLayer currentView = editorManager.activity.layerManager.currentView;
                    if (currentView instanceof TextLayer) {
                        TextElement textElement = ((TextLayer) currentView).getSelectedText();
                        if (textElement != null) {
                            textElement.attributes.letterSpacing = spacing;
                            // Paint letter spacing is value / 500 and spacingScale is value / 350;
                            // for example, 50 gives 0.1 and about 0.143.
                            float paintSpacing = textElement.letterSpacing = spacing / 500.0F;
                            textElement.spacingScale = spacing / 350.0F;
                            textElement.textPaint.setLetterSpacing(paintSpacing);
                            textElement.strokePaint.setLetterSpacing(textElement.letterSpacing);
                            // The layout is rebuilt because letter spacing changes the text's
                            // measured width.
                            textElement.updateLayout();
                            textElement.refresh();
                        }
                    }
                }
                spacingValue.setText(value + "");
            }
        } else if (seekBar == lineSpacingSeek) {
            if (fromUser) {
                lineSpacing = value;
                if (editorManager != null) {
                    float spacing = value;
                    EditorLayer currentView = editorManager.activity.layerManager.currentView;
                    if (currentView instanceof TextLayer) {
                        TextElement textElement = ((TextLayer) currentView).getSelectedText();
                        if (textElement != null) {
                            textElement.attributes.lineSpacing = spacing;
                            // Line spacing is stored as the raw seek bar value on both the element
                            // and its attributes.
                            textElement.lineSpacing = spacing;
                            textElement.updateLayout();
                            textElement.refresh();
                        }
                    }
                }
                lineSpacingValue.setText(value + "");
            }
        } else if (seekBar == transparencySeek) {
            if (fromUser) {
                if (editorManager != null) {
                    // The size seek bar maps progress to an offset on the element's base size:
                    // base 40 with progress 60 gives 40 + (60 - 50) = 50.
                    transparencyProgress = value;
                    int offset = value - transparencyOffset;
                    EditorLayer currentView = editorManager.activity.layerManager.currentView;
                    if (currentView instanceof TextLayer) {
                        TextElement textElement = ((TextLayer) currentView).getSelectedText();
                        if (textElement != null) {
                            float sizeOffset = offset;
                            textElement.updateLayout();
                            float textSize = textElement.textSize = textElement.baseTextSize + sizeOffset;
                            textElement.attributes.sizeOffset = sizeOffset;
                            textElement.textPaint.setTextSize(textSize);
                            textElement.strokePaint.setTextSize(textElement.textSize);
                            textElement.refresh();
                        }
                    }
                }
                // The label shows the signed offset, for example progress 45 shows -5.
                transparencyValue.setText((value - transparencyOffset) + "");
            }
        } else if (seekBar == colorSeek) {
            if (fromUser) {
                // On the text tab the value is the alpha, applied to the text paint and stored on
                // both the element and its attributes.
                if (selectedTab == 0) {
                    if (editorManager != null) {
                        textAlpha = value;
                        EditorLayer currentView = editorManager.activity.layerManager.currentView;
                        if (currentView instanceof TextLayer) {
                            TextElement textElement = ((TextLayer) currentView).getSelectedText();
                            if (textElement != null) {
                                TextAttributes attributes = textElement.attributes;
                                textElement.textAlpha = value;
                                attributes.textAlpha = value;
                                textElement.textPaint.setAlpha(value);
                                textElement.refresh();
                            }
                        }
                    }
                    seekValue.setText(textAlpha + "");
                } else if (selectedTab == 1) {
                    if (editorManager != null) {
                        strokeWidth = value;
                        editorManager.setStrokeWidth(strokeWidth);
                    }
                    seekValue.setText(strokeWidth + "");
                } else if (selectedTab == 3) {
                    if (editorManager != null) {
                        bgAlpha = value;
                        EditorLayer currentView = editorManager.activity.layerManager.currentView;
                        if (currentView instanceof TextLayer) {
                            TextElement textElement = ((TextLayer) currentView).getSelectedText();
                            if (textElement != null) {
                                textElement.attributes.bgAlpha = value;
                                // The attributes always take the new alpha, but the paint and
                                // flags change only when the element has text.
                                if (textElement.text.length() > 0) {
                                    textElement.bgAlphaChanged = true;
                                    textElement.bgAlpha = value;
                                    textElement.bgPaint.setAlpha(value);
                                    textElement.refresh();
                                }
                            }
                        }
                    }
                    seekValue.setText(bgAlpha + "");
                } else if (selectedTab == 2) {
                    if (editorManager != null) {
                        shadowRadius = value;
                        EditorLayer currentView = editorManager.activity.layerManager.currentView;
                        if (currentView instanceof TextLayer) {
                            TextElement textElement = ((TextLayer) currentView).getSelectedText();
                            if (textElement != null) {
                                float radiusValue = value;
                                textElement.attributes.shadowRadius = radiusValue;
                                textElement.shadowChanged = true;
                                // As in the disable branch, the element keeps radius + 1, so
                                // slider 0 gives paint radius 1 and slider 25 gives 26.
                                float radius = textElement.shadowRadius = radiusValue + 1.0F;
                                textElement.textPaint.setShadowLayer(radius, textElement.shadowDx,
                                        textElement.shadowDy, textElement.shadowColor);
                                textElement.refresh();
                            }
                        }
                    }
                    seekValue.setText(shadowRadius + "");
                }
            }
        } else if (seekBar == shadowXSeek) {
            if (fromUser) {
                if (editorManager != null) {
                    // The controller gets the raw 0 to 20 progress while the label shows it minus
                    // 10; for example, 13 shows 3.
                    editorManager.setShadowX(value);
                }
                shadowXValue.setText((value - 10) + "");
            }
        } else if (seekBar == shadowYSeek) {
            if (fromUser) {
                if (editorManager != null) {
                    editorManager.setShadowY(value);
                }
                shadowYValue.setText((value - 10) + "");
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        resetAbsorbState();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onViewCreated adds to these lists and binds colorAdapter, so they must exist before onViewCreated runs.
        colorTabs = new ArrayList<>();
        panelViews = new ArrayList<>();
        colorAdapter = new ColorPaletteAdapter(context);
        colorAdapter.spare = this;
        getResources().getDimensionPixelSize(R.dimen.editor_text_color_top_size);
        // Cleared before filling so a repeated attach does not duplicate the five background
        // entries.
        colorList.clear();
        for (int i = 0; i < bgDrawables.length; i++) {
            colorList.add(bgDrawables[i]);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof EditorHost) {
            editorListener = (EditorHost) activity;
            editorManager = ((PhotoEditorActivity) editorListener).textEditController;
        }
        if (editorListener != null) {
            editorTheme = ((PhotoEditorActivity) editorListener).editorMode;
        }
        // Only the WHITE mode replaces the default theme colours; any other mode keeps black icons
        // on white.
        if (editorTheme == EditorMode.WHITE) {
            themeIconColor = getResources().getColor(R.color.editor_white_mode_color);
            themeBgColor = getResources().getColor(R.color.editor_white);
            seekThumbColor = getResources().getColor(R.color.editor_white_mode_seekbar_thumb_color);
            seekProgressColor = getResources().getColor(R.color.editor_white_mode_seekbar_bg_color);
        }
    }

    /**
     * Moves the selected state from the old button to the new one; it does nothing if the button
     * is already selected or if no button was selected yet.
     */
    public final void selectAlignButton(AppCompatImageButton buttonView) {
        if (selectedAlignButton == buttonView) {
            return;
        }
        if (selectedAlignButton != null) {
            selectedAlignButton.setSelected(false);
            buttonView.setSelected(true);
            selectedAlignButton = buttonView;
        }
    }

    // Leaves color absorb mode on the selected text layer, if it is active
    public final void resetAbsorbState() {
        if (absorbActive) {
            absorbActive = false;
            if (editorManager != null) {
                EditorLayer currentView = editorManager.activity.layerManager.currentView;
                if (currentView instanceof TextLayer) {
                    TextLayer textLayer = (TextLayer) currentView;
                    textLayer.setAbsorbMode(false);
                    // Clears the absorb flags on every element of the layer, not only the selected
                    // one, casting each element to TextElement.
                    for (LayerItem element : (ArrayList<LayerItem>) textLayer.elements) {
                        TextElement textElement = (TextElement) element;
                        if (textElement != null) {
                            textElement.absorbPicked = false;
                            textElement.absorbEnabled = false;
                        }
                    }
                }
            }
            // The absorb button goes back to its idle icon.
            absorbColorView.setImageResource(R.drawable.pe_ic_color_absorption);
        }
    }

    /**
     * Matches panels by view id, so the argument must be one of the three panels added in
     * onViewCreated; null is ignored.
     */
    public final void showPanel(ViewGroup contentView) {
        if (contentView == null)
            return;
        for (View view : panelViews) {
            if (view.getId() == contentView.getId()) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Snapshots the panel's style fields; the size offset is stored as transparencyProgress - 50,
     * so the default 50 becomes 0.
     */
    public final TextAttributes buildAttributes() {
        TextAttributes attributes = new TextAttributes();
        attributes.fontName = fontName;
        attributes.shadowX = shadowX;
        attributes.shadowY = shadowY;
        attributes.textAlpha = textAlpha;
        attributes.strokeWidth = strokeWidth;
        attributes.bgAlpha = bgAlpha;
        attributes.shadowRadius = shadowRadius;
        attributes.textColor = textColor;
        attributes.strokeColor = strokeColor;
        attributes.bgColor = bgColor;
        attributes.shadowColor = shadowColor;
        attributes.orientation = alignMode;
        attributes.alignment = textAlignment;
        attributes.lineSpacing = lineSpacing;
        attributes.letterSpacing = letterSpacing;
        attributes.sizeOffset = (transparencyProgress - transparencyOffset);
        attributes.bgIndex = bgIndex;
        return attributes;
    }

    /**
     * Loads a snapshot into the fields and refreshes the views, so it needs the views bound by
     * onViewCreated; float values are truncated, so a letter spacing of 2.7 becomes 2.
     */
    public final void applyAttributes(TextAttributes attributes) {
        fontName = attributes.fontName;
        shadowX = (int) attributes.shadowX;
        shadowY = (int) attributes.shadowY;
        textAlpha = attributes.textAlpha;
        strokeWidth = (int) attributes.strokeWidth;
        bgAlpha = attributes.bgAlpha;
        shadowRadius = (int) attributes.shadowRadius;
        textColor = attributes.textColor;
        strokeColor = attributes.strokeColor;
        bgColor = attributes.bgColor;
        shadowColor = attributes.shadowColor;
        alignMode = attributes.orientation;
        textAlignment = attributes.alignment;
        lineSpacing = (int) attributes.lineSpacing;
        letterSpacing = (int) attributes.letterSpacing;
        // The reverse of buildAttributes: a size offset of -10 becomes progress 40.
        transparencyProgress = (int) attributes.sizeOffset + transparencyOffset;
        bgIndex = attributes.bgIndex;
        bgAdapter.itemWidth = bgIndex - 1;
        bgAdapter.notifyDataSetChanged();

        shadowXProgress.setProgress(shadowX);
        shadowYProgress.setProgress(shadowY);
        shadowXValue.setText(shadowX + "");
        shadowYValue.setText(shadowY + "");
        spacingValue.setText(letterSpacing + "");
        lineSpacingValue.setText(lineSpacing + "");
        transparencyValue.setText(textAlpha + "");
        // Only the active tab's seek bar and palette are refreshed here; the other tabs read the
        // updated fields when onTabSelected runs.
        if (selectedTab == 0) {
            colorSeek.setProgress(textAlpha);
            colorAdapter.selectColor(textColor);
            seekValue.setText(textAlpha + "");
        } else if (selectedTab == 1) {
            colorSeek.setProgress(strokeWidth);
            colorAdapter.selectColor(strokeColor);
            seekValue.setText(strokeWidth + "");
        } else if (selectedTab == 3) {
            colorSeek.setProgress(bgAlpha);
            colorAdapter.selectColor(bgColor);
            seekValue.setText(bgAlpha + "");
        } else if (selectedTab == 2) {
            colorSeek.setProgress(shadowRadius);
            colorAdapter.selectColor(shadowColor);
            seekValue.setText(shadowRadius + "");
        }

        // Reverses the alignment mapping used by the click handlers; any alignment other than
        // normal or centre selects the right button.
        if (textAlignment == Layout.Alignment.ALIGN_NORMAL) {
            selectAlignButton(alignLeftButton);
            selectedAlignButton = alignLeftButton;
        } else if (textAlignment == Layout.Alignment.ALIGN_CENTER) {
            selectAlignButton(alignCenterButton);
            selectedAlignButton = alignCenterButton;
        } else {
            selectAlignButton(alignRightButton);
            selectedAlignButton = alignRightButton;
        }
        spacingSeek.setProgress(letterSpacing);
        lineSpacingSeek.setProgress(lineSpacing);
        transparencySeek.setProgress(transparencyProgress);
        transparencyValue.setText((transparencyProgress - transparencyOffset) + "");
        // alignMode 1 marks horizontal selected; any other value marks vertical.
        if (alignMode == 1) {
            alignVerticalButton.setSelected(false);
            alignHorizontalButton.setSelected(true);
        } else {
            alignVerticalButton.setSelected(true);
            alignHorizontalButton.setSelected(false);
        }
    }

    /**
     * In themed modes, tints the button with the highlight colour when selected and with the theme
     * icon colour otherwise.
     */
    public final void setButtonTint(AppCompatImageButton buttonView, boolean selected) {
        if (editorTheme == EditorMode.DEFAULT) {
            return;
        }
        if (selected) {
            int color = getResources().getColor(R.color.editor_text_top_icon_select_color);
            buttonView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } else {
            buttonView.setColorFilter(themeIconColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public final void tintRadioIcon(AppCompatRadioButton radioButton) {
        // Index 1 of getCompoundDrawables is the top drawable, where these radio buttons show
        // their icon.
        Drawable drawable = radioButton.getCompoundDrawables()[1];
        if (drawable != null) {
            drawable.setColorFilter(themeIconColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints the thumb and track with the theme seek bar colours, skipping whichever drawable is
     * absent.
     */
    public final void tintSeekBar(SeekBar seekBar) {
        Drawable thumb = seekBar.getThumb();
        if (thumb != null) {
            thumb.setColorFilter(seekThumbColor, PorterDuff.Mode.SRC_ATOP);
        }
        Drawable progressDrawable = seekBar.getProgressDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(seekProgressColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * The progress colour and the thumb share the theme colour, while the track background takes
     * the theme icon colour.
     */
    public final void tintProgressView(TextProgressView progressView) {
        progressView.setProgressColor(getResources().getColor(R.color.editor_theme_color));
        progressView.setBgColor(themeIconColor);
        progressView.setThumbColor(getResources().getColor(R.color.editor_theme_color));
    }
}
