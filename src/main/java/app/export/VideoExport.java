package app.export;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One device's video file exported from a timeline entry (/timeline/entries/{id}/export). The
 * length is in seconds and the size in kilobytes.
 */
public class VideoExport {

    @SerializedName("device_uuid")
    public String deviceUuid;
    @SerializedName("entry")
    public String entryId;
    @SerializedName("processing")
    public boolean processing;
    @SerializedName("video_size")
    public int videoSize;
    @SerializedName("video_length")
    public int videoLength;
    @SerializedName("request_at")
    public Date requestAt;
    @SerializedName("thumbnail_url")
    public String thumbnailUrl;
    @SerializedName("name")
    public String name;

    public int getDuration() {
        return videoLength;
    }

    public int getSize() {
        return videoSize;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getName() {
        return name;
    }

    /** When the export was asked for: the server sends no separate end time. */
    public Date getEndTime() {
        return requestAt != null ? requestAt : new Date(0);
    }

    /** The export request was answered: a stored row without a request time reads back as Date(0). */
    public boolean isSuccessful() {
        return requestAt != null && requestAt.getTime() > 0;
    }
}
