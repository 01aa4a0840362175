/*
 * Copies a string map into a JSON object and sends it as OneSignal tags.
 */
package np.net.dynamic.dynamiccems.utils

import com.onesignal.OneSignal
import org.json.JSONObject
import timber.log.Timber

object OneSignalUtil {
    fun sendTag(map: HashMap<String, String>) {
        // An empty map logs and returns without calling OneSignal.
        if (map.isEmpty()) {
            Timber.d("Will not set tag(s) because the provided map is empty.")
            return
        }

        val key = JSONObject()
        for (entry in map?.iterator()!!) {
            key.put(entry.key, entry.value)
        }

        OneSignal.sendTags(key.toString())
    }
}
