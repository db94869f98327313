// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor.search;

import com.grack.nanojson.JsonParser;
import com.grack.nanojson.JsonParserException;

import org.schabi.newpipe.extractor.InfoItem;
import org.schabi.newpipe.extractor.ListExtractor;
import org.schabi.newpipe.extractor.NewPipe;
import org.schabi.newpipe.extractor.Page;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.downloader.Response;
import org.schabi.newpipe.extractor.exceptions.ExtractionException;
import org.schabi.newpipe.extractor.stream.StreamInfoItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Fetches a result page through the Downloader and reads the video entries of its embedded data. */
public class SearchExtractor extends ListExtractor<InfoItem> {
    private static final Pattern VIDEO = Pattern.compile("\"videoRenderer\":\\{\"videoId\":\"([^\"]+)\","
            + "\"thumbnail\":\\{\"thumbnails\":\\[\\{\"url\":\"([^\"]+)\".*?\"title\":\\{\"runs\":\\[\\{\"text\":\"((?:[^\"\\\\]|\\\\.)*)\"");

    private final StreamingService service;
    public SearchExtractor(StreamingService service) {
        this.service = service;
    }

    @Override
    public InfoItemsPage<InfoItem> getPage(Page page) throws ExtractionException {
        if (page == null || page.getUrl() == null || page.getUrl().isEmpty()) {
            throw new ExtractionException("Page doesn't contain an URL");
        }
        Response response;
        try {
            response = NewPipe.getDownloader().get(page.getUrl());
        } catch (IOException e) {
            throw new ExtractionException("Could not fetch " + page.getUrl(), e);
        }
        if (response.responseCode() != 200) {
            throw new ExtractionException("HTTP " + response.responseCode() + " " + response.responseMessage());
        }
        List<InfoItem> items = new ArrayList<>();
        Matcher matcher = VIDEO.matcher(response.responseBody());
        try {
            while (matcher.find()) {
                // Only the link, title and thumbnail are filled, so view count and duration stay
                // -1, whereas the library's extractor reads them too.
                StreamInfoItem item = new StreamInfoItem(service.getServiceId(),
                        "https://www.youtube.com/watch?v=" + matcher.group(1), JsonParser.any().from("\"" + matcher.group(3) + "\"").toString());
                item.setThumbnailUrl(matcher.group(2));
                items.add(item);
            }
        } catch (JsonParserException e) {
            throw new ExtractionException("Could not parse title", e);
        }
        if (items.isEmpty()) {
            throw new ExtractionException("Could not find any result in " + page.getUrl());
        }
        // The next page is always null, so paging stops after one page; the library's YouTube
        // extractor returns a continuation page.
        return new InfoItemsPage<>(items, null);
    }
}
