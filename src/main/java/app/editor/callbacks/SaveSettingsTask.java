/*
 * Loads the editor's sizing and save preferences on a background thread into fields of the photo
 * editor activity, then hides the loading bar and notifies the activity. doInBackground calls
 * loadSaveSettings, whose mode 0 branch reads the shared preferences, picks a maximum editor size
 * from the image dimensions and free memory, and, for single-image editing, clears the cutout
 * folder, reads the image size from EXIF or the media provider and computes the save maximum.
 * Other modes only read the save image size. onPostExecute hands off to finishLoading, which acts
 * the same in every mode.
 */
package app.editor.callbacks;

import android.view.View;
import android.app.ActivityManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import app.editor.mode.EditMode;
import app.media.ImageSize;

/**
 * Raw AsyncTask: params and result are plain Objects and are cast inside each override.
 */
public final class SaveSettingsTask extends AsyncTask {
    public final PhotoEditorActivity activity;
    public final int mode;

    public SaveSettingsTask(PhotoEditorActivity photoEditorActivity, int mode) {
        super();
        this.mode = mode;
        this.activity = photoEditorActivity;
    }


    /**
     * Runs on the worker thread and writes activity fields the UI uses after finishLoading; in
     * mode 0 nothing is read when sharedPreferences is null.
     */
    public void loadSaveSettings() {
        switch (this.mode) {
            case 0:
                SharedPreferences sharedPreferences = this.activity.sharedPreferences;
                if (sharedPreferences != null) {
                    this.activity.backgroundLoaded = sharedPreferences.getBoolean("prefs_background_loaded_key", false);
                    // Copies the shared flag into skipBackgroundLoad and tests it in one step; the
                    // shared flag is cleared only when the mode is neither Single nor Poster and
                    // more than one image is open.
                    if ((this.activity.skipBackgroundLoad = com.bumptech.glide.c_2.g)) {

                        if (this.activity.editMode != EditMode.Single && this.activity.editMode != EditMode.Poster && this.activity.imageUris.size() > 1) {
                            com.bumptech.glide.c_2.g = false;
                        }
                    }

                    // Determine the editor size from the image size and the available device memory
                    PhotoEditorActivity photoActivity = this.activity;
                    ActivityManager activityManager = (ActivityManager)photoActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                    activityManager.getMemoryInfo(memoryInfo);
                    // availMem is in bytes, so dividing twice by 1024 gives megabytes, e.g.
                    // 2147483648 bytes gives 2048.
                    int availableMemory = (int)((float)memoryInfo.availMem / 1024.0F / 1024.0F);
                    int targetSize = this.activity.defaultSize;
                    int imageWidth = this.activity.imageWidth;
                    int imageHeight = this.activity.imageHeight;
                    int sizeMode = this.activity.sizeMode;
                    // Unknown dimensions, zero or negative, fall back to 1080.
                    if (imageWidth > 0 && imageHeight > 0) {
                        int maxDimension = Math.max(imageWidth, imageHeight);
                        // Images under 720 on the longest side always get 720, whatever the
                        // memory.
                        if (maxDimension < 720) {
                            targetSize = 720;
                        } else {
                            int largeSize = 1440;
                            // From 720 to 1439: size mode 2 keeps the image's own dimension, mode
                            // 1 uses 1440, other modes the default size, and the choice applies
                            // only with at least 200 MB free; e.g. 1000 with mode 2 and 300 MB
                            // gives 1000.
                            if (maxDimension < 1440) {
                                if (sizeMode != 2) {
                                    if (sizeMode == 1) {
                                        maxDimension = 1440;
                                    } else {
                                        maxDimension = targetSize;
                                    }
                                }
                                if (availableMemory >= 200) {
                                    targetSize = maxDimension;
                                }
                            } else if (maxDimension >= 1440) {
                                if (sizeMode != 2) {
                                    if (sizeMode == 1) {
                                        float scaledSize = targetSize * 1.5F;
                                        if (1440 < scaledSize) {
                                            largeSize = (int) scaledSize;
                                        }
                                    } else {
                                        largeSize = (int) (targetSize * 1.5F);
                                    }
                                }
                                if (availableMemory >= 500) {
                                    targetSize = largeSize;
                                }
                            } else {
                                if (sizeMode != 2) {
                                    if (sizeMode == 1) {
                                        maxDimension = 1440;
                                    } else {
                                        maxDimension = targetSize;
                                    }
                                }
                                if (availableMemory >= 200) {
                                    targetSize = maxDimension;
                                }
                            }
                        }
                    } else {
                        targetSize = 1080;
                    }
                    this.activity.editorMaxSize = targetSize;
                    // A stored save path takes precedence; the current value is used only when
                    // none is stored.
                    this.activity.savePath = this.activity.sharedPreferences.getString("save_path", this.activity.savePath);
                    if (this.activity.editMode == EditMode.Splicing) {
                        this.activity.saveImageSize = this.activity.sharedPreferences.getInt("save_image_size", 1080);
                    } else if (this.activity.editMode == EditMode.Single) {
                        String savePath = com.bumptech.glide.c_2.u(this.activity, Environment.DIRECTORY_PICTURES);
                        File saveFile = new File(androidx.activity.h_2.z(savePath, "/editorCutout"));
                        File[] savedFiles;
                        // listFiles covers only the top level of the cutout folder, so only its
                        // direct files are deleted before a single-image edit.
                        if (saveFile.exists() && (savedFiles = saveFile.listFiles()) != null && savedFiles.length > 0) {

                             for (File savedFile : savedFiles) {
                                 if (savedFile != null && savedFile.exists()) {
                                     savedFile.delete();
                                 }
                             }
                        }

                        // Single mode needs at least one Uri; only the first is read.
                        Uri imageUri = this.activity.imageUris.get(0);

                        InputStream exifStream = null;
                        try {
                            this.activity.imagePath = com.bumptech.glide.d_2.t(this.activity, imageUri);
                            // A stream is opened only when no file path was resolved; otherwise
                            // EXIF is read from the path.
                            exifStream = TextUtils.isEmpty(this.activity.imagePath) ? this.activity.getContentResolver().openInputStream(imageUri) : null;
                            ExifInterface exif = exifStream != null ? new ExifInterface(exifStream) : new ExifInterface(this.activity.imagePath);
                            // Integer.valueOf throws on a missing tag; the catch leaves width and
                            // height unchanged, and the zero check below then asks the provider.
                            this.activity.imageWidth = Integer.valueOf(exif.getAttribute("ImageWidth"));
                            this.activity.imageHeight = Integer.valueOf(exif.getAttribute("ImageLength"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (exifStream != null) {
                                try {
                                    exifStream.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        if (this.activity.imageWidth == 0 || this.activity.imageHeight == 0) {
                            ImageSize imgSize = null;
                            String id;
                            if (DocumentsContract.isDocumentUri(this.activity, imageUri)) {
                                id = DocumentsContract.getDocumentId(imageUri);
                                if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                                    // Media document ids have the form type:number, and the part
                                    // after the colon is matched against _id.
                                    String[] idParts = id.split(":");
                                    String selection = "_id=?";
                                    String[] selectionArgs = new String[]{idParts[1]};
                                    imgSize = app.media.ImageSize.query(this.activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, selectionArgs);
                                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                                    Uri downloadsUri = Uri.parse("content://downloads/public_downloads");
                                    try {
                                        // Download document ids must parse as a long; a
                                        // non-numeric id is caught and leaves the size unset.
                                        Uri downloadUri = ContentUris.withAppendedId(downloadsUri, Long.valueOf(id));
                                        imgSize = app.media.ImageSize.query(this.activity, downloadUri, null, null);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                                imgSize = app.media.ImageSize.query(this.activity, imageUri, null, null);
                            }

                            if (imgSize != null) {
                                this.activity.imageWidth = imgSize.width;
                                this.activity.imageHeight = imgSize.height;
                            }

                            // If the size is still unknown, both sides become the smaller of the
                            // default and fallback sizes, e.g. 1080 and 720 give a 720 square.
                            if (this.activity.imageWidth == 0 || this.activity.imageHeight == 0) {
                                int defaultSize;
                                this.activity.imageWidth = defaultSize = Math.min(this.activity.defaultSize, this.activity.fallbackSize);
                                this.activity.imageHeight = defaultSize;
                            }
                        }

                        // Size mode 0 reads the shared save size with default 1080; other modes
                        // read the single-image key with default 1920.
                        if (this.activity.sizeMode == 0) {
                            this.activity.saveImageSize = this.activity.sharedPreferences.getInt("save_image_size", 1080);
                        } else {
                            this.activity.saveImageSize = this.activity.sharedPreferences.getInt("save_single_image_size", 1920);
                        }

                        // Uses the dimensions found above, so it must follow the size lookup.
                        this.activity.saveMaxSize = com.bumptech.glide.d_2.u(this.activity.imageWidth, this.activity.imageHeight, this.activity.sizeMode, this.activity.defaultSize, this.activity.isNewMultiple, this.activity.isResultHandled);
                    } else {
                        this.activity.saveImageSize = this.activity.sharedPreferences.getInt("save_image_size", 1920);
                    }

                    this.activity.saveQuality = this.activity.sharedPreferences.getInt("save_image_quality", 100);
                    this.activity.saveFormat = this.activity.sharedPreferences.getString("save_image_format", "JPEG");
                }
                break;

            default:
                // Non-zero modes skip sizing and read only the save image size, 1080 by default
                // for splicing and 1920 otherwise.
                if (this.activity.editMode == EditMode.Splicing) {
                    this.activity.saveImageSize = this.activity.sharedPreferences.getInt("save_image_size", 1080);
                } else {
                    this.activity.saveImageSize = this.activity.sharedPreferences.getInt("save_image_size", 1920);
                }

        }
    }

    public void finishLoading(String o) {
        switch (this.mode) {
            case 0:
                super.onPostExecute(o);
                // The loading bar is hidden only when background loading was not skipped.
                if (!this.activity.skipBackgroundLoad) {
                    this.activity.loadingBar.setVisibility(View.GONE);
                }

                // Runs after the UI update, on the main thread where onPostExecute is called.
                PhotoEditorActivity.onSaveTaskFinished(this.activity);
                break;

            default:
                super.onPostExecute(o);
                if (!this.activity.skipBackgroundLoad) {
                    this.activity.loadingBar.setVisibility(View.GONE);
                }

                PhotoEditorActivity.onSaveTaskFinished(this.activity);
        }
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Every mode returns null, so finishLoading always receives null.
        switch (this.mode) {
            case 0:
                String[] stringParams = (String[])params;
                this.loadSaveSettings();
                return null;

            default:
                String[] taskParams = (String[])params;
                this.loadSaveSettings();
                return null;
        }
    }

    @Override
    public void onPostExecute(Object result) {
        switch (this.mode) {
            case 0:
                this.finishLoading((String)result);
                break;

            default:
                this.finishLoading((String)result);
        }

    }
}
