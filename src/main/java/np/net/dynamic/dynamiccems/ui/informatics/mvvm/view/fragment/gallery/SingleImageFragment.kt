/*
 * Shows gallery images in a swipeable pager, starting at a given position, and lets the user
 * download the image on screen. The list and start position arrive through the constructor and are
 * read back from the arguments. The pager adapter is built from the list's image URLs in onResume,
 * after a 100 ms delay, and the pager then jumps to the start position. A tap on the download
 * button asks for write-storage permission. Once permission is granted, it downloads the current
 * page's URL and offers to open the result.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.GalleryObject
import np.net.dynamic.dynamiccems.ui.core.download.DownloadFile
import np.net.dynamic.dynamiccems.ui.core.openwith.OpenWithDefault
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.GalleryCustomPagerAdapter
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment
import np.net.dynamic.dynamiccems.utils.permission.PermissionHandler
import np.net.dynamic.dynamiccems.utils.permission.Permissions

class SingleImageFragment() : InformaticsBaseFragment(), View.OnClickListener {

    // Kept in the arguments, so the system can re-create the fragment with the same list.
    constructor(galleryObjects: ArrayList<GalleryObject>, position: Int) : this() {
        arguments = bundleOf("galleryObjects" to galleryObjects, "position" to position)
    }

    @Suppress("UNCHECKED_CAST")
    private val galleryObjects get() = requireArguments().getSerializable("galleryObjects") as ArrayList<GalleryObject>
    /**
     * Index into galleryObjects of the image to show first; applied in onResume once the adapter
     * is set.
     */
    private val position get() = requireArguments().getInt("position")

    private var activitySingleImageGalleryViewPager: ViewPager? = null
    private var floatingActionButtonDownload: FloatingActionButton? = null
    /**
     * A new adapter is made on each onResume.
     */
    private var galleryCustomPagerAdapter: GalleryCustomPagerAdapter? = null

    init {
        title = R.string.gallery
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.activity_single_image_gallery, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activitySingleImageGalleryViewPager =
            view.findViewById(R.id.activity_single_image_gallery_viewPager)

        floatingActionButtonDownload = view.findViewById(R.id.floatingActionButton_download)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment itself is the listener, so taps on the download button land in onClick.
        floatingActionButtonDownload?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The pager's current item indexes galleryObjects directly, because the adapter is built
        // from that list in the same order; on page 2 the third object is taken.
        val galleryObject =
            galleryObjects[activitySingleImageGalleryViewPager!!.currentItem]
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The object is picked before the permission check, so the image on screen at the tap is
        // the one downloaded. Only onGranted is overridden, so a denial leads to no download.
        Permissions.check(context, permissions, null, null, object : PermissionHandler() {
            override fun onGranted() {
                executeDownload(galleryObject.imageUrl)
            }
        })
    }

    private fun executeDownload(uri: String?) {
        // The button's context is used both for the download and for the open-with prompt.
        val downloadFile = DownloadFile(floatingActionButtonDownload?.context)
        // The finished download is passed to OpenWithDefault.showOpenWith; a failed one is not.
        downloadFile.setDownloadCompleteListener {
            if (it != DownloadFile.DOWNLOAD_FAILED) {
                OpenWithDefault.getInstance(floatingActionButtonDownload?.context).showOpenWith(it)
            }
        }
        // The completion listener is set before this call starts the download.
        downloadFile.execute(uri)
    }

    override fun onResume() {
        super.onResume()
        // Building the adapter is posted to the pager to run 100 ms later. Setting currentItem to
        // position comes after the adapter is assigned, so the pager has pages to move to.
        activitySingleImageGalleryViewPager?.postDelayed(object : Runnable {
            override fun run() {
                // Only URLs go to the pager adapter; null URLs are kept so that page indexes still
                // line up with galleryObjects.
                val imageUrlList = ArrayList<String?>()

                for (galleryObject in galleryObjects) {
                    imageUrlList.add(galleryObject.imageUrl)
                }

                galleryCustomPagerAdapter = GalleryCustomPagerAdapter(context, imageUrlList)
                activitySingleImageGalleryViewPager?.adapter = galleryCustomPagerAdapter
                activitySingleImageGalleryViewPager?.currentItem = position
            }

        }, 100)
    }
}
