/*
 * Triple pana betting screen. It fills the base grid through plain showNumbers rather than the
 * indexed form, passes status and star line betting time up, and answers true to hasSession.
 */
package divya.games.android.BettingFramgnet;

public class TriplePanaFragmentAlt extends BettingFragment {
    public TriplePanaFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
    }

    @Override
    public void init() {
        mainViewModel.gettriplepanamodel().observe(getViewLifecycleOwner(), this::showNumbers);
    }

    @Override
    public String title() {
        return "Triple Pana";
    }

    @Override
    public boolean hasSession() {
        return true;
    }
}
