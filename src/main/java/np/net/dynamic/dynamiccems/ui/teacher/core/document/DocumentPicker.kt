package np.net.dynamic.dynamiccems.ui.teacher.core.document

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Opens the system document picker for any number of files; the result reaches the fragment's
 * onActivityResult under REQUEST_CODE.
 */
class DocumentPicker(private val fragment: Fragment) {

    fun pickDocument() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "*/*"
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        fragment.startActivityForResult(intent, REQUEST_CODE)
    }

    companion object {
        const val REQUEST_CODE = 1002
    }
}
