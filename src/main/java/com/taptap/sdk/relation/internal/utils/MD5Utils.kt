/*
 * Computes a file's MD5 as lowercase hex by streaming the file in 8192-byte chunks.
 */
package com.taptap.sdk.relation.internal.utils

import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

object MD5Utils {

    fun File.calculateMD5(): String {
        val digest = MessageDigest.getInstance("MD5")
        FileInputStream(this).use { fis ->
            val buffer = ByteArray(8192)
            // The sequence ends when read returns -1, and only the bytes actually read in each
            // chunk are hashed.
            for (bytesRead in fis.bytesRead(buffer)) {
                digest.update(buffer, 0, bytesRead)
            }
        }
        // Each byte becomes two hex digits, so 0x0a gives "0a" and the digest gives 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    private fun InputStream.bytesRead(buffer: ByteArray) = generateSequence {
        when (val bytesRead = read(buffer)) {
            -1 -> null
            else -> bytesRead
        }
    }

}
