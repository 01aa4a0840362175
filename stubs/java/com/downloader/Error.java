// Stand-in for PRDownloader's Error: why a download failed.
package com.downloader;

public class Error {
    private final String serverErrorMessage;

    public Error(String serverErrorMessage) {
        this.serverErrorMessage = serverErrorMessage;
    }

    /** The HTTP status line of a failed response, or the exception message of a failed connection. */
    public String getServerErrorMessage() {
        return serverErrorMessage;
    }
}
