/*
 * Packs editor options into an Intent aimed at PhotoEditorActivity and starts it. Fields are
 * normally filled by EditorBuilder.build(). launch() then reads the fields and writes each under a
 * string extra key. It picks between startActivity and startActivityForResult from requestCode and
 * fragment.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.g0_2;

import com.fenvaro.lib.photos.editor.PhotoEditorActivity;

import java.util.ArrayList;

public final class EditorLauncher {
    /**
     * The constructor does not set this, so it must be assigned before launch(), which calls
     * size() on it; build() assigns it.
     */
    public ArrayList imageUris;
    /**
     * Only launch() reads this. When it is non-null and requestCode is zero or more, the result
     * request goes through it rather than through the activity.
     */
    public g0_2 fragment;
    public String editorType;
    public String editorStyle;
    public String functionType;
    public String intentFrom;
    public String intentAction;
    public String selectPath;
    public String stickerGroupName;
    public int categoryFunctionType;
    public int selectPosition;
    public String imageFormat;
    public boolean useCutoutLib;
    public boolean isNewMultiple;
    public String savePath;
    public  String downloadTipContent;
    public String downloadTipTitle;
    public String intentUri;
    public boolean loadAds;
    public String jumpAppTipTitle;
    public int requestCode;
    public final Activity activity;
    public boolean keepExif;
    public boolean removePromotion;
    public boolean showStyle;
    public int jumpAppIcon;
    public boolean keepEraser;
    public boolean privateDirectory;
    public boolean showSetting;
    public boolean transparentBackground;
    public boolean immersiveStatusBar;
    public boolean goBeauty;

    public boolean followSystem;
    public boolean isDomestic;

    /**
     * These defaults match EditorBuilder's except keepEraser false and editorStyle "default";
     * build() overwrites both.
     */
    public EditorLauncher(Activity activity) {
        this.activity = activity;
        this.requestCode = -1;
        this.keepEraser = false;
        this.editorStyle = "default";
        this.showStyle = false;
        this.functionType = "photoEditor";
        this.intentUri = "collage.photocollage.editor.collagemaker";
        this.jumpAppIcon = -1;
        this.removePromotion = false;
        this.loadAds = true;
        this.keepExif = false;
        this.privateDirectory = false;
        this.showSetting=true;
        this.transparentBackground=true;
        this.followSystem=false;
        this.immersiveStatusBar=false;
        this.goBeauty=false;
        this.isDomestic=false;
        this.categoryFunctionType=-1;
        this.useCutoutLib=false;
        this.isNewMultiple=false;

    }

    public void launch() {
        // An empty list starts nothing and returns without any signal, so the caller cannot tell
        // an empty launch from a successful one.
        if (imageUris.size() == 0) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(activity, PhotoEditorActivity.class);
        // The raw list is passed as a parcelable list, so every element must be Parcelable, as the
        // Uri values added by build() are.
        intent.putParcelableArrayListExtra("extra-image-uris", imageUris);
        intent.putExtra("key-contain-eraser", keepEraser);
        intent.putExtra("key-save-path", savePath);
        intent.putExtra("key_editor_type", editorType);
        intent.putExtra("key_editor_style", editorStyle);
        intent.putExtra("key_is_show_style", showStyle);
        intent.putExtra("key_function_type", functionType);
        intent.putExtra("key_intent_uri", intentUri);
        intent.putExtra("key_download_tip_title", downloadTipTitle);
        intent.putExtra("key_down_load_tip_content", downloadTipContent);
        intent.putExtra("key_remove_promotion", removePromotion);
        intent.putExtra("key_intent_from", intentFrom);
        intent.putExtra("key_jump_app_tip_title", jumpAppTipTitle);
        intent.putExtra("key_jump_app_icon", jumpAppIcon);
        intent.putExtra("key_intent_action", intentAction);
        intent.putExtra("key_load_ads", loadAds);
        intent.putExtra("key_keep_exif", keepExif);
        intent.putExtra("key_private_directory", privateDirectory);
        intent.putExtra("key_select_position", selectPosition);
        intent.putExtra("key_select_path", selectPath);
        intent.putExtra("key_keep_exif", keepExif);
        intent.putExtra("key_private_directory", privateDirectory);
        intent.putExtra("key_sticker_group_name", stickerGroupName);
        intent.putExtra("key_show_setting",showSetting);
        intent.putExtra("isTransparentBackground",transparentBackground);
        intent.putExtra("key_follow_system",followSystem);
        intent.putExtra("key_image_format", imageFormat);
        intent.putExtra("isImmersiveStatusBar",immersiveStatusBar);
        intent.putExtra("key_go_beauty",goBeauty);
        intent.putExtra("key_is_domestic",isDomestic);
        intent.putExtra("keyCategoryFunctionType",categoryFunctionType);
        intent.putExtra("key_use_cutout_lib_cutout",useCutoutLib);
        intent.putExtra("key_is_new_multiple", isNewMultiple);


        // With requestCode -1 (the default), the plain startActivity path runs and no result comes
        // back. With requestCode 7 and a fragment set, the fragment's startActivityForResult runs
        // with null options; with no fragment, the activity's runs instead.
        if (requestCode < 0) {
            activity.startActivity(intent);
        } else {
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, null);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }
}
