// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandler;
import org.schabi.newpipe.extractor.linkhandler.SearchQueryHandlerFactory;
import org.schabi.newpipe.extractor.search.SearchExtractor;

public class StreamingService {
    private final int serviceId;

    public StreamingService(int serviceId) {
        this.serviceId = serviceId;
    }

    public final int getServiceId() {
        return serviceId;
    }

    public SearchQueryHandlerFactory getSearchQHFactory() {
        return new SearchQueryHandlerFactory();
    }

    public SearchExtractor getSearchExtractor(SearchQueryHandler queryHandler) {
        // The query handler is ignored here, while the library's YouTube service builds its
        // extractor from it.
        return new SearchExtractor(this);
    }
}
