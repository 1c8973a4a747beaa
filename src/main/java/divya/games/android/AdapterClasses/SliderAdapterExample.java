/*
 * Feeds an auto image slider with one page for each banner in its list, each page showing an image
 * downloaded from that banner's offerimages URL. The list starts empty, so the slider has no pages
 * until renewItems hands one in, and that call replaces the list and redraws every page. Each bind
 * starts its own background download through MyNotificationManager. The resulting bitmap is posted
 * back to the main looper and set on the holder's image view.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;

import divya.games.android.Models.BannerModel;
import divya.games.android.NotificationManager.MyNotificationManager;
import divya.games.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page banners: one page a banner, its image downloaded from the offerimages URL.
 */
public class SliderAdapterExample extends SliderViewAdapter<SliderAdapterExample.Holder> {
    public Context context;
    /**
     * Starts empty so getCount returns 0, rather than failing, before the first renewItems call.
     */
    public List<BannerModel> mSliderItems = new ArrayList<>();

    public SliderAdapterExample(Context context) {
        this.context = context;
    }

    /**
     * Stores the given list itself, not a copy, and tells the slider to rebuild every page from
     * it.
     */
    public void renewItems(List<BannerModel> list) {
        this.mSliderItems = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        // The URL is read on the main thread at bind time, so the download uses the banner at this
        // position when the bind happens.
        final String url = mSliderItems.get(position).getOfferimages();
        // The download blocks, so it runs off the main thread; the bitmap (null when the download
        // fails) is set back on the main thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                // A new MyNotificationManager is built on each bind only to reach its download
                // helper.
                final Bitmap bitmap = new MyNotificationManager(context).getBitmapFromURL(url);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        holder.imageViewBackground.setImageBitmap(bitmap);
                    }
                });
            }
        });
    }

    public static class Holder extends SliderViewAdapter.ViewHolder {
        public ImageView imageViewBackground;

        public Holder(View itemView) {
            super(itemView);
            // Looks up the single image view a page needs, once per inflated page, so binding does
            // no lookups.
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
        }
    }
}
