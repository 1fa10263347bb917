/*
 * Synchronises stored media records with the device, choosing one of four jobs by the type given
 * at construction. Type 0 diffs the stored visible images against the supplied list and applies
 * updates, deletions and insertions; type 2 does the same for videos. Type 1 and any other type
 * instead scan the stored images or videos. They delete records whose file no longer exists, along
 * with their featured entries. The diff jobs return the newly inserted items, and the scan jobs
 * return the missing ones.
 */
package app.media.process;

import android.util.Log;

import androidx.room.RoomDatabase;

import c7.MediaDao;
import c7.MediaDaoImpl;

import com.fenvaro.photos.gallery.data.MediaLockHolder;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import com.google.android.gms.internal.ads.wk_2;
import kotlin.jvm.internal.Intrinsics;

import app.layout.behavior.SortComparator;


import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaScanProcessor extends MediaLockHolder {
	public final int type;
	public final MediaDao repository;

	public MediaScanProcessor(MediaDao repository, int i) {
		this.type = i;
		this.repository = repository;
	}

	public final List process(List list) {
		SortComparator comparator = MediaItem.COMPARATOR;
		int type = this.type;
		MediaDao repository = this.repository;
		switch (type) {
			case 0:
				Intrinsics.checkNotNullParameter(list, "data");
				long currentTimeMillis = System.currentTimeMillis();
				ArrayList allItems = new ArrayList();
				ArrayList toInsert = new ArrayList();
				ArrayList processed = new ArrayList();
				ArrayList featured = new ArrayList();
				try {
					// Stored images are sorted with the same comparator that is handed to
					// dispatch, so both sides of the comparison share one ordering.
					ArrayList visibleImages = ((MediaDaoImpl) repository).getVisibleImages();
					Collections.sort(visibleImages, comparator);
					MediaCompareCallback mediaCompateCallback;
					// The callback fills the four lists. The incoming list serves as its
					// binary-search target for matched items.
					MediaListDiff.dispatch(visibleImages, list, comparator, mediaCompateCallback = new MediaCompareCallback(allItems, list, toInsert, processed, this, featured, 0));
				} catch (Exception e) {
				}
				// Any failure during the diff is swallowed, so whatever the lists gathered up to
				// that point is still applied below.
				if (toInsert.size() > 0) {
					((MediaDaoImpl) repository).removeImages(toInsert);
				}
				if (processed.size() > 0) {
					((MediaDaoImpl) repository).deleteImages(processed);
				}
				if (!featured.isEmpty()) {
					((MediaDaoImpl) repository).deleteFeaturedImages(featured);
				}
				// New items are inserted in one Room transaction. endTransaction in finally
				// commits only if setTransactionSuccessful was reached, so a failing insert rolls
				// back the batch and the exception propagates.
				if (allItems.size() > 0) {
					MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) repository;
					RoomDatabase roomDatabase = mediaDaoImpl.database;
					roomDatabase.assertNotSuspendingTransaction();
					roomDatabase.beginTransaction();
					try {
						mediaDaoImpl.imageInsertionAdapter.insert(allItems);
						roomDatabase.setTransactionSuccessful();
					} finally {
						roomDatabase.endTransaction();
					}
				}
				Intrinsics.checkNotNullParameter("ImageCompareProcessor ---> " + (System.currentTimeMillis() - currentTimeMillis), "msg");
				// Returns only the newly inserted items, not the whole list.
				return allItems;
			case 1:
				Intrinsics.checkNotNullParameter(list, "data");
				ArrayList missingImages = new ArrayList();
				try {
					ArrayList storedImages = ((MediaDaoImpl) repository).getVisibleImages();
					ArrayList missingFeaturedImages = new ArrayList();
					for (Object storedImage : storedImages) {
						MediaItem imageItem = (ImageItem) storedImage;
						String imagePath = imageItem.path;
						// Entries with a null path are kept; only a non-null path that no longer
						// exists counts as missing.
						if (imagePath != null && !new File(imagePath).exists()) {
							missingImages.add(imageItem);
							FeaturedImageItem featuredImage = ((MediaDaoImpl) repository).getFeaturedImage(imageItem.id);
							if (featuredImage != null) {
								missingFeaturedImages.add(featuredImage);
							}
						}
					}
					((MediaDaoImpl) repository).deleteImages(missingImages);
					((MediaDaoImpl) repository).deleteFeaturedImages(missingFeaturedImages);
				} catch (IllegalStateException e) {
					wk_2.u("IllegalStateException ", e.getMessage(), "msg");
				}
				// If the DAO throws IllegalStateException, the returned list may hold items that
				// were found missing but not deleted.
				return missingImages;
			case 2:
				Intrinsics.checkNotNullParameter(list, "data");
				long videoStartTime = System.currentTimeMillis();
				ArrayList newVideos = new ArrayList();
				// The supplied list is copied, so dispatch works on a separate list while the
				// original still goes to the callback for lookups.
				newVideos.addAll(list);
				MediaDaoImpl videoDao = (MediaDaoImpl) repository;
				ArrayList visibleVideos = videoDao.getVisibleVideos();
				Collections.sort(visibleVideos, comparator);
				ArrayList insertedVideos = new ArrayList();
				ArrayList updatedVideos = new ArrayList();
				ArrayList removedVideos = new ArrayList();
				ArrayList removedFeaturedVideos = new ArrayList();
				MediaCompareCallback videoCompareCallback;
				// Unlike the image branch, nothing is caught here, so a failure in dispatch or in
				// any DAO call reaches the caller.
				MediaListDiff.dispatch(visibleVideos, newVideos, comparator, videoCompareCallback = new MediaCompareCallback(insertedVideos, list, updatedVideos, removedVideos, this, removedFeaturedVideos, 1));
				// Updates, deletions and insertions run in that order, followed by removal of the
				// featured entries of deleted videos.
				if (!updatedVideos.isEmpty()) {
					videoDao.removeVideos(updatedVideos);
					Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> updateList " + updatedVideos.size(), "msg");
				}
				if (!removedVideos.isEmpty()) {
					videoDao.deleteVideos(removedVideos);
					Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> deleteVideo " + removedVideos.size(), "msg");
				}
				if (!insertedVideos.isEmpty()) {
					RoomDatabase roomDatabase = videoDao.database;
					roomDatabase.assertNotSuspendingTransaction();
					roomDatabase.beginTransaction();
					try {
						videoDao.videoInsertionAdapter.insert(insertedVideos);
						roomDatabase.setTransactionSuccessful();
					} finally {
						roomDatabase.endTransaction();
					}
					Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> insertAllVideos " + insertedVideos.size(), "msg");
				}
				if (!removedFeaturedVideos.isEmpty()) {
					videoDao.deleteFeaturedVideos(removedFeaturedVideos);
				}
				Intrinsics.checkNotNullParameter("VideoCompareProcessor ---> " + (System.currentTimeMillis() - videoStartTime), "msg");
				return insertedVideos;
			default:
				Intrinsics.checkNotNullParameter(list, "data");
				ArrayList missingVideos = new ArrayList();
				try {
					ArrayList storedVideos = ((MediaDaoImpl) repository).getVisibleVideos();
					ArrayList missingFeaturedVideos = new ArrayList();
					for (Object storedVideo : storedVideos) {
						MediaItem videoItem = (VideoItem) storedVideo;
						String videoPath = videoItem.path;
						if (videoPath != null && !new File(videoPath).exists()) {
							missingVideos.add(videoItem);
							FeaturedVideoItem featuredVideo = ((MediaDaoImpl) repository).getFeaturedVideo(videoItem.id);
							if (featuredVideo != null) {
								missingFeaturedVideos.add(featuredVideo);
							}
						}
					}
					((MediaDaoImpl) repository).deleteVideos(missingVideos);
					((MediaDaoImpl) repository).deleteFeaturedVideos(missingFeaturedVideos);
				} catch (IllegalStateException e) {
					// The error is logged, and the partly filled list is still returned.
					Log.e("VideoExistsProcessor", "getAllVideo error: " + e);
				}
				return missingVideos;
		}
	}
}
