/*
 * Carries one video's fields between screens through a Parcel: the protected constructor reads
 * back, in the same order, what writeToParcel writes, and CREATOR hands that constructor to the
 * platform. Equality and hashing look only at id, so two models with the same id but different
 * titles count as one in sets and in lookups such as indexOf.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One video of a list: its id, title, thumbnail URL, duration in seconds, index text and the
 * tokens of the result page it came from. Two models are equal when their video ids are.
 */
public class PlayModel implements Parcelable {
    public String id;
    public String title;
    public String thumbnail;
    public Long duration;
    public String index;
    public String nextToken;
    public String nextTokenId;

    public PlayModel() {
    }

    protected PlayModel(Parcel in) {
        id = in.readString();
        title = in.readString();
        thumbnail = in.readString();
        // duration is a boxed Long that may be null, so it goes through readValue and writeValue,
        // which keep the null, instead of readLong. The order of reads here must match the writes
        // in writeToParcel field for field, or every later field is read into the wrong place.
        duration = (Long) in.readValue(Long.class.getClassLoader());
        index = in.readString();
        nextToken = in.readString();
        nextTokenId = in.readString();
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getThumbnail() { return thumbnail; }

    public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }

    public Long getDuration() { return duration; }

    public void setDuration(Long duration) { this.duration = duration; }

    public String getIndex() { return index; }

    public void setIndex(String index) { this.index = index; }

    @Override
    public boolean equals(Object o) {
        // Two models whose ids are both null are equal here, since Objects.equals treats two nulls
        // as equal.
        return o instanceof PlayModel && Objects.equals(id, ((PlayModel) o).id);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: Objects.hashCode gives 0 for a null id.
        return Objects.hashCode(id);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(thumbnail);
        dest.writeValue(duration);
        dest.writeString(index);
        dest.writeString(nextToken);
        dest.writeString(nextTokenId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PlayModel> CREATOR = new Creator<PlayModel>() {
        @Override
        public PlayModel createFromParcel(Parcel in) {
            return new PlayModel(in);
        }

        @Override
        public PlayModel[] newArray(int size) {
            return new PlayModel[size];
        }
    };
}
