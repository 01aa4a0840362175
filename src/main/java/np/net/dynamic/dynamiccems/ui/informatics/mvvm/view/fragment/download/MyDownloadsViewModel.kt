/*
 * Holds no state or logic; the downloads fragment only obtains it.
 */
package np.net.dynamic.dynamiccems.ui.informatics.mvvm.view.fragment.download

import androidx.lifecycle.ViewModel

class MyDownloadsViewModel : ViewModel() {

}
