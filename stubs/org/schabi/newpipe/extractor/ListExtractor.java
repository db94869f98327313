// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.exceptions.ExtractionException;

import java.util.List;

/**
 * Declares only getPage; the library's list extractor also has getInitialPage and builds on its
 * Extractor base class.
 */
public abstract class ListExtractor<R extends InfoItem> {
    public abstract InfoItemsPage<R> getPage(Page page) throws ExtractionException;

    public static class InfoItemsPage<T extends InfoItem> {
        private final List<T> itemsList;
        private final Page nextPage;

        public InfoItemsPage(List<T> itemsList, Page nextPage) {
            this.itemsList = itemsList;
            this.nextPage = nextPage;
        }

        public boolean hasNextPage() {
            return nextPage != null && nextPage.getUrl() != null && !nextPage.getUrl().isEmpty();
        }

        public List<T> getItems() {
            return itemsList;
        }

        public Page getNextPage() {
            return nextPage;
        }
    }
}
