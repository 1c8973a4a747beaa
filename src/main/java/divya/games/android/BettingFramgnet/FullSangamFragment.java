/*
 * Keeps HalfSangamFragment's two suggesting fields and its collect, clear and total, and changes
 * only the hints and where the numbers come from. Both fields draw on the one sangam list, so each
 * suggests the same numbers.
 */
package divya.games.android.BettingFramgnet;

/**
 * An open pana with a close pana, sent as "pana-pana".
 */
public class FullSangamFragment extends HalfSangamFragment {
    public FullSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus);
    }

    @Override
    public void init() {
        showFields("Open Pana", "Close Pana");
        // Both lists are rebuilt from each emission of the same list. collect accepts a pair only
        // when each half appears in it.
        mainViewModel.getSangam().observe(getViewLifecycleOwner(), list -> {
            firstList = fill(firstNumber, list);
            secondList = fill(secondNumber, list);
        });
    }

    @Override
    public String title() {
        return "Full Sangam";
    }
}
