/*
 * Gathers editor-launch options on public fields, starting from the defaults set in the
 * constructor. build() copies them into a new EditorLauncher, which does the actual start. Callers
 * set fields, call build(), then call launch() on the result. The image list is handed over by
 * reference, so later changes to either object's list show in both.
 */
package app.editor.callbacks;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;

public final class EditorBuilder {
    public String downloadTipContent;
    public String downloadTipTitle;
    public String editorStyle;
    public String editorType;
    public String functionType;
    public String imageFormat;
    public String intentAction;
    public String intentFrom;
    public Uri imageUri;
    /**
     * Raw list of image Uris. build() adds imageUri to it only while it is empty, so if imageUris
     * already holds two Uris, a separately set imageUri is ignored.
     */
    public ArrayList imageUris;
    public boolean isDomestic;
    public boolean isNewMultiple;
    public boolean keepEraser;
    public int requestCode;
    public String savePath;
    public String selectPath;
    public String stickerGroupName;
    public final Activity activity;
    public boolean showStyle;
    public String jumpAppTipTitle;
    public String intentUri;
    public int jumpAppIcon;
    public EditorBuilder(Activity activity) {
        this.activity = activity;
        this.imageUris = new ArrayList();
        // -1 makes the launcher call startActivity and ask for no result; any value of zero or
        // more asks for a result.
        this.requestCode = -1;
        // Defaults to true here, and build() copies it over the launcher's own false default.
        this.keepEraser = true;
        this.showStyle = false;
        this.functionType = "photoEditor";
        this.intentUri = "collage.photocollage.editor.collagemaker";
        this.jumpAppIcon = -1;
        this.selectPosition = -1;
        this.showSetting = true;
        this.transparentBackground = true;
        this.followSystem = false;
        this.immersiveStatusBar = false;
        this.goBeauty = false;
        this.isDomestic = false;
        this.categoryFunctionType = -1;
        this.useCutoutLib = false;
        this.isNewMultiple = false;
    }


    public boolean useCutoutLib;
    public  int categoryFunctionType;
    public  boolean transparentBackground;
    public  boolean showSetting;
    public  int selectPosition;
    public  boolean goBeauty;
    public  boolean immersiveStatusBar;
    public  boolean followSystem;

    /**
     * Launcher fields with no counterpart here (fragment, removePromotion, loadAds, keepExif,
     * privateDirectory) get fixed values. Every other field is copied as it stands, so
     * editorStyle, which is null unless set, replaces the launcher's "default" style. Calling
     * build() twice gives two launchers sharing one list.
     */
    public EditorLauncher build() {
        EditorLauncher launcher = new EditorLauncher(activity);
        launcher.requestCode = requestCode;
        // Folding imageUri in here means the launcher only has to read imageUris, and the size
        // check leaves an explicitly filled list unchanged.
        if (imageUri != null && imageUris.size() == 0) {
            imageUris.add(imageUri);
        }
        launcher.imageUris = imageUris;
        launcher.fragment = null;
        launcher.keepEraser = keepEraser;
        launcher.savePath = savePath;
        launcher.editorType = editorType;
        launcher.editorStyle = editorStyle;
        launcher.showStyle = showStyle;
        launcher.functionType = functionType;
        launcher.intentUri = intentUri;
        launcher.intentFrom = intentFrom;
        launcher.downloadTipTitle = downloadTipTitle;
        launcher.downloadTipContent = downloadTipContent;
        launcher.removePromotion = false;
        launcher.jumpAppTipTitle = jumpAppTipTitle;
        launcher.jumpAppIcon = jumpAppIcon;
        launcher.intentAction = intentAction;
        launcher.loadAds = true;
        launcher.keepExif = false;
        launcher.privateDirectory = false;
        launcher.selectPosition = selectPosition;
        launcher.selectPath = selectPath;
        launcher.stickerGroupName = stickerGroupName;
        launcher.showSetting = showSetting;
        launcher.transparentBackground = transparentBackground;
        launcher.followSystem = followSystem;
        launcher.imageFormat = imageFormat;
        launcher.immersiveStatusBar = immersiveStatusBar;
        launcher.goBeauty = goBeauty;
        launcher.isDomestic = isDomestic;
        launcher.categoryFunctionType = categoryFunctionType;
        launcher.useCutoutLib = useCutoutLib;
        launcher.isNewMultiple = isNewMultiple;
        return launcher;
    }


}
