package divya.games.android.AdapterClasses;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.smarteist.autoimageslider.SliderViewAdapter;

import divya.games.android.Models.BannerModel;

import java.util.List;

public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.Holder> {
    public SliderAdapterExample(Context context) {
    }

    public void renewItems(List<BannerModel> list) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        return new Holder(new View(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
    }

    public static class Holder extends SliderViewAdapter.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
