/*
 * Acts when an activity transition ends; the cancel, pause, resume and start callbacks do nothing.
 * kind selects both the activity type and the work done. For 0, a ZoomImageActivity swaps its
 * animImageView for its zoomImageView. For any other value, a LargePreviewActivity hides one view
 * and then either loads its imagePath into a SubsamplingScaleImageView or switches to its video
 * views and starts playback, depending on mediaType.
 */
package app.insets;

import android.transition.Transition;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.u3_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvaro.lib.photos.editor.activity.ZoomImageActivity;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.faceunity.fu_ui.view.LargePreviewActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityTransitionListener implements Transition.TransitionListener {
   public final AppCompatActivity target;
   /**
    * Decides both the cast applied to target and the branch taken; if kind does not match the
    * activity's class, the cast throws ClassCastException.
    */
   public final int kind;

   public ActivityTransitionListener(AppCompatActivity target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onTransitionCancel(Transition transition) {
   }

   @Override
   public void onTransitionEnd(Transition transition) {
      final int kind = this.kind;
      final AppCompatActivity target = this.target;
      switch (kind) {
         case 0: {
            // animImageView is removed from the layout with GONE, and zoomImageView becomes
            // visible in its place.
            ZoomImageActivity zoomImageActivity = (ZoomImageActivity) target;
            zoomImageActivity.animImageView.setVisibility(View.GONE);
            zoomImageActivity.zoomImageView.setVisibility(View.VISIBLE);
            break;
         }
         default: {
            final LargePreviewActivity largePreviewActivity = (LargePreviewActivity) target;
            u3_2 binding0 = largePreviewActivity.binding;
            // binding is read again before each use. A null binding raises Kotlin's
            // uninitialized-property exception, and the throw null after it is never reached,
            // because that call always throws.
            if (binding0 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            ((ImageView) binding0.h).setVisibility(View.GONE);
            // mediaType 0 takes the image branch; any other value takes the video branch.
            if (largePreviewActivity.mediaType == 0) {
               final String imagePath = largePreviewActivity.imagePath;
               // With a null imagePath nothing is loaded and the method ends after hiding the
               // first view.
               if (imagePath != null) {
                  u3_2 binding = largePreviewActivity.binding;
                  if (binding != null) {
                     ((SubsamplingScaleImageView) binding.g).setImage(ImageSource.uri(imagePath));
                     u3_2 binding2 = largePreviewActivity.binding;
                     if (binding2 != null) {
                        ((SubsamplingScaleImageView) binding2.g).setMaxScale(6.0f);
                        return;
                     }
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            } else {
               u3_2 binding3 = largePreviewActivity.binding;
               if (binding3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((SubsamplingScaleImageView) binding3.g).setVisibility(View.GONE);
               u3_2 binding4 = largePreviewActivity.binding;
               if (binding4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((ConstraintLayout) binding4.d).setVisibility(View.VISIBLE);
               u3_2 binding5 = largePreviewActivity.binding;
               if (binding5 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((VideoView) binding5.e).setVisibility(View.VISIBLE);
               u3_2 binding6 = largePreviewActivity.binding;
               if (binding6 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
               ((AppCompatImageView) binding6.f).setVisibility(View.INVISIBLE);
               final String imagePath2 = largePreviewActivity.imagePath;
               if (imagePath2 != null) {
                  // acceptFiles is set only when a path exists, and before the video path is
                  // assigned and playback starts.
                  largePreviewActivity.acceptFiles = true;
                  u3_2 binding7 = largePreviewActivity.binding;
                  if (binding7 == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("binding");
                     throw null;
                  }
                  ((VideoView) binding7.e).setVideoPath(imagePath2);
                  u3_2 binding8 = largePreviewActivity.binding;
                  if (binding8 != null) {
                     ((VideoView) binding8.e).start();
                     return;
                  }
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }
            }
            break;
         }
      }
   }

   @Override
   public void onTransitionPause(Transition transition) {
   }

   @Override
   public void onTransitionResume(Transition transition) {
   }

   @Override
   public void onTransitionStart(Transition transition) {
   }
}
