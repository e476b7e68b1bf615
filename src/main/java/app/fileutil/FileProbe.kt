/*
 * Runs one file operation chosen by the integer kind passed to the constructor. Kinds 0 to 5
 * return Boolean checks or the result of delete. Kind 6 returns the length and kind 7 returns the
 * listing. Every other value creates directories. The companion holds one shared instance for each
 * kind from 0 to 8.
 */
package app.fileutil

import java.io.File

internal class FileProbe(private val kind :Int) : (File) -> Any? {

    /**
     * Only kinds 6 and 7 return something other than a Boolean, so every other kind goes through
     * test.
     */
    override operator fun invoke(file: File): Any? = when(kind){
        6 -> file.length()
        // File.listFiles returns null when the path is not a directory or the listing fails.
        7 -> file.listFiles()
        else -> test(file)
    }

    /**
     * Kind 8 and any value outside 0 to 8 fall through to mkdirs, which creates directories as a
     * side effect.
     */
    private fun test(file: File) : Boolean = when(kind){
        0 -> file.canRead()
        1 -> file.canWrite()
        // Unlike the other Boolean kinds, this one changes the file system.
        2 -> file.delete()
        3 -> file.exists()
        4 -> file.isDirectory
        5 -> file.isFile
        else -> file.mkdirs()
    }

    companion object {
        @JvmStatic
        internal val CAN_READ: FileProbe = FileProbe(0)
        @JvmStatic
        internal val CAN_WRITE: FileProbe = FileProbe(1)
        @JvmStatic
        internal val DELETE: FileProbe = FileProbe(2)
        @JvmStatic
        internal val EXISTS: FileProbe = FileProbe(3)
        @JvmStatic
        internal val IS_DIRECTORY: FileProbe = FileProbe(4)
        @JvmStatic
        internal val IS_FILE: FileProbe = FileProbe(5)
        @JvmStatic
        internal val LENGTH: FileProbe = FileProbe(6)
        @JvmStatic
        internal val LIST_FILES: FileProbe = FileProbe(7)
        @JvmStatic
        internal val MKDIRS: FileProbe = FileProbe(8)
    }
}
