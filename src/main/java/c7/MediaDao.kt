/*
 * Declares the reads and writes of the media cache. Single look-ups by id return null when no row
 * matches; list reads return a fresh ArrayList; writes take one item or a list. In MediaDaoImpl
 * each image and video list is newest first by datetaken then _id, and each write runs in its own
 * transaction.
 */
package c7

import com.fenvaro.photos.gallery.data.bean.CacheImageItem
import com.fenvaro.photos.gallery.data.bean.CacheVideoItem
import com.fenvaro.photos.gallery.data.bean.FeaturedImageItem
import com.fenvaro.photos.gallery.data.bean.FeaturedVideoItem
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import gallery.SortKey

/** Access to the "cgallery-db" media cache: image/video rows, featured and cached copies, pinned albums (TopAlbum). */
interface MediaDao {
    fun getImage(id: Int): ImageItem?
    fun getVideo(id: Int): VideoItem?
    fun getFeaturedImage(id: Int): FeaturedImageItem?
    fun getFeaturedVideo(id: Int): FeaturedVideoItem?
    fun getImages(): ArrayList<ImageItem>
    fun getVideos(): ArrayList<VideoItem>
    /**
     * In MediaDaoImpl these two return the same rows as getImages, recycled and private ones
     * included.
     */
    fun getAllImages(): ArrayList<ImageItem>
    fun queryImages(): ArrayList<ImageItem>
    /**
     * Visible means neither recycled nor private.
     */
    fun getVisibleImages(): ArrayList<ImageItem>
    fun getVisibleVideos(): ArrayList<VideoItem>
    /**
     * Both coordinates must be non-zero for a row to count as geotagged.
     */
    fun getAllGpsImage(): ArrayList<ImageItem>
    fun getAllGpsVideo(): ArrayList<VideoItem>
    fun getGpsVideoWithoutAddress(): ArrayList<VideoItem>
    fun getImagesWithAddress(): ArrayList<ImageItem>
    fun getGeotaggedVideosWithAddress(): ArrayList<VideoItem>
    fun getCacheImages(bucketId: Int): ArrayList<CacheImageItem>
    fun getCacheVideos(bucketId: Int): ArrayList<CacheVideoItem>
    /**
     * Counts recycled rows whose recycledDate is at or before the given time.
     */
    fun countRecycledImages(now: Long): Int
    fun countRecycledVideos(now: Long): Int
    fun insertImage(item: ImageItem)
    fun insertVideo(item: VideoItem)
    fun insertFeaturedImage(item: FeaturedImageItem)
    fun insertFeaturedVideo(item: FeaturedVideoItem)
    fun updateImage(item: ImageItem)
    fun updateImage(items: List<ImageItem>)
    fun updateVideo(item: VideoItem)
    fun updateVideo(items: List<VideoItem>)
    fun updateImages(items: List<ImageItem>)
    fun updateVideos(items: List<VideoItem>)
    fun updateFeaturedImage(item: FeaturedImageItem)
    fun updateFeaturedVideo(item: FeaturedVideoItem)
    fun updateFeaturedImages(items: List<FeaturedImageItem>)
    fun updateFeaturedVideos(items: List<FeaturedVideoItem>)
    fun deleteImage(item: ImageItem)
    fun deleteVideo(item: VideoItem)
    fun deleteImages(items: List<ImageItem>)
    fun deleteVideos(items: List<VideoItem>)
    /**
     * In MediaDaoImpl the remove calls update the row rather than delete it.
     */
    fun removeImage(item: ImageItem)
    fun removeVideo(item: VideoItem)
    fun removeImages(items: List<ImageItem>)
    fun removeVideos(items: List<VideoItem>)
    fun deleteFeaturedImage(item: FeaturedImageItem)
    fun deleteFeaturedVideo(item: FeaturedVideoItem)
    fun deleteFeaturedImages(items: List<FeaturedImageItem>)
    fun deleteFeaturedVideos(items: List<FeaturedVideoItem>)
    fun removeFeaturedImages(items: List<FeaturedImageItem>)
    /**
     * Ordered by album key, not by the pinned position.
     */
    fun getTopAlbums(): MutableList<SortKey>
    /**
     * Null when no pinned album has this key.
     */
    fun getTopAlbum(key: Long): SortKey?
    fun deleteMixedItems(keys: List<SortKey>)
}
