/*
 * Builds paths on external storage and starts PRDownloader downloads, passing its callbacks on to
 * a caller-supplied OnDownload listener. downloadInCache and download take the file name from the
 * URL with getFilename, choose a directory and hand both to PRDownload, which returns the download
 * id that pause and resume expect. The two getDownloadLocation functions rebuild the same
 * directories so callers can find a saved file.
 */
package np.net.dynamic.dynamiccems.ui.informatics.utils

import android.os.Environment
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress
import java.net.URI
import timber.log.Timber

object DownloadHelper {
     /**
      * Returns the directory that downloadInCache writes to, plus fileName; with the default empty
      * name the result ends in a slash.
      */
     fun getDownloadLocationForCache(fileName:String=""):String{
        return "${Environment.getExternalStorageDirectory().absolutePath}/Android/data/np.net.dynamic.dynamiccems.palShrKaliSec/.temp/report_card/$fileName"
    }

    /**
     * Mirrors the directory built in download for the same fileSavedPath, so the two must be
     * changed together.
     */
    fun getDownloadLocation(fileName:String="",fileSavedPath:String):String =
        "${Environment.getExternalStorageDirectory().absolutePath}/dynamic_school/$fileSavedPath/$fileName"

    fun downloadInCache(url:String,onDownloadListener: OnDownload):Int{
        val fileName = getFilename(url)
        Timber.d("we will be downloading $url")
        return PRDownload(fileName = fileName,url = url, location = "${Environment.getExternalStorageDirectory().absolutePath}/Android/data/np.net.dynamic.dynamiccems.palShrKaliSec/.temp/report_card",onDownloadListener)
    }

    fun download(url:String,onDownloadListener: OnDownload,fileSavedPath: String):Int{
        val fileName = getFilename(url)
        Timber.d("we will be downloading $url")
        return PRDownload(fileName = fileName,url = url, location = "${Environment.getExternalStorageDirectory().absolutePath}/dynamic_school/$fileSavedPath",onDownloadListener)
    }

    private fun PRDownload(fileName:String,url:String,location:String,onDownloadListener: OnDownload):Int =
         PRDownloader.download(url.trim(),location,fileName)
            .build()
            .setOnStartOrResumeListener {
                onDownloadListener.onStartOrResume()
                Timber.d("setOnStartOrResumeListener()")
            }
            .setOnProgressListener {
                onDownloadListener.onProgress(it)
                Timber.d("setOnProgressListener() $it")
            }
            .setOnCancelListener {
                onDownloadListener.onCancel()
                Timber.d("setOnCancelListener()")
            }
            .setOnPauseListener {
                onDownloadListener.onPause()
                Timber.d("setOnPauseListener()")
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    onDownloadListener.onComplete()
                    Timber.d("onDownloadComplete()")
                }

                // The library's error object is dropped; listeners receive a new Error with no
                // message.
                override fun onError(error: com.downloader.Error?) {
                    onDownloadListener.onError(Error())
                }

            })

    fun getFilename(url:String):String =
        sanitizeUrl(url.trim()).let {
            URI(it).path.substringAfterLast('/').trim()
        }

    /**
     * The lookbehind skips a double slash right after a word character and colon, so the scheme's
     * // survives while later runs collapse to one slash.
     */
    private fun sanitizeUrl(dirtyUrl:String):String = dirtyUrl.trim().replace("\\","/").trim().replace(Regex("(?<!\\w:/?)//+"),"/").trim().replace(Regex("\\s+"), "").trim()

    fun resume(id:Int){
        PRDownloader.resume(id)
    }

    fun pause(id:Int){
        PRDownloader.pause(id)
    }

    interface OnDownload{
        fun onStartOrResume()
        fun onPause()
        fun onCancel()
        fun onProgress(progress: Progress)
        fun onComplete()
        fun onError(error: Error?)
    }
}
