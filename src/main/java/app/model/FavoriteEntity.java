package app.model;

/**
 * Row of the favorite table: videoid (video id), ix (index text), te (title), tl (thumbnail URL),
 * dn (duration in seconds).
 */
public class FavoriteEntity {
    public String videoid;
    public String ix;
    public String te;
    public String tl;
    public long dn;

    public FavoriteEntity(String videoid, String ix, String te, String tl, long dn) {
        this.videoid = videoid;
        this.ix = ix;
        this.te = te;
        this.tl = tl;
        this.dn = dn;
    }

    public String getId() { return videoid; }

    public void setId(String id) { this.videoid = id; }

    public String getIndex() { return ix; }

    public void setIndex(String index) { this.ix = index; }

    public String getTitle() { return te; }

    public void setTitle(String title) { this.te = title; }

    public String getThumbnail() { return tl; }

    public void setThumbnail(String thumbnail) { this.tl = thumbnail; }

    public long getDuration() { return dn; }

    public void setDuration(long duration) { this.dn = duration; }
}
