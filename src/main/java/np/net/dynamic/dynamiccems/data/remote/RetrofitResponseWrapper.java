/*
 * Filled through setters: set successful, then either responseBody or errorMessage. Nothing ties
 * the fields together, so readers should check isSuccessful first. A wrapper that was never set
 * reads as unsuccessful, with a null body and a null message.
 */
package np.net.dynamic.dynamiccems.data.remote;

import java.util.List;

/**
 * Outcome of a call that returns a list: the list on success, a message otherwise.
 */
public class RetrofitResponseWrapper<T> {

    private boolean successful;
    private List<T> responseBody;
    private String errorMessage;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public List<T> getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(List<T> responseBody) {
        this.responseBody = responseBody;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
