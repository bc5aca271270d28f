package utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * File helpers of the attachment screens: shares files through the app's FileProvider
 * (authority packageName + ".provider"), reads names and mime types, compresses images and
 * encodes the bytes sent to the server in base 64.
 */
class FileManager(private val application: Application) {

    /**
     * JPEG, the format pictures are sent in.
     */
    fun getCompressFormat(): Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

    /**
     * Decodes the image file and writes it again in the given format and quality. A file that
     * does not decode gives an empty stream.
     */
    fun compressImage(format: Bitmap.CompressFormat, quality: Int, file: File): ByteArrayOutputStream {
        val baos = ByteArrayOutputStream()
        BitmapFactory.decodeFile(file.absolutePath)?.let {
            it.compress(format, quality, baos)
            it.recycle()
        }
        return baos
    }

    /**
     * Base 64 of the bytes, without line breaks; "" for an empty stream.
     */
    fun encodeToBase64(baos: ByteArrayOutputStream): String =
        Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP)

    fun getUri(file: File): Uri =
        FileProvider.getUriForFile(application, application.packageName + ".provider", file)

    /**
     * The display name the content provider gives, else the last path segment.
     */
    fun getFileName(uri: Uri): String {
        if (uri.scheme == "content") {
            application.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (index >= 0 && !cursor.isNull(index)) return cursor.getString(index)
                }
            }
        }
        return uri.lastPathSegment?.substringAfterLast('/') ?: ""
    }

    /**
     * The resolver's type for content uris, else the type of the file extension.
     */
    fun getMimeType(uri: Uri): String? {
        if (uri.scheme == "content") {
            application.contentResolver.getType(uri)?.let { return it }
        }
        val extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }
}
