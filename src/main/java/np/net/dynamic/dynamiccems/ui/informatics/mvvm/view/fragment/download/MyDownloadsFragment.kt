/*
 * Lists the attachment paths passed in through arguments, downloads the file of a tapped row and
 * previews a file on request. Each path string becomes a DownloadUiModel in a lazily built list
 * that feeds the adapter. The adapter reports row and preview taps back to this fragment. A row
 * tap builds a URL with downloadUrl and starts a DownloadHelper download into the saved folder.
 * That download drives one shared progress bar and refreshes the row on pause, cancel, completion
 * or error. The views are bound in onViewCreated, and they must exist before any tap, because the
 * callbacks touch the progress bar and the adapter.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.download

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.downloader.Progress

import java.io.File

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.DownloadUiModel
import np.net.dynamic.dynamiccems.ui.core.openwith.OpenWithDefault
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.BaseActivity
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.ViewPdfActivity
import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper

import timber.log.Timber

/**
 * Registers itself as the adapter's row listener, passing this twice when the adapter is built.
 */
class MyDownloadsFragment : Fragment(), MyDownloadsAdapter.RowClickListener<DownloadUiModel> {

    private lateinit var mDownloadList: RecyclerView
    private lateinit var mMyDownloadsViewModel: MyDownloadsViewModel
    /**
     * One bar serves every row, so downloads running at once all write their progress into the
     * same bar.
     */
    private lateinit var progress: ProgressBar

    companion object {
        /**
         * Both are kept in the arguments, so a fragment the system re-creates has them too.
         */
        fun newInstance(
            downloadableItems: ArrayList<String>?,
            savedPath: String
        ): MyDownloadsFragment {
            val mFragment = MyDownloadsFragment()
            mFragment.arguments = bundleOf("downloadableItems" to downloadableItems, "savedPath" to savedPath)
            return mFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.my_downloads_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMyDownloadsViewModel = ViewModelProviders.of(this).get(MyDownloadsViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progress = view.findViewById(R.id.progressBar5)
        mDownloadList = view.findViewById(R.id.recycler_view)
        mDownloadList.setHasFixedSize(true)
        mDownloadList.layoutManager = LinearLayoutManager(context)
        // The first read here builds the lazy adapter, and context is attached by then, so
        // context!! in its initializer holds.
        mDownloadList.adapter = mDownloadAdapter
    }

    /**
     * Rereads the arguments on each access and falls back to an empty folder path when none was
     * passed.
     */
    private val fileSavedPath get() = arguments?.getString("savedPath") ?: ""
    /**
     * Built once; a missing list gives an empty adapter instead of a crash.
     */
    private val downloadableItems by lazy {
        ArrayList<DownloadUiModel>().apply {
            arguments?.getStringArrayList("downloadableItems")?.forEach { add(DownloadUiModel(it)) }
        }
    }
    private val mDownloadAdapter by lazy {
        MyDownloadsAdapter(
            context!!,
            R.layout.item_download_row,
            downloadableItems,
            this,
            this
        )
    }

    /**
     * Keeps only the text after the last backslash as the file name, so "Docs\\Forms\\a.pdf"
     * becomes "a.pdf".
     */
    override fun onRowClick(position: Int, model: DownloadUiModel) { //Download
        val filePath =
            DownloadHelper.getDownloadLocation(
                model.path.substringAfterLast("\\"),
                fileSavedPath
            )
        Timber.d(
            "checking for path: %s",
            DownloadHelper.getDownloadLocation(
                model.path.substringAfterLast("\\"),
                fileSavedPath
            )
        )
        val fileDownloadLocation = File(filePath)

        // The bar stays visible through pauses and is hidden only on cancel, completion or error.
        progress.visibility = View.VISIBLE
        DownloadHelper.download(
            downloadUrl(model), object : DownloadHelper.OnDownload {
                override fun onStartOrResume() {
                }

                override fun onProgress(progress: Progress) {
                    // Gives a percentage, for example 512 of 2048 bytes gives 25.0 and then 25;
                    // with totalBytes 0 the Double division yields NaN or Infinity instead of
                    // throwing.
                    val mProgress =
                        (progress.currentBytes.toDouble() / progress.totalBytes) * 100
                    // The qualified name is needed because the callback parameter named progress
                    // shadows the fragment's field.
                    this@MyDownloadsFragment.progress.progress = mProgress.toInt()
                }

                override fun onPause() {
                    model.isDownloading = false
                    // Rebinds only this row, so the adapter redraws it from the changed
                    // isDownloading flag.
                    mDownloadAdapter.updateItem(model, position)
                }

                override fun onCancel() {
                    model.isDownloading = false
                    progress.visibility = View.GONE
                    mDownloadAdapter.updateItem(model, position)
                }

                override fun onComplete() {
                    model.isDownloading = false
                    progress.visibility = View.GONE
                    mDownloadAdapter.updateItem(model, position)
                    // Only shows the toast when the fragment is still attached, since the download
                    // can finish after it leaves.
                    context?.let { Toast.makeText(it, "One Attachment Downloaded Successfully", Toast.LENGTH_SHORT).show() }
                    Timber.d("onComplete()")
                }

                override fun onError(error: Error?) {
                    model.isDownloading = false
                    progress.visibility = View.GONE
                    mDownloadAdapter.updateItem(model, position)
                    context?.let { Toast.makeText(it, "Couldn't download attachment", Toast.LENGTH_SHORT).show() }
                }
            },fileSavedPath
        )
    }


    /**
     * When a path already holds the vendor host string it is used unchanged. Otherwise backslashes
     * become slashes and "//" collapses in the path alone, so "Uploads\\a.pdf" becomes
     * "Uploads/a.pdf" before the base URL is prefixed. The later removal of every "api/" applies
     * to the whole joined string, base URL included.
     */
    private fun downloadUrl(model: DownloadUiModel): String =
        if (model.path.contains("https://erp-vendor.example")) model.path else (ObjServiceGenerator.getBaseUrl() + model.path.replace(
            "\\",
            "/"
        ).replace("//", "/"))
            .replace("api/", "")

    private fun showOpenWith(filePath: String) {
        context?.let { context ->
            val file = File(filePath)
            val mUri = if (Build.VERSION.SDK_INT >= 24) {
                FileProvider.getUriForFile(context, "np.net.dynamic.dynamiccems.palShrKaliSec.fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            try {
                val extension =
                    getFileExtension(file)
                Timber.d("Extension -> %s", extension)
                val mime = getMimeTypeFor(extension)
                Timber.d("MIME -> %s", mime)
                context.grantUriPermission(context.packageName, mUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                val intent = Intent(Intent.ACTION_VIEW)
                // A null MIME type from an unknown extension is passed on as is.
                intent.setDataAndType(mUri, mime)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    context,
                    "This file cannot be viewed on this device. " +
                            "Application not found for opening this type of file.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Returns null when the platform map has no entry for the extension.
     */
    private fun getMimeTypeFor(extension: String?): String? {
        return MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension)
    }

    /**
     * Splits on a single backslash, takes the last segment, then returns the text after its last
     * dot. For example "/data/files/report.final.pdf" gives "pdf", while a name without a dot
     * comes back whole.
     */
    private fun getFileExtension(file: File): String {
        val fileNameArray =
            file.absolutePath.split("\\\\".toRegex()).toTypedArray()
        val fileStr = fileNameArray[fileNameArray.size - 1]
        val fileSubStrArray =
            fileStr.split("\\.".toRegex()).toTypedArray()
        return fileSubStrArray[fileSubStrArray.size - 1]
    }

    /**
     * PDFs open remotely in ViewPdfActivity only when hosted by a BaseActivity; other files are
     * looked up where onRowClick saves them.
     */
    override fun onPreviewClick(position: Int, model: DownloadUiModel) {
        // Preview
        if (model.path.endsWith("pdf") && context is BaseActivity) {
            val mActivity: BaseActivity = context as BaseActivity
            if (model.path.isBlank()) {
                Toast.makeText(mActivity, "Downloadable file not found", Toast.LENGTH_SHORT).show()
                return
            }
            val mIntent = Intent(mActivity, ViewPdfActivity::class.java)
            // The viewer gets the remote URL, not a local file, so PDFs are previewed without
            // being downloaded first.
            mIntent.putExtra("uri", downloadUrl(model))
            mIntent.putExtra("actionbar_title", model.name)
            mActivity.startActivity(mIntent)
        } else {
            // Looks in the folder and under the file name that the download uses.
            val filePath =
                DownloadHelper.getDownloadLocation(DownloadHelper.getFilename(downloadUrl(model)), fileSavedPath)

            Timber.d("file path : %s", filePath)

            val fileObject = File(filePath)

            if (fileObject.exists()) {
                // The existing local copy is handed to OpenWithDefault by its path.
                OpenWithDefault.getInstance(context).showOpenWith(filePath)
            } else {

                if (!fileObject.isDirectory) {
                    // Starts the same download as a row tap and tells the user to preview again
                    // once it finishes.
                    onRowClick(position, model)
                    Toast.makeText(context, "Open file again after download.", Toast.LENGTH_LONG)
                        .show()
                } else {
                    Toast.makeText(context, "Nothing to preview.", Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
