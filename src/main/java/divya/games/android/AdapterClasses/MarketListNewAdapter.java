/*
 * Binds Delhi-style market tiles showing a name, winning number, a time only for Delhi markets, a
 * graph icon, a play icon and a status label with a coloured background. Pending members get the
 * name and number only, with no card listener or card tags. Other members get the shared listener
 * with position tags, plus a status, icon and shake chosen from the market's active status. Before
 * those choices, the icon and shake are reset so a recycled tile drops its previous market's look.
 */
package divya.games.android.AdapterClasses;

import android.content.Context;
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

import divya.games.android.Models.MarketListModel;
import divya.games.android.R;

import java.util.List;

@SuppressWarnings("deprecation")
public class MarketListNewAdapter extends RecyclerView.Adapter<MarketListNewAdapter.Holder> {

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

    public MarketListNewAdapter(Context context, List<MarketListModel> marketList, View.OnClickListener onClickListener, String memberStatus) {
        this.context = context;
        this.marketList = marketList;
        this.onClickListener = onClickListener;
        this.memberStatus = memberStatus;
    }


    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_delhi_market, parent, false);

        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        // Model for this row. The shared field is reassigned on every bind.
        model = marketList.get(position);


        market_type_string = model.getMarket_type();

        holder.marketName.setText(model.getMarketName());
        holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());


        bettingStatus = model.getMarketActiveStatus();

        // The graph icon gets the listener and position tag for every member status.
        holder.img_graph.setOnClickListener(onClickListener);
        holder.img_graph.setTag(position);


        // Market type must be non-null. Only Delhi markets show a time in delhi_time; other rows
        // clear it.
        if (market_type_string.equalsIgnoreCase("delhi")) {

            holder.marketWinningNumber.setText(model.getDelhiNumber());
            holder.delhi_time.setText(model.getMarketOpenTime());
        } else {
            holder.marketWinningNumber.setText(model.getMarketTodayOpenNumber());
            holder.delhi_time.setText("");

        }

        // memberStatus must be non-null. For pending members only the name is set again, so the
        // card gets no click listener, tags or status styling.
        if (memberStatus.equalsIgnoreCase("pending")) {

            holder.marketName.setText(model.getMarketName());


        } else {


            holder.marketName.setText(model.getMarketName());

            bettingStatus = model.getMarketActiveStatus();

            market_type_string = model.getMarket_type();

            holder.img_graph.setOnClickListener(onClickListener);

            holder.img_graph.setTag(position);

            holder.game_list_linear_layout.setOnClickListener(onClickListener);

            // The plain tag carries the position. The keyed tag, stored under a resource id,
            // points at the card itself for the listener.
            holder.game_list_linear_layout.setTag(position);

            holder.game_list_linear_layout.setTag(R.integer.game_list_recycler_position, holder.game_list_linear_layout);


            // Reset to the open icon and no shake first, so a reused row drops a closed icon and a
            // running market's shake unless this market has them too.
            holder.img_play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dl_open));
            holder.marketWinningNumber.clearAnimation();


            // A status matching none of the three branches keeps the label text and background
            // from the layout or an earlier bind. The icon and shake were still reset above.
            if (bettingStatus.equalsIgnoreCase("Active") || bettingStatus.equalsIgnoreCase("active")) {


                holder.marketBettingStatus.setText("Market Running");
                try {
                    // A failed colour lookup is swallowed, and the previous background stays.
                    holder.marketBettingStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.green));
                } catch (Exception e) {

                }
                // Started only for running and close-time markets; a rebind clears it first.
                setAnimation(holder.marketWinningNumber, position);
                holder.img_play.setVisibility(View.VISIBLE);


            } else if (bettingStatus.equalsIgnoreCase("Close") || bettingStatus.equalsIgnoreCase("close")) {

                // Close-time markets get the shake, but unlike running ones this branch does not
                // set the play icon's visibility.
                holder.marketBettingStatus.setText("Market Only Close Time");
                try {
                    holder.marketBettingStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.text_color2));
                } catch (Exception e) {

                }
                setAnimation(holder.marketWinningNumber, position);


            } else if (bettingStatus.equalsIgnoreCase("Removed") || bettingStatus.equalsIgnoreCase("betting")) {

                // Both "Removed" and "betting" are shown as a closed market.
                holder.marketBettingStatus.setText("Market Close");
                try {
                    holder.marketBettingStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.red));

                    // This call sits inside the try. If the colour lookup throws, the closed icon
                    // is skipped and the open icon set above remains.
                    holder.img_play.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_dl_close));

                } catch (Exception e) {

                }

                // Hands a tap on a closed market to the shared listener, which shakes the tile and
                // vibrates.
                holder.game_list_linear_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onClickListener.onClick(v);
                    }
                });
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

    @Override
    public int getItemCount() {
        // marketList must be non-null.
        return marketList.size();
    }


    /**
     * Looks up each tile view once, when the row view is created.
     */
    public static class Holder extends RecyclerView.ViewHolder {

        public TextView marketName, marketWinningNumber;
        public TextView marketBettingStatus, delhi_time;
        public CardView game_list_linear_layout;
        public ImageView img_graph, img_play;


        public Holder(View itemView) {
            super(itemView);
            marketName = itemView.findViewById(R.id.market_name);
            marketWinningNumber = itemView.findViewById(R.id.market_winning_number);
            marketBettingStatus = itemView.findViewById(R.id.market_betting_status_title);
            game_list_linear_layout = itemView.findViewById(R.id.game_list_linear_layout);
            img_graph = itemView.findViewById(R.id.img_graph);
            img_play = itemView.findViewById(R.id.img_play);
            delhi_time = itemView.findViewById(R.id.delhi_time);


        }
    }

}
