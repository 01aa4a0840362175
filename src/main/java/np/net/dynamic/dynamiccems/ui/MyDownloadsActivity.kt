/*
 * Lists attachment paths passed in by intent and, from the toolbar's download item, fetches them
 * to the device one at a time. The trimmed "data" list and the save folder go to
 * MyDownloadsFragment. The menu action starts a chain: downloadNext starts one transfer, and each
 * ending callback in downloadCallback calls prepareNextAndContinueDownloading, which picks the
 * next path or ends the run. The methods share currentDownloadIndex, currentDownloadUrl and
 * downloadFailed.
 */
package np.net.dynamic.dynamiccems.ui

import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.downloader.Progress
import java.io.File
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.BaseActivity
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.download.MyDownloadsFragment
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper
import np.net.dynamic.dynamiccems.utils.LoadingAlertDialog
import timber.log.Timber

class MyDownloadsActivity : BaseActivity() {

    private var urls: ArrayList<String>? = arrayListOf()
    /**
     * Non-cancelable so the user can't close the progress dialog mid-run; it closes only through
     * dismissDialogView when a run ends or can't start.
     */
    private val dialogFragment by lazy {
        LoadingAlertDialog().also {
            it.isCancelable = false
        }
    }

    companion object {
        const val KEY_FILE_PATH = "fileSavedPath"
    }

    private var fileSavedPath = ""

    /**
     * Position of the next path in urls to fetch; bumped right after a download is started or
     * skipped, and reset to 0 when a run ends.
     */
    private var currentDownloadIndex = 0
    private var currentDownloadUrl: String? = null
    /**
     * Set by any error, cancel or pause callback, and read after the last path to choose the
     * result toast.
     */
    private var downloadFailed = false

    /**
     * Every ending outcome advances the chain, so one failed attachment doesn't stop the rest;
     * only the flag records it.
     */
    private val downloadCallback = object : DownloadHelper.OnDownload {
        override fun onProgress(progress: Progress) {
        }

        override fun onError(error: Error?) {
            downloadFailed = true
            prepareNextAndContinueDownloading()
        }

        override fun onComplete() {
            prepareNextAndContinueDownloading()
        }

        override fun onCancel() {
            downloadFailed = true
            prepareNextAndContinueDownloading()
        }

        override fun onPause() {
            downloadFailed = true
            prepareNextAndContinueDownloading()
        }

        override fun onStartOrResume() {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_downloads)
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        supportActionBar?.title = "Attachments"
        intent?.getStringArrayListExtra("data")?.let { data ->
            urls?.addAll(data.map { it.also { Timber.d("download url: $it") }.trim() })
        }
        // A missing extra becomes the text "null" here, since toString is called on a nullable
        // String.
        fileSavedPath = intent?.getStringExtra(KEY_FILE_PATH).toString()
        Timber.d("fileSavedPath "+fileSavedPath)
        replaceFragment(MyDownloadsFragment.newInstance(urls , fileSavedPath), "Homework Attachments")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_view_remote_pdf_activity, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.item_download_pdf -> {
                Timber.d("we will be downloading these items.")
                if (urls == null) {
                } else {
                    val downloadUrls = arrayListOf<String>().also {
                        it.addAll(urls!!.map {
                            ObjServiceGenerator.getBaseUrl().replace("api/","").trim() + it.replace("\\","/").trim().replace("//","/").trim()
                        })
                    }
                    // Only the first path is set here; downloadNext adds the base address, and
                    // prepareNextAndContinueDownloading picks the later paths.
                    urls?.firstOrNull()?.let {
                        dialogFragment.show(supportFragmentManager, "adasdadasd")
                        currentDownloadUrl = it
                        downloadFailed = false
                        downloadNext()
                    }

                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // check if we have any fragment in the backstack. and close it when no other fragment exists
        val fragmentManager = supportFragmentManager
        // Pops a fragment only while more than one entry is on the back stack; otherwise the
        // activity finishes.
        if (fragmentManager.backStackEntryCount > 1 ) {
            super.onBackPressed()
        } else {
            // destroy this activity.
            finish()
        }
    }

    /**
     * With the index past the end, it closes the dialog, shows a toast chosen by downloadFailed
     * and resets state; otherwise it loads the path at the index and continues. With two paths,
     * the first start leaves the index at 1, the first completion loads path 1 and leaves 2, and
     * the second completion ends the run.
     */
    private fun prepareNextAndContinueDownloading() {
        if (currentDownloadIndex >= urls!!.size) {
            Timber.d("we have successfully completed download.")
            dialogFragment.dismissDialogView()
            if (downloadFailed) {
                Toast.makeText(this, "Some attachments could not be downloaded", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Attachments Downloaded Successfully", Toast.LENGTH_SHORT).show()
            }
            downloadFailed = false
            currentDownloadIndex = 0
        } else {

            currentDownloadUrl = urls?.let {
                it[currentDownloadIndex]
            }
            downloadNext()
        }
    }

    private fun downloadNext() {
        Timber.d("downloadNext() $currentDownloadIndex $currentDownloadUrl")
        if (currentDownloadUrl != null && urls != null) {
            // Joins the base URL, with every "api/" removed, to the path with backslashes turned
            // to slashes, then drops all spaces: "files\hw 1.pdf" ends in "files/hw1.pdf".
            currentDownloadUrl = (ObjServiceGenerator.getBaseUrl().replace("api/","") + currentDownloadUrl!!.replace("\\","/")).replace(" ","")
            if (currentDownloadIndex >= urls!!.size) {
                // no urls left to download
                Timber.d("currentIndex is less than the size.")
                dialogFragment.dismissDialogView()
                currentDownloadIndex = 0
            } else {
                // The local name is the text after the last slash, hw1.pdf in that example; an
                // existing file there counts as done without a transfer.
                val fileName = currentDownloadUrl!!.substringAfterLast("/")
                val file = File(DownloadHelper.getDownloadLocation(fileName,fileSavedPath))
                if (file.exists()) {
                    // skip items that are already downloaded.
                    Timber.d("$fileName already exists not downloading item at $currentDownloadIndex")
                    currentDownloadIndex++
                    prepareNextAndContinueDownloading()
                } else {
                    DownloadHelper.download(
                        currentDownloadUrl!!,
                        downloadCallback,
                        "Homework"
                    )
                    // Incremented after the call, so the index names the path after the one just
                    // started.
                    currentDownloadIndex++
                }
            }
        } else {
            // Reached when no path is set or urls is null; the dialog closes and the index resets
            // without a toast.
            Timber.d("Could not start download because : currentDownloadUrl = $currentDownloadUrl && urls=$urls")
            dialogFragment.dismissDialogView()
            currentDownloadIndex = 0
        }
    }

}
