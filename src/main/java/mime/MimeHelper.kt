package mime

import java.io.File

/** File-name and MIME-type helpers. */
object MimeHelper {
    @JvmStatic
    fun getExtension(name: String?): String = name?.substringAfterLast('.', "") ?: ""

    @JvmStatic
    fun getBaseName(name: String?): String = name?.substringAfterLast(File.separatorChar)?.substringBeforeLast('.') ?: ""

    @JvmStatic
    fun getNameWithoutExtension(name: String?) = getBaseName(name)

    @JvmStatic
    fun getFileName(path: String?): String = path?.substringAfterLast('/') ?: ""

    @JvmStatic
    fun getDisplayName(path: String?) = getFileName(path)

    @JvmStatic
    fun getTitle(path: String?) = getBaseName(path)

    /** The MIME group ("image", "video") of a type, or the whole type when full is set. */
    @JvmStatic
    fun resolve(mimeType: String?, full: Boolean): String? = if (full) mimeType else mimeType?.substringBefore('/')

    /** The directory path, ending with a separator when withSeparator is set. */
    @JvmStatic
    fun toDirectoryPath(dir: String, withSeparator: Boolean): String =
        if (withSeparator && !dir.endsWith(File.separator)) dir + File.separator else dir
}
