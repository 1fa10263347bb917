package count

/** How many images and videos a media list holds. */
open class MediaTypeCount {
    @JvmField var imageCount = 0
    @JvmField var videoCount = 0
}
