// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.downloader;

public class Response {
    private final int responseCode;
    private final String responseMessage;
    private final String responseBody;

    /**
     * Keeps no response headers or final URL, unlike the library's Response, which stores both.
     */
    public Response(int responseCode, String responseMessage, String responseBody) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
        this.responseBody = responseBody;
    }

    public int responseCode() {
        return responseCode;
    }

    public String responseMessage() {
        return responseMessage;
    }

    public String responseBody() {
        return responseBody;
    }
}
