/*
 * Glide request listener shared by three targets, chosen by kind: 0 a ZoomImageActivity, 1 a
 * MediaViewHolder, and any other value a HotFeatureViewHolder. For kind 0 it starts the postponed
 * enter transition on both success and failure, and on success it also sets the bitmap. Kind 1
 * marks the holder selectable either way. Other kinds log the current item's remote path, and
 * after a failure they may schedule another load. handleResourceReady holds the success path for
 * every kind except 0.
 */
package app.insets;

import android.graphics.Bitmap;
import android.util.Log;

import app.effect.data.HotFeatureDetailData;
import app.gallery.media.MediaViewHolder;
import com.davemorrissey.labs.subscaleview.ImageSource;

import com.fenvaro.lib.photos.editor.activity.ZoomImageActivity;
import com.faceunity.camera4.adapter.HotFeatureViewHolder;
import com.faceunity.camera4.adapter.ImageLoadContinuation;

import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.o0_2;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
   public final Object target;
   public final int kind;

   public ImageLoadListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
      switch (this.kind) {
         case 0: {
            ZoomImageActivity zoomImageActivity = (ZoomImageActivity) this.target;
            // The postponed transition is started even on failure, so the activity is not left
            // waiting for it.
            zoomImageActivity.startPostponedEnterTransition();
            // Returning false lets Glide go on to the target's own failure handling.
            return false;
         }
         case 1:
            ((MediaViewHolder) this.target).selectable = true;
            return false;
         default: {
            final HotFeatureViewHolder hotFeatureViewHolder = (HotFeatureViewHolder) this.target;
            // pageIndex is incremented before the check. With pageIndex 0 and maxItems 3, the
            // first two failures (counter 1, then 2) pass an ImageLoadContinuation for the current
            // position to f0_2.p on a main-dispatcher scope, and the third failure (counter 3)
            // does not.
            Log.e("loadTest", "HotFeaturesDetailViewHolder  onLoadFailed  path=" + ((HotFeatureDetailData) hotFeatureViewHolder.items.get(hotFeatureViewHolder.currentPosition)).remoteImgPath);
            // retry the load while the retry limit is not reached
            if (++hotFeatureViewHolder.pageIndex < hotFeatureViewHolder.maxItems) {
               int position = hotFeatureViewHolder.currentPosition;
               f0_2.p(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null, null, new ImageLoadContinuation(hotFeatureViewHolder, position, null), 3);
            }
            // Returning true tells Glide the failure is handled, so the target's failure handling
            // is skipped.
            return true;
         }
      }
   }

   @Override
   public boolean onResourceReady(final Object resource, final Object model, final Target requestTarget, final DataSource dataSource, final boolean isFirstResource) {
      switch (this.kind) {
         case 0: {
            // The resource is cast to Bitmap, so a kind 0 listener must be attached to a bitmap
            // request.
            final Bitmap bitmap = (Bitmap) resource;
            final ZoomImageActivity zoomImageActivity = (ZoomImageActivity) this.target;
            zoomImageActivity.startPostponedEnterTransition();
            zoomImageActivity.zoomImageView.setImage(ImageSource.bitmap(bitmap));
            break;
         }
         case 1: {
            this.handleResourceReady();
            break;
         }
         default: {
            this.handleResourceReady();
            break;
         }
      }
      // Every branch returns false, so Glide still delivers the resource to the target.
      return false;
   }

   /**
    * Reached only from onResourceReady, for kinds other than 0; it returns false in both branches.
    */
   public boolean handleResourceReady() {
      switch (this.kind) {
         case 1: {
            ((MediaViewHolder) this.target).selectable = true;
            return false;
         }
         default: {
            final HotFeatureViewHolder hotFeatureViewHolder = (HotFeatureViewHolder) this.target;
            Log.e("loadTest", "HotFeaturesDetailViewHolder  onResourceReady  path=" + ((HotFeatureDetailData) hotFeatureViewHolder.items.get(hotFeatureViewHolder.currentPosition)).remoteImgPath);
            return false;
         }
      }
   }
}
