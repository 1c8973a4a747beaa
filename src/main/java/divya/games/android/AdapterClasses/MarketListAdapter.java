/*
 * Binds market cards that show a name, winning number, open and close times, a graph icon and a
 * betting status, and sends taps to one shared click listener. Each bind first picks the shown
 * number by market type, then the layout by member status. Pending members get the times only.
 * Other members get the graph icon, position tags the listener can read, and a status text and
 * colour chosen from the market's active status. The model, status and type fields hold values for
 * the last bound row only.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.romainpiel.shimmer.ShimmerTextView;

import divya.games.android.Models.MarketListModel;
import divya.games.android.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressWarnings("deprecation")
public class MarketListAdapter extends RecyclerView.Adapter<MarketListAdapter.Holder> {

    public Context context;
    public MarketListModel model;
    public List<MarketListModel> marketList;
    public String bettingStatus;
    public String market_type_string;
    public int count = 30;
    /**
     * Set to the position of the row whose winning number was most recently given the shake
     * animation.
     */
    public int lastPosition = -1;
    public String memberStatus;
    public View.OnClickListener onClickListener;

    public MarketListAdapter(Context context, List<MarketListModel> marketList, View.OnClickListener onClickListener, String memberStatus) {
        this.context = context;
        this.marketList = marketList;
        this.onClickListener = onClickListener;
        this.memberStatus = memberStatus;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_list_raw, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Model for this row. The shared field is reassigned on every bind, so it reflects only
        // the last bound row.
        model = marketList.get(position);


        //count down timer market check


        if (holder.counttimer == null) {

            holder.counttimer = new CountDownTimer(TimeUnit.MINUTES.toMillis(model.getDuration()), 1000) {

                @Override
                public void onTick(long millis) {

                }

                @Override
                public void onFinish() {

                }
            }.start();

        }


        if (marketList != null) {

            market_type_string = model.getMarket_type();

            holder.marketName.setText(model.getMarketName());
            holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            // The shake starts on every bind, whatever the market's status or type.
            setAnimation(holder.marketWinningNumber, position);

            holder.marketOpenTime.setText(model.getMarketOpenTime());

            // A market without a close time hides it; a row bound again to one with it shows it.
            if (model.getMarketCloseTime() == null) {
                holder.marketCloseTime.setVisibility(View.GONE);
            } else {
                holder.marketCloseTime.setText(model.getMarketCloseTime());
                holder.marketCloseTime.setVisibility(View.VISIBLE);

            }


            bettingStatus = model.getMarketActiveStatus();

            holder.img_graph.setOnClickListener(onClickListener);
            // The tag lets the shared listener tell which row's graph icon was tapped.
            holder.img_graph.setTag(position);


            // Market type must be non-null. Delhi markets show the Delhi number and hide the open
            // time; other markets show it.
            if (market_type_string.equalsIgnoreCase("delhi")) {


                holder.marketWinningNumber.setText(model.getDelhiNumber());
                holder.marketOpenTime.setVisibility(View.GONE);
            } else {

                holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
                holder.marketOpenTime.setVisibility(View.VISIBLE);

            }


            // memberStatus must be non-null. Pending members see the times but get no graph and no
            // status; a card tap goes to the shared listener, which repeats the pending message.
            if (memberStatus.equalsIgnoreCase("pending")) {
                holder.game_list_linear_layout.setOnClickListener(onClickListener);

                holder.marketOpenTime.setVisibility(View.VISIBLE);
                holder.marketCloseTime.setVisibility(View.VISIBLE);
                holder.img_graph.setVisibility(View.GONE);
                holder.marketBettingStatus.setVisibility(View.GONE);

                holder.marketName.setText(model.getMarketName());


            } else {




                holder.marketName.setText(model.getMarketName());

                holder.marketOpenTime.setText(model.getMarketOpenTime());

                holder.marketCloseTime.setText(model.getMarketCloseTime());
                bettingStatus = model.getMarketActiveStatus();

                market_type_string = model.getMarket_type();

                holder.img_graph.setOnClickListener(onClickListener);

                holder.img_graph.setTag(position);

                holder.img_graph.setVisibility(View.VISIBLE);

                // Only Delhi markets make the status visible here. Other cards keep the visibility
                // from the layout or from an earlier bind.
                if (market_type_string.equalsIgnoreCase("delhi")) {

                    holder.marketBettingStatus.setVisibility(View.VISIBLE);
                }


                holder.game_list_linear_layout.setOnClickListener(onClickListener);

                // The plain tag carries the position. The keyed tag, stored under a resource id,
                // points at the card itself so the listener can reach the view.
                holder.game_list_linear_layout.setTag(position);

                holder.game_list_linear_layout.setTag(R.integer.game_list_recycler_position, holder.game_list_linear_layout);


                // equalsIgnoreCase already accepts any casing. A status matching none of the three
                // branches keeps the text, colour and card listener set earlier, including those
                // from a recycled card.
                if (bettingStatus.equalsIgnoreCase("Active") || bettingStatus.equalsIgnoreCase("active")) {


                    holder.marketBettingStatus.setText("Market Running");
                    try {
                        // A failed colour lookup is swallowed, so the previous text colour stays.
                        holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.green));
                    } catch (Exception e) {

                    }

                    holder.img_play.setVisibility(View.VISIBLE);
                    // This overload has an empty body, so the call leaves the card unchanged.
                    setAnimation(holder);


                } else if (bettingStatus.equalsIgnoreCase("Close") || bettingStatus.equalsIgnoreCase("close")) {

                    holder.marketBettingStatus.setText("Market Only Close Time");
                    try {
                        holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.text_color2));
                    } catch (Exception e) {

                    }
                    setAnimation(holder);

                    holder.img_play.setVisibility(View.VISIBLE);

                } else if (bettingStatus.equalsIgnoreCase("Removed") || bettingStatus.equalsIgnoreCase("betting")) {

                    holder.marketBettingStatus.setText("Market Close");
                    try {
                        holder.marketBettingStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                    } catch (Exception e) {

                    }
                    holder.img_play.setVisibility(View.VISIBLE);
                    // Hands a tap on a closed market to the shared listener, which shakes the row,
                    // vibrates and says betting is closed.
                    holder.game_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            onClickListener.onClick(v);
                        }
                    });
                }


            }


        }

    }


    // Starts an endlessly repeating shake animation on the view
    public final void setAnimation(View view, int position) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_text);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
        // Records the position only; the animation itself does not depend on it.
        lastPosition = position;
    }

    /**
     * Takes a holder but has an empty body, so calls to it change nothing.
     */
    public final void setAnimation(Holder holder) {
    }


    /**
     * Replaces the list reference and rebinds every row. Timers already stored in holders keep
     * running.
     */
    public void setData(List<MarketListModel> marketList) {
        this.marketList = marketList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // marketList must be non-null.
        return marketList.size();
    }


    /**
     * Looks up each card view once, when the row view is created.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public TextView marketName, marketOpenTime, marketCloseTime, marketWinningNumber;
        public ShimmerTextView marketBettingStatus;
        public CardView game_list_linear_layout;
        public ImageView img_graph, img_play;
        /**
         * Per-holder timer, created on the first bind and kept across rebinds.
         */
        public CountDownTimer counttimer;


        public Holder(View itemView) {
            super(itemView);
            marketName = itemView.findViewById(R.id.market_name);
            marketWinningNumber = itemView.findViewById(R.id.market_winning_number);
            marketOpenTime = itemView.findViewById(R.id.market_open_time);
            marketCloseTime = itemView.findViewById(R.id.market_close_time);
            marketBettingStatus = itemView.findViewById(R.id.market_betting_status_title);
            game_list_linear_layout = itemView.findViewById(R.id.game_list_linear_layout);
            img_graph = itemView.findViewById(R.id.img_graph);
            img_play = itemView.findViewById(R.id.img_play);


        }
    }

}
