// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.linkhandler;

import java.util.List;

/**
 * Keeps the search URL, query, content-filter list and sort filter exactly as passed, returning
 * each unchanged.
 */
public class SearchQueryHandler {
    private final String url;
    private final String searchString;
    private final List<String> contentFilters;
    private final String sortFilter;

    public SearchQueryHandler(String url, String searchString, List<String> contentFilters, String sortFilter) {
        this.url = url;
        this.searchString = searchString;
        this.contentFilters = contentFilters;
        this.sortFilter = sortFilter;
    }

    public String getUrl() {
        return url;
    }

    public String getSearchString() {
        return searchString;
    }

    public List<String> getContentFilters() {
        return contentFilters;
    }

    public String getSortFilter() {
        return sortFilter;
    }
}
