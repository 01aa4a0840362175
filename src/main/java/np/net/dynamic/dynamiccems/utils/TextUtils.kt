/*
 * Writes any value, turned into a string by a template, into a TextView, EditText or
 * TextInputLayout; other view types are ignored.
 */
package np.net.dynamic.dynamiccems.utils

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout

object TextUtils {
    fun setText(view: View, text: Any) {
        when (view) {
            is TextView -> view.text = "$text"
            is EditText -> view.setText("$text")
            is TextInputLayout -> view.editText?.setText("$text")
        }
    }
}
