// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public final class NewPipe {
    private static Downloader downloader;
    private static Localization preferredLocalization;
    private static ContentCountry preferredContentCountry;

    private NewPipe() {
    }

    public static void init(Downloader d, Localization l, ContentCountry c) {
        downloader = d;
        preferredLocalization = l;
        preferredContentCountry = c;
    }

    public static Downloader getDownloader() {
        return downloader;
    }

    public static Localization getPreferredLocalization() {
        return preferredLocalization;
    }

    public static ContentCountry getPreferredContentCountry() {
        return preferredContentCountry;
    }

    /** Only service 0 (YouTube) exists. */
    public static StreamingService getService(int serviceId) throws ExtractionException {
        if (serviceId != 0) {
            throw new ExtractionException("There's no service with the id = \"" + serviceId + "\"");
        }
        // Builds a new service object on each call, whereas the library hands back the same
        // instance from its service list.
        return new StreamingService(serviceId);
    }
}
