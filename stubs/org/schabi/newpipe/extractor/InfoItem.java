// Stands in for the YouTube extractor library (org.schabi.newpipe.extractor), which no registry serves here.
package org.schabi.newpipe.extractor;

/**
 * Unlike the extractor library's InfoItem, which is Serializable, this stub implements no
 * interface.
 */
public abstract class InfoItem {
    public enum InfoType {
        STREAM,
        PLAYLIST,
        CHANNEL
    }

    private final InfoType infoType;
    private final int serviceId;
    private final String url;
    private final String name;
    private String thumbnailUrl;

    public InfoItem(InfoType infoType, int serviceId, String url, String name) {
        this.infoType = infoType;
        this.serviceId = serviceId;
        this.url = url;
        this.name = name;
    }

    public InfoType getInfoType() {
        return infoType;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
}
