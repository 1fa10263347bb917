/*
 * Builds a panel with three titles (stencil, colour, background) and passes each choice on to the
 * hosting PhotoEditorActivity, which does the drawing. onCreate fetches the editor holder and a
 * StickerViewModel and builds eight outline colour options. onViewCreated wires the lists, giving
 * most adapters this fragment as their listener, and starts by listing every stencil. Stencil rows
 * come from a Room LiveData query, so the list is re-queried whenever the stencil table changes.
 * Every action goes through activity(), which yields null when there is no editor holder, so each
 * one checks for that first.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.io.File;
import java.util.ArrayList;

import app.cutout.db.StickerViewModel;
import app.download.model.ImageEntry;
import app.download.model.VideoEntry;
import app.editor.adapter.EditorOptionAdapter;
import app.editor.callbacks.EditorHolder;
import app.editor.layer.CutoutBackgroundLayer;
import app.editor.layer.EditorLayer;
import app.editor.layer.ImageLayer;
import app.editor.ui.EditorMode;
import app.preview.BackgroundPreview;
import app.preview.PreviewView;
import app.stroke.StrokeOption;
import editor.adapter.ColorPaletteAdapter;
import editor.adapter.ColorPickListener;
import editor.adapter.CutoutBackgroundAdapter;
import editor.adapter.CutoutBackgroundListener;
import editor.adapter.CutoutListener;
import editor.adapter.EditorListAdapter;
import editor.model.CutoutGroupItem;
import sweet.selfie.beauty.camera.ar.R;

/**
 * Puts a new background behind a cut-out photo: a stencil, a picture or a plain colour. The
 * photo's transparent parts show the background; OK keeps it, cancel goes back to the cut-out.
 */
public class CutoutBackgroundFragment extends androidx.fragment.app.g0_2
        implements CutoutListener, CutoutBackgroundListener, ColorPickListener, View.OnClickListener {
    public static int defaultZero = 0;
    public final String fragmentTag = "CutoutBackgroundFragment";
    public EditorHolder editorCallback;
    public StickerViewModel viewModel;
    public View progressBar;
    public BackgroundPreview backgroundPreview;
    public RecyclerView titleRecycler;
    public RecyclerView stencilRecycler;
    public RecyclerView backgroundRecycler;
    public RecyclerView recyclerStroke;
    public RecyclerView strokeColorRecycler;
    public View colorContainer;
    public EditorListAdapter titleAdapter;
    public CutoutBackgroundAdapter stencilAdapter;
    public CutoutBackgroundAdapter backgroundAdapter;
    public ColorPaletteAdapter colorAdapter;
    public ColorPaletteAdapter strokeColorAdapter;
    public EditorOptionAdapter strokeAdapter;
    public final ArrayList<CutoutGroupItem> titleItems = new ArrayList<>();
    public final ArrayList<StrokeOption> colorItems = new ArrayList<>();
    public CutoutGroupItem currentCategory;
    public String currentCoverPath;
    public String currentStencilPath;
    /**
     * Set to true by the colour popup's OK; refreshBackground overwrites it with its custom
     * argument.
     */
    public boolean isCustomBackgroundSet;
    public boolean hasPendingSelection;
    public int lastMode;
    public int panelMode;
    public int pendingMode;
    public int basedMode;
    public int selectedPosition;
    /**
     * Starts at -1, the same no-match value that findPosition returns.
     */
    public int selectedStencilIndex = -1;
    public int currentSeekMode;
    public int baseHeight;
    /**
     * Defaults to white, so confirming the colour popup before any pick applies Color.WHITE.
     */
    public int selectedColor = Color.WHITE;
    /** The listed backgrounds and stencils, the entry on the photo, and list refresh flags. */
    public final ArrayList backgroundItems = new ArrayList();
    public final ArrayList stencilItems = new ArrayList();
    public String currentSelection = "";
    public boolean forceRefresh;
    public boolean filterEnabled;
    public ImageLayer coverRequest;
    public CutoutBackgroundLayer imageProcessor;
    public EditorLayer cutoutRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside a PhotoEditorActivity editorCallback stays null, so activity() returns null and
        // every pick, click and colour change does nothing.
        if (getActivity() instanceof PhotoEditorActivity) {
            editorCallback = ((PhotoEditorActivity) getActivity()).editorHolder;
        }
        // Scoped to this fragment, so the view model outlives recreation of the fragment's view
        // and is not shared with other screens.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))
                .get(StickerViewModel.class);
        // Each option is built with its array index in two constructor slots and the same outline
        // icon; index 0 has a null colour string.
        String[] strokeColors = {null, "#ffffff", "#000000", "#ff3b30", "#ffcc00", "#34c759", "#007aff", "#ff69b4"};
        for (int i = 0; i < strokeColors.length; i++) {
            colorItems.add(new StrokeOption(i, R.drawable.editor_ic_text_stroke, strokeColors[i], i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.editor_fragment_cutout_background, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.editor_cutout_bg_progress);
        backgroundPreview = new BackgroundPreview((PreviewView) view.findViewById(R.id.editor_cutout_bg_preview));
        titleRecycler = view.findViewById(R.id.editor_cutout_bg_titles);
        stencilRecycler = view.findViewById(R.id.editor_cutout_bg_stencils);
        backgroundRecycler = view.findViewById(R.id.editor_cutout_bg_backgrounds);
        colorContainer = view.findViewById(R.id.editor_cutout_bg_color_layout);
        RecyclerView colorRecycler = view.findViewById(R.id.editor_cutout_bg_colors);
        recyclerStroke = view.findViewById(R.id.editor_cutout_bg_strokes);
        strokeColorRecycler = view.findViewById(R.id.editor_cutout_bg_stroke_colors);
        view.findViewById(R.id.editor_cutout_bg_cancel).setOnClickListener(this);
        view.findViewById(R.id.editor_cutout_bg_ok).setOnClickListener(this);
        baseHeight = getResources().getDimensionPixelSize(R.dimen.editor_dual_exposure_size);

        // The fragment instance and this list can outlive its view, so when the view is built
        // again the list is cleared first; without that the three titles would appear twice.
        titleItems.clear();
        // The array needs at least three entries, or the indexing below throws
        // ArrayIndexOutOfBoundsException.
        String[] groups = getResources().getStringArray(R.array.editor_cutout_title);
        addTitle(R.string.editor_cutout_stencil, 0, groups[0]);
        addTitle(R.string.editor_cutout_color, 1, groups[1]);
        addTitle(R.string.editor_cutout_background, 2, groups[2]);
        titleAdapter = new EditorListAdapter(requireContext(), EditorMode.DEFAULT);
        titleAdapter.arg1 = this;
        titleAdapter.setItems(titleItems);
        setup(titleRecycler, titleAdapter);

        // Both lists start with no items and differ only in the last argument: 1 for stencils and
        // 0 for backgrounds.
        stencilAdapter = new CutoutBackgroundAdapter(requireContext(), null, 1);
        stencilAdapter.payload = this;
        setup(stencilRecycler, stencilAdapter);
        backgroundAdapter = new CutoutBackgroundAdapter(requireContext(), null, 0);
        backgroundAdapter.payload = this;
        setup(backgroundRecycler, backgroundAdapter);

        colorAdapter = new ColorPaletteAdapter(requireContext());
        colorAdapter.spare = this;
        setup(colorRecycler, colorAdapter);
        // Glide.with(this) ties the option icons' image loads to this fragment's lifecycle.
        strokeAdapter = new EditorOptionAdapter(requireContext(), com.bumptech.glide.Glide.with(this).asDrawable(), 1);
        strokeAdapter.selectedOption = this;
        strokeAdapter.setItems(colorItems);
        setup(recyclerStroke, strokeAdapter);
        // Unlike colorAdapter, this palette is given no listener here.
        strokeColorAdapter = new ColorPaletteAdapter(requireContext());
        setup(strokeColorRecycler, strokeColorAdapter);
        // This holds groups[0], but because the following call passes all = true, the group name
        // does not filter the query.
        currentCoverPath = titleItems.get(0).groupName;
        loadStencils(currentCoverPath, true);
        // panelMode and currentSeekMode are still 0 at this point, so the outline options and
        // outline colours both start hidden.
        updatePanel();
    }

    /** A title; its group is the catalogue's cutoutGroupName of the stencils or backgrounds it lists. */
    private void addTitle(int titleRes, int type, String groupName) {
        CutoutGroupItem item = new CutoutGroupItem();
        item.titleRes = titleRes;
        item.type = type;
        item.groupName = groupName;
        titleItems.add(item);
    }

    private void setup(RecyclerView recycler, RecyclerView.Adapter<?> adapter) {
        // Every list scrolls horizontally and is not reversed.
        recycler.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        recycler.setAdapter(adapter);
    }

    private PhotoEditorActivity activity() {
        // The holder's activity field can itself be null, so callers still test the result.
        return editorCallback == null ? null : editorCallback.activity;
    }

    /** Shows the stencils of a group (all of them for the first title), as the catalogue's rows change. */
    public void loadStencils(String groupName, boolean all) {
        // Shows the stencil list and hides the background list and the colour controls.
        stencilRecycler.setVisibility(View.VISIBLE);
        backgroundRecycler.setVisibility(View.GONE);
        colorContainer.setVisibility(View.GONE);
        app.cutout.db.DownloadDao dao = viewModel.getStickerDao();
        // With all, the query has no placeholder and takes 0 arguments; otherwise its one argument
        // is bound at SQLite's 1-based index. For example, loadStencils("x", false) selects only
        // the rows whose cutoutGroupName is "x".
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire(all ? "SELECT * FROM CutoutStencil" : "SELECT * FROM CutoutStencil WHERE cutoutGroupName = ?", all ? 0 : 1);
        if (!all) {
            query.bindString(1, groupName);
        }
        // Room re-runs the callable whenever the CutoutStencil table is invalidated, and delivers
        // each new result to the observer; the false argument means the query does not run inside
        // a transaction.
        dao.database.getInvalidationTracker().createLiveData(new String[]{"CutoutStencil"}, false, new app.cutout.db.StickerQueryCallable(dao, query, 12))
                .observe(n0(), new ListObserver(this, 2));
    }

    /** Marks which of the new backgrounds is the one on the photo now. */
    public void prepareImages(java.util.List list) {
        // The result depends only on currentStencilPath: until a stencil has been picked, the
        // earlier selection is kept.
        currentSelection = currentStencilPath == null ? currentSelection : currentStencilPath;
    }

    public void prepareBackgrounds(java.util.List list) {
        prepareImages(list);
    }

    /** The list position of the entry with this file name, or -1. */
    public int findPosition(String fileName) {
        // Background entries are searched before stencils, and the index returned belongs to
        // whichever list matched. A name found in both lists gives its background index, and a
        // null name gives -1.
        for (Object item : backgroundItems) {
            if (item instanceof app.download.model.MediaEntry && fileName != null && fileName.equals(((app.download.model.MediaEntry) item).fileName)) {
                return backgroundItems.indexOf(item);
            }
        }
        for (Object item : stencilItems) {
            if (item instanceof app.download.model.MediaEntry && fileName != null && fileName.equals(((app.download.model.MediaEntry) item).fileName)) {
                return stencilItems.indexOf(item);
            }
        }
        return -1;
    }

    /** Leaves colour picking from the photo, if it was on. */
    public void exitAbsorbMode() {
        PhotoEditorActivity activity = activity();
        // The activity, its host and the current layer can each be null, so each is checked before
        // the call.
        if (activity != null && activity.appHost != null && activity.appHost.currentLayer != null) {
            activity.appHost.currentLayer.setAbsorbMode(false);
        }
    }

    /** The colour popup's OK: the picked colour becomes the background. */
    public void onColorConfirmed() {
        isCustomBackgroundSet = true;
        // selectedColor is whatever onColorPicked or onColorChanged recorded last.
        applyColor(selectedColor);
    }

    @Override
    public void onColorPicked(int color, int position, String colorString) {
        selectedColor = color;
        // A palette pick is applied at once, whereas onColorChanged below only records the colour
        // until the popup is confirmed.
        applyColor(color);
    }

    @Override
    public void onColorChanged(int color, int position) {
        selectedColor = color;
    }

    private void applyColor(int color) {
        PhotoEditorActivity activity = activity();
        if (activity != null) {
            activity.applyBackground(color);
        }
    }

    /** A downloaded background picture was picked. */
    public void selectBackground(ImageEntry entry) {
        // The local copy is preferred over the download path; if both are null, applyFile returns
        // without loading anything.
        applyFile(entry.localPath != null ? entry.localPath : entry.downloadPath);
    }

    /** A downloaded stencil was picked: its background goes behind the cut-out, its cover over it. */
    public void selectStencil(VideoEntry entry) {
        // This is recorded even when nothing can be loaded, so prepareImages still adopts it as
        // the current selection.
        currentStencilPath = entry.fileName;
        PhotoEditorActivity activity = activity();
        // A cover is only loaded when the stencil has a background file, never on its own.
        if (activity != null && entry.cutoutBackgroundLocalPath != null) {
            // Stencil backgrounds are requested with size 0×0, while applyFile passes the
            // preview's size.
            activity.loadBackground(Uri.fromFile(new File(entry.cutoutBackgroundLocalPath)), 0, 0);
            if (entry.cutoutCoverLocalPath != null) {
                activity.loadCover(Uri.fromFile(new File(entry.cutoutCoverLocalPath)));
            }
        }
    }

    @Override
    public void onBackgroundSelected(ImageEntry entry) {
        selectBackground(entry);
    }

    private void applyFile(String path) {
        PhotoEditorActivity activity = activity();
        if (activity == null || path == null) {
            return;
        }
        // A path starting with "/" is treated as a local file and anything else is parsed as a
        // URI; for example, "/data/a.png" becomes a file URI.
        Uri uri = path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path);
        // The preview reports 0×0 until it has been laid out.
        activity.loadBackground(uri, backgroundPreview.view.getWidth(), backgroundPreview.view.getHeight());
    }

    /** Called after a background was loaded: hides the spinner and redraws the photo. */
    public void refreshBackground(boolean loaded, boolean custom) {
        // The spinner is hidden whether or not loading succeeded.
        progressBar.setVisibility(View.GONE);
        isCustomBackgroundSet = custom;
        PhotoEditorActivity activity = activity();
        if (activity != null && activity.editorView != null) {
            activity.editorView.refresh();
        }
    }

    public void setCoverVisible(boolean visible) {
        if (coverRequest != null) {
            // 255 shows the cover fully and 0 hides it; with no cover layer this does nothing.
            coverRequest.setOpacity(visible ? 255 : 0);
        }
    }

    /** Shows the part of the panel that belongs to panelMode (0 backgrounds, 1 outline). */
    public void updatePanel() {
        // Only panelMode 1 shows the outline options; any other value hides them.
        recyclerStroke.setVisibility(panelMode == 1 ? View.VISIBLE : View.GONE);
        updateSeekBar();
    }

    /** Shows the outline colours only while an outline is chosen (seek mode 2). */
    public void updateSeekBar() {
        strokeColorRecycler.setVisibility(currentSeekMode == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        PhotoEditorActivity activity = activity();
        // Cancel first restores the cut-out and only then removes the panel; OK, or any other view
        // using this listener, just removes it.
        if (view.getId() == R.id.editor_cutout_bg_cancel && activity != null) {
            activity.restoreCutout();
        }
        if (activity != null) {
            activity.removeFragment(this);
        }
    }
}
