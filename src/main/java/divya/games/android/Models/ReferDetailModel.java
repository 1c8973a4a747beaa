/*
 * Holds the youtubelink, playdescription and appurl values parsed from JSON by Gson, all as
 * strings; each getter returns its field as received.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class ReferDetailModel {

    @SerializedName("youtubelink")
    public String youtubelink;

    @SerializedName("playdescription")
    public String playdescription;

    @SerializedName("appurl")
    public String appurl;

    public String getAppurl() {
        return appurl;
    }

    public String getYoutubelink() {
        return youtubelink;
    }

    public String getPlaydescription() {
        return playdescription;
    }

}
