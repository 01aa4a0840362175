package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment

/**
 * Shows one news item. All four values are fixed when the fragment is created.
 */
class NewsDetailsFragment(
    private val newsTitle: String,
    private val imageUrl: String,
    private val date: String,
    private val description: String
) : InformaticsBaseFragment() {

    private var activityNewsDetailsTxtDate: TextView? = null
    private var activityNewsDetailsImageView: ImageView? = null
    private var activityNewsDetailsTxtTitle: TextView? = null
    private var activityNewsDetailsTxtDescription: WebView? = null

    init {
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
        // Uses the image view's context, so this only works after onViewCreated has found the
        // view.
        Glide.with(activityNewsDetailsImageView!!.context).load(imageUrl)
            .into(activityNewsDetailsImageView!!)
        activityNewsDetailsTxtTitle?.text = newsTitle
        activityNewsDetailsTxtDate?.text = date
        // description goes to loadUrl, so the WebView fetches it as an address. It is not rendered
        // as text or HTML.
        activityNewsDetailsTxtDescription?.loadUrl(description)
    }
}
