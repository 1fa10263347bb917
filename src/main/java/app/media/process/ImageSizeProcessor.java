/*
 * Fills in missing pixel dimensions for image items and hands the corrected items to the media
 * DAO. process skips items whose width and height are both non-zero, and items whose path is null.
 * For the rest it reads size and orientation from EXIF where the MIME type allows, falls back to
 * decoding only the bounds, and swaps width and height for quarter-turn rotations. Each corrected
 * item, plus any featured entry the DAO holds for it, is gathered and passed on in two batches
 * after the loop.
 */
package app.media.process;

import android.graphics.BitmapFactory;

import androidx.exifinterface.media.ExifInterface;

import c7.MediaDao;
import c7.MediaDaoImpl;

import com.fenvaro.photos.gallery.data.MediaLockHolder;
import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public final class ImageSizeProcessor extends MediaLockHolder {
	public final MediaDao repository;

	public ImageSizeProcessor(MediaDao repository) {
		this.repository = repository;
	}

	public final List process(List data) {
		Intrinsics.checkNotNullParameter(data, "data");
		ArrayList processedItems = new ArrayList();
		ArrayList featuredItems = new ArrayList();
		ListIterator iterator = data.listIterator();
		MediaDao repository;
		while (true) {
			boolean hasNext = iterator.hasNext();
			// This is assigned before the exit check, so the local is already set when the loop
			// breaks and the DAO calls below can use it.
			repository = this.repository;
			if (!hasNext) {
				break;
			}
			try {
				ImageItem item = (ImageItem) iterator.next();
				if (item.width == 0 || item.height == 0) {
					String path = item.path;
					if (path != null) {
						String mimeType = item.mimeType;
						int width = 0;
						int height = 0;
						int orientation = 0;
						// A missing attribute leaves its value at 0. A non-numeric attribute makes
						// parseInt throw, which ends the whole loop.
						if ((mimeType != null && ExifInterface.isSupportedMimeType(mimeType))) {
							ExifInterface exif = new ExifInterface(path);
							String widthAttr = exif.getAttribute(ExifInterface.TAG_IMAGE_WIDTH);
							width = widthAttr != null ? Integer.parseInt(widthAttr) : 0;
							String heightAttr = exif.getAttribute(ExifInterface.TAG_IMAGE_LENGTH);
							height = heightAttr != null ? Integer.parseInt(heightAttr) : 0;
							String orientAttr = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
							orientation = orientAttr != null ? Integer.parseInt(orientAttr) : 0;
						}
						if (width == 0 || height == 0) {
							BitmapFactory.Options options = new BitmapFactory.Options();
							options.inJustDecodeBounds = true;
							// only the bounds are decoded, no bitmap is returned
							BitmapFactory.decodeFile(path, options);
							// Only positive bounds are taken. A failed decode keeps the earlier
							// values, which may be 0, and those are still written to the item.
							if (options.outWidth > 0 && options.outHeight > 0) {
								width = options.outWidth;
								height = options.outHeight;
							}
						}
						// swap the dimensions when both rotations are quarter turns
						if ((item.orientation / 90) % 2 != 0 && (orientation == ExifInterface.ORIENTATION_ROTATE_90
								|| orientation == ExifInterface.ORIENTATION_ROTATE_270
								|| orientation == ExifInterface.ORIENTATION_TRANSPOSE
								|| orientation == ExifInterface.ORIENTATION_TRANSVERSE)) {
							// Example: an item orientation of 90 gives 90/90 = 1, which is odd.
							// With EXIF ROTATE_90, a 4000x3000 reading becomes width 3000 and
							// height 4000. If no EXIF was read, the orientation stays 0 and
							// nothing is swapped.
							item.height = width;
							item.width = height;
						} else {
							item.width = width;
							item.height = height;
						}
						processedItems.add(item);
						int id = item.id;
						MediaItem featuredItem = ((MediaDaoImpl) repository).getFeaturedImage(id);
						if (featuredItem != null) {
							featuredItem.width = item.width;
							featuredItem.height = item.height;
							featuredItems.add(featuredItem);
						}
					}
				}
			} catch (Exception e) {
				// stop at the first image that cannot be read
				break;
			}
		}
		// This also runs after an early break, so items corrected before a failure are still
		// passed on.
		MediaDaoImpl mediaDaoImpl = (MediaDaoImpl) repository;
		mediaDaoImpl.removeImages(processedItems);
		mediaDaoImpl.removeFeaturedImages(featuredItems);
		// Returns the same list that was passed in; its items were changed in place.
		return data;
	}
}
