/*
 * Holds one selectable game number with its checked flag, either filled by Gson or built directly
 * through the constructor.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class GameNumberModel {

    @SerializedName("number")
    public String number;

    @SerializedName("isCheck")
    public Boolean isCheck;

    public GameNumberModel(String number, Boolean isCheck) {
        this.number = number;
        this.isCheck = isCheck;
    }

    public String getNumber() {
        return number;
    }


}
