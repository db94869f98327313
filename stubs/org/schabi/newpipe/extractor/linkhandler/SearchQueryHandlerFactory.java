// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.linkhandler;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class SearchQueryHandlerFactory {
    public SearchQueryHandler fromQuery(String query, List<String> contentFilter, String sortFilter) throws ExtractionException {
        try {
            // Content and sort filters reach the handler but not the URL, which the library's
            // YouTube factory encodes them into.
            return new SearchQueryHandler("https://www.youtube.com/results?search_query=" + URLEncoder.encode(query, "UTF-8"),
                    query, contentFilter, sortFilter);
        } catch (UnsupportedEncodingException e) {
            throw new ExtractionException("Could not encode query", e);
        }
    }
}
