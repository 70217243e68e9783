/*
 * Gzip-compresses one file into another, streaming the bytes through buffered streams rather than
 * loading the whole file.
 */
package io.ellarix.sdk

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPOutputStream

object Compression {

    @Throws(IOException::class)
    fun gzip(inputFilePath: String, outputFilePath: String) {
        val inputFile = File(inputFilePath)
        val outputFile = File(outputFilePath)
        // The output file is truncated if it exists; closing the gzip stream after the input's
        // block writes the gzip trailer.
        GZIPOutputStream(BufferedOutputStream(FileOutputStream(outputFile))).use { output ->
            BufferedInputStream(FileInputStream(inputFile)).use { input ->
                input.copyTo(output)
            }
        }
    }
}
