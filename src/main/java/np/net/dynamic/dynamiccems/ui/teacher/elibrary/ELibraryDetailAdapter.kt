/*
 * Shows e-library items as rows with title and subject, and gives each row four actions: view
 * content, watch video, download and preview. Click handlers are attached once per holder and read
 * the row's ELibraryUi from the shared list at click time. View and video open a WebViewFragment
 * inside TeacherRootActivity. Download hands the file path to DownloadHelper and relays its events
 * to an optional listener. Preview opens PDFs in ViewPdfActivity or opens a local copy with the
 * default app, and it starts a download when no local copy exists yet.
 */
package np.net.dynamic.dynamiccems.ui.teacher.elibrary

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import java.io.File

import com.downloader.Progress

import timber.log.Timber

import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.core.openwith.OpenWithDefault
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.activities.ViewPdfActivity
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper
import np.net.dynamic.dynamiccems.ui.informatics.utils.DownloadHelper.OnDownload
import np.net.dynamic.dynamiccems.ui.teacher.TeacherRootActivity
import np.net.dynamic.dynamiccems.utils.WebViewFragment

/**
 * The listener is optional; without one, downloads still run, but nothing outside the adapter
 * hears about progress, completion or errors.
 */
class ELibraryDetailAdapter(private val onDownloadListener: OnDownload? = null) :
    RecyclerView.Adapter<ELibraryDetailAdapter.ELibraryDetailVh>() {

    /**
     * Only addELibrary replaces this list, and it does so whole; binding and every click handler
     * index into it by position.
     */
    private val eLibraryList = ArrayList<ELibraryUi>()

    /**
     * Computed once at construction from the constructor argument, so it stays fixed for the
     * adapter's lifetime.
     */
    private val isListenerSet = onDownloadListener != null

    class ELibraryDetailVh(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.sibTitle)
        var subject: TextView = itemView.findViewById(R.id.sibSubjectName)

        var tvDownload: TextView = itemView.findViewById(R.id.textView101)
        var tvViewContent: TextView = itemView.findViewById(R.id.textView103)
        var tvWatchVideo: TextView = itemView.findViewById(R.id.textView105)
        var tvPreview: TextView = itemView.findViewById(R.id.textView102)
    }

    /**
     * Listeners are set here, not in onBindViewHolder, so each holder gets them once; they look up
     * adapterPosition on each click, so a recycled holder acts on the row it currently shows.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ELibraryDetailVh {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.single_item_book_details, parent, false)
        val holder = ELibraryDetailVh(itemView)

        //listeners
        tvViewContentClickListener(holder)
        tvWatchVideoClickListener(holder)
        tvDownloadClickListener(holder)
        tvPreviewClickListener(holder)

        return holder
    }

    /**
     * A non-blank contentPath is passed under the "link" key; if the host is not a
     * TeacherRootActivity, the click does nothing and shows no message.
     */
    private fun tvViewContentClickListener(holder: ELibraryDetailVh) {
        holder.tvViewContent.setOnClickListener {
            val model = eLibraryList[holder.adapterPosition]
            if (model.contentPath.isNotBlank()) {
                if (it.context is TeacherRootActivity) {
                    val bundle = bundleOf("link" to model.contentPath)
                    val fragment = WebViewFragment().apply { arguments = bundle }
                    val activity = it.context as TeacherRootActivity
                    activity.changeFragment(fragment)
                }

            } else {
                Toast.makeText(it.context, "Nothing to view.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The row's description field serves as the video link and goes to WebViewFragment under the
     * same "link" key as viewed content.
     */
    private fun tvWatchVideoClickListener(holder: ELibraryDetailVh) {
        holder.tvWatchVideo.setOnClickListener {
            val model = eLibraryList[holder.adapterPosition]
            if (model.description.isNotBlank()) {

                if (it.context is TeacherRootActivity) {
                    Timber.d("Open Video in WebView")

                    val activity = it.context as TeacherRootActivity
                    val bundle = bundleOf("link" to model.description)
                    openWebViewFragment(bundle, activity)
                }
            } else {
                Timber.d("Link for watching video is blank")

                Toast.makeText(it.context, "No content to watch", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * The arguments set here replace any that newInstance() may have set.
     */
    private fun openWebViewFragment(
        bundle: Bundle,
        activity: TeacherRootActivity
    ) {
        val fragment = WebViewFragment.newInstance().apply { arguments = bundle }
        activity.changeFragment(fragment)
    }


    /**
     * The "eLibrary" folder name must match the one in getDownloadPath, or preview would not find
     * the downloaded file.
     */
    private fun tvDownloadClickListener(holder: ELibraryDetailVh) {
        holder.tvDownload.setOnClickListener {
            val model = eLibraryList[holder.adapterPosition]

            if (model.canDownload && model.filePath.isNotEmpty()) {

                // Each callback just forwards to the constructor listener when one was given, so
                // the caller sees the same events DownloadHelper reports.
                DownloadHelper.download(model.filePath, object : OnDownload {
                    override fun onStartOrResume() {
                        if (isListenerSet) onDownloadListener?.onStartOrResume()
                    }

                    override fun onProgress(progress: Progress) {
                        if (isListenerSet) onDownloadListener?.onProgress(progress)
                    }

                    override fun onPause() {
                        if (isListenerSet) onDownloadListener?.onPause()
                    }

                    override fun onCancel() {
                        if (isListenerSet) onDownloadListener?.onCancel()
                    }

                    override fun onComplete() {
                        if (isListenerSet) onDownloadListener?.onComplete()
                    }

                    override fun onError(error: Error?) {
                        if (isListenerSet) onDownloadListener?.onError(error)
                    }

                }, "eLibrary")


            } else {
                Toast.makeText(it.context, "There is nothing to download.", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Order matters: PDFs hosted in TeacherRootActivity return early to the PDF viewer using the
     * remote path; every other file is checked on local storage first.
     */
    private fun tvPreviewClickListener(holder: ELibraryDetailVh) {
        holder.tvPreview.setOnClickListener {
            val model = eLibraryList[holder.adapterPosition]

            if (model.canDownload && model.filePath.isNotEmpty()) {
                // A plain suffix test, so "notes.pdf" matches while "notes.PDF" does not and falls
                // through to the local-file route.
                val isFilePdf = model.filePath.endsWith("pdf")

                if (it.context is TeacherRootActivity && isFilePdf) {
                    val activity = it.context as TeacherRootActivity
                    if (model.filePath.isBlank()) {
                        Toast.makeText(activity, "Downloadable file not found", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    } else {
                        openViewPdfActivity(activity, model)
                        return@setOnClickListener
                    }
                }
                // Reached for non-PDF files, or for any file when the host is not a
                // TeacherRootActivity.
                val filePath = getDownloadPath(model)

                val file = File(filePath)
                Timber.d("file path : %s", filePath)
                if (file.exists()) {
                    // An existing local copy is handed to OpenWithDefault, which opens it with
                    // whatever app handles the file.
                    OpenWithDefault.getInstance(it.context).showOpenWith(filePath)
                } else {
                    if (!file.isDirectory) { //if its not a directory -> download
                        // Reuses the download button's handler, with its checks and listener
                        // forwarding; preview does not open the file once the download finishes,
                        // so the user must tap again.
                        holder.tvDownload.performClick()
                        Toast.makeText(it.context, "Please Wait", Toast.LENGTH_LONG).show()

                        Toast.makeText(it.context, "Click Again to Preview", Toast.LENGTH_SHORT)
                            .show()
                    } else {//its a directory
                        Toast.makeText(it.context, "Nothing to preview.", Toast.LENGTH_LONG)
                            .show()
                    }
                }

            } else {
                Toast.makeText(it.context, "There is nothing to preview.", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * The extra "uri" carries the file path as stored in the model, not a local copy, and
     * "actionbar_title" carries the row title.
     */
    private fun openViewPdfActivity(activity: TeacherRootActivity, model: ELibraryUi) {
        val intent = Intent(activity, ViewPdfActivity::class.java)
        intent.putExtra("uri", model.filePath)
        intent.putExtra("actionbar_title", model.title)
        activity.startActivity(intent)
    }

    private fun getDownloadPath(model: ELibraryUi): String {
        // The same name and folder DownloadHelper.download saves under: "https://x/docs/book.pdf"
        // gives "<external storage>/dynamic_school/eLibrary/book.pdf".
        return DownloadHelper.getDownloadLocation(DownloadHelper.getFilename(model.filePath), "eLibrary")
    }

    override fun getItemCount(): Int = eLibraryList.size

    override fun onBindViewHolder(holder: ELibraryDetailVh, position: Int) {
        // Binding sets only the two texts; the action handlers were already attached in
        // onCreateViewHolder.
        val model = eLibraryList[position] as ELibraryUi
        holder.title.text = model.title
        holder.subject.text = model.subject
    }

    /**
     * Clears and refills the list, then redraws every row; passing an empty list leaves the view
     * with no rows.
     */
    fun addELibrary(list: List<ELibraryUi>) {
        eLibraryList.clear()
        eLibraryList.addAll(list)
        notifyDataSetChanged()
    }

}
