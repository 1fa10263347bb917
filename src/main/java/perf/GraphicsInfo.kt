package perf

import java.io.File
import java.io.FileFilter

/** Device performance class (-1 unknown, 0 low, 1 mid, 2 high), worked out once from the CPU. */
object GraphicsInfo {
    @JvmField var level = -1
    @JvmField var initialized = false

    /** Matches the per-core entries "cpu0", "cpu1"... of /sys/devices/system/cpu. */
    @JvmField val cpuFilter = FileFilter { file -> file.name.matches(Regex("cpu[0-9]+")) }

    /** Reads a core range file such as "0-7" and returns the core count, or -1. */
    @JvmStatic
    fun readCoreCount(path: String): Int = try {
        val text = File(path).readText().trim()
        if (text.matches(Regex("0-[0-9]+"))) text.substring(2).toInt() + 1 else -1
    } catch (e: Exception) {
        -1
    }

    /** Parses the first decimal number found in buffer from index on, or -1. */
    @JvmStatic
    fun parseNumberAt(index: Int, buffer: ByteArray): Int {
        var i = index
        while (i < buffer.size && buffer[i].toInt() != '\n'.code) {
            if (buffer[i].toInt().toChar().isDigit()) {
                var end = i
                while (end < buffer.size && buffer[end].toInt().toChar().isDigit()) end++
                return String(buffer, i, end - i).toInt()
            }
            i++
        }
        return -1
    }
}
