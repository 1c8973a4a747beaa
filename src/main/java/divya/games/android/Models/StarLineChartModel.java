/*
 * Holds one chart row as parsed from JSON by Gson: a BatDate plus thirteen digit and pana pairs
 * numbered 1 to 13. Each pair sits under the keys digitN and panaN, so slot N of a row is read
 * through getDigitN and getPanaN together. All values are strings, and a slot absent from the JSON
 * leaves both of its fields null, which callers must handle before display.
 */
package divya.games.android.Models;

import com.google.gson.annotations.SerializedName;

public class StarLineChartModel {


    /**
     * The JSON key BatDate is capitalised, and Gson matches keys case-sensitively, so a lowercase
     * batDate key would leave this field null.
     */
    @SerializedName("BatDate")
    public String BatDate;

    /**
     * The pairs begin here: digit1 and pana1 form slot 1, and the same digitN and panaN naming
     * repeats through slot 13.
     */
    @SerializedName("digit1")
    public String digit1;

    @SerializedName("pana1")
    public String pana1;

    @SerializedName("digit2")
    public String digit2;

    @SerializedName("pana2")
    public String pana2;

    @SerializedName("digit3")
    public String digit3;

    @SerializedName("pana3")
    public String pana3;


    @SerializedName("digit4")
    public String digit4;

    @SerializedName("pana4")
    public String pana4;


    @SerializedName("digit5")
    public String digit5;


    @SerializedName("pana5")
    public String pana5;


    @SerializedName("digit6")
    public String digit6;


    @SerializedName("pana6")
    public String pana6;


    @SerializedName("digit7")
    public String digit7;


    @SerializedName("pana7")
    public String pana7;


    @SerializedName("digit8")
    public String digit8;


    @SerializedName("pana8")
    public String pana8;


    @SerializedName("digit9")
    public String digit9;


    @SerializedName("pana9")
    public String pana9;


    /**
     * Slots 10 to 13 use two-digit suffixes, so their JSON keys are digit10, pana10 and so on,
     * with no zero padding on the earlier slots.
     */
    @SerializedName("digit10")
    public String digit10;


    @SerializedName("pana10")
    public String pana10;


    @SerializedName("digit11")
    public String digit11;


    @SerializedName("pana11")
    public String pana11;


    @SerializedName("digit12")
    public String digit12;


    @SerializedName("pana12")
    public String pana12;


    @SerializedName("digit13")
    public String digit13;


    @SerializedName("pana13")
    public String pana13;


    /**
     * The getters follow the same slot order as the fields, and there is no indexed accessor, so a
     * loop over slots must call each getter by name.
     */
    public String getDigit1() {
        return digit1;
    }

    public String getPana1() {
        return pana1;
    }

    public String getDigit2() {
        return digit2;
    }

    public String getPana2() {
        return pana2;
    }

    public String getDigit3() {
        return digit3;
    }

    public String getPana3() {
        return pana3;
    }

    public String getDigit4() {
        return digit4;
    }

    public String getPana4() {
        return pana4;
    }

    public String getDigit5() {
        return digit5;
    }

    public String getPana5() {
        return pana5;
    }

    public String getDigit6() {
        return digit6;
    }

    public String getPana6() {
        return pana6;
    }

    public String getDigit7() {
        return digit7;
    }

    public String getPana7() {
        return pana7;
    }

    public String getDigit8() {
        return digit8;
    }

    public String getPana8() {
        return pana8;
    }

    public String getDigit9() {
        return digit9;
    }

    public String getPana9() {
        return pana9;
    }

    public String getDigit10() {
        return digit10;
    }

    public String getPana10() {
        return pana10;
    }

    public String getDigit11() {
        return digit11;
    }

    public String getPana11() {
        return pana11;
    }

    public String getDigit12() {
        return digit12;
    }

    public String getPana12() {
        return pana12;
    }

    public String getDigit13() {
        return digit13;
    }

    public String getPana13() {
        return pana13;
    }

    /**
     * Getter for the row date, placed last although its field comes first.
     */
    public String getBatDate() {
        return BatDate;
    }
}
