/*
 * Logs every request and its response at debug level through Timber, and forces a JSON content
 * type on the forwarded request. The request body is copied into a side buffer for logging, so the
 * original body is still sent untouched. The response body can be read only once, so after it is
 * read into a string for the log, a new body is built from that string. Callers then receive a
 * response they can still read.
 */
package np.net.dynamic.dynamiccems.network

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import timber.log.Timber

class NetworkInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Nanosecond start mark. Dividing the difference by 1e6 gives milliseconds, so 2,500,000
        // ns logs as 2.5. The time includes building the request log.
        val startTime: Long = System.nanoTime()
        val buffer = Buffer()
        // Bodyless requests such as GETs leave the buffer empty, so the log shows an empty body.
        request.body?.writeTo(buffer)

        Timber.d(
            StringBuilder()
                .append(" - - - - ")
                .append("\n\n")
                .append("------------------------- SENDING REQUEST : START -------------------------")
                .append("\n\n")
                .append("TO URL :: ").append(request.url).append("\n")
                .append("CONNECTION :: ").append(chain.connection()).append("\n\n")
                .append("HEADERS :: ").append(request.headers).append("\n\n")
                .append("REQUEST BODY :: ").append(buffer.readUtf8()).append("\n\n")
                .append("------------------------- SENDING REQUEST : END -------------------------")
                .append("\n\n")
                .append(" - - - - ")
                .toString()
        )

        // Any Content-Type header on the request is replaced with application/json, while the
        // method and body pass through unchanged.
        val response = chain.proceed(
            request.newBuilder()
                .header("Content-Type", "application/json")
                .method(request.method, request.body)
                .build()
        )
        val responseTime: Double = (System.nanoTime() - startTime) / 1e6
        // The media type is kept so the rebuilt body keeps it.
        val mediaType: MediaType? = response.body!!.contentType()
        // string() consumes and closes the original body stream, which is why the response is
        // rebuilt below.
        val responseBody: String = response.body!!.string()

        Timber.d(
            StringBuilder()
                .append(" - - - - ")
                .append("\n\n")
                .append("------------------------- RECEIVED RESPONSE : START -------------------------")
                .append("\n\n")
                .append("TIME TAKEN :: ").append(responseTime).append("\n")
                .append("FROM URL :: ").append(response.request.url).append("\n\n")
                .append("HEADERS :: ").append(response.headers).append("\n\n")
                .append("DATA / CONTENT :: ").append(responseBody).append("\n\n")
                .append("------------------------- RECEIVED RESPONSE : END -------------------------")
                .append("\n\n")
                .append(" - - - - ")
                .toString()
        )

        // Only the body is swapped; status, headers and request are copied from the real response.
        return response.newBuilder()
            .body(ResponseBody.create(mediaType, responseBody))
            .build()
    }
}
