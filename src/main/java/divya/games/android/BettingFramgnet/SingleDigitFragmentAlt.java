/*
 * Single digit betting screen that fills the base grid from the view model's single digit list
 * through showNumbers. It passes status and star line betting time up to the base and answers true
 * to hasSession.
 */
package divya.games.android.BettingFramgnet;

public class SingleDigitFragmentAlt extends BettingFragment {
    public SingleDigitFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
    }

    @Override
    public void init() {
        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), this::showNumbers);
    }

    @Override
    public String title() {
        return "Single Digit";
    }

    @Override
    public boolean hasSession() {
        return true;
    }
}
