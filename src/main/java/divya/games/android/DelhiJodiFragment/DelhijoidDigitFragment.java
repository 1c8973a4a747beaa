/*
 * Delhi jodi betting screen that fills the base grid from the two-digit list. Apart from the
 * constructor, its only difference from the main jodi screen is that marketType answers DELHI.
 */
package divya.games.android.DelhiJodiFragment;

import divya.games.android.BettingFramgnet.BettingFragment;

/**
 * Gali Deshawar jodi: the whole result, 00-99.
 */
public class DelhijoidDigitFragment extends BettingFragment {
    public DelhijoidDigitFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, null, null);
    }

    @Override
    public void init() {
        mainViewModel.getdoubledigit().observe(getViewLifecycleOwner(), this::showNumbers);
    }

    @Override
    public String title() {
        return "Jodi Digit";
    }

    @Override
    public String marketType() {
        return DELHI;
    }
}
