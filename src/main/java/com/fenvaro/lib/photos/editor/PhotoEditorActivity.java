/*
 * Runs the photo editor screen. It reads the launch extras, binds the views, reads the save
 * settings through SaveSettingsTask, then decodes the photos on a worker thread into a
 * PhotoEditSession. Depending on editMode it builds a collage, splicing strip, poster or free
 * layout, or shows the single photo; then it adds a mosaic panel and a text layer to the shared
 * AppHost. Finished edits go as records into both EditHistory and the session, undo and redo move
 * the last record to and from redoRecords, and showImages sends the rendered images to the editor
 * view or the layout cells. Tool panels are fragments shown over the bottom strip, and saving
 * renders the final bitmap and writes it on a worker thread.
 */
package com.fenvaro.lib.photos.editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.editor.callbacks.AppHost;
import app.editor.callbacks.EditorFragmentCallbacks;
import app.editor.callbacks.EditorHolder;
import app.editor.callbacks.EditorPanelController;
import app.editor.callbacks.SaveResultCallback;
import app.editor.callbacks.SaveSettingsTask;
import app.editor.host.EditorHost;
import app.editor.layer.EditorLayer;
import app.editor.layer.FreeBackgroundLayer;
import app.editor.layer.FreeSplicingLayer;
import app.editor.layer.MosaicEditorPanel;
import app.editor.layer.TextLayer;
import app.editor.mode.EditMode;
import app.editor.ui.EditorMode;
import app.mirror.TextElement;
import app.pipeline.PipelineFragmentBase;
import com.fenvaro.lib.photos.editor.view.CategoryFragment;
import com.fenvaro.lib.photos.editor.view.CropFragment;
import com.fenvaro.lib.photos.editor.view.CurveEditorFragment;
import com.fenvaro.lib.photos.editor.view.CutoutFragment;
import com.fenvaro.lib.photos.editor.view.DualExposureFragment;
import com.fenvaro.lib.photos.editor.view.EditorFrameFragment;
import com.fenvaro.lib.photos.editor.view.EditorFxFragment;
import com.fenvaro.lib.photos.editor.view.ExitDialog;
import com.fenvaro.lib.photos.editor.view.MosaicFragment;
import com.fenvaro.lib.photos.editor.view.SaveFragment;
import com.fenvaro.lib.photos.editor.view.TextEditorFragment;
import com.fenvaro.lib.photos.editor.view.TuneFragment;
import com.fenvaro.lib.photos.editor.view.WhiteBalanceFragment;
import com.fenvaro.lib.photos.editor.widget.CropControllerView;
import com.fenvaro.lib.photos.editor.widget.EditorCurvesView;
import com.fenvaro.lib.photos.editor.widget.EditorCutoutView;
import com.fenvaro.lib.photos.editor.widget.EditorScrollView;
import com.fenvaro.lib.photos.editor.widget.EditorView;
import app.sticker.StickerFragment;
import app.download.model.CacheEntry;
import filter.FilterBase;
import history.EditHistory;
import history.EditRecord;

import sweet.selfie.beauty.camera.ar.R;

/**
 * The photo editor screen. It opens the photos from the launcher's extras, shows them with their
 * layers, opens one tool panel at a time from the tool strip and saves the result.
 */
public class PhotoEditorActivity extends androidx.appcompat.app.AppCompatActivity implements EditorHost, editor.RatioListener, Handler.Callback {
    // ---- launch options (EditorLauncher's extras) ----
    public ArrayList<Uri> imageUris = new ArrayList<>();
    /**
     * editMode and editorType both come from the key_editor_type extra. editMode picks the layout
     * branches, and editorType is what the save panel is told.
     */
    public EditMode editMode = EditMode.Single;
    public EditMode editorType = EditMode.Single;
    /**
     * editorMode, themeMode and typeStyle share one value: "white" in any case gives WHITE,
     * anything else (a missing extra included) gives DEFAULT. openSaveSettings sends it back as
     * "white" or "default".
     */
    public EditorMode editorMode = EditorMode.DEFAULT;
    public EditorMode themeMode = EditorMode.DEFAULT;
    public EditorMode typeStyle = EditorMode.DEFAULT;
    public String savePath;
    public String functionType;
    public String intentUri;
    public String intentFrom;
    public String downloadTipTitle;
    public String downloadTipContent;
    public String jumpAppTipTitle;
    /**
     * Stays -1 when the extra is missing.
     */
    public int jumpAppIcon = -1;
    public String selectPath;
    public String imageFormat;
    public String stickerGroupName;
    public boolean showStyle;
    public boolean showSetting = true;
    public boolean transparentBackground = true;
    public boolean followSystem;
    public boolean isImmersiveStatusBar;
    public boolean immersiveStatusBar;
    public boolean goBeauty;
    public boolean isDomestic;
    public boolean useCutoutLib;
    public boolean isNewMultiple;
    /**
     * The defaults here match the defaults readLaunchOptions passes for the same extras.
     */
    public boolean needLoadAd = true;
    public int layoutSelectPosition;
    /**
     * Stays -1 when keyCategoryFunctionType is missing.
     */
    public int categoryFunctionType = -1;

    // ---- save settings (SaveSettingsTask) ----
    public SharedPreferences sharedPreferences;
    public int defaultSize = 1080;
    public int fallbackSize = 2048;
    /**
     * Long-side cap for decoded photos. loadImages and the replace picker raise it to at least
     * 720.
     */
    public int editorMaxSize = 1080;
    public int sizeMode;
    public int imageWidth;
    public int imageHeight;
    public String imagePath;
    /**
     * Holds one string per launch uri, in imageUris order.
     */
    public ArrayList imagePaths = new ArrayList();
    /**
     * Long side in pixels of a saved collage, strip, poster or free layout. A single photo is
     * saved at its session size instead. The settings screen result can change it.
     */
    public int saveImageSize = 1920;
    public int saveMaxSize;
    /**
     * saveQuality and saveFormat go to ImageSaver.save as they are, and are replaced from the
     * settings screen's result.
     */
    public int saveQuality = 100;
    public String saveFormat = "JPEG";
    public boolean backgroundLoaded;
    public boolean skipBackgroundLoad;
    /**
     * Set by saveImage when the save screen opens.
     */
    public boolean isResultHandled;
    public boolean continueEditing;
    public boolean pendingWorkAfterSave;
    public String saveFolderPath;
    public String saveFileName;
    public String saveFileType;
    public String saveFromPage;
    public String saveFromAction;
    public String saveSource;
    public String saveOption;
    public String saveExtra;
    public int editQuality;
    public int deviceLevel;

    // ---- views ----
    public View rootView;
    /**
     * Several of these fields name one view: bindViews assigns a single findViewById result to
     * each group, so a visibility change through one name shows through the others.
     */
    public View headerLayout;
    public View topBar;
    public View topPanel;
    public View topView;
    public View toolbarLayout;
    public View toolbarView;
    public ViewGroup contentLayout;
    public ViewGroup editorContent;
    public View contentView;
    public ViewGroup editorContainer;
    public ViewGroup floatContainer;
    public View bottomLayout;
    public View bottomPanel;
    public View bottomBar;
    public View bottomToolbar;
    public View bottomMenuLayout;
    public View bottomView;
    public View bottomMenu;
    public View mainMenuLayout;
    public View mainPanel;
    public View freeFragmentContainer;
    public View layoutsView;
    public View layoutsPanel;
    public View shopView;
    public View backgroundView;
    public View floatingView;
    public View guideView;
    public View hintView;
    public View previewView;
    public View overlayView;
    public View shapeActionView;
    public View floatMenuView;
    public View loadingView;
    public View loadingBar;
    public View textEditLayout;
    public TextView textCountView;
    public EditText textEditText;
    public EditText textEditView;
    public EditText textInput;
    public EditorScrollView scrollView;
    public EditorView editorView;
    public EditorView collageView;
    public EditorView previewPanel;
    public CropControllerView cropControllerView;
    public CropControllerView cropController;
    public EditorCutoutView cutoutView;
    public EditorCutoutView operationView;
    public EditorCurvesView curvesView;
    /**
     * Used by onEditorClick to hide the keyboard.
     */
    public InputMethodManager inputMethodManager;
    /** The filter panel's intensity bar. */
    public View adjustView;
    /**
     * Not assigned by the code in this file.
     */
    public boolean sketchMode;

    // ---- editing model ----
    public AppHost appHost;
    /**
     * layerCallback, layerManager and layerConfig are the same AppHost as appHost once onCreate
     * runs. The poster and splicing backgrounds are added through those names.
     */
    public AppHost layerCallback;
    public AppHost layerManager;
    /**
     * The same session as imageProcsCtrlListener. It stays null until onImagesLoaded, and many
     * methods here return early while it is.
     */
    public PhotoEditSession editSession;
    /**
     * Assigned from editHistory at construction, so both fields start as the same object.
     */
    public EditHistory editHistory = new EditHistory();
    public EditHistory editRecordGroup = editHistory;
    public MosaicEditorPanel mosaicEditorPanel;
    public MosaicEditorPanel mosaicLayer;
    public TextLayer textLayer;
    public EditorLayer selectedLayer;
    public TextElement editingText;
    public v5.TextElement editingTextElement;
    public TextElement lastTappedText;
    public TextElement textEditTarget;
    public FreeBackgroundLayer freeBackgroundLayer;
    public FreeSplicingLayer freeSplicingLayer;
    public final EditorHolder editorHolder = new EditorHolder(this);
    /**
     * Both names refer to one holder, which free layouts and splicing strips get as their layout
     * callback.
     */
    public final EditorHolder editorHost = editorHolder;
    public EditorPanelController panelController;
    public EditorPanelController editorPanelController;
    /**
     * handler and uiHandler are one main-looper Handler whose callback is this activity.
     */
    public Handler handler;
    public Handler uiHandler;
    /**
     * Created during field initialisation with this activity, before onCreate runs.
     */
    public final SaveResultCallback saveCallback = new SaveResultCallback(this);
    public final controller.TextEditController textEditController = new controller.TextEditController(this);
    public final presenter.EditorPresenter editorPresenter = new presenter.EditorPresenter(this);
    public PhotoEditSession imageProcsCtrlListener;

    // ---- panels ----
    public FragmentManager fragmentManager;
    public FragmentManager editorFragmentManager;
    public CategoryFragment mainCategoryFragment;
    public CategoryFragment categoryMenu;
    public Fragment categoryFragment;
    public Fragment currentFragment;
    public Fragment activeFragment;
    public Fragment activeBackgroundFragment;
    public Fragment activeLayoutFragment;
    public Fragment topFragment;
    public Fragment subFragment;
    public Fragment mainMenuFragment;
    public Fragment overlayFragment;
    public Fragment toolFragmentHolder;
    public CropFragment cropFragment;
    public TextEditorFragment textEditorFragment;
    public CutoutFragment cutoutFragment;
    public EditorFrameFragment frameFragment;
    public Object frameSelection;
    public Fragment saveFragment;
    public com.fenvaro.lib.photos.editor.brush.BrushListener brushListener;

    // ---- layout editors (collage, free, poster, splicing) ----
    public com.fenvaro.lib.photos.editor.view.LayoutsFragment layoutsFragment;
    public com.fenvaro.lib.photos.editor.view.LayoutFragment layoutFragment;
    public com.fenvaro.lib.photos.editor.view.LayoutListFragment collageLayoutFragment;
    public com.fenvaro.lib.photos.editor.view.BorderSettingsFragment borderFragment;
    public com.fenvaro.lib.photos.editor.view.BorderEditFragment borderEditFragment;
    public com.fenvaro.lib.photos.editor.view.RatioFragment ratioFragment;
    public com.fenvaro.lib.photos.editor.view.PosterCoverFragment posterFragment;
    public com.fenvaro.lib.photos.editor.view.PosterCoverFragment posterCoverFragment;
    public com.fenvaro.lib.photos.editor.view.EditorFragment2 splicingFragment;
    public com.fenvaro.lib.photos.editor.view.EditorFragment2 editorFragment;
    public com.fenvaro.lib.photos.editor.view.OperateFragment operateFragment;
    public Fragment currentOperateFragment;
    public com.fenvaro.lib.photos.editor.view.FreeOperateFragment freeOperateFragment;
    public com.fenvaro.lib.photos.editor.view.OperatingFragment operatingFragment;
    public com.fenvaro.lib.photos.editor.view.BackgroundFragment backgroundFragment;
    public com.fenvaro.lib.photos.editor.view.FreeBackgroundFragment freeBackgroundFragment;
    public com.fenvaro.lib.photos.editor.view.SubMenuPanel subMenuPanel;
    public app.editor.layer.BorderController borderController;
    public app.editor.layer.CollageSettings collageSettings = new app.editor.layer.CollageSettings();
    public app.editor.layer.EditorBorderView borderView;
    public app.editor.layer.EditorBorderView splicingLayer;
    public app.editor.layer.EditorPanel posterLayer;
    public app.editor.layer.PosterBackgroundLayer posterBackground;
    public app.editor.layer.SplicingCoverLayer splicingBackground;
    public app.editor.layer.EditorPanel coverLayer;
    public app.editor.layer.BackgroundLayer backgroundLayer;
    public AppHost layerConfig;
    public splicing.model.Layout2 splicingLayout;
    public app.mirror.ImageMirrorItem selectedItem;
    public app.mirror.TransformOverlay transformOverlay;
    public app.mirror.ImageController imageController;
    public app.mirror.ShapeItem selectedShape;
    public app.mirror.ShapeItem pendingSelection;
    public com.fenvaro.lib.photos.editor.widget.ShapeView dragShapeView;
    public helper.CutoutHelper cutoutHelper;
    public com.fenvaro.lib.photos.editor.view.ComponentList collageLayouts;
    public com.fenvaro.lib.photos.editor.view.ComponentList posterLayouts;
    public com.fenvaro.lib.photos.editor.view.ComponentList splicingLayouts;
    public com.fenvaro.lib.photos.editor.view.ComponentList freeLayouts;
    public int layoutPosition;
    public int selectedLayoutPosition;
    public int ratioSelectPosition;
    public int selectedShapePosition;
    public int collageQuality;
    public int posterQuality;
    public int posterPosition;
    /**
     * Looked up by getEffectData; a Uri with no entry gives null.
     */
    public final java.util.HashMap<Uri, app.editor.effect.EffectData> effectData = new java.util.HashMap<>();
    /** The poster layouts once loaded, so the poster panel need not load them again. */
    public com.fenvaro.lib.photos.editor.view.ComponentList components;
    /** The layouts once loaded (first and second set), read by the layout and splicing cover panels. */
    public com.fenvaro.lib.photos.editor.view.ComponentList firstComponentList;
    public com.fenvaro.lib.photos.editor.view.ComponentList secondComponentList;
    public final callbacks.EditorActivityListener splicingListener = new callbacks.EditorActivityListener(this, 0);
    public final callbacks.EditorActivityListener layoutListener = new callbacks.EditorActivityListener(this, 0);
    public int splicingQuality;
    public int freeStyle;
    public float rotateDegree;
    public float rotationAngle;
    public float dragOffsetY;
    public boolean replaceMode;
    public boolean swapMode;
    public boolean replacePending;
    public boolean replacing;
    public boolean isReplace;
    public boolean isShapeDragging;
    public boolean shapeDragDisabled;
    public boolean itemSelectable = true;
    public boolean splicingMode;
    public boolean canShowLayouts = true;
    public boolean layoutsShowPending;
    public boolean notifyHandler;
    public boolean pendingScrollAdjust;
    public boolean clearSelectionOnTap;

    // ---- state flags ----
    public boolean isProcessing;
    public boolean processing;
    public boolean isBusy;
    public boolean categoryClicked;
    public boolean bottomPanelShown = true;
    public boolean bottomBarLocked;
    public boolean bottomLayoutWasVisible;
    public boolean restoreBottomPanel;
    public boolean panelAnimating;
    public boolean panelOpen;
    public boolean dialogOpen;
    public boolean menuShown;
    public boolean menuRestored;
    public boolean isSubMenuShown;
    public boolean subMenuActive;
    public boolean isTextEditing;
    public boolean isTextEditorShown;
    public boolean keyboardShown;
    public int lastVisibleHeight;
    public int keyboardOffset;
    public boolean isCutoutMode;
    public boolean isMergeLayer;
    public boolean isOperable = true;
    /**
     * Not assigned by the code in this file.
     */
    public boolean hasEdited;
    /** The picked cell of a splicing strip. */
    public app.mirror.ImageLayer selectedCell;
    /** The background panels' last choices (collage and free layout). */
    public model.FreeBackgroundState backgroundState;
    public model.FreeBackgroundState freeLayoutState;
    public boolean isModified;
    public boolean canSave;
    /**
     * A copy of redoRecords' size, refreshed on each committed showImages.
     */
    public int redoCount;
    public View undoView;
    public View redoView;
    public View actionLayout;
    public boolean isOverlayShown;
    public boolean hasChanges;
    public boolean collageEdited;
    public boolean collageChanged;
    public boolean customColorChanged;
    public boolean readOnlyMode;
    public boolean fromHistory;
    public boolean layoutInitLoad = true;
    public boolean layoutChanged;
    /**
     * Not assigned by the code in this file.
     */
    public int topOffset;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The content view must be set before bindViews looks up its views. readLaunchOptions must
        // run before bindViews because the settings button's visibility depends on showSetting.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_activity_photo_editor);
        readLaunchOptions(getIntent());
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Runs on the main looper with this activity as callback, so handleMessage runs on the UI
        // thread.
        handler = uiHandler = new Handler(Looper.getMainLooper(), this);
        fragmentManager = editorFragmentManager = getSupportFragmentManager();
        panelController = editorPanelController = new EditorPanelController(this);
        // Registered for fragments managed directly by this manager only, not nested child
        // fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new EditorFragmentCallbacks(this, 0), false);
        bindViews();

        // One AppHost serves all four fields. Its mode is set before the editor view gets it.
        appHost = layerCallback = layerManager = layerConfig = new AppHost(this, this);
        appHost.mode = editMode;
        editorView.setHost(appHost);

        // The strip is shown before the photos load, but openTool ignores taps until editSession
        // exists. The loading view stays up until onImagesLoaded hides it.
        showCategoryStrip();
        loadingView.setVisibility(View.VISIBLE);
        // Reads the save settings and the image size, then onSaveTaskFinished opens the photos.
        new SaveSettingsTask(this, 0).execute(new String[0]);
    }

    public void readLaunchOptions(Intent intent) {
        // With no uris extra, the list keeps its empty initial value and loading ends in the "load
        // failed" path.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra("extra-image-uris");
        if (uris != null) {
            imageUris = uris;
        }
        editMode = editorType = EditMode.fromName(intent.getStringExtra("key_editor_type"));
        String style = intent.getStringExtra("key_editor_style");
        // The same value goes to all three style fields.
        editorMode = themeMode = typeStyle = "white".equalsIgnoreCase(style) ? EditorMode.WHITE : EditorMode.DEFAULT;
        showStyle = intent.getBooleanExtra("key_is_show_style", false);
        savePath = intent.getStringExtra("key-save-path");
        functionType = intent.getStringExtra("key_function_type");
        intentUri = intent.getStringExtra("key_intent_uri");
        intentFrom = intent.getStringExtra("key_intent_from");
        downloadTipTitle = intent.getStringExtra("key_download_tip_title");
        downloadTipContent = intent.getStringExtra("key_down_load_tip_content");
        jumpAppTipTitle = intent.getStringExtra("key_jump_app_tip_title");
        jumpAppIcon = intent.getIntExtra("key_jump_app_icon", -1);
        needLoadAd = intent.getBooleanExtra("key_load_ads", true);
        layoutSelectPosition = intent.getIntExtra("key_select_position", 0);
        selectPath = intent.getStringExtra("key_select_path");
        stickerGroupName = intent.getStringExtra("key_sticker_group_name");
        showSetting = intent.getBooleanExtra("key_show_setting", true);
        transparentBackground = intent.getBooleanExtra("isTransparentBackground", true);
        followSystem = intent.getBooleanExtra("key_follow_system", false);
        imageFormat = intent.getStringExtra("key_image_format");
        isImmersiveStatusBar = immersiveStatusBar = intent.getBooleanExtra("isImmersiveStatusBar", false);
        goBeauty = intent.getBooleanExtra("key_go_beauty", false);
        isDomestic = intent.getBooleanExtra("key_is_domestic", false);
        categoryFunctionType = intent.getIntExtra("keyCategoryFunctionType", -1);
        useCutoutLib = intent.getBooleanExtra("key_use_cutout_lib_cutout", false);
        isNewMultiple = intent.getBooleanExtra("key_is_new_multiple", false);
        // The uris' strings are appended to whatever imagePaths already holds.
        for (Uri uri : imageUris) {
            imagePaths.add(uri.toString());
        }
    }

    public void bindViews() {
        rootView = findViewById(R.id.editor_root);
        headerLayout = topBar = topPanel = topView = findViewById(R.id.editor_header);
        toolbarLayout = toolbarView = findViewById(R.id.editor_toolbar);
        contentLayout = editorContent = findViewById(R.id.editor_content);
        editorContainer = floatContainer = findViewById(R.id.editor_container);
        // the strip is the content the background and shop panels slide in for
        bottomLayout = bottomPanel = bottomBar = bottomToolbar = bottomMenuLayout = bottomView = bottomMenu = contentView = findViewById(R.id.editor_bottom);
        // The main menu names point at the bottom view as well; restoreState falls back to this
        // view.
        mainMenuLayout = mainPanel = bottomLayout;
        freeFragmentContainer = layoutsView = layoutsPanel = shopView = backgroundView = findViewById(R.id.editor_free_fragment_layout);
        guideView = hintView = findViewById(R.id.editor_guide);
        previewView = overlayView = findViewById(R.id.editor_preview);
        shapeActionView = floatMenuView = floatingView = findViewById(R.id.editor_float_menu);
        loadingView = loadingBar = findViewById(R.id.editor_loading);
        textEditLayout = findViewById(R.id.editor_text_edit_layout);
        textEditText = textEditView = textInput = findViewById(R.id.editor_text_edit);
        textCountView = findViewById(R.id.editor_text_count);
        scrollView = findViewById(R.id.editor_scroll);
        editorView = collageView = previewPanel = findViewById(R.id.editor_view);
        cropControllerView = cropController = findViewById(R.id.editor_crop_controller);
        cutoutView = operationView = findViewById(R.id.editor_cutout_view);
        curvesView = findViewById(R.id.editor_curves_view);
        adjustView = findViewById(R.id.editor_adjust_seek);
        // Typing is pushed to the text being edited only while isTextEditing is set. Comparing
        // first skips setText when the element already holds that text.
        textInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                if (isTextEditing && editingText != null && !s.toString().contentEquals(editingText.text)) {
                    editingText.setText(s);
                }
            }
        });
        undoView = findViewById(R.id.editor_undo);
        redoView = findViewById(R.id.editor_redo);
        // Undo and redo act on the session's records; showImages enables each button.
        undoView.setOnClickListener(v -> undo());
        redoView.setOnClickListener(v -> redo());
        actionLayout = headerLayout;
        findViewById(R.id.editor_back).setOnClickListener(v -> onBackPressed());
        // The save button passes null, and saveImage does not read its argument.
        findViewById(R.id.editor_save).setOnClickListener(v -> saveImage(null));
        View settingButton = findViewById(R.id.editor_setting);
        // Hidden when the caller turned off settings through key_show_setting.
        settingButton.setVisibility(showSetting ? View.VISIBLE : View.GONE);
        settingButton.setOnClickListener(v -> openSaveSettings());
        findViewById(R.id.editor_layer).setOnClickListener(this::showLayers);
        // Crop, cutout and curves views stay hidden until their tools open; removeFragment hides
        // the crop and curves views again.
        cropControllerView.setVisibility(View.GONE);
        cutoutView.setVisibility(View.GONE);
        curvesView.setVisibility(View.GONE);
    }

    public void showCategoryStrip() {
        CategoryFragment strip = new CategoryFragment();
        Bundle args = new Bundle();
        // The strip gets the beauty and multi-photo flags so it can build its entries.
        args.putBoolean("key_go_beauty", goBeauty);
        args.putBoolean("key_new_multiple", isNewMultiple);
        strip.setArguments(args);
        mainCategoryFragment = categoryMenu = strip;
        // Committing now makes the strip exist when this method returns. The state-loss variant
        // keeps a commit after onSaveInstanceState from throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.editor_category, strip).commitNowAllowingStateLoss();
        // Only the multi-photo strip gets the fold-out menu, so subMenuPanel stays null otherwise,
        // and setSubMenuVisible checks for that.
        if (isNewMultiple) {
            // the multi-photo strip's fold-out menu, above the strip
            subMenuPanel = new com.fenvaro.lib.photos.editor.view.SubMenuPanel();
            getSupportFragmentManager().beginTransaction().replace(R.id.editor_submenu, subMenuPanel).commitNowAllowingStateLoss();
        }
    }

    /** Called when SaveSettingsTask has read the settings: decodes the photos and shows them. */
    public static void onSaveTaskFinished(PhotoEditorActivity activity) {
        // Static so SaveSettingsTask can call back with the activity it was given.
        activity.loadImages();
    }

    public void loadImages() {
        // With the default editorMaxSize of 1080, photos decode to at most 1080 px on their long
        // side; the cap is never below 720.
        final int maxSize = Math.max(editorMaxSize, 720);
        isProcessing = true;
        // Decoding runs off the main thread. A photo that fails to decode is left out, so bitmaps
        // can be shorter than imageUris.
        new Thread(() -> {
            ArrayList<Bitmap> bitmaps = new ArrayList<>();
            for (Uri uri : imageUris) {
                Bitmap bitmap = decode(uri, maxSize);
                if (bitmap != null) {
                    bitmaps.add(bitmap);
                }
            }
            // Views and the session are touched only on the UI thread.
            runOnUiThread(() -> onImagesLoaded(bitmaps));
        }, "EditorLoad").start();
    }

    /** Decodes an image at most maxSize pixels on its long side; null when it cannot be read. */
    public Bitmap decode(Uri uri, int maxSize) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size, with no pixels allocated.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // The sample doubles while half the long side is still at least maxSize. For a
            // 4000x3000 photo and maxSize 1080: 4000/2 = 2000 passes, 4000/4 = 1000 does not, so
            // the sample is 2.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            // The stream is opened again because the first pass has read through it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Sampling only halves, so the exact cap comes from scaling. In the example, 2000x1500
            // scales by 0.54 to 1080x810. Math.max(1, …) keeps a very thin image from reaching
            // zero size.
            if (longSide > maxSize) {
                float scale = (float) maxSize / longSide;
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            // A mutable bitmap is returned so later Canvas drawing onto it works.
            return bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public void onImagesLoaded(List<Bitmap> bitmaps) {
        // The loading view is hidden before the finishing check, so it goes away even if the
        // activity is closing.
        isProcessing = false;
        loadingView.setVisibility(View.GONE);
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // When no photo decoded, the editor reports it and closes instead of opening an empty
        // session.
        if (bitmaps.isEmpty()) {
            android.widget.Toast.makeText(this, R.string.editor_image_load_failed, android.widget.Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        editSession = imageProcsCtrlListener = new PhotoEditSession(bitmaps);
        // The image size fields come from the first decoded photo only.
        Bitmap first = bitmaps.get(0);
        imageWidth = first.getWidth();
        imageHeight = first.getHeight();
        // Single mode and any other mode take none of these branches and show the first photo
        // directly below.
        if (editMode == EditMode.Collage) {
            initCollage(bitmaps);
        } else if (editMode == EditMode.Splicing) {
            initSplicing(bitmaps);
        } else if (editMode == EditMode.Poster) {
            initPoster(bitmaps);
        } else if (editMode == EditMode.Free) {
            initFree(bitmaps);
        }
        // The mosaic panel and text layer are added after whatever the layout branch added, for
        // every mode.
        mosaicEditorPanel = mosaicLayer = new MosaicEditorPanel(this, appHost);
        mosaicEditorPanel.setBitmap(first);
        appHost.addLayer(mosaicEditorPanel);
        // The crop controller is given the mosaic panel as its canvas.
        cropControllerView.editorCanvas = mosaicEditorPanel;
        textLayer = new TextLayer(this, appHost);
        textLayer.setShowLayer(true);
        appHost.addLayer(textLayer);
        if (editMode != EditMode.Collage && editMode != EditMode.Splicing && editMode != EditMode.Poster && editMode != EditMode.Free) {
            editorView.setImage(first);
        }
    }

    /**
     * A poster: the poster layouts for this many photos load (EditorResultObserver mode 1 builds the poster's cells and its
     * template from the first), then each cell gets its photo.
     */
    public void initPoster(List<Bitmap> bitmaps) {
        // The observer runs on each emission while the activity is at least started. Each run
        // builds the poster again through EditorResultObserver and hands out the photos.
        new androidx.lifecycle.ViewModelProvider(this).get(layout.LayoutViewModel.class).loadLayoutWithFlag(imageUris.size(), isDomestic).observe(this, value -> {
            new app.editor.callbacks.EditorResultObserver(this, 1).onChanged(value);
            if (posterLayer != null) {
                // Cells beyond the photo count keep no photo, and photos beyond the cell count are
                // not placed.
                for (int i = 0; i < posterLayer.cells.size() && i < bitmaps.size(); i++) {
                    posterLayer.cells.get(i).setLayer(new app.editor.effect.LayerData(bitmaps.get(i)));
                }
            }
            // texts and stickers stay over the poster
            if (textLayer != null) {
                // Moving the text layer to the last index keeps it after the poster layers, which
                // are added later.
                appHost.moveLayer(appHost.layers.indexOf(textLayer), appHost.layers.size() - 1);
            }
        });
    }

    /**
     * A free layout, in a square frame: the free layouts for this many photos load (EditorResultObserver's free mode places the
     * photos at the first one's places, over its background), then each place gets its photo.
     */
    public void initFree(List<Bitmap> bitmaps) {
        // The free layout's frame is square, like the collage's.
        editorView.setAspectRatio(0, ratio.AspectRatio.OneToOne);
        new androidx.lifecycle.ViewModelProvider(this).get(layout.LayoutViewModel.class).loadPreset(imageUris.size()).observe(this, value -> {
            new app.editor.callbacks.EditorResultObserver(this, 4).onChanged(value);
            if (freeSplicingLayer != null) {
                // a tap on a photo opens its operations through the editor's holder
                freeSplicingLayer.holder = editorHolder;
                // Items and photos are matched by position, up to the shorter of the two lists.
                for (int i = 0; i < freeSplicingLayer.items.size() && i < bitmaps.size(); i++) {
                    ((app.mirror.ImageMirrorItem) freeSplicingLayer.items.get(i)).setLayerData(new app.editor.effect.LayerData(bitmaps.get(i)));
                }
            }
            // the background under the photos, texts and stickers (each a layer of its own) over them
            if (freeBackgroundLayer != null) {
                // Index 0 puts the background before every other layer.
                appHost.moveLayer(appHost.layers.indexOf(freeBackgroundLayer), 0);
            }
            editorHolder.liftTextsAndStickers();
        });
    }

    /** A splicing strip: the photos one under the other at one width, in a frame as tall as they are together. */
    public void initSplicing(List<Bitmap> bitmaps) {
        borderView = splicingLayer = new app.editor.layer.EditorBorderView(this, appHost);
        borderView.layoutCallback = editorHolder;
        float height = 0f;
        for (int i = 0; i < bitmaps.size(); i++) {
            // Each cell is a unit square; the strip's height comes from the frame ratio set below.
            app.mirror.ImageLayer cell = new app.mirror.ImageLayer(borderView, new splicing.model.PathShape(i, 1, 1, "M0,0L1,0L1,1L0,1Z"));
            cell.layerIndex = i;
            cell.needsLayout = true;
            borderView.layers.add(cell);
            // The strip's height is summed in units of its width: photos 1000x1500 and 1000x500
            // give 1.5 + 0.5 = 2.0, so the frame ratio set below is 0.5.
            height += (float) bitmaps.get(i).getHeight() / bitmaps.get(i).getWidth();
        }
        appHost.addLayer(borderView);
        editorView.setRadio(1f / height);
        // Photos are given to the cells after the layer is added and the frame ratio is set.
        for (int i = 0; i < bitmaps.size(); i++) {
            borderView.layers.get(i).setData(new app.editor.effect.LayerData(bitmaps.get(i)));
        }
    }

    /**
     * A collage: the photos' cells over the background colour, in a square frame, in the layout its layouts list shows
     * selected (the first for this many photos) until another is picked.
     */
    public void initCollage(List<Bitmap> bitmaps) {
        // The background layer is created first so it takes index 0, before the collage layer.
        createBackgroundLayer();
        // The local copy is what the observer lambda captures; a lambda can only use effectively
        // final locals.
        app.editor.layer.BorderController collage = borderController = new app.editor.layer.BorderController(this, appHost);
        borderController.images.addAll(bitmaps);
        borderController.imageUris.addAll(imageUris);
        appHost.addLayer(borderController);
        editorView.setAspectRatio(0, ratio.AspectRatio.OneToOne);
        // Each emission applies the first layout in the list, the one shown selected, replacing
        // the current one.
        new androidx.lifecycle.ViewModelProvider(this).get(layout.LayoutViewModel.class).loadLayout(imageUris.size()).observe(this, value ->
                collage.setLayout((app.editor.tab.TabItem2) ((com.fenvaro.lib.photos.editor.view.ComponentList) value).get(0)));
    }

    // ---- the session and its records ----

    public PhotoEditSession getEditSession() {
        return editSession;
    }

    public EditHistory getEditHistory() {
        return editHistory;
    }

    public EditHistory getEditRecordStore() {
        return editHistory;
    }

    /** Commits a finished edit: it joins the history and the session, and the result is shown. */
    public void addEditRecord(EditRecord record) {
        // Edits made before the photos load, and null records, are ignored.
        if (record == null || editSession == null) {
            return;
        }
        // The record goes into both the history and the session. undo takes it out of both.
        editHistory.addRecord(record);
        editSession.addRecord(record);
        // A new edit drops the redo list, so redo cannot apply a record on top of a different
        // history.
        redoRecords.clear();
        // Passing committed shows the result and refreshes the undo and redo buttons.
        showImages(editSession.getItems(), true);
    }

    public void addRecord(EditRecord record) {
        addEditRecord(record);
    }

    public void applyRecords(List<EditRecord> records) {
        if (editSession == null) {
            return;
        }
        // setRecords copies the list unless it is the session's own, and drops pending filters
        // when it copies.
        editSession.setRecords(records);
        redoRecords.clear();
        showImages(editSession.getItems(), true);
    }

    /** The records the header's undo took back, the last taken back last; a new edit drops them. */
    public final ArrayList<EditRecord> redoRecords = new ArrayList<>();

    /** The header's undo: the last edit record is taken back. */
    public void undo() {
        if (editSession != null && !editSession.records.isEmpty()) {
            // The last record is removed from the session in place and the same object from the
            // history, then kept for redo.
            EditRecord record = editSession.records.remove(editSession.records.size() - 1);
            editHistory.records.remove(record);
            redoRecords.add(record);
            // Passing the session's own list makes setRecords just invalidate the cache, so the
            // pending filters stay.
            editSession.setRecords(editSession.records);
            showImages(editSession.getItems(), true);
        }
    }

    /** The header's redo: the record undo took back last is applied again. */
    public void redo() {
        if (editSession != null && !redoRecords.isEmpty()) {
            // The record taken back most recently is applied first.
            EditRecord record = redoRecords.remove(redoRecords.size() - 1);
            editHistory.addRecord(record);
            editSession.records.add(record);
            // As in undo, the in-place list goes back through setRecords only to re-render.
            editSession.setRecords(editSession.records);
            showImages(editSession.getItems(), true);
        }
    }

    /** After a crop: shows the session's records and closes the crop panel. */
    public void updateRecords(List<EditRecord> records) {
        // The crop panel is expected to have built the records; applyRecords shows them.
        applyRecords(records);
        processing = false;
        isProcessing = false;
        loadingView.setVisibility(View.GONE);
        if (mosaicEditorPanel != null) {
            // The mosaic panel drops its crop state before the crop panel is closed.
            mosaicEditorPanel.resetCrop();
        }
        if (cropFragment != null) {
            closeFragment(cropFragment);
        }
    }

    /** Drops what an open panel showed and goes back to the given records. */
    public void restoreRecords(List<EditRecord> records, boolean show) {
        if (editSession == null) {
            return;
        }
        // Only the pending filters are dropped; the committed records are not touched.
        editSession.clearPending();
        if (show) {
            showImages(editSession.getItems(), true);
        }
    }

    public void applyEditList(List list) {
        if (editSession != null) {
            editSession.clearPending();
            showImages(editSession.getItems(), true);
        }
    }

    public void restoreEditList(List list, boolean show) {
        // Rendering goes back to the session's own records.
        restoreRecords(editSession == null ? null : editSession.getRecords(), show);
    }

    /** A panel's live preview, not yet committed. */
    public void updatePreview(List images) {
        // A preview does not touch the undo and redo buttons, and does not become the mosaic
        // panel's base image.
        showImages(images, false);
    }

    public void onFiltersUpdated(List images) {
        showImages(images, false);
    }

    public void applyFilterList(List images, boolean show) {
        showImages(images, show);
    }

    /** Closes a panel's preview: the pending filters are dropped and the committed images shown. */
    public void refreshPreview(List images, boolean adjusted) {
        // The images passed in are replaced by the committed ones whenever a session exists.
        if (editSession != null) {
            editSession.clearPending();
            images = editSession.getItems();
        }
        showImages(images, true);
    }

    public void commitPreview(List images) {
        showImages(images, true);
    }

    public void commitImages(List images) {
        showImages(images, true);
    }

    /** Shows the first image of a list of bitmaps in the editor. */
    public void showImages(List images, boolean committed) {
        // Lists that are empty, or whose first item is not a Bitmap, are ignored.
        if (images == null || images.isEmpty() || !(images.get(0) instanceof Bitmap)) {
            return;
        }
        // The undo and redo buttons change only on committed results. Undo is enabled while any
        // record exists, and redo while redoRecords is not empty.
        if (committed && editSession != null) {
            redoCount = redoRecords.size();
            undoView.setEnabled(!editSession.records.isEmpty());
            redoView.setEnabled(redoCount > 0);
        }
        // Layout editors show every image in their cells; only single mode uses the first image
        // alone.
        if (editMode != EditMode.Single) {
            showLayoutImages(images);
            return;
        }
        Bitmap bitmap = (Bitmap) images.get(0);
        editorView.setImage(bitmap);
        // Only committed images become the mosaic panel's base, so a live preview does not replace
        // it.
        if (committed && mosaicEditorPanel != null) {
            mosaicEditorPanel.setBitmap(bitmap);
        }
    }

    /** A layout editor's images (one a photo, in imageUris' order) go to the cells that show those photos. */
    public void showLayoutImages(List images) {
        // The collage's own photo list is updated by position.
        if (borderController != null) {
            for (int i = 0; i < images.size() && i < borderController.images.size(); i++) {
                borderController.images.set(i, (Bitmap) images.get(i));
            }
        }
        // Cells from each layout layer that exists are gathered into one list, in this order.
        ArrayList<Object> cells = new ArrayList<>();
        if (borderController != null) {
            cells.addAll(borderController.cells);
        }
        if (posterLayer != null) {
            cells.addAll(posterLayer.cells);
        }
        if (splicingLayer != null) {
            cells.addAll(splicingLayer.layers);
        }
        if (freeSplicingLayer != null) {
            cells.addAll(freeSplicingLayer.items);
        }
        for (int position = 0; position < cells.size(); position++) {
            Object cell = cells.get(position);
            Uri uri = cell instanceof app.mirror.TransformOverlay ? ((app.mirror.TransformOverlay) cell).imageUri
                    : cell instanceof app.mirror.ImageLayer ? ((app.mirror.ImageLayer) cell).imageUri : ((app.mirror.ImageMirrorItem) cell).imageUri;
            // a cell without a photo's address shows the photo of its place, as the layouts hand them out
            int index = uri == null ? position % images.size() : imageUris.indexOf(uri);
            if (index < 0 || index >= images.size()) {
                continue;
            }
            app.editor.effect.LayerData data = new app.editor.effect.LayerData((Bitmap) images.get(index));
            if (cell instanceof app.mirror.TransformOverlay) {
                ((app.mirror.TransformOverlay) cell).setLayer(data);
            } else if (cell instanceof app.mirror.ImageLayer) {
                ((app.mirror.ImageLayer) cell).setData(data);
            } else {
                ((app.mirror.ImageMirrorItem) cell).setLayerData(data);
            }
        }
        // The editor view is redrawn once after every cell is updated.
        editorView.invalidate();
    }

    public void showResult(List images, boolean committed) {
        showImages(images, committed);
    }

    public void applyResult(List images) {
        showImages(images, true);
    }

    public void setPipeline(List<PipelineFragmentBase> tasks, ArrayList<FilterBase> filters) {
        applyPipelines(tasks);
    }

    public void applyPipeline(PipelineFragmentBase task) {
        ArrayList<PipelineFragmentBase> one = new ArrayList<>();
        one.add(task);
        applyPipelines(one);
    }

    /** Renders filter tasks and shows the first result as a preview. */
    public void applyPipelines(List<PipelineFragmentBase> tasks) {
        // Only FilterTask items are rendered; other pipeline tasks add nothing. With no FilterTask
        // the list is empty, and showImages returns without showing anything.
        ArrayList<Bitmap> images = new ArrayList<>();
        for (PipelineFragmentBase task : tasks) {
            if (task instanceof FilterTask) {
                images.add(((FilterTask) task).render());
            }
        }
        showImages(images, false);
    }

    // ---- panels ----

    /** Shows a tool panel over the tool strip. */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        // A panel is added the first time it is shown; later shows reuse the added instance.
        // hideFragment keeps panels added for this purpose.
        if (!fragment.isAdded()) {
            manager.beginTransaction().add(R.id.editor_fragment_container, fragment).commitNowAllowingStateLoss();
        } else {
            manager.beginTransaction().show(fragment).commitNowAllowingStateLoss();
        }
        currentFragment = fragment;
        // The strip is hidden while a panel is open; removeFragment and hideFragment show it
        // again.
        bottomLayout.setVisibility(View.GONE);
    }

    public void showBottomFragment(Fragment fragment) {
        showFragment(fragment);
    }

    /** Removes a tool panel and brings the tool strip back. */
    public void removeFragment(Fragment fragment) {
        // Removal runs only for a panel that is added, but the bookkeeping below runs either way.
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        // Any field still naming the panel is cleared, so a later check does not find a removed
        // panel.
        if (currentFragment == fragment) {
            currentFragment = null;
        }
        if (activeFragment == fragment) {
            activeFragment = null;
        }
        // Closing the crop panel brings back the editor view that openTool made invisible for it.
        if (cropFragment == fragment) {
            cropFragment = null;
            cropControllerView.setVisibility(View.GONE);
            editorView.setVisibility(View.VISIBLE);
        }
        if (textEditorFragment == fragment) {
            textEditorFragment = null;
            isTextEditorShown = false;
        }
        if (fragment instanceof CurveEditorFragment) {
            curvesView.setVisibility(View.GONE);
        }
        if (saveFragment == fragment) {
            saveFragment = null;
        }
        // The strip comes back and isBusy is cleared for every panel closed here.
        bottomLayout.setVisibility(View.VISIBLE);
        isBusy = false;
    }

    public void closeFragment(Fragment fragment) {
        removeFragment(fragment);
    }

    public void hideFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            // A hidden panel stays added, so a later showFragment shows it again instead of adding
            // a second copy.
            getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
        }
        bottomLayout.setVisibility(View.VISIBLE);
    }

    public void hideSubFragment(boolean animate) {
        if (subFragment != null) {
            // The field is cleared here as well, since removeFragment does not track subFragment.
            removeFragment(subFragment);
            subFragment = null;
        }
    }

    public void closeActiveFragment(boolean animate) {
        if (activeFragment != null) {
            removeFragment(activeFragment);
        }
    }

    public static void hideCategoryPanels(PhotoEditorActivity activity) {
        // The field is cleared whether or not the panel was added.
        if (activity.categoryFragment != null && activity.categoryFragment.isAdded()) {
            activity.getSupportFragmentManager().beginTransaction().remove(activity.categoryFragment).commitNowAllowingStateLoss();
        }
        activity.categoryFragment = null;
    }

    public static void onCategoryFragmentChanged(PhotoEditorActivity activity, Fragment fragment) {
        activity.topFragment = fragment;
    }

    /** Opens the tool of a tool-strip entry (the ids of CategoryFragment). */
    public void openTool(int id) {
        // Taps are ignored until the photos load and while a load or save is running.
        if (editSession == null || isProcessing) {
            return;
        }
        switch (id) {
            case 6: {
                CropFragment fragment = new CropFragment();
                Bundle args = new Bundle();
                // The crop panel gets the mosaic panel's image size. editSession being non-null
                // here means onImagesLoaded has set mosaicEditorPanel too.
                args.putInt("key_image_width", mosaicEditorPanel.bitmapWidth);
                args.putInt("key_image_height", mosaicEditorPanel.bitmapHeight);
                fragment.setArguments(args);
                cropFragment = fragment;
                cropControllerView.setImage(mosaicEditorPanel.bitmap);
                cropControllerView.setVisibility(View.VISIBLE);
                cropControllerView.active = true;
                // INVISIBLE keeps the editor view's layout space while the crop controller draws
                // over it.
                editorView.setVisibility(View.INVISIBLE);
                showFragment(fragment);
                break;
            }
            case 7: {
                EditorFrameFragment fragment = new EditorFrameFragment();
                frameFragment = fragment;
                // The frame panel also receives brush events through brushListener.
                brushListener = fragment;
                showFragment(fragment);
                break;
            }
            case 8:
                addText();
                break;
            case 9:
                showFragment(new TuneFragment());
                break;
            case 16:
                // The curves view is shown and wired to this activity before its panel opens;
                // removeFragment hides it for any CurveEditorFragment.
                curvesView.setVisibility(View.VISIBLE);
                curvesView.setController(this);
                showFragment(new CurveEditorFragment());
                break;
            case 17:
                showFragment(new EditorFxFragment());
                break;
            case 5:
                showFragment(new StickerFragment());
                break;
            case 24:
                showFragment(new DualExposureFragment());
                break;
            case 36: {
                MosaicFragment fragment = new MosaicFragment();
                Bundle args = new Bundle();
                // The mosaic panel gets the image size together with the host's bounds, which are
                // in view units.
                args.putInt("key_image_width", mosaicEditorPanel.bitmapWidth);
                args.putInt("key_image_height", mosaicEditorPanel.bitmapHeight);
                args.putFloat("key_view_width", appHost.bounds.width());
                args.putFloat("key_view_height", appHost.bounds.height());
                fragment.setArguments(args);
                showFragment(fragment);
                break;
            }
            case 18:
                showFragment(new WhiteBalanceFragment());
                break;
            case 37:
                // the multi-photo strip's layouts entry opens or folds the layouts page; the fold-out menu gives way to it
                setSubMenuVisible(false);
                panelController.toggleBottomBar();
                break;
            // Ids with no case here open nothing.
            default:
                break;
        }
    }

    // ---- text ----

    /** Adds a new text on the photo and opens the text panel on it. */
    public void addText() {
        // The new text starts as the hint string and is placed inside the host's bounds.
        TextElement element = new TextElement(this, getString(R.string.editor_text_hint));
        element.host = this;
        element.placeIn(appHost.bounds);
        textLayer.addText(element);
        textLayer.setShowLayer(true);
        // The panel opens on the new text right away.
        showTextInput(element);
    }

    public void showTextInput(TextElement element) {
        editingText = textEditTarget = element;
        isTextEditing = true;
        // The panel is created once and reused for later texts; removeFragment clears the field so
        // the next text makes a new one.
        if (textEditorFragment == null) {
            textEditorFragment = new TextEditorFragment();
            activeFragment = textEditorFragment;
            isTextEditorShown = true;
            showFragment(textEditorFragment);
        }
        // The panel shows the attributes of the text now being edited.
        textEditorFragment.applyAttributes(element.getTextData());
        lastTappedText = element;
        refreshViews();
    }

    public void setTextEditMode(boolean editing) {
        isTextEditing = editing;
        // The text layer is unlocked whichever way editing is set.
        textLayer.editorState.isLocked = false;
    }

    public void copyText(SpannableStringBuilder text, Object attributes) {
        // Only the text itself is copied; nothing happens when no text is being edited.
        if (editingText != null) {
            editingText.text = text;
            editingText.refresh();
            refreshViews();
        }
    }

    public void refreshViews() {
        editorView.invalidate();
    }

    // ---- stickers ----

    public void addSticker(CacheEntry entry, int position) {
        selectSticker(entry, position);
    }

    public void insertSticker(CacheEntry entry, int position) {
        selectSticker(entry, position);
    }

    /** Puts a downloaded or bundled sticker on the photo. */
    public void selectSticker(CacheEntry entry, int position) {
        // Stickers need the text layer, which exists only after the photos load.
        if (entry == null || textLayer == null) {
            return;
        }
        // The local file is preferred, then the download path, then the bare file name.
        String path = entry.localPath != null ? entry.localPath : entry.downloadPath != null ? entry.downloadPath : entry.fileName;
        Bitmap bitmap = decodeSticker(path);
        // A sticker whose picture cannot be decoded is not added.
        if (bitmap == null) {
            return;
        }
        app.mirror.StickerElement sticker = new app.mirror.StickerElement(this, bitmap);
        sticker.placeIn(appHost.bounds);
        // each sticker is a layer of its own, as the layers list (EditorTask 9) lists them
        app.editor.layer.StickerLayer layer = new app.editor.layer.StickerLayer(this, appHost);
        // The layer is added to the host before the sticker is attached to it.
        appHost.addLayer(layer);
        layer.attachItem(sticker);
        refreshViews();
    }

    /** A sticker's picture: a bundled one (file:///android_asset/...) from the assets, a downloaded one from its file. */
    public Bitmap decodeSticker(String path) {
        String assetPrefix = "file:///android_asset/";
        if (path != null && path.startsWith(assetPrefix)) {
            try (InputStream in = getAssets().open(path.substring(assetPrefix.length()))) {
                return BitmapFactory.decodeStream(in);
            } catch (java.io.IOException e) {
                return null;
            }
        }
        // Any other path is read as a file; BitmapFactory gives null when it cannot decode it.
        return BitmapFactory.decodeFile(path);
    }

    /** The sticker menu's text entry. */
    public static void openCustomSticker(PhotoEditorActivity activity) {
        // Tool id 8 adds a text and opens the text panel.
        activity.openTool(8);
    }

    public void openStickerPanel(Object group) {
        showFragment(new StickerFragment());
    }

    // ---- cut-out ----

    /** A cut-out (saved at path) replaces the photo; edits made before are kept on top of it. */
    public static void applyCutoutResult(PhotoEditorActivity activity, String path) {
        applyCutout(activity, path);
    }

    public static void applyCutout(PhotoEditorActivity activity, String path) {
        // The cut-out replaces photo 0 only.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null || activity == null || activity.editSession == null) {
            return;
        }
        // The session gets a copy, and the decoded bitmap is kept as cutoutSource. Background
        // changes then always start from the plain cut-out.
        activity.editSession.setSource(0, bitmap.copy(Bitmap.Config.ARGB_8888, true));
        activity.cutoutSource = bitmap;
        activity.editorView.isCutout = true;
        activity.isCutoutMode = false;
        activity.showImages(activity.editSession.getItems(), true);
        // The cut-out panel is dismissed before the background panel opens.
        if (activity.cutoutFragment != null) {
            activity.cutoutFragment.dismissSafely();
            activity.cutoutFragment = null;
        }
        activity.showFragment(new com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment());
    }

    /** The cut-out as it came from the cutout screen, before any new background. */
    public Bitmap cutoutSource;

    /** Loads a layout background off the main thread and hands it to its layer. */
    public void applyBackground(placement.BackgroundLoader loader) {
        if (loader == null) {
            return;
        }
        // The load runs off the main thread, and the result is delivered on the UI thread.
        new Thread(() -> {
            Object payload = loader.loadPayload();
            runOnUiThread(() -> loader.deliver(payload));
        }).start();
    }

    /** Puts the cut-out over a plain colour. */
    public void applyBackground(int color) {
        if (cutoutSource == null || editSession == null) {
            return;
        }
        // The new image has the cut-out's size. The colour is drawn first, so it shows through the
        // cut-out's transparent pixels.
        Bitmap result = Bitmap.createBitmap(cutoutSource.getWidth(), cutoutSource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(color);
        canvas.drawBitmap(cutoutSource, 0f, 0f, null);
        // The composite becomes source 0, and the session renders its records over it.
        editSession.setSource(0, result);
        showImages(editSession.getItems(), true);
    }

    /** Puts the cut-out over a picture, scaled to cover it (width and height: the preview's size, unused when 0). */
    public void loadBackground(Uri uri, int width, int height) {
        if (cutoutSource == null || editSession == null) {
            return;
        }
        // The background decodes no larger than the cut-out's long side.
        Bitmap background = decode(uri, Math.max(cutoutSource.getWidth(), cutoutSource.getHeight()));
        if (background == null) {
            return;
        }
        Bitmap result = Bitmap.createBitmap(cutoutSource.getWidth(), cutoutSource.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The larger ratio makes the picture cover the whole image and crops the overflow evenly.
        // For a 1000x1000 cut-out and a 2000x1000 background, the scale is max(0.5, 1) = 1, and x
        // shifts by (1000 - 2000) / 2 = -500.
        float scale = Math.max((float) result.getWidth() / background.getWidth(), (float) result.getHeight() / background.getHeight());
        android.graphics.Matrix cover = new android.graphics.Matrix();
        cover.setScale(scale, scale);
        cover.postTranslate((result.getWidth() - background.getWidth() * scale) / 2f, (result.getHeight() - background.getHeight() * scale) / 2f);
        canvas.drawBitmap(background, cover, new Paint(Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(cutoutSource, 0f, 0f, null);
        editSession.setSource(0, result);
        showImages(editSession.getItems(), true);
    }

    /** Draws a stencil's cover (its frame) over the photo, stretched to it. */
    public void loadCover(Uri uri) {
        // The cover goes over the committed photo 0, with the edits made so far.
        Bitmap photo = editSession == null ? null : (Bitmap) editSession.getItems().get(0);
        Bitmap cover = photo == null ? null : decode(uri, Math.max(photo.getWidth(), photo.getHeight()));
        if (cover == null) {
            return;
        }
        Bitmap result = photo.copy(Bitmap.Config.ARGB_8888, true);
        // A null source rect stretches the whole cover over the whole photo, ignoring aspect
        // ratio.
        new Canvas(result).drawBitmap(cover, null, new android.graphics.Rect(0, 0, result.getWidth(), result.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        editSession.setSource(0, result);
        showImages(editSession.getItems(), true);
    }

    /** Drops a new background: the plain cut-out again. */
    public void restoreCutout() {
        if (cutoutSource != null && editSession != null) {
            // A copy goes to the session, so the kept cutoutSource is never drawn on.
            editSession.setSource(0, cutoutSource.copy(Bitmap.Config.ARGB_8888, true));
            showImages(editSession.getItems(), true);
        }
    }

    // ---- layout editors ----

    /** The filters applied to a picture of a layout editor, if any. */
    public app.editor.effect.EffectData getEffectData(Uri uri) {
        return effectData.get(uri);
    }

    /** The poster's background picture (an asset path) under its cells, with the poster layout's frames. */
    public static void loadPosterBackground(PhotoEditorActivity activity, String path, v5.CollageLayout layout) {
        // The background layer is made and added once; later posters reuse it.
        if (activity.posterBackground == null) {
            activity.posterBackground = new app.editor.layer.PosterBackgroundLayer(activity, activity.layerConfig);
            activity.layerCallback.addLayer(activity.posterBackground);
        }
        app.editor.layer.PosterBackgroundLayer layer = activity.posterBackground;
        layer.setLayout(layout);
        // The path is stored before the load starts, so the check below compares with the latest
        // request.
        layer.imagePath = path;
        placement.BackgroundLoader loader = new placement.BackgroundLoader(0, activity, path, false);
        new Thread(() -> {
            Object payload = loader.loadPayload();
            // an earlier poster's load that ends after a later one's is not shown over it
            activity.runOnUiThread(() -> {
                if (path.equals(layer.imagePath)) layer.setContent(payload);
            });
        }).start();
    }

    /** The splicing strip's cover (an asset path) with the splicing layout's texts and icons. */
    public void loadSplicingBackground(String path, splicing.model.Layout2 layout) {
        if (splicingBackground == null) {
            // The cover layer is made and added once, then reused for later covers.
            splicingBackground = new app.editor.layer.SplicingCoverLayer(this, layerConfig);
            layerCallback.addLayer(splicingBackground);
        }
        splicingBackground.setLayout(layout);
        splicingBackground.path = path;
        placement.BackgroundLoader loader = new placement.BackgroundLoader(0, this, path, false);
        // The cover layer itself receives the loaded result.
        loader.callback = splicingBackground;
        applyBackground(loader);
    }

    /** A splicing template picked on the layouts page: the strip takes its layout. */
    public static void applySplicingLayout(PhotoEditorActivity activity, splicing.model.Layout2 layout, String path, int position, boolean fromList) {
        // Position and layout are stored even when no strip exists yet.
        activity.splicingLayout = layout;
        activity.layoutPosition = position;
        // With no splicing strip, only the fields are updated.
        if (activity.splicingLayer != null) {
            activity.splicingLayer.setLayout(layout, false);
        }
    }

    /** Opens the layouts page of a layout editor (collage, free, poster, splicing). */
    public static void openLayoutsPage(PhotoEditorActivity activity) {
        // The panel and its arguments are made on the first open only. Later opens show the same
        // panel with the first open's position.
        if (activity.layoutsFragment == null) {
            activity.layoutsFragment = new com.fenvaro.lib.photos.editor.view.LayoutsFragment();
            Bundle args = new Bundle();
            args.putInt("layoutSelectPosition", activity.layoutSelectPosition);
            // The mode name is sent in lower case.
            args.putString("key_editor_type", activity.editMode.name().toLowerCase());
            args.putInt("imageSize", activity.imageUris.size());
            activity.layoutsFragment.setArguments(args);
        }
        activity.showBottomFragment(activity.layoutsFragment);
        activity.bottomPanelShown = true;
    }

    public static void closePanels(PhotoEditorActivity activity) {
        hideCategoryPanels(activity);
        // The field is cleared after removal, and so is currentOperateFragment, whichever panel it
        // held.
        if (activity.operateFragment != null) {
            activity.removeFragment(activity.operateFragment);
            activity.operateFragment = null;
        }
        activity.currentOperateFragment = null;
    }

    /** Turns the mosaic brush on the photo on or off. */
    public void setMosaicMode(boolean on) {
        if (mosaicLayer != null) {
            // The brush and touch handling switch together.
            mosaicLayer.brushEnabled = on;
            mosaicLayer.touchable = on;
        }
        if (editorView != null) {
            editorView.setWBalanceMode(on);
        }
    }

    public void showBottomBar() {
        bottomLayout.setVisibility(View.VISIBLE);
        bottomPanelShown = true;
    }

    /**
     * Visibility follows the flag: GONE frees the space, and VISIBLE shows the strip.
     */
    public void setBottomPanelShown(boolean shown) {
        bottomPanelShown = shown;
        bottomLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void setFloatPanelShown(boolean shown) {
        panelOpen = shown;
    }

    public void setFloatVisible(boolean visible) {
        // INVISIBLE keeps the float container's layout space.
        floatContainer.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setMenuVisible(boolean visible) {
        menuShown = visible;
        bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showMenu(boolean show) {
        setMenuVisible(show);
    }

    public void showMenuLayout(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // Set on every call, even when view is null.
        menuRestored = true;
    }

    public void switchPanel(View panel) {
        showMenuLayout(panel);
    }

    public void showPanel(View panel) {
        showMenuLayout(panel);
    }

    /** The menu panel a tool panel was opened over; the sticker panel brings it back on close. */
    public View lastState;

    public void restoreState(View panel) {
        // With no panel given, the main panel comes back, and that is the bottom view.
        showMenuLayout(panel != null ? panel : mainPanel);
    }

    public void setSubMenuVisible(boolean visible) {
        isSubMenuShown = visible;
        // The fold-out menu exists only for multi-photo strips and may not have its view yet.
        if (subMenuPanel != null && subMenuPanel.getView() != null) {
            subMenuPanel.getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (!visible) {
            // the sticker menu hid the header while it showed
            headerLayout.setVisibility(View.VISIBLE);
            toolbarLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showSubMenuControls() {
        subMenuActive = true;
        headerLayout.setVisibility(View.VISIBLE);
        toolbarLayout.setVisibility(View.VISIBLE);
    }

    public void showSubMenuOverlay() {
        subMenuActive = true;
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /** The multi-photo strip's sticker menu folds away (show false) before the panel picked in it opens. */
    public void showMultipleStickerMenu(boolean show) {
        setSubMenuVisible(show);
        // Position 3 is marked while the menu shows; -1 clears the mark.
        categoryMenu.setSelectedPosition(show ? 3 : -1, false);
    }

    /** The sticker menu's draw entry. */
    public void openStickerEditor() {
        // Tool id 7 opens the frame panel, which also takes brush events.
        openTool(7);
    }

    public void addOperateFragment(Fragment fragment) {
        currentOperateFragment = fragment;
        // Operate panels go into their own container, so the bottom strip stays visible, unlike
        // with showFragment.
        getSupportFragmentManager().beginTransaction().add(R.id.editor_categoryFloatFragment, fragment).commitNowAllowingStateLoss();
    }

    public void removeOperateFragment(Fragment fragment) {
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }
        // The field is cleared only if it still names this panel.
        if (currentOperateFragment == fragment) {
            currentOperateFragment = null;
        }
    }

    public void removeEditorFragment(Fragment fragment) {
        removeFragment(fragment);
        // removeFragment does not track editorFragment, so it is cleared here.
        if (editorFragment == fragment) {
            editorFragment = null;
        }
    }

    public void closeOperatingFragment(Fragment fragment) {
        removeFragment(fragment);
        operatingFragment = null;
    }

    public void closePosterCoverFragment(Fragment fragment) {
        removeFragment(fragment);
        posterCoverFragment = null;
    }

    /** Applies a ratio to a layout editor's frame. */
    public void applyAspectRatio(int position, ratio.AspectRatio aspectRatio) {
        ratioSelectPosition = position;
        // The editor view takes the ratio; the position is kept for the ratio list.
        editorView.setAspectRatio(position, aspectRatio);
    }

    @Override
    public void onItemSelected(int position, ratio.AspectRatio aspectRatio) {
        applyAspectRatio(position, aspectRatio);
    }

    /** A splicing cell was picked: it becomes the selection and the splicing operate panel opens once. */
    public void onItemSelected(app.mirror.ImageLayer cell) {
        selectedCell = cell;
        // A null pick only clears the selection. While a splicing operate panel is open, a new
        // pick changes the selection without opening another panel.
        if (cell == null || currentOperateFragment instanceof com.fenvaro.lib.photos.editor.view.EditorOperateFragment) {
            return;
        }
        hideCategoryPanels(this);
        addOperateFragment(new com.fenvaro.lib.photos.editor.view.EditorOperateFragment());
    }

    /** The collage background colour layer, made on first use and kept under the other layers. */
    public void createBackgroundLayer() {
        if (backgroundLayer == null) {
            backgroundLayer = new app.editor.layer.BackgroundLayer(this, appHost);
            backgroundLayer.host = appHost;
            collageSettings.layer = backgroundLayer;
            // The layer goes straight to index 0 of the host's list, before every other layer.
            // notifyListChanged then tells the host's listeners about the change.
            appHost.layers.add(0, backgroundLayer);
            appHost.notifyListChanged();
        }
    }

    public void initCollageSettings() {
        // Fresh settings drop blur, colour and image choices, but keep the existing background
        // layer.
        collageSettings = new app.editor.layer.CollageSettings();
        collageSettings.layer = backgroundLayer;
    }

    /** Set when the background panel is shown on its own, without its tab row. */
    public boolean showSingleMode;
    /** What the background panel's custom-image button picks a photo through. */
    public final Object imageSelectHelper = app.util.SharedUtils.Companion;

    public void setBackgroundBlur(int radius) {
        // Blur, colour and image modes are exclusive: choosing blur clears the other two flags
        // before applying.
        collageSettings.blurRadius = radius;
        collageSettings.isBlurMode = true;
        collageSettings.isColorMode = false;
        collageSettings.isImageMode = false;
        collageSettings.applyBackground();
    }

    public void applyBackground(editor.prop.PropItem item) {
        // Picking an image turns off colour and blur and clears the custom flag.
        collageSettings.background = item;
        collageSettings.isImageMode = true;
        collageSettings.isColorMode = false;
        collageSettings.isBlurMode = false;
        collageSettings.isCustomImage = false;
        collageSettings.applyBackground();
    }

    public void applyCustomBackground(editor.prop.PropItem item) {
        applyBackground(item);
        // The custom flag is set after the background has been applied.
        collageSettings.isCustomImage = true;
    }

    public void reloadLayout(boolean animate) {
        // The layout is marked changed, then the frame is updated and redrawn.
        layoutChanged = true;
        editorView.updateFrame();
        editorView.invalidate();
    }

    public void updateLayers(boolean animate) {
        appHost.notifyListChanged();
    }

    // ---- colour pick (white balance) ----

    public void setColorPickMode(boolean picking) {
        // The preview view shows only while a colour is being picked.
        previewView.setVisibility(picking ? View.VISIBLE : View.GONE);
    }

    // ---- saving ----

    /** The edited photo at the session's size, with the layers (texts, stickers) drawn on it. */
    public Bitmap renderFinalBitmap() {
        // Layout modes need non-empty bounds; otherwise they fall through to the single-photo path
        // below.
        if ((editMode == EditMode.Collage || editMode == EditMode.Splicing || editMode == EditMode.Poster || editMode == EditMode.Free) && appHost.bounds.width() > 0 && appHost.bounds.height() > 0) {
            // a collage, strip, poster or free layout is drawn at its frame's ratio, saveImageSize on the longer side
            RectF collageFrame = appHost.bounds;
            // Example: a 900x600 frame with saveImageSize 1920 gives a scale of 1920 / 900 ≈ 2.13,
            // so the output is 1920x1280.
            float scale = saveImageSize / Math.max(collageFrame.width(), collageFrame.height());
            Bitmap collage = Bitmap.createBitmap(Math.round(collageFrame.width() * scale), Math.round(collageFrame.height() * scale), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(collage);
            canvas.scale(scale, scale);
            // After the scale, the translation moves the frame's top-left corner to the bitmap's
            // origin.
            canvas.translate(-collageFrame.left, -collageFrame.top);
            appHost.drawFinal(canvas);
            return collage;
        }
        // The committed photo 0 is copied, so drawing the layers does not change the session's
        // cache.
        Bitmap base = (Bitmap) editSession.getItems().get(0);
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        RectF frame = appHost.bounds;
        if (frame.width() > 0 && frame.height() > 0) {
            Canvas canvas = new Canvas(result);
            // Each axis is scaled on its own to map the frame onto the photo. A 540x405 frame over
            // a 1080x810 photo scales by 2 on both axes.
            canvas.scale(result.getWidth() / frame.width(), result.getHeight() / frame.height());
            canvas.translate(-frame.left, -frame.top);
            appHost.drawFinal(canvas);
        }
        return result;
    }

    /** Shows the after-save screen and writes the photo to the gallery. */
    public void saveImage(Object unused) {
        // The isProcessing check stops a second save while one is running, and stops saving before
        // the photos load.
        if (editSession == null || isProcessing) {
            return;
        }
        isProcessing = true;
        isResultHandled = true;
        SaveFragment fragment = new SaveFragment();
        Bundle args = new Bundle();
        args.putString("key_editor_type", editorType.name().toLowerCase());
        args.putBoolean("key_is_domestic", isDomestic);
        fragment.setArguments(args);
        saveFragment = fragment;
        // The save screen is added before the slow render and write begin.
        getSupportFragmentManager().beginTransaction().add(R.id.editor_save_container, fragment).commitNowAllowingStateLoss();
        // Rendering happens on the UI thread before the worker starts, so the worker only writes
        // the image.
        final Bitmap bitmap = renderFinalBitmap();
        new Thread(() -> {
            // A null uri from ImageSaver.save is reported as a failed save.
            Uri uri = ImageSaver.save(this, bitmap, saveFormat, saveQuality, savePath);
            runOnUiThread(() -> {
                // The busy flag is cleared before the result is reported, whether the save worked
                // or not.
                isProcessing = false;
                if (uri != null) {
                    saveCallback.onSaveResult(uri);
                } else {
                    saveCallback.onSaveFailed();
                }
            });
        }, "EditorSave").start();
    }

    /** The layers list (hide, delete, reorder, merge) under the header's layers button. */
    public com.fenvaro.lib.photos.editor.view.LayerPopupWindow layerPopup;

    public void showLayers(View anchor) {
        if (editSession == null) {
            return;
        }
        // The first photo's uri and the editor view's current bitmap go to the list. editSession
        // being set means at least one photo loaded, so imageUris is not empty.
        layerPopup = new com.fenvaro.lib.photos.editor.view.LayerPopupWindow(this, imageUris.get(0), appHost, editorView.getCurrentBitmap());
        layerPopup.showAsDropDown(anchor);
    }

    /** Request code of the save settings screen (EditorSettingActivity). */
    public static final int REQUEST_SAVE_SETTINGS = 17;

    /** Opens the save settings (folder, format, quality, size) with the settings this editor saves with. */
    public void openSaveSettings() {
        Intent intent = new Intent(this, com.fenvaro.lib.photos.editor.activity.EditorSettingActivity.class);
        // These extras match what onActivityResult reads back.
        intent.putExtra("save_path", savePath);
        intent.putExtra("save_image_format", saveFormat);
        intent.putExtra("save_image_quality", saveQuality);
        intent.putExtra("save_image_size", saveImageSize);
        intent.putExtra("key_style_type", editorMode == EditorMode.WHITE ? "white" : "default");
        intent.putExtra("key_device_level", deviceLevel);
        intent.putExtra("key_show_style", showStyle);
        intent.putExtra("key_is_single_editor", editMode == EditMode.Single);
        intent.putExtra("key_follow_system", followSystem);
        startActivityForResult(intent, REQUEST_SAVE_SETTINGS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SAVE_SETTINGS && resultCode == RESULT_OK && data != null) {
            // A result without save_path or save_image_format sets that field to null, while
            // quality and size keep their current values when missing.
            savePath = data.getStringExtra("save_path");
            saveFormat = data.getStringExtra("save_image_format");
            saveQuality = data.getIntExtra("save_image_quality", saveQuality);
            saveImageSize = data.getIntExtra("save_image_size", saveImageSize);
        }
        // the operate panels' replace (a collage cell: request 4, a free-layout photo: request 8): the photo picked takes its place
        ArrayList<Uri> picked = (requestCode == 4 || requestCode == 8) && resultCode == RESULT_OK && data != null ? data.getParcelableArrayListExtra("key-select-uris") : null;
        // A replacement photo decodes with the same cap as the first load.
        Bitmap photo = picked == null || picked.isEmpty() ? null : decode(picked.get(0), Math.max(editorMaxSize, 720));
        // A collage replace needs replacePending and a selected cell. The flag is cleared so one
        // pick replaces one cell.
        if (requestCode == 4 && replacePending && photo != null && borderController != null && borderController.selectedCell != null) {
            replacePending = false;
            borderController.selectedCell.imageUri = picked.get(0);
            // The cell is marked as a first load before it gets its new photo.
            borderController.selectedCell.firstLoad = true;
            borderController.selectedCell.setLayer(new app.editor.effect.LayerData(photo));
        } else if (requestCode == 8 && photo != null && selectedItem != null) {
            // fitted to its place afresh, as a first load is
            selectedItem.imageUri = picked.get(0);
            selectedItem.bounds = null;
            selectedItem.needsLoad = true;
            selectedItem.setLayerData(new app.editor.effect.LayerData(photo));
        }
    }

    /** "Next" on the after-save screen: returns the saved photo to the caller. */
    public void onSaveNext(Uri uri) {
        Intent data = new Intent();
        // The saved photo's uri goes back to the caller as the result data.
        data.setData(uri);
        setResult(RESULT_OK, data);
        finish();
    }

    /** A tap on the photo outside any text or sticker: nothing is selected any more. */
    public void onEditorClick() {
        if (textLayer != null) {
            // Selecting null clears the text layer's selection.
            textLayer.select(null);
        }
        isTextEditing = false;
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editorView.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes, in turn, the save screen, an open tool panel, and then asks before leaving
        // with edits. Only with none of these does the screen close.
        if (saveFragment != null) {
            removeFragment(saveFragment);
            return;
        }
        if (currentFragment != null) {
            removeFragment(currentFragment);
            return;
        }
        // && binds tighter, so this means collageEdited, or a loaded session that has at least one
        // record.
        if (collageEdited || editSession != null && !editSession.getRecords().isEmpty()) {
            ExitDialog dialog = new ExitDialog(this);
            // The dialog's exit handling is wired to this activity.
            dialog.exitController = new app.work.CarouselBinding(dialog, this);
            dialog.show();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message is reported as handled, and none of them changes anything.
        return true;
    }
}
