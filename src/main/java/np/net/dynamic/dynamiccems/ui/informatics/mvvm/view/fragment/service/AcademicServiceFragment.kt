package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.service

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
 * Shows one service's title, image and description. All of these come only from the constructor.
 */
class AcademicServiceFragment(
    private val serviceTitle:String,
    private val imagePath:String,
    private val description:String
) : InformaticsBaseFragment() {
    private var activityServiceDetailsTxtTitle: TextView? = null
    private var activityServiceDetailsWebView: WebView? = null
    private var activityServiceDetailsImageView: ImageView? = null

    init {
        title = R.string.service
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_service_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityServiceDetailsTxtTitle = view.findViewById(R.id.activity_service_details_txtTitle)
        activityServiceDetailsImageView =
            view.findViewById(R.id.activity_service_details_imageView)
        activityServiceDetailsWebView = view.findViewById(R.id.activity_service_details_webView)
    }

    /**
     * Fields are filled here rather than in onViewCreated, which has already bound the views by
     * this point.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityServiceDetailsTxtTitle?.text = serviceTitle
        // If the layout has no view with this id, `!!` throws here.
        Glide.with(activityServiceDetailsImageView!!.context).load(imagePath).into(activityServiceDetailsImageView!!)
        // description is loaded as a URL, not as HTML text.
        activityServiceDetailsWebView?.loadUrl(description)
    }
}
