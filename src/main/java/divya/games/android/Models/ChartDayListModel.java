/*
 * Holds one chart cell with three panel values and a date, all strings filled by Gson from
 * matching JSON keys; DataResponse keeps these cells in nested lists.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class ChartDayListModel {



    public String getPanelfirst() {
        return panelfirst;
    }

    public String getPanelsecond() {
        return panelsecond;
    }

    public String getPanelthird() {
        return panelthird;
    }

    public String getDate() {
        return Date;
    }

    @SerializedName("panelfirst")
    public String panelfirst;

    @SerializedName("panelsecond")
    public String panelsecond;


    @SerializedName("panelthird")
    public String panelthird;


    @SerializedName("Date")
    public String Date;




}
