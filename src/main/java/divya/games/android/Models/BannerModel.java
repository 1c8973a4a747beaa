/*
 * Carries one offer image value, filled by Gson from the "offerimages" key.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class BannerModel {

    @SerializedName("offerimages")
    public String offerimages;

    public String getOfferimages() {
        return offerimages;
    }
}
