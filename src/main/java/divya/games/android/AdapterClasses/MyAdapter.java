/*
 * Supplies one page per game tab of a market from the tab list it is given. getItem reads the
 * tab's game id and builds the matching betting fragment. Each fragment receives the market's id,
 * name and status, plus the game id twice. getPageTitle names each page after its tab. The page
 * count is totalTabs as passed in, not the list's size, so the two must agree.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import divya.games.android.BettingFramgnet.DoubleDigitFragmentAlt;
import divya.games.android.BettingFramgnet.DoublePanaFragmentAlt;
import divya.games.android.BettingFramgnet.FullSangamFragment;
import divya.games.android.BettingFramgnet.HalfSangamFragment;
import divya.games.android.BettingFramgnet.SingleDigitFragmentAlt;
import divya.games.android.BettingFramgnet.SinglePanaFragmentAlt;
import divya.games.android.BettingFramgnet.TriplePanaFragmentAlt;
import divya.games.android.Models.TabGameList;
import divya.games.android.TabFragments.JantariFragment;

import java.util.List;

/**
 * One page per game tab of a market, titled with the game's name. The tab's game id picks the
 * betting page (the server's ids: 1 single digit, 2 jodi, 3-5 single / double / triple pana, 6-7
 * half / full sangam, 8 jantari).
 */
public class MyAdapter extends FragmentStatePagerAdapter {
    public Context context;
    public int totalTabs;
    public List<TabGameList> list;
    public String marketId, marketName, marketStatus;

    public MyAdapter(Context context, FragmentManager fm, int totalTabs, List<TabGameList> list,
                     String marketId, String marketName, String marketStatus) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, while
        // nearby pages stay started. FragmentStatePagerAdapter also destroys pages far from the
        // current one and keeps their saved state.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.totalTabs = totalTabs;
        this.list = list;
        this.marketId = marketId;
        this.marketName = marketName;
        this.marketStatus = marketStatus;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The id is matched as an exact string, so "5" opens the triple pana page, while "05" or
        // "9" gets the empty Fragment. A null id would throw in the switch.
        String gameId = list.get(position).getMarket_game_id();
        switch (gameId) {
            case "1":
                // Single digit, single pana, double pana and triple pana pages take two more
                // arguments, and all four get null for them here.
                return new SingleDigitFragmentAlt(marketId, gameId, gameId, marketName, marketStatus, null, null);
            case "2":
                return new DoubleDigitFragmentAlt(marketId, gameId, gameId, marketName, marketStatus);
            case "3":
                return new SinglePanaFragmentAlt(marketId, gameId, gameId, marketName, marketStatus, null, null);
            case "4":
                return new DoublePanaFragmentAlt(marketId, gameId, gameId, marketName, marketStatus, null, null);
            case "5":
                return new TriplePanaFragmentAlt(marketId, gameId, gameId, marketName, marketStatus, null, null);
            case "6":
                return new HalfSangamFragment(marketId, gameId, gameId, marketName, marketStatus);
            case "7":
                return new FullSangamFragment(marketId, gameId, gameId, marketName, marketStatus);
            case "8":
                return new JantariFragment(marketId, gameId, gameId, marketName, marketStatus);
            default:
                // A game this app has no page for shows an empty page.
                return new Fragment();
        }
    }

    @Override
    public int getCount() {
        // This must not exceed list.size(), because getItem and getPageTitle index the list by
        // position.
        return totalTabs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getTab_game_name();
    }
}
