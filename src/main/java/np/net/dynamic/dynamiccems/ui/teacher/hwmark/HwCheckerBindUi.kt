/*
 * Holds the marking-tool settings for the homework marker screen; only size notifies observers on
 * change, while other fields are read when a tool is tapped.
 */
package np.net.dynamic.dynamiccems.ui.teacher.hwmark

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class HwCheckerBindUi : BaseObservable() {
    var highlighterColor = 0
    var pencilColor = 0

    @get:Bindable
    @set:Bindable
    var size = 16
        set(value) {
            field = value
            // data-binding id of the bindable "size" property
            notifyPropertyChanged(3)
        }
    var pencilSize = 8
}
