/*
 * Serializable value holder for a news item's link, thumbnail and title. The mask constructor
 * blanks chosen fields to "", and the no-arg constructor blanks all three. equals compares the
 * three fields null-safely, and hashCode combines their hashes.
 */
package app.news.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * Model for a news item.
 */
public final class NewsModel implements Serializable {
    public String link;
    public String thumb;
    public String title;

    /**
     * Each set bit of the mask (1 link, 2 thumb, 4 title) replaces that value with an empty string.
     */
    public NewsModel(String link, String thumb, String title, int mask) {
        // Example: mask 5 is 1|4, so link and title become "" and thumb keeps its argument. A
        // clear bit stores the argument as given, including null.
        String newTitle = title;
        String newLink;
        if ((mask & 1) != 0) {
            newLink = "";
        } else {
            newLink = link;
        }
        String newThumb;
        if ((mask & 2) != 0) {
            newThumb = "";
        } else {
            newThumb = thumb;
        }
        if ((mask & 4) != 0) {
            newTitle = "";
        }
        this.link = newLink;
        this.thumb = newThumb;
        this.title = newTitle;
    }

    public NewsModel() {
        // Mask 7 sets all three bits, so every field starts as "" and none is null.
        this(null, null, null, 7);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NewsModel)) {
            return false;
        }
        NewsModel other = (NewsModel) o;
        if (!Objects.equals(link, other.link)) {
            return false;
        }
        if (!Objects.equals(thumb, other.thumb)) {
            return false;
        }
        if (!Objects.equals(title, other.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is (link.hashCode()*31 + thumb.hashCode())*31 + title.hashCode(). Unlike
        // equals, a null field throws NullPointerException here.
        int result = link.hashCode() * 31;
        result = (thumb.hashCode() + result) * 31;
        return title.hashCode() + result;
    }

    @Override
    public String toString() {
        return "NewsModel(link=" + link + ", thumb=" + thumb + ", title=" + title + ")";
    }
}
