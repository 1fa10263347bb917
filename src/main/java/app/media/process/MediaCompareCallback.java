/*
 * Receives the outcome of a list comparison and sorts each item into one of the caller's lists.
 * The mode picks the item type: 0 for ImageItem, anything else for VideoItem; an item of the other
 * type throws ClassCastException on the cast. Matched items whose names differ are queued for
 * update, and inserted items are collected for insertion. Removed items are queued for deletion
 * together with any featured entry the DAO holds for them. The caller owns all the lists and
 * applies them afterwards.
 */
package app.media.process;

import app.compare.CompareCallback;
import app.layout.behavior.SortComparator;
import c7.MediaDao;
import c7.MediaDaoImpl;

import com.fenvaro.photos.gallery.data.MediaLockHolder;
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem;
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import com.fenvaro.photos.gallery.data.bean.VideoItem;
import kotlin.jvm.internal.Intrinsics;

import gallery.MediaItem2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MediaCompareCallback implements CompareCallback {
	public final int mode;
	public final List allItems;
	public final List existingItems;
	public final List toInsert;
	public final List processed;
	public final MediaLockHolder repository;
	public final List featured;

	public MediaCompareCallback(ArrayList allItems, List existingItems, ArrayList toInsert, ArrayList processed, MediaLockHolder repository, ArrayList featured, int mode) {
		this.mode = mode;
		this.allItems = allItems;
		this.existingItems = existingItems;
		this.toInsert = toInsert;
		this.processed = processed;
		this.repository = repository;
		this.featured = featured;
	}

	@Override
	public final void onMatched(Object obj) {
		SortComparator comparator = MediaItem.COMPARATOR;
		int mode = this.mode;
		List toInsert = this.toInsert;
		List existingItems = this.existingItems;
		switch (mode) {
			case 0:
				MediaItem2 imageItem = (ImageItem) obj;
				Intrinsics.checkNotNullParameter(imageItem, "imageItem");
				// binarySearch needs existingItems sorted by MediaItem.COMPARATOR, otherwise the
				// index is undefined. A negative result means no entry compares equal, and the
				// item is ignored.
				int binarySearch = Collections.binarySearch(existingItems, imageItem, comparator);
				if (binarySearch >= 0) {
					MediaItem2 imageItem2 = (ImageItem) existingItems.get(binarySearch);
					// Identical names mean nothing changed. Otherwise path, bucket name, MIME type
					// and title are copied from the found entry onto the matched item before it is
					// queued in toInsert.
					if (imageItem2.hasSameNames(imageItem)) {
						return;
					}
					imageItem.path = imageItem2.path;
					imageItem.bucketName = imageItem2.bucketName;
					imageItem.mimeType = imageItem2.mimeType;
					imageItem.title = imageItem2.title;
					toInsert.add(imageItem);
					return;
				}
				return;
			default:
				MediaItem2 mediaItemVideoItem = (VideoItem) obj;
				Intrinsics.checkNotNullParameter(mediaItemVideoItem, "videoItem");
				// This is the same lookup, name check and copy as the image branch, applied to
				// videos.
				int binarySearch2 = Collections.binarySearch(existingItems, mediaItemVideoItem, comparator);
				if (binarySearch2 >= 0) {
					MediaItem2 videoItem = (VideoItem) existingItems.get(binarySearch2);
					if (videoItem.hasSameNames(mediaItemVideoItem)) {
						return;
					}
					mediaItemVideoItem.path = videoItem.path;
					mediaItemVideoItem.bucketName = videoItem.bucketName;
					mediaItemVideoItem.mimeType = videoItem.mimeType;
					mediaItemVideoItem.title = videoItem.title;
					toInsert.add(mediaItemVideoItem);
					return;
				}
				return;
		}
	}

	@Override
	public final void onInserted(Object obj) {
		int mode = this.mode;
		List allItems = this.allItems;
		switch (mode) {
			case 0:
				ImageItem imageItem = (ImageItem) obj;
				Intrinsics.checkNotNullParameter(imageItem, "imageItem");
				// Inserted items are only collected here; the caller writes them in one batch.
				allItems.add(imageItem);
				return;
			default:
				VideoItem videoItem = (VideoItem) obj;
				Intrinsics.checkNotNullParameter(videoItem, "videoItem");
				allItems.add(videoItem);
				return;
		}
	}

	@Override
	public final void onRemoved(Object obj) {
		int mode = this.mode;
		List featured = this.featured;
		MediaLockHolder repository = this.repository;
		List processed = this.processed;
		switch (mode) {
			case 0:
				MediaItem imageItem = (ImageItem) obj;
				Intrinsics.checkNotNullParameter(imageItem, "item");
				processed.add(imageItem);
				// The repository field is cast to MediaScanProcessor to reach its DAO, so any
				// other MediaLockHolder here throws ClassCastException.
				MediaDao mediaDao = ((MediaScanProcessor) repository).repository;
				int id = imageItem.id;
				FeaturedImageItem mediaItemFeaturedImage = ((MediaDaoImpl) mediaDao).getFeaturedImage(id);
				if (mediaItemFeaturedImage != null) {
					featured.add(mediaItemFeaturedImage);
					return;
				}
				return;
			default:
				MediaItem videoItem = (VideoItem) obj;
				Intrinsics.checkNotNullParameter(videoItem, "item");
				processed.add(videoItem);
				MediaDao mediaDao2 = ((MediaScanProcessor) repository).repository;
				FeaturedVideoItem featuredVideo = ((MediaDaoImpl) mediaDao2).getFeaturedVideo(videoItem.id);
				if (featuredVideo != null) {
					featured.add(featuredVideo);
					return;
				}
				return;
		}
	}
}
