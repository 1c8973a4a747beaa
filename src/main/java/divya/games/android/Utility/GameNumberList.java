package divya.games.android.Utility;

import divya.games.android.Models.GameNumberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The game numbers last fetched from the server, shared between screens.
 */
public class GameNumberList {
    public static List<GameNumberModel> gameNumberList = new ArrayList<>();

    public static void setGameNumberList(List<GameNumberModel> list) {
        gameNumberList = list;
    }

    public static List<GameNumberModel> getGameNumberList() {
        return gameNumberList;
    }
}
