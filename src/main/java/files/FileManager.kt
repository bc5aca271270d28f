package files

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.core.content.FileProvider
import app.core.settings.FileUtils
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Files of the attachments being prepared: pictures recompressed, contents encoded for the server,
 * names, types and the provider uris that other apps can read.
 */
class FileManager(private val application: Application) {

    /** The format pictures are recompressed in before they are sent. */
    fun getCompressFormat(): Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG

    /** The picture of the file recompressed; empty when the file is not a readable picture. */
    fun compressImage(format: Bitmap.CompressFormat, quality: Int, file: File): ByteArrayOutputStream {
        val output = ByteArrayOutputStream()
        val bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return output
        bitmap.compress(format, quality, output)
        bitmap.recycle()
        return output
    }

    fun encodeToBase64(content: ByteArrayOutputStream): String =
        Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP)

    /** The uri of an app file that other apps may read (provider packageName + ".provider"). */
    fun getUri(file: File): Uri =
        FileProvider.getUriForFile(application, application.packageName + ".provider", file)

    fun getFileName(uri: Uri): String = FileUtils.getFileName(uri, application)

    fun getMimeType(uri: Uri): String =
        application.contentResolver.getType(uri) ?: FileUtils.getMimeType(getFileName(uri))
}
