/*
 * Reads a file in the given charset. Mode 0 feeds each line to an action built around a fresh list
 * and returns that list. Any other mode returns whatever p_2.s0 produces for the file and charset.
 */
package app.fileutil

import Db.p_2
import pf.a_2
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

internal class FileLineReader(private val charset: Charset,private val mode: Int) : (File) -> Any{
    override operator fun invoke(file: File): Any = when(mode){
        0 -> {
            val list = ArrayList<String?>()
            val action = a_2(0, list)
            // The use block closes the reader, and with it the file stream, even if the action
            // throws midway.
            BufferedReader(InputStreamReader(FileInputStream(file), charset)).use { reader ->
                reader.lineSequence().forEach { line ->
                    action.invoke(line)
                }
            }
            // The list handed to a_2 is returned once every line has been fed to the action.
            list
        }
        else -> p_2.s0(file, charset)
    }
}
