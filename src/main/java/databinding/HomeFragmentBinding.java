/*
 * Holds typed references to the home screen's views. Nineteen of them are passed in already found.
 * The constructor stores each argument in its field and then fills the alias fields from the same
 * parameters, so each alias and its source are one object. Only the two unlock views are looked up
 * here, by id under root. All fields are final, so the pairs stay the same for the life of the
 * binding.
 */
package databinding;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.faceunity.camera4.ui.CarouselView;
import com.google.android.material.imageview.ShapeableImageView;

import sweet.selfie.beauty.camera.ar.R;

/** Views of fragment_home_app. animatedView, homeThumbView and closeAdsImg are the camera button, the thumbnail and the subscribe button under the names other home code uses; unlockLayout shows the export progress. */
public final class HomeFragmentBinding {
    /**
     * The layout's root, and the view the two unlock views are looked up under.
     */
    public final ConstraintLayout root;
    public final FrameLayout btnImageThumbnail;
    public final AppCompatImageButton btnStickerRefresh;
    public final FrameLayout btnSubscribe;
    public final AppCompatImageButton btnTemplateRefresh;
    public final CarouselView carouselView;
    public final FrameLayout homeBottomBannerLayout;
    public final AppCompatTextView homeBtnBeauty;
    public final AppCompatImageButton homeBtnCamera;
    public final AppCompatTextView homeBtnFilter;
    public final AppCompatTextView homeBtnSticker;
    public final AppCompatTextView homeBtnVideo;
    public final NestedScrollView homeScrollView;
    public final Toolbar homeToolbar;
    public final ShapeableImageView iconImageThumbnail;
    public final RecyclerView listAiEffect;
    public final RecyclerView listEditor;
    public final RecyclerView listSticker;
    public final RecyclerView listTemplate;
    public final AppCompatImageButton animatedView;
    public final ShapeableImageView homeThumbView;
    public final FrameLayout closeAdsImg;
    public final FrameLayout unlockLayout;
    public final AppCompatTextView unlockLayoutText;

    /**
     * The 19 parameters follow the order of the first 19 fields. The other 5 fields are filled
     * here and are not passed in.
     */
    public HomeFragmentBinding(ConstraintLayout root, FrameLayout btnImageThumbnail, AppCompatImageButton btnStickerRefresh,
            FrameLayout btnSubscribe, AppCompatImageButton btnTemplateRefresh, CarouselView carouselView,
            FrameLayout homeBottomBannerLayout, AppCompatTextView homeBtnBeauty, AppCompatImageButton homeBtnCamera,
            AppCompatTextView homeBtnFilter, AppCompatTextView homeBtnSticker, AppCompatTextView homeBtnVideo,
            NestedScrollView homeScrollView, Toolbar homeToolbar, ShapeableImageView iconImageThumbnail,
            RecyclerView listAiEffect, RecyclerView listEditor, RecyclerView listSticker, RecyclerView listTemplate) {
        this.root = root;
        this.btnImageThumbnail = btnImageThumbnail;
        this.btnStickerRefresh = btnStickerRefresh;
        this.btnSubscribe = btnSubscribe;
        this.btnTemplateRefresh = btnTemplateRefresh;
        this.carouselView = carouselView;
        this.homeBottomBannerLayout = homeBottomBannerLayout;
        this.homeBtnBeauty = homeBtnBeauty;
        this.homeBtnCamera = homeBtnCamera;
        this.homeBtnFilter = homeBtnFilter;
        this.homeBtnSticker = homeBtnSticker;
        this.homeBtnVideo = homeBtnVideo;
        this.homeScrollView = homeScrollView;
        this.homeToolbar = homeToolbar;
        this.iconImageThumbnail = iconImageThumbnail;
        this.listAiEffect = listAiEffect;
        this.listEditor = listEditor;
        this.listSticker = listSticker;
        this.listTemplate = listTemplate;
        // The aliases take the parameter objects, so animatedView == homeBtnCamera, homeThumbView
        // == iconImageThumbnail and closeAdsImg == btnSubscribe all hold.
        this.animatedView = homeBtnCamera;
        this.homeThumbView = iconImageThumbnail;
        this.closeAdsImg = btnSubscribe;
        // findViewById searches root and all its descendants and returns null when no view has
        // this id, so this field and the next one can be null.
        this.unlockLayout = root.findViewById(R.id.unlock_layout);
        this.unlockLayoutText = root.findViewById(R.id.unlock_layout_text);
    }
}
