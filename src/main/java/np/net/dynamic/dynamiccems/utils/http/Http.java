/*
 * Turns 4xx status codes into their standard reason phrases and falls back to a generic text.
 */
package np.net.dynamic.dynamiccems.utils.http;

/**
 * HTTP reference data.
 */
public class Http {

    public static class Status {

        /**
         * The standard reason phrase of a 4xx status code, e.g. 404 gives "Not Found".
         */
        public static String getMessage(int code) {
            // Only the listed codes have their own phrase: 400 to 417, 422 and 429, so 418 to 421
            // and 423 to 428 are not among them.
            switch (code) {
                case 400: return "Bad Request";
                case 401: return "Unauthorized";
                case 402: return "Payment Required";
                case 403: return "Forbidden";
                case 404: return "Not Found";
                case 405: return "Method Not Allowed";
                case 406: return "Not Acceptable";
                case 407: return "Proxy Authentication Required";
                case 408: return "Request Timeout";
                case 409: return "Conflict";
                case 410: return "Gone";
                case 411: return "Length Required";
                case 412: return "Precondition Failed";
                case 413: return "Payload Too Large";
                case 414: return "URI Too Long";
                case 415: return "Unsupported Media Type";
                case 416: return "Range Not Satisfiable";
                case 417: return "Expectation Failed";
                case 422: return "Unprocessable Entity";
                case 429: return "Too Many Requests";
                // Every code not listed lands here, including codes outside 4xx, so
                // getMessage(418) and getMessage(500) both return "Client Error".
                default: return "Client Error";
            }
        }
    }
}
