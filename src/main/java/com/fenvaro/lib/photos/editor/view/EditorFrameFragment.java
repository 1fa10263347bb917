/*
 * The fragment creates a single PaintLayer in onCreate, adds it to the activity's appHost and
 * registers itself as the activity's brush listener; editorHost, paintView, paintController and
 * frameController all point at that one layer. Brush, eraser, size, magic-list and colour choices
 * are pushed to the layer through applyBrush or applyFrame, and every click ends by syncing the
 * undo and redo buttons with the layer's history. OK renders the layer at the photo's pixel size
 * into one DOODLE record, then OK and cancel both call close, which detaches the layer and clears
 * the activity's references to the fragment.
 */
package com.fenvaro.lib.photos.editor.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.editor.item.ItemInfo;
import app.editor.layer.PaintLayer;
import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.brush.BrushListener;
import control.PressCallback;
import editor.adapter.BrushAdapter;
import editor.adapter.BrushMagicAdapter;
import editor.adapter.ColorPaletteAdapter;
import editor.adapter.MagicListener;
import history.EditRecord;
import history.EditRecordType;

import sweet.selfie.beauty.camera.ar.R;

/**
 * The draw panel: brush, eraser and magic brush over the photo, with colour, size, undo and redo,
 * and a frame around the photo. OK lays the drawing onto the photo as one edit.
 */
public final class EditorFrameFragment extends androidx.fragment.app.g0_2 implements BrushListener, MagicListener, View.OnClickListener {
    public PhotoEditorActivity activity;
    /** The drawing layer; the panel's controls all act on it. */
    public PaintLayer editorHost;
    /**
     * paintView, paintController and frameController are set to the same layer as editorHost in
     * onCreate.
     */
    public PaintLayer paintView;
    public PaintLayer paintController;
    public PaintLayer frameController;
    public PressCallback pressCallback;
    public View brushButton;
    public View eraserButton;
    public View sizeButton;
    public View cancelButton;
    public View applyButton;
    public View undoButton;
    public View redoButton;
    public View topView;
    public View bottomView;
    public View extraView;
    public View toggleView;
    public SeekBar sizeSeekBar;
    public RecyclerView brushRecycler;
    public RecyclerView magicRecycler;
    public RecyclerView colorRecycler;
    public BrushAdapter brushAdapter;
    public BrushMagicAdapter magicAdapter;
    public ColorPaletteAdapter colorAdapter;
    /**
     * brushItems feed the brush list; items feed the magic list, whose ItemInfo type 0, 1 or 2
     * picks brush, magic brush or frame in showItem.
     */
    public final ArrayList<EditorItem> brushItems = new ArrayList<>();
    public final ArrayList<ItemInfo> items = new ArrayList<>();
    /**
     * The ItemInfo type of the last brush picked in showItem: 0 brush, 1 magic.
     */
    public int brushKind;
    /**
     * Takes "brush", "magic" or "eraser"; lastBrushMode keeps the non-eraser mode that the brush
     * button goes back to.
     */
    public String brushMode = "brush";
    public String lastBrushMode = "brush";
    /**
     * Brush size; the seek bar keeps it at least 2.
     */
    public float brushValue = 12f;
    public int brushPosition;
    public int selectedPosition;
    /**
     * 0 until the frame entry is picked, then 1; setColor redraws the frame only when it is 1.
     */
    public int frameType;
    public int frameColor = Color.WHITE;
    /**
     * 0 until the first frame pick, which sets it to 24.
     */
    public int frameSize;
    public int frameRadius;
    public int defaultRadius;
    public Object customColorItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof PhotoEditorActivity) {
            activity = (PhotoEditorActivity) getActivity();
            // One layer serves drawing and frame, so both draw onto the same overlay that apply
            // renders.
            editorHost = paintView = paintController = frameController = new PaintLayer(activity, activity.appHost);
            // The layer is attached as soon as the fragment is created, so close has to remove it
            // again.
            activity.appHost.addLayer(editorHost);
            activity.brushListener = this;
        }
        // The lists are filled even when the host is not a PhotoEditorActivity; editorHost then
        // stays null and clicks do nothing.
        brushItems.add(new EditorItem("brush", R.drawable.editor_ic_brush, R.drawable.editor_ic_brush_select));
        brushItems.add(new EditorItem("magic", R.drawable.editor_ic_brush_magic, R.drawable.editor_ic_brush_magic_select));
        items.add(new ItemInfo(R.drawable.editor_ic_brush, 0));
        items.add(new ItemInfo(R.drawable.editor_ic_brush_magic, 1));
        items.add(new ItemInfo(R.drawable.editor_ic_frame, 2));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.editor_fragment_draw, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        brushButton = view.findViewById(R.id.editor_draw_brush);
        eraserButton = view.findViewById(R.id.editor_draw_eraser);
        sizeButton = view.findViewById(R.id.editor_draw_size);
        cancelButton = view.findViewById(R.id.editor_draw_cancel);
        applyButton = view.findViewById(R.id.editor_draw_ok);
        undoButton = view.findViewById(R.id.editor_draw_undo);
        redoButton = view.findViewById(R.id.editor_draw_redo);
        topView = view.findViewById(R.id.editor_draw_top);
        bottomView = view.findViewById(R.id.editor_draw_bottom);
        extraView = view.findViewById(R.id.editor_draw_extra);
        toggleView = view.findViewById(R.id.editor_draw_toggle);
        sizeSeekBar = view.findViewById(R.id.editor_draw_size_seek);
        brushRecycler = view.findViewById(R.id.editor_draw_brush_list);
        magicRecycler = view.findViewById(R.id.editor_draw_magic_list);
        colorRecycler = view.findViewById(R.id.editor_draw_color_list);
        // sizeButton and toggleView share one branch in onClick, both toggling the size seek bar.
        for (View button : new View[]{brushButton, eraserButton, sizeButton, cancelButton, applyButton, undoButton, redoButton, toggleView}) {
            button.setOnClickListener(this);
        }
        brushAdapter = new BrushAdapter(getContext(), brushItems);
        brushAdapter.brushListener = this;
        brushRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        brushRecycler.setAdapter(brushAdapter);
        magicAdapter = new BrushMagicAdapter(getContext(), items);
        magicAdapter.listener = this;
        magicAdapter.visible = true;
        magicRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        magicRecycler.setAdapter(magicAdapter);
        colorAdapter = new ColorPaletteAdapter(getContext());
        colorRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        colorRecycler.setAdapter(colorAdapter);
        // The seek bar runs 0-60 but the size is floored to 2: progress 0 gives 2, progress 30
        // gives 30.
        sizeSeekBar.setMax(60);
        // Progress is set before the listener is attached, so the initial value does not call
        // applyBrush.
        sizeSeekBar.setProgress((int) brushValue);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                brushValue = Math.max(2, progress);
                if (editorHost != null) {
                    editorHost.applyBrush(brushKind, brushMode, brushValue);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Run after undoButton and redoButton are found; before that updateUndoRedo returns at
        // once.
        updateUndoRedo();
    }

    /** The drawing colour (from the palette or the colour picker). */
    public void setColor(int color) {
        if (editorHost != null) {
            editorHost.color = color;
        }
        // The colour is kept for the frame too, so a later frame pick uses the last chosen colour.
        frameColor = color;
        if (frameType == 1 && frameController != null) {
            frameController.applyFrame(frameColor, frameSize, frameRadius);
        }
    }

    public void updateHeader(boolean first) {
        // The size button shows only when first is true.
        sizeButton.setVisibility(first ? View.VISIBLE : View.GONE);
    }

    /** Picks an entry of the magic list: 0 the brush, 1 the magic brush, 2 the frame. */
    public void showItem(int position) {
        // Out-of-range positions and a missing layer are ignored.
        if (position < 0 || position >= items.size() || editorHost == null) {
            return;
        }
        ItemInfo item = items.get(position);
        if (item.type == 2) {
            frameType = 1;
            // A repeat frame pick keeps the size already set; only the first uses 24.
            frameSize = frameSize == 0 ? 24 : frameSize;
            frameController.applyFrame(frameColor, frameSize, frameRadius);
        } else {
            brushKind = item.type;
            // Picking a brush replaces the mode, eraser included; lastBrushMode is not changed
            // here.
            brushMode = item.type == 1 ? "magic" : "brush";
            editorHost.applyBrush(brushKind, brushMode, brushValue);
        }
    }

    public void setViewSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    public void updateSelectedView(View view, boolean selected) {
        view.setSelected(selected);
    }

    public void updateUndoRedo() {
        if (editorHost == null || undoButton == null) {
            return;
        }
        undoButton.setEnabled(editorHost.canUndo());
        redoButton.setEnabled(editorHost.canRedo());
    }

    @Override
    public void onClick(View view) {
        if (editorHost == null) {
            return;
        }
        if (view == brushButton) {
            // Goes back to the mode that was in use before the eraser, or "brush" if the eraser
            // was never used.
            brushMode = lastBrushMode;
            editorHost.applyBrush(brushKind, brushMode, brushValue);
            brushButton.setSelected(true);
            eraserButton.setSelected(false);
        } else if (view == eraserButton) {
            // Saved only when leaving a non-eraser mode, so pressing eraser twice does not make
            // "eraser" the mode to return to.
            if (!"eraser".equals(brushMode)) {
                lastBrushMode = brushMode;
            }
            brushMode = "eraser";
            editorHost.applyBrush(brushKind, brushMode, brushValue);
            eraserButton.setSelected(true);
            brushButton.setSelected(false);
        } else if (view == sizeButton || view == toggleView) {
            sizeSeekBar.setVisibility(sizeSeekBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            // The clicked view is shown selected exactly while the seek bar is visible.
            view.setSelected(sizeSeekBar.getVisibility() == View.VISIBLE);
        } else if (view == undoButton) {
            editorHost.undo();
        } else if (view == redoButton) {
            editorHost.redo();
        } else if (view == cancelButton) {
            close();
        } else if (view == applyButton) {
            // apply runs first, while the layer is still attached to appHost; close then removes
            // it.
            apply();
            close();
        }
        // Runs after every click, so undo, redo, brush and eraser all leave the buttons in step
        // with the layer's history.
        updateUndoRedo();
    }

    /** Lays the drawing onto the photo as one DOODLE edit. */
    public void apply() {
        // An empty layer adds no record; OK still closes the panel.
        if (activity == null || activity.editSession == null || !editorHost.hasContent()) {
            return;
        }
        Bitmap base = (Bitmap) activity.editSession.getItems().get(0);
        EditRecord record = new EditRecord();
        record.type = EditRecordType.DOODLE;
        // The overlay is rendered at the photo's pixel size, not the view's, so it lines up with
        // the edited image.
        record.overlay = editorHost.renderOverlay(base.getWidth(), base.getHeight());
        activity.addEditRecord(record);
    }

    /**
     * With activity null nothing is detached or removed.
     */
    public void close() {
        if (activity != null) {
            activity.appHost.removeLayer(editorHost);
            activity.brushListener = null;
            activity.frameFragment = null;
            activity.removeFragment(this);
        }
    }
}
