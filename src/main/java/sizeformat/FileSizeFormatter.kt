package sizeformat

import java.util.Locale

/** A byte count as text with one decimal: "512 B", "1.5 KB", "2.0 MB", "1.2 GB". */
object FileSizeFormatter {
    @JvmStatic
    fun formatFileSize(size: Number): String {
        val bytes = size.toLong()
        if (bytes < 1024) return "$bytes B"
        val units = arrayOf("KB", "MB", "GB", "TB")
        var value = bytes / 1024.0
        var i = 0
        while (value >= 1024 && i < units.size - 1) {
            value /= 1024
            i++
        }
        return String.format(Locale.US, "%.1f %s", value, units[i])
    }
}
