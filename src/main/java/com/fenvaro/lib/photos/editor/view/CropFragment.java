package com.fenvaro.lib.photos.editor.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.widget.CropControllerView;
import com.fenvaro.lib.photos.editor.widget.EditorListener;
import com.fenvaro.lib.photos.editor.widget.TextProgressView;

import crop.CropState;
import app.editor.transform.FlipDirection;
import crop.ScaleMode;
import cropview.CropEdgeUtils;
import cropview.CropRectUtils;
import cropview.CropRegion;
import cropview.RatioType;
import editing.EditSession;
import editor.EditorCanvas;
import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import history.EditHistory;
import history.EditRecord;
import history.EditRecordType;
import model.RatioItem;
import app.editor.layer.MosaicEditorPanel;
import ratio.AspectRatio;

import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

/**
 * Fragment with the controls for cropping, straightening, flipping and stretching an image.
 * Keeps the crop in a CropState, shows it on the CropControllerView and records applied
 * crops in the EditHistory.
 */
public class CropFragment extends androidx.fragment.app.g0_2 implements View.OnClickListener, EditorListener {

  public static final int zero = 0;

  // --- State Variables ---

  // Core data and state
  public EditorHost editorCallback;
  public EditHistory editHistory;
  public final ArrayList initialItems = new ArrayList<>();
  public final ArrayList<EditRecord> historyList = new ArrayList<>();
  public CropState cropState;
  public float rotation = 0.0f; // Current rotation applied via crop state
  public float savedRotation = 0.0f;
  public int xStretch;
  public int yStretch;
  public int savedXStretch;
  public int savedYStretch;
  public FlipDirection flipMode;
  public final RectF cropRect = new RectF();

  public final RectF imageRect = new RectF();

  public int imageWidth;
  public int imageHeight;

  public boolean applied = false; // Tracks if changes are okay'd or cancelled

  // Crop ratio state
  public RatioType presetRatio;
  public RatioType ratio = RatioType.Free;
  public boolean okClicked = false;
  public boolean hasCrop = false;

  // UI elements
  public ConstraintLayout cropMainLayout;
  public LinearLayout cropCenterLayout;
  public LinearLayout cropTopLayout;
  public RecyclerView recyclerView; // For preset ratios
  public TextView cropSeekValue;
  public TextProgressView cropSeekBar;
  public EditorMode themeMode = EditorMode.DEFAULT;
  public int textColor = Color.BLACK;
  public int backgroundColor = Color.WHITE;

  // Tool selection and controls
  public ImageButton cancelButton;
  public ImageButton okButton;
  public AppCompatRadioButton straightRadio, mirrorVRadio, mirrorHRadio, presetRadio, stretchRadio;
  public ImageButton allResetButton;
  public ImageButton cropResetButton;
  public LinearLayout allResetLayout;
  public AppCompatTextView allResetText;
  public LinearLayout stretchLayout, stretchContainer;
  public AppCompatImageButton xStretchReset, yStretchReset;
  public TextProgressView xStretchProgress, yStretchProgress;
  public AppCompatTextView xStretchValue, yStretchValue;

  // Adapter and data for preset ratios
  public EditorListAdapter adapter;
  public final ArrayList<RatioItem> items = new ArrayList<>();
  /**
   * ratioValues and ratioTypes are parallel arrays: index i pairs ratioValues[i] with
   * ratioTypes[i]. They must keep the same length and order, because onViewCreated indexes ratioTypes by
   * ratioValues.length. Index 0 must stay Free, because the all-reset selects adapter position 0
   * together with RatioType.Free.
   */
  public final AspectRatio[] ratioValues = {
    AspectRatio.Free,
    AspectRatio.Origin,
    AspectRatio.OneToOne,
    AspectRatio.OneToTwo,
    AspectRatio.TwoToOne,
    AspectRatio.TwoToThree,
    AspectRatio.ThreeToTwo,
    AspectRatio.ThreeToFour,
    AspectRatio.FourToThree,
    AspectRatio.NineToSixteen,
    AspectRatio.SixteenToNine
  };
  public final RatioType[] ratioTypes = {
    RatioType.Free,
    RatioType.Origin,
    RatioType.Ratio11,
    RatioType.Ratio12,
    RatioType.Ratio21,
    RatioType.Ratio23,
    RatioType.Ratio32,
    RatioType.Ratio34,
    RatioType.Ratio43,
    RatioType.Ratio916,
    RatioType.Ratio169
  };


  // --- Fragment Lifecycle ---

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    context.getResources().getDimensionPixelSize(R.dimen.editor_heightActionBar);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Initialize callback interface
    if (getActivity() instanceof EditorHost) {
      editorCallback = (EditorHost) getActivity();
    }

    // Retrieve edit history from the parent activity
    if (editorCallback != null) {
      editHistory = ((PhotoEditorActivity) editorCallback).getEditHistory();
      if (editHistory != null) {
        final EditRecord lastRecord = editHistory.getLastRecord();

        // Requires the history to have a last record. Its items become the source items of any
        // crop recorded here.
        initialItems.addAll(lastRecord.items);

        // The last record's crop state is preferred, and the CROP record is the fallback. Only the
        // two rects are copied, so rotation, flip and stretch start from a new CropState(0) rather
        // than from history.
        CropState sourceState = lastRecord.cropState;
        if (sourceState != null) {
          cropState = new CropState(0);
          cropState.initRects(sourceState.srcRect, sourceState.cropRect);
        } else {
          sourceState = editHistory.getRecord(EditRecordType.CROP).cropState;
          if (sourceState != null) {
            cropState = new CropState(0);
            cropState.initRects(sourceState.srcRect, sourceState.cropRect);
          }
        }
      }

    }

    // Initialize default crop state if not loaded from history
    if (cropState == null) {
      cropState = new CropState(0);
      rotation = cropState.rotation;
    }

    // Determine theme mode
    if (editorCallback != null) {
      themeMode = ((PhotoEditorActivity) editorCallback).themeMode;
    }

    // Only WHITE changes the colours. Other non-default modes keep black text on white but still
    // get the themed tinting in onViewCreated.
    if (themeMode == EditorMode.WHITE) {
      textColor = getResources().getColor(R.color.editor_white_mode_color);
      backgroundColor = getResources().getColor(R.color.editor_white);
    }


    // Retrieve arguments passed to the fragment
    final Bundle args = getArguments();
    if (args != null) {
      imageWidth = args.getInt("key_image_width");
      imageHeight = args.getInt("key_image_height");
      // Missing keys read as 0 and false, so without arguments the image size is 0 by 0 and the
      // fragment behaves as if there were no earlier crop.
      hasCrop = args.getBoolean("key_has_crop");
    }
  }

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.editor_fragment_crop, container, false);
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    // Find Views by ID
    cancelButton = view.findViewById(R.id.editor_cropCancel);
    okButton = view.findViewById(R.id.editor_cropOk);
    straightRadio = view.findViewById(R.id.editor_cropStraight);
    mirrorVRadio = view.findViewById(R.id.editor_cropMirrorV);
    mirrorHRadio = view.findViewById(R.id.editor_cropMirrorH);
    presetRadio = view.findViewById(R.id.editor_cropPreset);
    allResetButton = view.findViewById(R.id.editor_cropAllReset);
    stretchRadio = view.findViewById(R.id.editor_cropStretch);
    stretchLayout = view.findViewById(R.id.editor_llStretch);
    xStretchReset = view.findViewById(R.id.editor_xStretchReset);
    yStretchReset = view.findViewById(R.id.editor_yStretchReset);
    allResetLayout = view.findViewById(R.id.ll_cropAllReset);
    allResetText = view.findViewById(R.id.editor_all_reset_text);
    cropMainLayout = view.findViewById(R.id.editor_crop_main);
    stretchContainer = view.findViewById(R.id.ll_stretch);
    xStretchProgress = view.findViewById(R.id.editor_xStretch_progress);
    yStretchProgress = view.findViewById(R.id.editor_yStretch_progress);
    xStretchValue = view.findViewById(R.id.editor_xStretchValue);
    yStretchValue = view.findViewById(R.id.editor_yStretchValue);
    cropSeekBar = view.findViewById(R.id.editor_cropSeekBar);
    cropTopLayout = view.findViewById(R.id.editor_cropTop);
    cropResetButton = view.findViewById(R.id.editor_cropReset);
    cropSeekValue = view.findViewById(R.id.editor_cropSeekValue);
    cropCenterLayout = view.findViewById(R.id.ll_cropCenter);
    recyclerView = view.findViewById(R.id.editor_crop_recycler);

    // Set listeners
    cancelButton.setOnClickListener(this);
    okButton.setOnClickListener(this);
    straightRadio.setOnClickListener(this);
    mirrorVRadio.setOnClickListener(this);
    mirrorHRadio.setOnClickListener(this);
    presetRadio.setOnClickListener(this);
    allResetButton.setOnClickListener(this);
    stretchRadio.setOnClickListener(this);
    xStretchReset.setOnClickListener(this);
    yStretchReset.setOnClickListener(this);
    allResetLayout.setOnClickListener(this);
    cropSeekBar.setSeekBarProgressClickListener(this);
    cropResetButton.setOnClickListener(this);

    // Initial UI state based on cropState
    if (cropState != null && cropState.rotation != 0) {
      cropResetButton.setEnabled(true);
    } else {
      cropResetButton.setEnabled(false);
    }

    if (editorCallback != null) {
      CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
      if (canvas != null) {
        // Without an earlier crop, the ratio starts as Free and presetRatio records it for cancel
        // and onDestroyView to restore. When hasCrop is true, presetRatio stays null, and the restore paths
        // leave the canvas ratio untouched.
        if (!hasCrop) {
          ratio = RatioType.Free;
          presetRatio = ratio;
          canvas.setRatioType(presetRatio);
          canvas.resetCropRect();
        } else {
          canvas.resetCropRect();
          CropRegion cropRegion = canvas.cropRegion;
          if (cropRegion != null) {
            RectF oriCropRectCopy = cropRegion.rect;
            if (imageRect == null) {
              if (oriCropRectCopy != null) {
                RectF zero = oriCropRectCopy;
                if (zero != null) {
                  oriCropRectCopy.set(zero);
                  CropRectUtils.fitCorners(cropRegion.corners, oriCropRectCopy);
                  CropEdgeUtils.fitEdges(cropRegion.edges, oriCropRectCopy);
                }
              }
            } else {
              if (oriCropRectCopy != null) {
                oriCropRectCopy.set(imageRect);
                CropRectUtils.fitCorners(cropRegion.corners, imageRect);
                CropEdgeUtils.fitEdges(cropRegion.edges, imageRect);
              }
            }
            canvas.invalidate();
          }
        }
      }
    }

    // Initialize state-dependent values if cropState exists
    if (cropState != null) {
      // These saved values are what cancelCrop and onDestroyView restore to. They must be taken before any
      // control writes to cropState. The crop rects are not part of this snapshot.
      rotation = cropState.rotation;
      savedRotation = rotation;
      savedXStretch = cropState.xStretch;
      savedYStretch = cropState.yStretch;
      flipMode = cropState.flip;
    }


    // Setup crop angle seekbar
    cropSeekBar.setMax(45);
    cropSeekBar.setProgress((int) rotation);
    cropSeekValue.setText(String.valueOf((int) rotation));

    // Populate aspect ratio list for RecyclerView
    items.clear();
    // The loop is bounded by ratioValues.length and also indexes ratioTypes, which is why the two
    // arrays must match.
    for (int i = 0; i < ratioValues.length; i++) {
      final RatioItem item = new RatioItem();
      item.aspectRatio = ratioValues[i];
      item.ratioType = ratioTypes[i];
      items.add(item);
    }

    // Setup RecyclerView for aspect ratios
    final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new EditorListAdapter(this, getContext(), items);
    recyclerView.setAdapter(adapter);

    // Setup Stretch Progress Bars
    if (cropState != null) {
      xStretch = cropState.xStretch;
      yStretch = cropState.yStretch;
    }

    // Each stretch axis runs from 0 to 50. A reset button is enabled only while its axis is
    // non-zero.
    xStretchProgress.setMax(50);
    xStretchProgress.setProgress(xStretch);
    yStretchProgress.setMax(50);
    yStretchProgress.setProgress(yStretch);
    xStretchValue.setText("" + xStretch);
    yStretchValue.setText("" + yStretch);

    if (xStretch == 0) {
      xStretchReset.setEnabled(false);
    } else {
      xStretchReset.setEnabled(true);
    }

    if (yStretch == 0) {
      yStretchReset.setEnabled(false);
    } else {
      yStretchReset.setEnabled(true);
    }

    // The same listener class serves both stretch bars, and the second argument is the only
    // difference between them.
    xStretchProgress.setSeekBarProgressClickListener(
        new ProgressChangeListener(
            this,
            0
        )
    );

    yStretchProgress.setSeekBarProgressClickListener(
        new ProgressChangeListener(
            this,
            1
        )
    );

    // Apply theme colors
    if (themeMode != EditorMode.DEFAULT) {
      final int gray = getResources().getColor(R.color.editor_black_ten);

      cancelButton.setColorFilter(textColor);
      okButton.setColorFilter(textColor);

      cropTopLayout.setBackgroundColor(backgroundColor);
      cropResetButton.setColorFilter(textColor);

      setButtonTint(straightRadio, false);
      setButtonTint(mirrorVRadio, false);
      setButtonTint(mirrorHRadio, false);
      setButtonTint(presetRadio, false);
      setButtonTint(stretchRadio, false);

      straightRadio.setTextColor(textColor);
      mirrorVRadio.setTextColor(textColor);
      mirrorHRadio.setTextColor(textColor);
      presetRadio.setTextColor(textColor);
      stretchRadio.setTextColor(textColor);

      allResetButton.setColorFilter(textColor);
      xStretchReset.setColorFilter(textColor);
      yStretchReset.setColorFilter(textColor);

      allResetText.setTextColor(textColor);

      yStretchValue.setTextColor(textColor);
      xStretchValue.setTextColor(textColor);

      cropMainLayout.setBackgroundColor(backgroundColor);
      stretchLayout.setBackgroundColor(backgroundColor);
      stretchContainer.setBackgroundColor(backgroundColor);

      xStretchProgress.setProgressColor(getResources().getColor(R.color.editor_theme_color));
      xStretchProgress.setBgColor(gray);
      yStretchProgress.setProgressColor(getResources().getColor(R.color.editor_theme_color));
      yStretchProgress.setBgColor(gray);
      cropSeekBar.setProgressColor(getResources().getColor(R.color.editor_theme_color));
      cropSeekBar.setBgColor(gray);
      cropSeekBar.setThumbColor(getResources().getColor(R.color.editor_theme_color));

      cropSeekValue.setTextColor(textColor);
    }

    final View centerView = cropCenterLayout;
    final int topMargin =
        com.bumptech.glide.d_2.j(requireContext(), 10.0f);
    final int bottomMargin =
        com.bumptech.glide.d_2.j(requireContext(), 15.0f);
    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) centerView.getLayoutParams();
    lp.topMargin = topMargin;
    lp.bottomMargin = bottomMargin;
    centerView.setLayoutParams(lp);
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // The crop canvas is deactivated and hidden whether the session was applied or not.
    if (editorCallback != null) {
      CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
      if (canvas != null) {
        canvas.active = false;
        canvas.setVisibility(View.GONE);
      }
    }
    // The restore runs only when neither OK nor cancel set applied, that is, when the fragment
    // goes away some other way. Flip, rotation and stretch return to the values captured in onViewCreated.
    if (!applied && editorCallback != null && cropState != null) {
      // If changes weren't okay'd, restore previous canvas state
      if (editorCallback != null && cropState != null) {
        cropState.setFlip(flipMode);
        cropState.rotation = savedRotation;
        cropState.xStretch = savedXStretch;
        cropState.yStretch = savedYStretch;

        // Restore canvas state
        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          // presetRatio is null when the fragment opened with an earlier crop, so the ratio is
          // then left as the user set it.
          if (presetRatio != null) {
            canvas.setRatioType(presetRatio);
          }
          canvas.applyCropState(cropState);
          // Hide crop UI elements on canvas
          canvas.setCropState(false);
        }
      }
    }
  }

  @Override
  public final void onProgressChanged2(TextProgressView textProgressView, int progress) {
    if (editorCallback != null) {
      CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
      if (canvas != null) {
        // Progress is an int, so straightening moves in whole degrees.
        cropState.rotation = (float) progress;
        canvas.applyCropState(cropState);
        cropResetButton.setEnabled(!(progress == 0)); // Enable reset only if angle != 0
        cropSeekValue.setText(String.valueOf(progress));
      }
    }
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Show the current rotation in the seek value
    if (cropSeekValue != null && cropState != null) {
      rotation = cropState.rotation;
      cropSeekValue.setText(String.valueOf((int) rotation));
    }
  }

  @Override
  public final void onApply() {
    // Clip the editor content to its container
    if (editorCallback != null) {
      ((PhotoEditorActivity) editorCallback).contentLayout.setClipToPadding(true);
      ((PhotoEditorActivity) editorCallback).contentLayout.setClipChildren(true);
    }
  }

  @Override
  public final void onRevert() {
    // Let the editor content draw outside its container again
    if (editorCallback != null) {
      ((PhotoEditorActivity) editorCallback).contentLayout.setClipToPadding(false);
      ((PhotoEditorActivity) editorCallback).contentLayout.setClipChildren(false);
    }
    // Keeps the rotation field in step with cropState after a revert.
    if (cropState != null) {
      rotation = cropState.rotation;
    }
  }


  // --- Helper Methods ---

  /** Cancels the current crop session and restores previous state. */
  public final void cancelCrop() {
    // Marking the session handled here stops onDestroyView from running the same restore again after
    // closeFragment removes this fragment.
    applied = true; // Mark as handled (cancelled)
    if (editorCallback != null && cropState != null) {
      cropState.setFlip(flipMode);
      cropState.rotation = savedRotation;
      cropState.xStretch = savedXStretch;
      cropState.yStretch = savedYStretch;

      // Update canvas to reflect restored state
      CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
      if (canvas != null) {
        canvas.applyCropState(cropState);
        if (presetRatio != null) {
          canvas.setRatioType(presetRatio);
        }
        canvas.setCropState(false); // Hide crop UI
      }

      // Let the parent activity close this fragment
      ((PhotoEditorActivity) editorCallback).closeFragment(this);
    }
  }

  /** Copies the fields of a crop state into a new one; the rects are shared, not copied. */
  public static CropState copyCropState(CropState source) {
    if (source == null) {
      return null;
    }
    final CropState copy = new CropState(0);
    copy.srcRect = source.srcRect;
    copy.cropRect = source.cropRect;
    copy.setFlip(source.flip);
    copy.scaleMode = source.scaleMode;
    copy.ratio = source.ratio;
    copy.rotation = source.rotation;
    copy.xStretch = source.xStretch;
    copy.yStretch = source.yStretch;
    copy.outputRect = source.outputRect;
    return copy;
  }

  // --- UI Interaction Handling ---

  /** Resets the state of the Preset Ratio selection UI. */
  public final void resetPresetSelection() {
    // This acts only when the preset tool is selected, so calling it for an unselected tool
    // changes nothing.
    if (presetRadio.isSelected()) {
      presetRadio.setSelected(false);
      setButtonTint(presetRadio, false);
      presetRadio.setTextColor(
          requireActivity().getResources().getColor(R.color.editor_crop_text_color));
      setViewVisible(recyclerView, false);
    }
  }

  /** Resets the state of the Straighten UI selection. */
  public final void resetStraightSelection() {
    if (straightRadio.isSelected()) {
      straightRadio.setSelected(false);
      straightRadio.setTextColor(
          requireActivity().getResources().getColor(R.color.editor_crop_text_color));
      setButtonTint(straightRadio, false);
      setViewVisible(cropTopLayout, false);
    }
  }

  /** Resets the state of the Stretch UI selection. */
  public final void resetStretchSelection() {
    if (stretchRadio.isSelected()) {
      stretchRadio.setSelected(false);
      setButtonTint(stretchRadio, false);
      stretchRadio.setTextColor(
          requireActivity().getResources().getColor(R.color.editor_crop_text_color));
      setViewVisible(stretchLayout, false);
    }
  }

  /** Sets the compound drawable tint for a radio button based on its selection state. */
  public final void setButtonTint(AppCompatRadioButton button, boolean isSelected) {
    // Tinting applies only in a non-default theme, and the default theme keeps the drawable's own
    // colours. It requires the button to have a top compound drawable.
    if (themeMode != EditorMode.DEFAULT) {
      Drawable drawable = button.getCompoundDrawables()[1]; // Top drawable
      if (isSelected) {
        drawable.setColorFilter(
            getResources().getColor(R.color.editor_text_top_icon_select_color),
            PorterDuff.Mode.SRC_ATOP);
      } else {
        drawable.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP);
      }
    }
  }

  // --- Event Handling ---

  @Override
  public final void onClick(View view) {
    final int id = view.getId();

    if (id == R.id.editor_cropCancel) {
      cancelCrop();
    } else if (id == R.id.editor_cropOk) {
      // okClicked is set once and never cleared in this class, so OK runs the apply path at most
      // once per fragment instance and a second tap during processing does nothing.
      if (editorCallback == null || okClicked) {
        return;
      }

      okClicked = true;
      // Setting applied before any work starts means the restore block in onDestroyView is skipped, so the
      // crop state is not rolled back to the saved values after OK. This holds even when no
      // changes are found and cancelCrop runs.
      applied = true; // Mark as handled (applied)

      PhotoEditorActivity activity = (PhotoEditorActivity) editorCallback;
      CropControllerView canvas = activity.cropControllerView;

      activity.loadingView.setVisibility(View.VISIBLE);
      activity.processing = true;

      if (canvas != null) {
        // Calculate final crop rectangle for the image size
        RectF finalCropRect =
            cropState.computeCropRect(imageWidth, imageHeight);
        // The output rect has the size of the computed crop with its origin moved to 0,0. For
        // example, a crop of (100, 50, 900, 650) gives an output rect of (0, 0, 800, 600).
        cropState.outputRect =
            new RectF(0, 0, finalCropRect.width(), finalCropRect.height());

        // Create state for the cropped image itself (no rotation/flip)
        CropState croppedCropState = copyCropState(cropState);
        // The copy handed to the canvas keeps the stretch, scale mode, ratio and output rect, but
        // its flip and rotation are cleared. cropState itself keeps its flip and rotation.
        croppedCropState.setFlip(FlipDirection.NONE);
        croppedCropState.rotation = 0f;

        if (canvas.editorCanvas != null) {
          RectF viewCropRegionRect = canvas.viewRect; // Rect used internally by canvas for crop region
          CropRegion cropRegion = canvas.cropRegion;
          croppedCropState.applyRects(viewCropRegionRect, cropRegion.rect);

          // Hand the new crop state and its matrix to the editor canvas
          EditorCanvas editorCanvas = canvas.editorCanvas;
          if (editorCanvas != null) {
            // Requires the editor canvas to be a MosaicEditorPanel; any other type throws
            // ClassCastException. The matrix uses the panel's bitmap size, not imageWidth and
            // imageHeight from the arguments.
            MosaicEditorPanel mosaic = (MosaicEditorPanel) editorCanvas;
            Matrix matrix = croppedCropState.computeMatrix(mosaic.bitmapWidth, mosaic.bitmapHeight);
            mosaic.cropState = croppedCropState;
            mosaic.cropMatrix.set(matrix);
            mosaic.cropChanged = true;
          }

          // From here on, canvas.cropState is the flip-free copy, and updateCrop below receives
          // that copy rather than cropState.
          canvas.cropState = croppedCropState; // Store the final state on canvas
          RectF resultRegion = cropRegion.rect;
          RectF canvasRect = canvas.resultRect;

          // A null result rect on the canvas is skipped, and updateCrop still receives the region
          // rect.
          if (canvasRect != null) {
            canvasRect.set(resultRegion);
          }

          EditorCanvas cropCanvas = canvas.editorCanvas;
          CropState cropStateCanvas = canvas.cropState;

          ((MosaicEditorPanel) cropCanvas).updateCrop(
              viewCropRegionRect,
              resultRegion,
              cropStateCanvas,
              true
          );
        }

        // Update the main cropState with the final rects
        cropState.applyRects(croppedCropState.cropRect, croppedCropState.srcRect);

        // Save state to history if changes were actually made
        if (cropState.hasChanges()) {
          // Record the crop in the history
          if (editorCallback != null && cropState.hasChanges() && editHistory != null) {
            final EditRecord record = new EditRecord();
            final CropState historyState = copyCropState(cropState);
            historyState.outputRect =
              cropState.outputRect;

            record.type = EditRecordType.CROP;
            record.cropState = historyState;
            // sourceItems is the same list filled from the last history record in onCreate, not a copy.
            // The new record's items start empty.
            record.sourceItems = initialItems;
            record.items = new ArrayList<>();
            historyList.add(record);
            editHistory.addRecord(record);
          }

          // Update history in activity's EditSession
          final EditSession session =
              ((PhotoEditorActivity) editorCallback).getEditSession();
          // historyList holds only records added by this fragment instance. Because OK runs once,
          // it holds at most one record.
          final List<EditRecord> updatedRecords =
              session.mergeRecords(historyList, false);
          ((PhotoEditorActivity) editorCallback).applyRecords(updatedRecords);

          // Hide crop UI and pass the session's records to the activity
          canvas.setCropState(false);
          if (editorCallback != null) {
            // After the merged records are applied, the activity receives the session's full
            // record list.
            EditSession editSession = ((PhotoEditorActivity) editorCallback).getEditSession();
            if (editSession != null) {
              List<EditRecord> list = editSession.getRecords();
              ((PhotoEditorActivity) editorCallback).updateRecords(list);
            }
          }

        } else {
          // No changes made, just cancel
          ((PhotoEditorActivity) editorCallback).loadingView.setVisibility(View.GONE); // Hide progress
          cancelCrop();
        }
      }
    } else if (id == R.id.editor_cropStraight) {
      // Toggle Straighten UI
      resetPresetSelection();
      resetStretchSelection();
      if (straightRadio.isSelected()) {
        straightRadio.setSelected(false);
        straightRadio.setTextColor(
            requireActivity().getResources().getColor(R.color.editor_crop_text_color));
        setButtonTint(straightRadio, false);
        setViewVisible(cropTopLayout, false);
      } else {
        straightRadio.setSelected(true);
        straightRadio.setTextColor(
            requireActivity().getResources().getColor(R.color.editor_theme_color));
        setButtonTint(straightRadio, true);
        setViewVisible(cropTopLayout, true);
      }
    } else if (id == R.id.editor_cropMirrorV) {
      // Toggle Vertical Mirror
      if (editorCallback != null) {
        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          // This button toggles only the HORIZONTAL part of the flip and keeps the VERTICAL part:
          // NONE and HORIZONTAL swap, VERTICAL and BOTH swap. Any other value, including null,
          // becomes HORIZONTAL. Two taps return to the start.
          if (cropState.flip == FlipDirection.VERTICAL) {
            cropState.setFlip(FlipDirection.BOTH);
          } else if (cropState.flip == FlipDirection.HORIZONTAL) {
            cropState.setFlip(FlipDirection.NONE);
          } else if (cropState.flip == FlipDirection.BOTH) {
            cropState.setFlip(FlipDirection.VERTICAL);
          } else {
            cropState.setFlip(FlipDirection.HORIZONTAL);
          }
          canvas.applyCropState(cropState);
        }
      }
    } else if (id == R.id.editor_cropMirrorH) {
      // Toggle Horizontal Mirror
      if (editorCallback != null) {
        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          // This button toggles only the VERTICAL part of the flip and keeps the HORIZONTAL part:
          // NONE and VERTICAL swap, HORIZONTAL and BOTH swap. Any other value, including null,
          // becomes VERTICAL.
          if (cropState.flip == FlipDirection.HORIZONTAL) {
            cropState.setFlip(FlipDirection.BOTH);
          } else if (cropState.flip == FlipDirection.VERTICAL) {
            cropState.setFlip(FlipDirection.NONE);
          } else if (cropState.flip == FlipDirection.BOTH) {
            cropState.setFlip(
                FlipDirection.HORIZONTAL);
          } else {
            cropState.setFlip(FlipDirection.VERTICAL);
          }
          canvas.applyCropState(cropState);
        }
      }
    } else if (id == R.id.editor_cropPreset) {
      // Toggle Preset Ratio UI
      resetStraightSelection();
      resetStretchSelection();
      if (presetRadio.isSelected()) {
        presetRadio.setSelected(false);
        presetRadio.setTextColor(
            requireActivity().getResources().getColor(R.color.editor_crop_text_color));
        setButtonTint(presetRadio, false);
        setViewVisible(recyclerView, false);
      } else {
        presetRadio.setSelected(true);
        presetRadio.setTextColor(
            requireActivity().getResources().getColor(R.color.editor_theme_color));
        setButtonTint(presetRadio, true);
        setViewVisible(recyclerView, true);
      }
    } else if (id == R.id.editor_cropReset) {
      // Reset Crop/Rotation to Zero state
      if (cropState != null && editorCallback != null) {
        // Unlike the all-reset, this clears the rects to DEFAULT_RECT and resets the scale mode,
        // but it leaves the stretch values and the ratio as they are.
        cropState.scaleMode = ScaleMode.ZERO;
        cropState.rotation = 0f; // Reset rotation
        cropState.flip = FlipDirection.NONE; // Reset flip
        cropState.cropRect.set(CropState.DEFAULT_RECT);
        cropState.srcRect.set(
            CropState.DEFAULT_RECT);
        cropResetButton.setEnabled(false); // Disable button after reset

        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          cropState.rotation = 0f; // Ensure rotation is 0
          canvas.applyCropState(cropState); // Apply visual reset
          cropSeekValue.setText(String.valueOf(0));
          cropSeekBar.setProgress(0); // Reset seekbar UI
        }
      }
    } else if (id == R.id.editor_cropStretch) {
      // Toggle Stretch UI
      resetStraightSelection();
      resetPresetSelection();
      if (stretchRadio.isSelected()) {
        stretchRadio.setSelected(false);
        stretchRadio.setTextColor(
            requireActivity().getResources().getColor(R.color.editor_crop_text_color));
        setButtonTint(stretchRadio, false);
        setViewVisible(stretchLayout, false);
      } else {
        stretchRadio.setSelected(true);
        stretchRadio.setTextColor(
            requireActivity().getResources().getColor(R.color.editor_theme_color));
        setButtonTint(stretchRadio, true);
        setViewVisible(stretchLayout, true);
      }
    } else if (id == R.id.editor_xStretchReset) {
      // Reset X Stretch
      xStretch = 0;
      if (editorCallback != null) {
        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          cropState.xStretch = 0;
          canvas.applyCropState(cropState); // Apply visual change
          xStretchReset.setEnabled(xStretch != 0);
          xStretchProgress.setProgress(xStretch);
          xStretchValue.setText("" + xStretch);
        }
      }
    } else if (id == R.id.editor_yStretchReset) {
      // Reset Y Stretch
      yStretch = 0;
      if (editorCallback != null) {
        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          cropState.yStretch = 0;
          canvas.applyCropState(cropState); // Apply visual change
          yStretchReset.setEnabled(yStretch != 0);
          yStretchProgress.setProgress(yStretch);
          yStretchValue.setText("" + yStretch);
        }
      }
    } else if (id == R.id.editor_cropAllReset || id == R.id.ll_cropAllReset) {
      // Reset All Transformations
      xStretch = 0;
      yStretch = 0;
      rotation = 0; // Sync rotation variable
      if (editorCallback != null) {
        CropControllerView canvas = ((PhotoEditorActivity) editorCallback).cropControllerView;
        if (canvas != null) {
          ratio = RatioType.Free; // Reset aspect ratio selection

          // Reset RecyclerView selection state
          switch (adapter.viewType) {
            case 0:
              adapter.selectedPosition = 0;
              adapter.notifyDataSetChanged();
              break;
            default:
              adapter.selectedPosition = 0;
              adapter.notifyItemChanged(0);
              break;
          }

          // --- Apply Visual Reset to Canvas ---
          // Reset Ratio view state
          canvas.setRatioType(ratio);

          // Reset Flip
          cropState.setFlip(FlipDirection.NONE);

          // Reset Rotation View state
          cropState.rotation = rotation; // rotation variable is already 0
          cropResetButton.setEnabled(rotation != 0);
          cropSeekValue.setText((int) rotation + "");

          // Reset Stretch View state
          cropState.xStretch = xStretch; // 0
          cropState.yStretch = yStretch; // 0
          canvas.applyCropState(cropState); // Apply all visual changes

          // Reset Stretch Progress UI
          yStretchReset.setEnabled(yStretch != 0);
          yStretchProgress.setProgress(yStretch); // 0
          yStretchValue.setText("" + yStretch);
          xStretchReset.setEnabled(xStretch != 0);
          xStretchProgress.setProgress(xStretch); // 0
          xStretchValue.setText("" + xStretch);

          // Reset Rotation Progress UI
          cropSeekBar.setProgress((int) rotation); // 0
        }
      }
    }
  }

  // --- Static Helper Methods ---

  /** Utility method to set view visibility. */
  public static void setViewVisible(ViewGroup view, boolean isVisible) {
    view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

}
