// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.downloader;

import java.io.IOException;
import java.util.HashMap;

public abstract class Downloader {
    public Response get(String url) throws IOException {
        return execute(new Request("GET", url, new HashMap<>()));
    }

    public abstract Response execute(Request request) throws IOException;
}
