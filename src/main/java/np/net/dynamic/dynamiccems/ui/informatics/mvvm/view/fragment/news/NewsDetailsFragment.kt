/*
 * Shows one news item: an image loaded by Glide from a URL, a title and a date as text, and a
 * description placed in a WebView. Views are looked up in onViewCreated and filled in
 * onActivityCreated, which runs after it.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment

/**
 * Shows one news item. All four values are fixed when the fragment is created and kept in its
 * arguments, so the system can re-create it.
 */
class NewsDetailsFragment() : InformaticsBaseFragment() {

    constructor(newsTitle: String, imageUrl: String, date: String, description: String) : this() {
        arguments = bundleOf("newsTitle" to newsTitle, "imageUrl" to imageUrl, "date" to date, "description" to description)
    }

    /**
     * Each getter reads the arguments anew; getString gives null for a missing key.
     */
    private val newsTitle get() = requireArguments().getString("newsTitle")
    private val imageUrl get() = requireArguments().getString("imageUrl")
    private val date get() = requireArguments().getString("date")
    private val description get() = requireArguments().getString("description")

    /**
     * Nullable because they are set only once the view is inflated, in onViewCreated.
     */
    private var activityNewsDetailsTxtDate: TextView? = null
    private var activityNewsDetailsImageView: ImageView? = null
    private var activityNewsDetailsTxtTitle: TextView? = null
    private var activityNewsDetailsTxtDescription: WebView? = null

    init {
        // Sets the inherited title to the news string at construction, before any view exists.
        title = R.string.news
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_news_details, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityNewsDetailsTxtTitle = view.findViewById(R.id.activity_news_details_txtTitle)
        activityNewsDetailsImageView = view.findViewById(R.id.activity_news_details_imageView)
        activityNewsDetailsTxtDate = view.findViewById(R.id.activity_news_details_txtDate)
        activityNewsDetailsTxtDescription = view.findViewById(R.id.activity_news_details_txtDescription)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The image view's own context is used for the Glide load; the !! expects onViewCreated to
        // have found the view in the layout.
        Glide.with(activityNewsDetailsImageView!!.context).load(imageUrl)
            .into(activityNewsDetailsImageView!!)
        activityNewsDetailsTxtTitle?.text = newsTitle
        activityNewsDetailsTxtDate?.text = date
        // The description is handed to the WebView through loadUrl, not set as text like the title
        // and date.
        activityNewsDetailsTxtDescription?.loadUrl(description)
    }
}
