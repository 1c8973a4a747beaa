/*
 * Holds one notification as parsed from JSON by Gson: content, creation time, id, picture, seen
 * status and title, all as strings. Only title, content and created time have getters, while
 * toString prints all six fields.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class NotificationListModel {

    /**
     * Gson matches the key cotent exactly as written, so the JSON must use that spelling for this
     * field to fill.
     */
    @SerializedName("cotent")
    public String cotent;

    @SerializedName("created_time")
    public String created_time;

    @SerializedName("notificationid")
    public String notificationid;

    @SerializedName("profile_picture")
    public String profile_picture;


    @SerializedName("seen_status")
    public String seen_status;

    @SerializedName("title")
    public String title;

    /**
     * Sets only the title; every other field stays null until assigned.
     */
    public NotificationListModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getCotent() {
        return cotent;
    }

    public String getCreated_time() {
        return created_time;
    }

    @Override
    public String toString() {
        return "NotificationListModel{" +
                "cotent='" + cotent + '\'' +
                ", created_time='" + created_time + '\'' +
                ", notificationid='" + notificationid + '\'' +
                ", profile_picture='" + profile_picture + '\'' +
                ", seen_status='" + seen_status + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
