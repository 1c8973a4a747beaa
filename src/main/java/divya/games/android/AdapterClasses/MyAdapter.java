package divya.games.android.AdapterClasses;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import divya.games.android.Models.TabGameList;

import java.util.List;

public class MyAdapter extends FragmentStatePagerAdapter {
    public MyAdapter(Context context, FragmentManager fm, int totalTabs, List<TabGameList> list,
                     String marketId, String marketName, String marketStatus) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return new Fragment();
    }

    @Override
    public int getCount() {
        return 0;
    }
}
