/*
 * A result holder built only through success or failure, so the flag is fixed at creation and a
 * failure always carries null data.
 */
package np.net.dynamic.dynamiccems.utils;

/**
 * The outcome of one request: the data and the server's or the failure's message.
 */
public class ResponseWrapper<T> {
    private final T data;
    private final String message;
    private final boolean successful;

    /**
     * Private, so data and the flag always match one of the two factories.
     */
    private ResponseWrapper(T data, String message, boolean successful) {
        this.data = data;
        this.message = message;
        this.successful = successful;
    }

    public static <T> ResponseWrapper<T> success(T data, String message) {
        return new ResponseWrapper<>(data, message, true);
    }

    public static <T> ResponseWrapper<T> failure(String message) {
        return new ResponseWrapper<>(null, message, false);
    }

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean wasSuccessful() {
        return successful;
    }

    /**
     * For a failure, getData returns null and getMessage holds the failure's text.
     */
    public boolean wasFailure() {
        return !successful;
    }
}
