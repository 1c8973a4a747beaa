/*
 * Delhi left digit screen. It shows the same single digit list as the right digit screen, and only
 * title separates the two. Both answer DELHI from marketType instead of the base value.
 */
package divya.games.android.DelhiJodiFragment;

import divya.games.android.BettingFramgnet.BettingFragment;

/**
 * Gali Deshawar left digit: the first digit of the result, 0-9.
 */
public class LeftDigitFragment extends BettingFragment {
    public LeftDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, null, null);
    }

    @Override
    public void init() {
        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), this::showNumbers);
    }

    @Override
    public String title() {
        return "Left Digit";
    }

    @Override
    public String marketType() {
        return DELHI;
    }
}
