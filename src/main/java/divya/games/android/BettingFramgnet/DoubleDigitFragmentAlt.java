/*
 * Jodi betting screen that fills the shared BettingFragment grid from the view model's two-digit
 * list through showNumbers. It passes null for status and star line betting time, and it does not
 * override hasSession.
 */
package divya.games.android.BettingFramgnet;

public class DoubleDigitFragmentAlt extends BettingFragment {
    public DoubleDigitFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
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
}
