/*
 * Displays one academic service: the title in a TextView, an image loaded by Glide from a path,
 * and the description loaded into a WebView. Views are found in onViewCreated and filled in the
 * later onActivityCreated. Every value comes from the arguments bundle written by the secondary
 * constructor.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.service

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
 * Shows one service's title, image and description. All of these come only from the constructor,
 * which keeps them in the arguments, so the system can re-create the fragment.
 */
class AcademicServiceFragment() : InformaticsBaseFragment() {
    /**
     * These keys must match the getters below, or the getters return null.
     */
    constructor(serviceTitle: String, imagePath: String, description: String) : this() {
        arguments = bundleOf("serviceTitle" to serviceTitle, "imagePath" to imagePath, "description" to description)
    }

    /**
     * requireArguments throws IllegalStateException when no arguments were set. A missing key
     * makes getString return null.
     */
    private val serviceTitle get() = requireArguments().getString("serviceTitle")
    private val imagePath get() = requireArguments().getString("imagePath")
    private val description get() = requireArguments().getString("description")
    private var activityServiceDetailsTxtTitle: TextView? = null
    private var activityServiceDetailsWebView: WebView? = null
    private var activityServiceDetailsImageView: ImageView? = null

    init {
        // The title is set in init, so it is present no matter which constructor ran.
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

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityServiceDetailsTxtTitle?.text = serviceTitle
        // The !! throws if the layout lacks this image view.
        Glide.with(activityServiceDetailsImageView!!.context).load(imagePath).into(activityServiceDetailsImageView!!)
        // The description is passed to loadUrl, so it is read as a URL. The safe call skips the
        // load if the WebView was not found.
        activityServiceDetailsWebView?.loadUrl(description)
    }
}
