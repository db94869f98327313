// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.downloader;

import java.util.List;
import java.util.Map;

public class Request {
    private final String httpMethod;
    private final String url;
    private final Map<String, List<String>> headers;

    /**
     * Carries no request body or localization, unlike the library's Request, which takes both.
     */
    public Request(String httpMethod, String url, Map<String, List<String>> headers) {
        this.httpMethod = httpMethod;
        this.url = url;
        this.headers = headers;
    }

    public String httpMethod() {
        return httpMethod;
    }

    public String url() {
        return url;
    }

    public Map<String, List<String>> headers() {
        return headers;
    }
}
