/*
 * A betting page that takes points per number instead of from one shared field. init hides
 * pointsEdt and fills numberRecycler from GameCategoriesActivity.countingList, handing it
 * totalWatcher. collect, total and clear then walk the static jantariViewmodels list, pairing each
 * row's number text with its points text.
 */
package divya.games.android.TabFragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import divya.games.android.Activity.GameCategoriesActivity;
import divya.games.android.AdapterClasses.JantariAdapter;
import divya.games.android.BettingFramgnet.BettingFragment;
import divya.games.android.Models.JantariViewmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * The jantari page: a points field for every jodi 00-99; each row with points is one bet.
 */
public class JantariFragment extends BettingFragment {
    /** The rows JantariAdapter made, read back on submit. */
    public static List<JantariViewmodel> jantariViewmodels = new ArrayList<>();

    public JantariFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, null, null);
    }

    @Override
    public void init() {
        // Each row carries its own points field, so the shared field is hidden.
        pointsEdt.setVisibility(View.GONE);
        // The list sits in the page's ScrollView, so every row is bound once and none is reused.
        numberRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        numberRecycler.setAdapter(new JantariAdapter(getContext(), GameCategoriesActivity.countingList, totalWatcher));
    }

    @Override
    public String title() {
        return "Jantari";
    }

    @Override
    public boolean collect(List<String> numbers, List<String> points) {
        for (JantariViewmodel row : jantariViewmodels) {
            // Trimmed, so a field holding only spaces counts as empty and its number is not sent.
            String point = ((EditText) row.getViewetxt()).getText().toString().trim();
            if (!point.isEmpty()) {
                // Number and points are appended together, so the two lists stay parallel: rows 03
                // with 10 and 99 with 25 give numbers [03, 99] and points [10, 25].
                numbers.add(((TextView) row.getViewtext()).getText().toString());
                points.add(point);
            }
        }
        // With no row filled this still returns true, with both lists empty.
        return true;
    }

    @Override
    public long total() {
        long total = 0;
        for (JantariViewmodel row : jantariViewmodels) {
            // Untrimmed text goes to amount(); rows holding 10 and 25 give 35.
            total += amount(((EditText) row.getViewetxt()).getText().toString());
        }
        return total;
    }

    @Override
    public void clear() {
        // Only the field text is emptied; the rows stay in jantariViewmodels.
        for (JantariViewmodel row : jantariViewmodels) {
            ((EditText) row.getViewetxt()).setText("");
        }
    }
}
