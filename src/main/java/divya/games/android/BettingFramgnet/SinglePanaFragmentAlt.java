/*
 * Single pana betting screen. It shows the view model's indexed single pana list through
 * showIndexedNumbers, passes status and star line betting time up to the base, and answers true to
 * hasSession.
 */
package divya.games.android.BettingFramgnet;

public class SinglePanaFragmentAlt extends BettingFragment {
    public SinglePanaFragmentAlt(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus,
               String status, String bettingTimeStarLine) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, status, bettingTimeStarLine);
    }

    @Override
    public void init() {
        mainViewModel.getIndexedsinglepana().observe(getViewLifecycleOwner(), this::showIndexedNumbers);
    }

    @Override
    public String title() {
        return "Single Pana";
    }

    @Override
    public boolean hasSession() {
        return true;
    }
}
