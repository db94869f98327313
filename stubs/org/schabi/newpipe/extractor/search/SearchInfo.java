// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.search;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;

import java.util.List;

public class SearchInfo {
    private final String searchString;
    private final List<InfoItem> relatedItems;
    private final Page nextPage;

    public SearchInfo(String searchString, List<InfoItem> relatedItems, Page nextPage) {
        this.searchString = searchString;
        this.relatedItems = relatedItems;
        this.nextPage = nextPage;
    }

    public static SearchInfo getInfo(StreamingService service, SearchQueryHandler searchQuery) throws ExtractionException {
        // Reads the first page through getPage and keeps no search suggestion or errors, unlike
        // the library's getInfo, which collects both.
        ListExtractor.InfoItemsPage<InfoItem> page = service.getSearchExtractor(searchQuery).getPage(new Page(searchQuery.getUrl(), null));
        return new SearchInfo(searchQuery.getSearchString(), page.getItems(), page.getNextPage());
    }

    public String getSearchString() {
        return searchString;
    }

    public List<InfoItem> getRelatedItems() {
        return relatedItems;
    }

    public Page getNextPage() {
        return nextPage;
    }

    public boolean hasNextPage() {
        return nextPage != null && nextPage.getUrl() != null && !nextPage.getUrl().isEmpty();
    }
}
