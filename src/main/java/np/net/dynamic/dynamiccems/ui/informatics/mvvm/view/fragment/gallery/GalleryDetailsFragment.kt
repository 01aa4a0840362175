/*
 * Shows a list of gallery items as a three-column grid and opens the tapped item in a full-screen
 * pager. The list comes in through the constructor and is read back from the arguments on each
 * use. It goes to the grid adapter and, with the tapped position, to SingleImageFragment. Views
 * are looked up in onViewCreated and filled in onActivityCreated, which runs after it.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.net.dynamic.dynamiccems.R
import np.net.dynamic.dynamiccems.data.local.GalleryObject
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.GalleryDetailsAdapter
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.adapter.GalleryDetailsAdapter.OnImageClickListener
import np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.InformaticsBaseFragment
import timber.log.Timber

class GalleryDetailsFragment() : InformaticsBaseFragment(), OnImageClickListener {

    // Kept in the arguments, so the system can re-create the fragment with the same list.
    constructor(galleryObjects: ArrayList<GalleryObject>) : this() {
        arguments = bundleOf("galleryObjects" to galleryObjects)
    }

    /**
     * Read from the arguments on every access rather than cached; the cast is unchecked because
     * the bundle only gives back a Serializable.
     */
    @Suppress("UNCHECKED_CAST")
    private val galleryObjects get() = requireArguments().getSerializable("galleryObjects") as ArrayList<GalleryObject>

    /**
     * Nullable because they are set only once the view exists, in onViewCreated.
     */
    private var recyclerView: RecyclerView? = null
    private var progressbar: ProgressBar? = null

    init {
        // Sets the inherited title to the gallery string at construction, before any view exists.
        title = R.string.gallery
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        progressbar = view.findViewById(R.id.progressbar)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The list is already in memory, so there is nothing to wait for: the grid is shown and
        // the progress bar hidden at once.
        recyclerView?.visibility=View.VISIBLE
        progressbar?.visibility = View.GONE
        val galleryAdapter = GalleryDetailsAdapter(galleryObjects, this)
        // Three items per row, using the context of the RecyclerView found in onViewCreated.
        val layoutManager = GridLayoutManager(recyclerView?.context, 3)
        recyclerView?.layoutManager = layoutManager
        recyclerView?.adapter = galleryAdapter
    }

    override fun onImageClick(galleryObject: GalleryObject, position: Int) {
        // Passes the whole list plus the tapped position, so the pager starts on that image and
        // can swipe to its neighbours.
        replaceFragment(SingleImageFragment(galleryObjects, position), "Gallery")
        Timber.d("we have $galleryObjects")
    }
}
