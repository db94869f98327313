/*
 * Hands the extractor library the downloader, language and country it uses for every request. init
 * must run before any extraction, because NewPipe keeps these values in static state.
 */
package com.evbetec.gpie.extractor;

import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.downloader.Downloader;
import org.schabi.newpipe.extractor.localization.ContentCountry;
import org.schabi.newpipe.extractor.localization.Localization;

public final class ExtractorConfig {
    private ExtractorConfig() {
    }

    public static void init(Downloader downloader, Localization localization, ContentCountry country) {
        NewPipe.init(downloader, localization, country);
    }
}
