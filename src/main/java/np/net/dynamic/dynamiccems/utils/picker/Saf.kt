/*
 * Copies each file behind a content URI into an hw folder in the app cache and names the copy from
 * a counter plus the MIME type's extension. Each copy is then passed to ImageHelper().resize and
 * recorded as a SafModel. getFiles runs this on an IO coroutine and reports through the Callback
 * on that thread.
 */
package np.net.dynamic.dynamiccems.utils.picker

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import np.net.dynamic.dynamiccems.utils.ImageHelper
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class Saf (private val mContext: Context, private val mCallback: SafContract.Callback) : SafContract {

    private val mScope = CoroutineScope(Dispatchers.IO)

    /**
     * Any exception thrown in the coroutine that getFiles launches, such as an I/O failure, ends
     * the run and reaches the caller as onFailure.
     */
    private val mHandler = CoroutineExceptionHandler { _, throwable ->
        mCallback.onFailure(throwable.localizedMessage.toString())
    }

    /**
     * Starts at 0 and only grows after a completed copy, so a jpg picked first becomes 0.jpg and
     * the next file becomes 1.<ext>.
     */
    private var fileCounter = 0

    //location in disk
    private val mLocation = getCacheDir(mContext)

    /**
     * Builds up over every getFile call on this instance, and nothing here clears it, so each
     * callback receives the earlier results too.
     */
    private val mResults = ArrayList<SafModel>()

    private fun create() {
        Timber.d("file : $mLocation")
        val files = File(mLocation)
        // Runs before every copy, so the folder is recreated if the cache was cleared.
        if (!files.exists()) files.mkdirs()
    }

    fun success() {
        Timber.d("we have ${mResults.size} => $mResults")
        mCallback.onSuccess(mResults)
    }

    fun error() {
        mCallback.onFailure("Could not select files.")
    }

    override fun getFiles(uris: List<Uri>) {
        CoroutineScope(Dispatchers.IO).launch(mHandler) {
            withContext(Dispatchers.IO) {
                uris.forEach {
                    getFile(it)
                    // The check runs after each URI rather than once at the end, so three
                    // successful URIs trigger onSuccess three times, with 1, 2 and 3 models.
                    if (mResults.isEmpty()) error()
                    else success()
                }
            }
        }
    }

    override fun getFile(uri: Uri) {
        create()

        val contentResolver: ContentResolver = mContext.contentResolver

        val extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))


        val buff = ByteArray(8192)
        var n : Int

        val fileToBeWritten = "$fileCounter.$extensionFromMimeType"

        val iStream: InputStream? = contentResolver.openInputStream(uri)

        // If the stream is null, the URI is skipped: nothing is added and the counter stays the
        // same.
        if (iStream != null) iStream.use {
            val iReader = BufferedInputStream(iStream)
            val tempOut: File = File(mLocation, fileToBeWritten)
            val oStream: OutputStream = FileOutputStream(tempOut)
            val oWriter = BufferedOutputStream(oStream)
            oWriter.use {
                // Copies the file in 8192-byte chunks until read returns -1 at the end of the
                // stream.
                while (true) {
                    n = iReader.read(buff)
                    if (n == -1) {
                        oWriter.flush()
                        break
                    }
                    oWriter.write(buff, 0, n)
                    oWriter.flush()
                }
            }
            Timber.d(tempOut.name + " with size : %s", tempOut.length())
            Timber.d("copied filesize : %s", tempOut.length())
            iStream.close()
            iReader.close()
            oWriter.close()

            val path: String = tempOut.absolutePath
            // The stored name is the whole URI string, URL-decoded, so %20 becomes a space.
            val name: String = decodeUri(uri)

            val safModel = SafModel(tempOut.name, name, path)

            mResults.add(safModel)

            ImageHelper().resize(mContext , safModel.path)

            fileCounter += 1
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun decodeUri(uri: Uri): String {

        return URLDecoder.decode(uri.toString(), "UTF-8")
    }

    companion object {
        private const val DELIMITER = "raw:"
        private const val KEY_FILE_NAME = OpenableColumns.DISPLAY_NAME

        /**
         * The same path serves as the folder that create makes and as the parent of each copy.
         */
        fun getCacheDir(context: Context) : String{
            return context.cacheDir.toString() + "/hw/"
        }
    }

}
