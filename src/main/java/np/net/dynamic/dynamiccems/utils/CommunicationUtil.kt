/*
 * Opens the phone dialer with a number filled in through ACTION_DIAL, which shows the number
 * without placing a call; a null context or a blank number is ignored.
 */
package np.net.dynamic.dynamiccems.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object CommunicationUtil {

    /**
     * Open phone dialer with given [telephoneNumber]
     */
    fun openDialer(context: Context?, telephoneNumber: String?) {
        if (context == null || telephoneNumber == null || telephoneNumber.isBlank()) return
        with(Intent(Intent.ACTION_DIAL)) {
            data = Uri.parse("tel:$telephoneNumber")
            context.startActivity(this)
        }
    }
}
