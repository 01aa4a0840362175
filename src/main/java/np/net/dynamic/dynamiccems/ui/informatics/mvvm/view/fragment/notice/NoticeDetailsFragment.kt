/*
 * Displays one notice: the title and publish date as text, the description loaded into a WebView,
 * and an image fetched by Glide. Values go from the secondary constructor into the arguments
 * bundle, are read back through getters on each access, and are copied into the views bound in
 * onViewCreated. A download button appears only when the attachment list has entries. Tapping it
 * passes that list to MyDownloadsFragment through replaceFragment.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.notice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.download.MyDownloadsFragment
import timber.log.Timber

/**
 * Shows one notice from the constructor values, kept in the arguments so the system can re-create
 * the fragment. Views are bound in onViewCreated and filled in onActivityCreated, which runs after
 * the view exists.
 */
class NoticeDetailsFragment() : InformaticsBaseFragment() {
    /**
     * The bundle keys here must match the getters below exactly, because a key that is not found
     * makes getString return null.
     */
    constructor(noticeTitle: String, imagePath: String, publishBS: String, description: String, attachments: ArrayList<String>) : this() {
        arguments = bundleOf("noticeTitle" to noticeTitle, "imagePath" to imagePath, "publishBS" to publishBS,
            "description" to description, "attachments" to attachments)
    }

    /**
     * Each getter reads the arguments again on every access instead of caching. requireArguments
     * throws IllegalStateException if the fragment was built with the no-argument constructor and
     * given no arguments.
     */
    private val noticeTitle get() = requireArguments().getString("noticeTitle")
    private val imagePath get() = requireArguments().getString("imagePath")
    private val publishBS get() = requireArguments().getString("publishBS")
    private val description get() = requireArguments().getString("description")
    /**
     * A missing list throws NullPointerException here when read. An empty list is accepted.
     */
    private val attachments get() = requireArguments().getStringArrayList("attachments")!!
    private var singleItemNoticeTxtTitle: TextView? = null
    private var singleItemNoticeTxtDescription: WebView? = null
    private var singleItemNoticeTxtDate: TextView? = null
    private var singleItemNoticeImageView: ImageView? = null
    /**
     * The button must be bound in onViewCreated before onActivityCreated reads it, or access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var btnDownloadsAttachments: Button

    init {
        // The title is set during construction, so both constructors get it.
        title = R.string.notice
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_notice_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        singleItemNoticeTxtTitle = view.findViewById(R.id.single_item__notice_txtTitle)
        singleItemNoticeImageView = view.findViewById(R.id.single_item__notice_imageView)
        singleItemNoticeTxtDate = view.findViewById(R.id.single_item__notice_txtDate)
        singleItemNoticeTxtDescription = view.findViewById(R.id.single_item__notice_txtDescription)
        btnDownloadsAttachments = view.findViewById(R.id.btn_download_attachments_notice)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        singleItemNoticeTxtTitle?.text = noticeTitle
        singleItemNoticeTxtDate?.text = publishBS
        // The description goes to loadUrl, so it is treated as a URL and not as inline text.
        singleItemNoticeTxtDescription?.loadUrl(description)
        // The !! throws if the layout has no view with this id. Glide is tied to that view's
        // context.
        Glide.with(singleItemNoticeImageView!!.context).load(imagePath).into(singleItemNoticeImageView!!)
        // The button shows only when there is at least one attachment. For example, 0 attachments
        // gives GONE and 2 give VISIBLE.
        if (attachments.isEmpty() && attachments.size == 0) {
            btnDownloadsAttachments.visibility = View.GONE
        } else {
            btnDownloadsAttachments.visibility = View.VISIBLE
        }
        // The listener is set even when the button is hidden. It reads the attachments again at
        // click time.
        btnDownloadsAttachments.setOnClickListener {
            Timber.d("attachments $attachments")
            replaceFragment(
                MyDownloadsFragment.newInstance(
                    attachments,
                    "Notice"
                ),
                "Downloads"
            )
        }

    }

}
