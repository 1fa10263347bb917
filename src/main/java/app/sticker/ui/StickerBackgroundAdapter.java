/*
 * Backs three shop grids with one RecyclerView adapter whose fixed type picks the layout, holder
 * class and entry class. Type 0 binds PhotoEntry items into FreeShopViewHolder, type 1 binds
 * PlaylistEntry items into PosterBackgroundHolder, and any other value binds ShareEntry items into
 * SplicingBackgroundHolder. The adapter owns its own copy of the items, which the holders read by
 * adapter position together with the untyped listener they cast to their fragment. A progress
 * update copies progress and downloadState into the stored entry and asks for a rebind.
 * onBindViewHolder then picks what to show from the entry's status, downloadState and
 * progressEnabled. Every preview is loaded through one shared Glide request with center crop,
 * rounded corners, and the same placeholder and error image.
 */
package app.sticker.ui;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.download.model.PhotoEntry;
import app.download.model.PlaylistEntry;
import app.download.model.ShareEntry;
import app.serial.ContextUtils;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.RequestManager;
import com.fenvaro.lib.photos.stickershop.view.CircleProgressView;


import java.util.ArrayList;
import java.util.List;

import sweet.selfie.beauty.camera.ar.R;

public final class StickerBackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Set from outside. Each holder casts it to its grid's fragment type, and while it is null taps
    * do nothing.
    */
   public Object listener;
   /**
    * Fixed at construction and read by both onCreateViewHolder and onBindViewHolder, so it must
    * match the class of the entries in items.
    */
   public final int type;
   /**
    * The adapter's own list. The constructor and setItems copy into it, so changes to a caller's
    * list show only after setItems.
    */
   public final ArrayList items;
   /**
    * When false, status 1 cells hide the progress ring, percentage text and download button, even
    * during a download.
    */
   public boolean progressEnabled;
   public final LayoutInflater inflater;
   public final RequestBuilder requestBuilder;

   public StickerBackgroundAdapter(FragmentActivity activity, RequestManager requestManager, ArrayList list, boolean progressEnabled, int type) {
      super();
      this.type = type;
      ArrayList itemList = new ArrayList<>();
      this.items = itemList;
      this.progressEnabled = true;
      this.inflater = LayoutInflater.from(activity);
      this.progressEnabled = progressEnabled;
      // A null or empty list leaves the grid empty.
      if (list != null && list.size() > 0) {
         itemList.clear();
         itemList.addAll(list);
      }

      // Corner radius in pixels. CenterCrop runs before RoundedCorners, so the cropped image is
      // what gets rounded.
      int radius = activity.getResources().getDimensionPixelOffset(R.dimen.sticker_free_shop_radius);
      RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(radius));
      // "window" is the WINDOW_SERVICE name, and the default display's metrics supply the screen
      // width.
      WindowManager windowManager = (WindowManager) activity.getSystemService("window");
      DisplayMetrics metrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(metrics);
      // For example, a 1080-pixel-wide screen gives 540, and the requested height is 540 * 1.3 =
      // 702 after the int cast truncates.
      int halfWidth = metrics.widthPixels / 2;
      if (type != 1 && type != 2) {
         // Only the free shop sizes its previews to half the screen width
         this.requestBuilder = requestManager.asDrawable()
               .placeholder(R.drawable.ic_no_date).error(R.drawable.ic_no_date).override(halfWidth, (int) (halfWidth * 1.3F)).apply(options);
      } else {
         // With no override, Glide sizes these loads from the target ImageView.
         this.requestBuilder = requestManager.asDrawable().placeholder(R.drawable.ic_no_date)
               .error(R.drawable.ic_no_date).apply(options);
      }
   }

   public final void setItems(List list) {
      ArrayList items = this.items;
      // A null or empty list is ignored: the old items stay and no change is notified, so setItems
      // cannot empty the grid.
      if (list != null && list.size() > 0) {
         items.clear();
         items.addAll(list);
         this.notifyDataSetChanged();
      }
   }

   public final void updateFreeProgress(PhotoEntry entry, int position) {
      ArrayList items = this.items;
      // Only the upper bound is checked, so position must be non-negative. Only progress and
      // downloadState are copied; other fields of the passed entry are ignored.
      if (items != null && position < items.size()) {
         ((PhotoEntry) items.get(position)).progress = entry.progress;
         ((PhotoEntry) items.get(position)).downloadState = entry.downloadState;
         // The circle_progress id is sent as a payload, but this adapter overrides only the
         // two-argument onBindViewHolder. The payload-taking default therefore performs a full
         // rebind that re-reads progress.
         this.notifyItemChanged(position, Integer.valueOf(R.id.circle_progress));
      }
   }

   public final void updatePosterProgress(PlaylistEntry entry, int position) {
      ArrayList items = this.items;
      // Same contract as updateFreeProgress, for PlaylistEntry items in the poster grid.
      if (items != null && position < items.size()) {
         int progress = entry.progress;
         ((PlaylistEntry) items.get(position)).progress = progress;
         ((PlaylistEntry) items.get(position)).downloadState = entry.downloadState;
         this.notifyItemChanged(position, Integer.valueOf(R.id.circle_progress));
      }
   }

   public final void updateSplicingProgress(ShareEntry entry, int position) {
      ArrayList items = this.items;
      // Same contract again, for ShareEntry items in the splicing grid.
      if (items != null && position < items.size()) {
         int progress = entry.progress;
         ((ShareEntry) items.get(position)).progress = progress;
         ((ShareEntry) items.get(position)).downloadState = entry.downloadState;
         this.notifyItemChanged(position, Integer.valueOf(R.id.circle_progress));
      }
   }

   @Override
   public final int getItemCount() {
      ArrayList items = this.items;
      return items != null ? items.size() : 0;
   }

   // Every position gets its own view type
   @Override
   public final int getItemViewType(int position) {
      // onCreateViewHolder ignores viewType, and since no two positions share a type, a recycled
      // holder only ever returns to the position it was made for.
      return position;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ArrayList items = this.items;
      boolean progressEnabled = this.progressEnabled;
      RequestBuilder requestBuilder = this.requestBuilder;
      // A holder or entry of the wrong class for this type makes the casts below throw
      // ClassCastException.
      switch (this.type) {
         case 0: {
            FreeShopViewHolder freeHolder = (FreeShopViewHolder) holder;
            PhotoEntry photo = (PhotoEntry) items.get(position);
            if (photo != null) {
               // Status 0 and 2 hide every download control and load photo.localPath. Status 1 loads the
               // file under ContextUtils.getBasePath(). Any other status changes nothing, so the
               // views keep what they showed before.
               int status = photo.freeType;
               // Built for every status but loaded only by status 1.
               String path = ContextUtils.getBasePath() + photo.downloadPath;
               if (status == 2) {
                  freeHolder.progressText.setVisibility(View.GONE);
                  freeHolder.downloadButton.setVisibility(View.GONE);
                  freeHolder.progressView.setVisibility(View.GONE);
                  requestBuilder.load(photo.localPath).into(freeHolder.previewImage);
               } else if (status == 0) {
                  freeHolder.progressText.setVisibility(View.GONE);
                  freeHolder.downloadButton.setVisibility(View.GONE);
                  freeHolder.progressView.setVisibility(View.GONE);
                  requestBuilder.load(photo.localPath).into(freeHolder.previewImage);
               } else if (status == 1) {
                  if (progressEnabled) {
                     // downloadState 1 means a download is in progress, so progress 45 sets the
                     // ring to 45 and the text to "45%".
                     if (photo.downloadState == 1) {
                        int progress = photo.progress;
                        freeHolder.progressView.setProgress(progress);
                        String progressLabel = progress + "%";
                        AppCompatTextView progressText = freeHolder.progressText;
                        progressText.setText(progressLabel);
                        freeHolder.progressView.setVisibility(View.VISIBLE);
                        progressText.setVisibility(View.VISIBLE);
                     } else {
                        freeHolder.progressText.setVisibility(View.GONE);
                        freeHolder.progressView.setVisibility(View.GONE);
                     }

                     // In the free grid the download button stays visible during a download too,
                     // unlike the poster and splicing grids.
                     freeHolder.downloadButton.setVisibility(View.VISIBLE);
                  } else {
                     freeHolder.progressText.setVisibility(View.GONE);
                     freeHolder.progressView.setVisibility(View.GONE);
                     freeHolder.downloadButton.setVisibility(View.GONE);
                  }

                  requestBuilder.load(path).into(freeHolder.previewImage);
               }
            }
            return;
         }
         case 1: {
            PosterBackgroundHolder posterHolder = (PosterBackgroundHolder) holder;
            PlaylistEntry poster = (PlaylistEntry) items.get(position);
            if (poster != null) {
               // Status 0 and 2 load the local path, status 1 the file under getBasePath(); only status 1 shows downloadLayout.
               int status = poster.posterType;
               String path = ContextUtils.getBasePath() + poster.downloadPath;
               Log.e("FreeBackgroundAdapter", "");
               if (status == 2) {
                  posterHolder.downloadLayout.setVisibility(View.GONE);
                  requestBuilder.load(poster.localPath).into(posterHolder.previewImage);
               } else if (status == 0) {
                  posterHolder.downloadLayout.setVisibility(View.GONE);
                  requestBuilder.load(poster.localPath).into(posterHolder.previewImage);
               } else if (status == 1) {
                  // The layout is shown first, and its children are then toggled one by one.
                  posterHolder.downloadLayout.setVisibility(View.VISIBLE);
                  int progress = poster.progress;
                  View downloadImage = posterHolder.downloadImage;
                  CircleProgressView progressView = posterHolder.progressView;
                  AppCompatTextView progressText = posterHolder.progressText;
                  if (progressEnabled) {
                     // During a download the ring and percentage replace the download button;
                     // otherwise only the button shows.
                     if (poster.downloadState == 1) {
                        progressView.setProgress(progress);
                        progressText.setText(progress + "%");
                        progressView.setVisibility(View.VISIBLE);
                        progressText.setVisibility(View.VISIBLE);
                        downloadImage.setVisibility(View.GONE);
                     } else {
                        progressText.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        downloadImage.setVisibility(View.VISIBLE);
                     }
                  } else {
                     progressText.setVisibility(View.GONE);
                     downloadImage.setVisibility(View.GONE);
                     progressView.setVisibility(View.GONE);
                  }

                  requestBuilder.load(path).into(posterHolder.previewImage);
               }
            }
            return;
         }
         default: {
            SplicingBackgroundHolder splicingHolder = (SplicingBackgroundHolder) holder;
            ShareEntry splicing = (ShareEntry) items.get(position);
            if (splicing != null) {
               int status = splicing.splicingType;
               String path = ContextUtils.getBasePath() + splicing.downloadPath;
               // Unlike the other grids, status 2 here loads the base-path file and status 0 loads
               // downloadPath on its own, so no local path is used.
               if (status == 2) {
                  splicingHolder.downloadLayout.setVisibility(View.GONE);
                  requestBuilder.load(path).into(splicingHolder.previewImage);
               } else if (status == 0) {
                  splicingHolder.downloadLayout.setVisibility(View.GONE);
                  requestBuilder.load(splicing.downloadPath).into(splicingHolder.previewImage);
               } else if (status == 1) {
                  splicingHolder.downloadLayout.setVisibility(View.VISIBLE);
                  int progress = splicing.progress;
                  View downloadImage = splicingHolder.downloadImage;
                  CircleProgressView progressView = splicingHolder.progressView;
                  AppCompatTextView progressText = splicingHolder.progressText;
                  if (progressEnabled) {
                     if (splicing.downloadState == 1) {
                        progressView.setProgress(progress);
                        progressText.setText(progress + "%");
                        progressView.setVisibility(View.VISIBLE);
                        progressText.setVisibility(View.VISIBLE);
                        downloadImage.setVisibility(View.GONE);
                     } else {
                        progressText.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                        downloadImage.setVisibility(View.VISIBLE);
                     }
                  } else {
                     progressText.setVisibility(View.GONE);
                     progressView.setVisibility(View.GONE);
                     downloadImage.setVisibility(View.GONE);
                  }

                  requestBuilder.load(path).into(splicingHolder.previewImage);
               }

               // The hot badge is set after the status branches, so it follows isHot for every
               // status, including ones those branches skip.
               if (splicing.isHot) {
                  splicingHolder.hotImage.setVisibility(View.VISIBLE);
               } else {
                  splicingHolder.hotImage.setVisibility(View.GONE);
               }
            }
            return;
         }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = this.inflater;
      // The splicing grid inflates the poster layout too, and its holder looks up the same view
      // ids plus iv_poster_shop_hot.
      switch (this.type) {
         case 0: {
            // attachToRoot is false because RecyclerView attaches the returned item view itself.
            View view = inflater.inflate(R.layout.sticker_adapter_free_background, parent, false);
            return new FreeShopViewHolder(this, view);
         }
         case 1: {
            View view = inflater.inflate(R.layout.sticker_adapter_poster_background, parent, false);
            return new PosterBackgroundHolder(this, view);
         }
         default: {
            View view = inflater.inflate(R.layout.sticker_adapter_poster_background, parent, false);
            return new SplicingBackgroundHolder(this, view);
         }
      }
   }
}
