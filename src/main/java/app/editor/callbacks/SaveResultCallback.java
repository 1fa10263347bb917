/*
 * Receives save pipeline callbacks and routes them to one of two owners by mode. In mode 0 the
 * owner is the photo editor activity: progress fills the save fragment's percentage text and bar,
 * a failure shows a toast, and a saved Uri either updates the save screen or, on the first result,
 * marks the result handled and may relaunch the editor on the saved image. Any other mode serves a
 * cutout background fragment, which loads the saved Uri as a background sized to its preview and
 * refreshes. In mode 0 the save-screen updates are skipped when the save fragment is absent or the
 * activity is destroyed.
 */
package app.editor.callbacks;

import android.app.ActivityOptions;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.work.impl.j0_2;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.view.CutoutBackgroundFragment;
import com.fenvaro.lib.photos.editor.view.SaveFragment;

import java.io.File;
import java.util.ArrayList;

import app.pipeline.OnResultListener;
import app.pipeline.PipelineFragmentBase;
import app.preview.BackgroundPreview;
import app.preview.InteractiveLayer;
import app.preview.PreviewView;

public final class SaveResultCallback implements OnResultListener, InteractiveLayer {
    /**
     * Cast to PhotoEditorActivity in mode 0 and to CutoutBackgroundFragment in any other mode.
     */
    public final Object owner;
    public int mode;

    public SaveResultCallback(PhotoEditorActivity photoEditorActivity) {
        this((Object)photoEditorActivity, 0);
        this.mode = 0;
    }

    public SaveResultCallback(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onSaveResult(Object result) {
        // Both branches treat the result as a Uri; the cast throws for any other type.
        switch (this.mode) {
            case 0:
                this.onImageSaved((Uri)result);
                break;

            default:
                this.onImageSaved((Uri)result);
        }

    }

    @Override
    public void onSaveFailed() {
        switch (this.mode) {
            case 0:
                // Only mode 0 reports failures; other modes ignore them.
                Toast.makeText(((PhotoEditorActivity)this.owner).getApplication(), "Saved Image failed.", Toast.LENGTH_SHORT).show();

            default:
        }
    }

    public void onImageSaved(Uri uri) {
        // Becomes 0 when the saved file cannot be decoded as an image, and stays 1 otherwise.
        int decodable = 1;
        File file = null;
        switch (this.mode) {
            case 0:
                PhotoEditorActivity activity = (PhotoEditorActivity) this.owner;
                // isResultHandled splits two phases: the first result only sets the flag and
                // decides whether to relaunch, and later results update the save fragment's views.
                if (activity.isResultHandled) {
                    if (activity.saveFragment != null && !activity.isDestroyed()) {
                        SaveFragment saveFragment = (SaveFragment) activity.saveFragment;
                        // A null saveText or missing context means the fragment's views are not
                        // ready, so nothing is shown.
                        if (saveFragment.saveText != null && saveFragment.getContext() != null) {
                            saveFragment.saveLoading.setVisibility(View.GONE);
                            saveFragment.homeButton.setVisibility(View.VISIBLE);
                            saveFragment.defaultImage.setVisibility(View.GONE);
                            saveFragment.savedUri = uri;
                            if (saveFragment.getContext() != null) {
                                saveFragment.saveFailed = false;
                                // The helper's result for the context and 300 is used only when
                                // showSaveFailed is called.
                                int thumbnailSize = com.bumptech.glide.d_2.j(saveFragment.getContext(), 300.0F);
                                // The Uri is resolved to a file path through the _data column; a
                                // null cursor, an empty cursor or a failed read all leave the path
                                // null.
                                Cursor cursor = saveFragment.getContext().getContentResolver().query(uri, null, null, null, null);
                                String path;
                                if (cursor == null) {
                                    path = null;
                                } else {
                                    if (cursor.moveToFirst()) {
                                        try {
                                            path = cursor.getString(cursor.getColumnIndex("_data"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            path = null;
                                        }
                                    } else {
                                        path = null;
                                    }
                                    // The cursor is closed whether or not a row was found; the
                                    // read exception is caught above so close is still reached.
                                    cursor.close();
                                }
                                if (!TextUtils.isEmpty(path)) {
                                    file = new File(path);
                                }
                                // Above Android 10 the file must exist and have decodable bounds;
                                // on Android 10 and below, existing with a nonzero length is
                                // enough.
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                                    if (file != null && file.exists()) {
                                        // Only show the saved file when it can be decoded as an image
                                        if (!TextUtils.isEmpty(path)) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inJustDecodeBounds = true;
                                            BitmapFactory.decodeFile(path, options);
                                            // With inJustDecodeBounds only the header is read; an
                                            // outWidth of -1 means the decoder could not read the
                                            // file as an image.
                                            if (options.outWidth == -1) {
                                                decodable = 0;
                                            }
                                        } else {
                                            decodable = 0;
                                        }
                                        if (decodable != 0) {
                                            saveFragment.showSavedImage();
                                        } else {
                                            saveFragment.showSaveFailed(thumbnailSize, file);
                                        }
                                    } else {
                                        saveFragment.showSaveFailed(thumbnailSize, file);
                                    }
                                } else if (file != null && file.exists() && file.length() > 0L) {
                                    saveFragment.showSavedImage();
                                } else {
                                    saveFragment.showSaveFailed(thumbnailSize, file);
                                }
                            }
                            // Whichever outcome was shown, the image view becomes visible and is
                            // set up as the zoomImage shared element for a scene transition.
                            saveFragment.savedImage.setVisibility(View.VISIBLE);
                            saveFragment.activityOptions = ActivityOptions.makeSceneTransitionAnimation(saveFragment.getActivity(), saveFragment.savedImage, "zoomImage");
                        }
                    }
                } else {
                    activity.isResultHandled = true;
                    // With continueEditing set, this activity finishes and a new editor starts on
                    // the saved Uri with this activity's settings copied over, using category
                    // function type 17.
                    if (activity.continueEditing) {
                        activity.finish();
                        ArrayList list = new ArrayList<>();
                        list.add(uri);
                        EditorBuilder builder = new EditorBuilder(activity);
                        builder.imageUris = list;
                        builder.categoryFunctionType = 17;
                        builder.showStyle = activity.showStyle;
                        builder.functionType = activity.functionType;
                        builder.intentUri = activity.intentUri;
                        builder.intentFrom = activity.intentFrom;
                        builder.downloadTipContent = activity.downloadTipContent;
                        builder.downloadTipTitle = activity.downloadTipTitle;
                        builder.jumpAppTipTitle = activity.jumpAppTipTitle;
                        builder.jumpAppIcon = activity.jumpAppIcon;
                        builder.transparentBackground = activity.transparentBackground;
                        builder.isDomestic = activity.isDomestic;
                        builder.useCutoutLib = activity.useCutoutLib;
                        builder.followSystem = activity.followSystem;
                        builder.goBeauty = activity.goBeauty;
                        builder.showSetting = activity.showSetting;
                        builder.editorType = activity.editorType.name();
                        builder.imageFormat = activity.imageFormat;
                        builder.selectPath = activity.selectPath;
                        builder.savePath = activity.savePath;
                        builder.build().launch();
                    } else if (activity.pendingWorkAfterSave) {
                        // The flag is cleared before the call, so the call runs once per flag set.
                        activity.pendingWorkAfterSave = false;
                        j0_2.m();
                    }
                }
                return;

            default:
                CutoutBackgroundFragment fragment = (CutoutBackgroundFragment) this.owner;
                View progressBar = fragment.progressBar;
                // The progress bar is hidden first, so it disappears even when no editor host or
                // preview exists.
                progressBar.setVisibility(View.GONE);
                EditorHolder editorHost = fragment.editorCallback;
                if (editorHost != null) {
                    BackgroundPreview backgroundPreview = fragment.backgroundPreview;
                    if (backgroundPreview != null) {
                        PreviewView previewView = backgroundPreview.view;
                        int width = previewView.getWidth();
                        int height = previewView.getHeight();
                        // The background is requested at the preview's current size, e.g. a 1080
                        // by 1440 preview asks for a 1080 by 1440 load.
                        editorHost.activity.loadBackground(uri, width, height);
                    }
                }
                // Refresh runs in every case, even when the load was skipped.
                fragment.refreshBackground(true, false);
                return;
        }
    }

    @Override
    public void onResult(PipelineFragmentBase fragment, int progress) {
        // Progress is shown as text such as 45% next to the bar; only mode 0 reacts.
        switch (this.mode) {
            case 0:
                if (((PhotoEditorActivity)this.owner).saveFragment != null && !((PhotoEditorActivity)this.owner).isDestroyed()) {
                    if (((SaveFragment)((PhotoEditorActivity)this.owner).saveFragment).saveText != null) {
                        ((SaveFragment)((PhotoEditorActivity)this.owner).saveFragment).saveText.setVisibility(View.VISIBLE);
                        ((SaveFragment)((PhotoEditorActivity)this.owner).saveFragment).saveText.setText(progress + "%");
                        ((SaveFragment)((PhotoEditorActivity)this.owner).saveFragment).progressBar.setProgress(progress);
                    }
                }

            default:
        }
    }
}
