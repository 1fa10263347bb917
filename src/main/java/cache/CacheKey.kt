package cache

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/** Glide signature of a media row: changes when the file's type or modification time changes. */
data class CacheKey(val type: Int, val mimeType: String?, val dateModified: Long) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("$type/$mimeType/$dateModified".toByteArray(Key.CHARSET))
    }
}
