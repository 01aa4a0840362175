/*
 * Entry points for copying URIs, and a callback for the results or a failure.
 */
package np.net.dynamic.dynamiccems.utils.picker

import android.net.Uri

interface SafContract {

    interface Callback {

        fun onSuccess(models: ArrayList<SafModel>)

        fun onFailure(reason: String)

    }

    fun getFiles(uri: List<Uri>)

    fun getFile(uri: Uri)

}
