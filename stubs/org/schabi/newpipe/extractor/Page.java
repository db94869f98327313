// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor;

public class Page {
    private final String url;
    private final String id;

    public Page(String url, String id) {
        this.url = url;
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }
}
