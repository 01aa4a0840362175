/*
 * Carries the result of a remote call: data of type T, an HTTP code, a reason text and an Error
 * category. Callers set the error and the code after the call. Success needs both non-null data
 * and Error.SUCCESS. getReasonFromError turns a category into a message for the user, and it
 * includes httpCode for server and client errors.
 */
package np.net.dynamic.dynamiccems.data.remote;

import np.net.dynamic.dynamiccems.utils.http.Http;

public class ResponseWrapper<T> {

    private T data = null;
    private String reason = "";
    private int httpCode = 0;
    /**
     * Starts as null, so a wrapper whose error is never set counts as a failure even when it holds
     * data.
     */
    private Error error;


    public enum Error {
        UNAUTHENTICATED,
        SERVER,
        CLIENT,
        NETWORK,
        UNEXPECTED,
        SUCCESS,
        EMPTY,
    }


    public ResponseWrapper() {
    }

    public ResponseWrapper(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        // Example: data that is set with error EMPTY gives false; isFailure is just the negation
        // of this.
        return data != null && error == Error.SUCCESS;
    }

    public boolean isFailure() {
        return !isSuccess();
    }


    /**
     * Reads the error argument, not the stored field, and a null argument falls through to the
     * final message. For CLIENT with httpCode 404 the text is "404 : " followed by the Http.Status
     * message for 404.
     */
    public String getReasonFromError(Error error) {
        if (error == Error.SUCCESS)
            return "The fetch was success.";
        if (error == Error.UNAUTHENTICATED)
            return "Could not validate user with server. Please try logging in again.";
        if (error == Error.EMPTY)
            return "Received empty data from server.";
        if (error == Error.SERVER)
            return String.format("%s : There was an error with our server. Please try again later.", httpCode);
        if (error == Error.CLIENT)
            return String.format("%s : %s", httpCode, Http.Status.getMessage(httpCode));
        if (error == Error.NETWORK)
            return "Please check your internet connection.";
        if (error == Error.UNEXPECTED)
            return "An error occurred. Please notify developers about this issue.";

        return "Unanticipated error.";
    }

    /* Getters and Setters */

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // data is printed through its own toString, and the error field is left out.
        return String.format("ResponseWrapper {httpCode: %s, reason: %s, data: %s}", httpCode, reason, data);
    }
}
