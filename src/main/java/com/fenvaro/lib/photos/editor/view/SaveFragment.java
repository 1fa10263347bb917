/*
 * Post-save screen for the editor: it shows save progress, then either the saved image or a
 * failure state. From it the user can go on, zoom, return to editing or share. onCreate links to
 * the host PhotoEditorActivity and its editorHolder and reads the editor type from the arguments;
 * onViewCreated binds the views, applies the color mode and loads a banner ad, which onDestroyView
 * removes. savedUri is set from outside and must be present before showSavedImage, zoom, share or
 * the failure cleanup use it. A zoom result carrying selected URIs relaunches the editor with them
 * and finishes the current activity.
 */
package com.fenvaro.lib.photos.editor.view;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;
import com.fenvaro.lib.photos.editor.activity.ZoomImageActivity;
import com.fenvaro.lib.photos.editor.widget.CircleProgressBar;
import com.fenvaro.photos.gallery.album.GalleryCallback;
import com.fenvaro.photos.gallery.simple.ui.detail.DetailHelper;
import com.fenvaro.promotion.ads.helper.AdsHelper;

import java.io.File;
import java.util.ArrayList;

import app.editor.host.EditorHost;
import app.editor.ui.EditorMode;
import common.SaveEventListener;
import config.AppConfig;
import app.editor.callbacks.EditorBuilder;
import app.editor.callbacks.EditorHolder;
import sweet.selfie.beauty.camera.ar.R;

public class SaveFragment extends androidx.fragment.app.g0_2 implements SaveEventListener, View.OnClickListener {

    /**
     * Read by showSavedImage, the failure cleanup, zoom, share and onSaveNext, but never assigned
     * in this class.
     */
    public Uri savedUri;
    public AppCompatImageView savedImage;
    public TextView saveText;
    public CircleProgressBar progressBar;
    public AppCompatImageView homeButton, shareButton;
    public ActivityOptions activityOptions;
    public EditorHost editorCallbacks;
    public EditorHolder editorHost;
    public FrameLayout adContainer;
    /**
     * Set by showSaveFailed and never cleared; while it is true, tapping the image opens no zoom
     * screen.
     */
    public boolean saveFailed = false;
    public LinearLayout saveLayout, saveLoading;
    /**
     * From key_editor_type, or null when that key is missing; passed to the new EditorBuilder
     * after a zoom result.
     */
    public String editorType;


    /**
     * Copied from the host in onViewCreated; WHITE swaps in the white-mode colors, and any
     * non-default mode recolors the views.
     */
    public EditorMode editorMode = EditorMode.DEFAULT;
    public int currentColor = Color.BLACK;
    public int currentbgColor = Color.WHITE;
    public ConstraintLayout editButton;
    public AppCompatTextView editText;
    public AppCompatImageView defaultImage;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an activity implementing EditorHost is kept, and it is then cast to
        // PhotoEditorActivity to reach editorHolder.
        androidx.fragment.app.FragmentActivity parentFragment = getActivity();
        if (parentFragment instanceof EditorHost) {
            this.editorCallbacks = (EditorHost) parentFragment;
        }
        if (editorCallbacks != null) {
            editorHost = ((PhotoEditorActivity) editorCallbacks).editorHolder;
        }
        Context context = getActivity();

        BaseBundle bundle = getArguments();
        if (bundle != null) {
            int type = bundle.getInt("save_type");
            bundle.getBoolean("key_is_domestic");
            editorType = bundle.getString("key_editor_type");
            int categoryFunctionType = bundle.getInt("keyCategoryFunctionType", -1);
        }

        String str = context.getString(R.string.saving_image);

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View saveFragment = inflater.inflate(R.layout.editor_fragment_save, container, false);
        saveFragment.setOnClickListener(this);
        return saveFragment;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        saveText = view.findViewById(R.ViewIds.editor_save_text);
        progressBar = view.findViewById(R.ViewIds.editor_sava_progress);
        savedImage = view.findViewById(R.ViewIds.editor_saved_img);
        // Progress starts at 0% on a scale of 0 to 100.
        saveText.setText("0%");
        progressBar.setMax(100);

        homeButton = view.findViewById(R.ViewIds.editor_saved_home);
        homeButton.setOnClickListener(this);

        adContainer = view.findViewById(R.ViewIds.editor_bannerAd);
        savedImage.setOnClickListener(this);

        saveLayout = view.findViewById(R.ViewIds.ll_save_fragment);
        editButton = view.findViewById(R.ViewIds.editor_save_edit);

        editText = view.findViewById(R.ViewIds.editor_save_edit_text);
        editButton.setOnClickListener(this);
        shareButton = view.findViewById(R.ViewIds.iv_save_share);
        shareButton.setOnClickListener(this);


        saveLoading = view.findViewById(R.ViewIds.editor_save_loading);

        ConstraintLayout topLayout = view.findViewById(R.ViewIds.editor_top_layout);
        LinearLayoutCompat llSaveLayout = view.findViewById(R.ViewIds.ll_save_layout);

        defaultImage = view.findViewById(R.ViewIds.editor_save_default_img);

        ConstraintLayout nextButton = view.findViewById(R.ViewIds.editor_save_next);
        nextButton.setOnClickListener(this);

        // The mode is read from the host again on each view creation, so a recreated view picks up
        // the host's current mode.
        if(editorCallbacks != null) {
            this.editorMode = ((PhotoEditorActivity)editorCallbacks).editorMode;
        }

        if (editorMode == EditorMode.WHITE) {
            currentColor = getResources().getColor(R.color.editor_white_mode_color);
            currentbgColor = getResources().getColor(R.color.editor_white);
        }

        // Every non-default mode recolors the icons, the background, the progress bar and the edit
        // button; the edit text takes the background color over the black button shape.
        if (editorMode != EditorMode.DEFAULT) {

            homeButton.setColorFilter(currentColor);
            shareButton.setColorFilter(currentColor);

            saveLayout.setBackgroundColor(currentbgColor);

            progressBar.setPaintColor(getResources().getColor(R.color.editor_theme_color));
            progressBar.setDefaultColor(currentColor);

            editButton.setBackgroundResource(R.drawable.editor_save_next_black_shape);
            editText.setTextColor(currentbgColor);

            Drawable save_drawable_re = requireContext().getResources().getDrawable(R.drawable.editor_ic_re_next_white);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first.
            save_drawable_re.setBounds(0, 0, save_drawable_re.getMinimumWidth(), save_drawable_re.getMinimumHeight());
            editText.setCompoundDrawables(save_drawable_re, null, null, null);

        }

        // The banner is loaded into adContainer here and removed in onDestroyView.
        Application application = requireActivity().getApplication();
        DetailHelper.getAdsHelper(application).loadBannerAd(this.requireActivity(), adContainer, "", -1, new GalleryCallback(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // With no attached activity, the banner is not removed.
        if (getActivity() != null) {
            Application application = getActivity().getApplication();
            DetailHelper.getAdsHelper(application).removeBannerAd(adContainer);
        }

    }

    /**
     * Marks the save as failed and shows the failure image at size by size pixels. When a file is
     * given, it then tries to delete that file and its savedUri entry.
     */
    public final void showSaveFailed(int size, File file) {
        saveFailed = true;

        androidx.fragment.app.FragmentActivity context = getActivity();
        com.bumptech.glide.Glide.with(context)
                .load(R.drawable.ic_photo_save_failed)
                .override(size, size).centerCrop().into(savedImage);

        if (file != null) {
            boolean isHavePermission = true;

            int permissionExternalMemory = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

            int permissionCheck2 = androidx.core.content.ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
            // Settings open only when both storage permissions are denied, and the cleanup below
            // is then skipped; if either permission is granted, the cleanup runs.
            if (permissionExternalMemory != PackageManager.PERMISSION_GRANTED && permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                // Without storage permissions, open the app's system settings page
                isHavePermission = false;
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",
                        getActivity().getApplicationContext().getPackageName(), null));
                startActivity(intent);

            }

            if (isHavePermission) {
                // The file is deleted before the content entry. A SecurityException from either
                // shows its message, and the failure toast still follows.
                try {
                    file.delete();
                    if (requireContext().getContentResolver() != null) {
                        getActivity().getContentResolver().delete(savedUri, null, null);
                    }
                } catch (SecurityException e) {
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                Toast.makeText(getActivity(), getResources().getString(R.string.fenvaro_save_video_failed_dlg_title), Toast.LENGTH_SHORT).show();

                // Rescans the deleted path, and MediaScanListener ignores the result.
                MediaScannerConnection.scanFile(getActivity(), new String[]{file.getAbsolutePath()},
                        null, new MediaScanListener());
            }

        }

    }

    /**
     * Loads savedUri fitted to the view, showing the failure drawable while loading and the
     * default shape if the load fails.
     */
    public final void showSavedImage() {
        androidx.fragment.app.FragmentActivity context = getActivity();

        com.bumptech.glide.Glide.with(context)
                .load(savedUri)
                .placeholder(R.drawable.ic_photo_save_failed)
                .error(R.drawable.editor_save_image_default_shape)
                .fitCenter().into(savedImage);
    }


    @Override
    public final void onClick(View view) {
        // Home and next both pass savedUri to the host's onSaveNext; with no host, the tap does
        // nothing.
        if (view.getId() == R.ViewIds.editor_saved_home || view.getId() == R.ViewIds.editor_save_next) {

            if (editorCallbacks != null) {
                ((PhotoEditorActivity) editorCallbacks).onSaveNext(savedUri);
            }


        } else if (view.getId() == R.ViewIds.editor_saved_img) {

            // Zoom opens only after a successful save. The name "zoomImage" must match the shared
            // element's transition name in ZoomImageActivity. Request code 1 is handled in onActivityResult.
            if (!saveFailed) {
                activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), savedImage, "zoomImage");
                Intent intent = new Intent(getActivity(), ZoomImageActivity.class);

                // savedUri is passed as a string and the mode as its enum name.
                intent.putExtra("savePath", savedUri.toString());
                intent.putExtra("key_style_type", editorMode.toString());
                startActivityForResult(intent, 1, activityOptions.toBundle());
            }

        } else if (view.getId() == R.ViewIds.editor_save_edit) {

            // Removes the host's save screen and then clears that field, so a second tap does nothing; the panel
            // under it stays the current one.
            if (editorHost != null) {
                PhotoEditorActivity mainHost = editorHost.activity;
                if (mainHost.saveFragment != null) {
                    androidx.fragment.app.FragmentManager manager = mainHost.fragmentManager;
                    if (manager != null) {
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        transaction.remove(mainHost.saveFragment);
                        transaction.commit();
                        mainHost.saveFragment = null;
                    }
                }
            }

        } else if (view.getId() == R.ViewIds.iv_save_share) {
            // Sharing needs a context, a savedUri and a MIME type known to the content resolver;
            // if any of these is missing, the tap does nothing.
            android.content.Context context = getContext();
            if (context == null) return;
            if (savedUri != null) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_STREAM, savedUri);
                String imgType = context.getContentResolver().getType(savedUri);
                if (imgType != null) {
                    shareIntent.setType(imgType);
                    startActivity(Intent.createChooser(shareIntent, context.getString(R.string.fenvaro_whichShare)));
                }
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on an OK result with data for request code 1, which is the zoom screen started
        // in onClick.
        if (resultCode == Activity.RESULT_OK && intent != null && requestCode == 1) {
            // Stops when j0_2.m() gives no config or the config has no helper.
            AppConfig appConfig = androidx.work.impl.j0_2.m();
            if (appConfig == null || appConfig.helper == null) return;
            Activity activity = this.getActivity();
            if (activity == null) return;
            // A missing or empty key-select-uris list leaves this screen as it is.
            ArrayList<Uri> uriArrayList = intent.getParcelableArrayListExtra("key-select-uris");
            if (uriArrayList != null && !uriArrayList.isEmpty()) {
                String osType = this.editorType;
                EditorBuilder builder = new EditorBuilder(activity);
                builder.imageUris = uriArrayList;
                builder.editorType = osType;
                // The new editor is launched before this activity finishes, and finish is skipped
                // if the activity is already finishing or destroyed.
                builder.build().launch();
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

}
