/*
 * Replaces the number grid with two suggesting text fields and one points field. When each view
 * model list arrives, it becomes both a field's dropdown and the list that collect checks against,
 * so a typed value must match a server number exactly. collect reports the first empty field
 * through setError and returns false. Otherwise it returns true and adds at most one
 * "first-second" entry with its points. total reads the points field alone, and clear empties all
 * three fields.
 */
package divya.games.android.BettingFramgnet;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import divya.games.android.Models.GameNumberModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One bet a submit: an open digit with a close pana, sent as "digit-pana". The two fields suggest
 * the server's numbers, and a number not in its list counts as none chosen.
 */
public class HalfSangamFragment extends BettingFragment {
    /**
     * Each list is replaced wholesale on every emission. It stays empty until then, so a submit
     * before the lists load adds no bet.
     */
    public List<String> firstList = new ArrayList<>(), secondList = new ArrayList<>();

    public HalfSangamFragment(String marketId, String gameId, String gameChoiceId, String marketName, String marketStatus) {
        super(marketId, gameId, gameChoiceId, marketName, marketStatus, null, null);
    }

    @Override
    public void init() {
        showFields("Open Digit", "Close Pana");
        mainViewModel.getsingledigit().observe(getViewLifecycleOwner(), list -> firstList = fill(firstNumber, list));
        mainViewModel.getSangam().observe(getViewLifecycleOwner(), list -> secondList = fill(secondNumber, list));
    }

    @Override
    public String title() {
        return "Half Sangam";
    }

    public void showFields(String firstHint, String secondHint) {
        numberRecycler.setVisibility(View.GONE);
        firstNumber.setHint(firstHint);
        firstNumber.setVisibility(View.VISIBLE);
        secondNumber.setHint(secondHint);
        secondNumber.setVisibility(View.VISIBLE);
    }

    /**
     * A null list gives an empty adapter and an empty result. For example, models numbered 1, 5
     * and 9 yield ["1","5","9"] as both the dropdown contents and the returned list.
     */
    public List<String> fill(AutoCompleteTextView field, List<GameNumberModel> list) {
        List<String> numbers = new ArrayList<>();
        if (list != null) {
            for (GameNumberModel model : list) {
                numbers.add(model.getNumber());
            }
        }
        field.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, numbers));
        return numbers;
    }

    @Override
    public boolean collect(List<String> numbers, List<String> points) {
        // Both values are trimmed before the empty check and the match, so surrounding spaces
        // neither count as input nor stop a match.
        String first = firstNumber.getText().toString().trim(), second = secondNumber.getText().toString().trim();
        String point = pointsEdt.getText().toString().trim();
        if (first.isEmpty()) {
            firstNumber.setError("Please enter " + firstNumber.getHint());
            return false;
        }
        if (second.isEmpty()) {
            secondNumber.setError("Please enter " + secondNumber.getHint());
            return false;
        }
        if (point.isEmpty()) {
            pointsEdt.setError("Please enter points");
            return false;
        }
        // Matching uses String.equals, so "05" does not match "5". A value that is not in its list
        // still returns true, with nothing added.
        if (firstList.contains(first) && secondList.contains(second)) {
            numbers.add(first + "-" + second);
            points.add(point);
        }
        return true;
    }

    @Override
    public long total() {
        return amount(pointsEdt.getText().toString());
    }

    @Override
    public void clear() {
        firstNumber.setText("");
        secondNumber.setText("");
        pointsEdt.setText("");
    }
}
