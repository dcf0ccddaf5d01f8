/*
 * Shows a list of rows, each a string-keyed map, as cards in a RecyclerView, filling in a title, a
 * participant count and an image for each row. The adapter holds the list by reference. setData
 * swaps the list and redraws every card, and getItemCount treats a null list as empty. Each
 * ViewHolder looks up its views once and passes taps and long presses, with the current adapter
 * position, to whatever listener the adapter holds at that moment.
 */
package net.jallarex.health.scene.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.util.StringUtils;

public class HosipterAdapter extends RecyclerView.Adapter<HosipterAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Read again on every tap; while it is null, taps and long presses end without any callback.
     */
    public OnItemClickListener itemClickListener;
    private Map<Integer, Boolean> isFrist;
    /**
     * Rows that onBindViewHolder reads under the keys "name", "clicknum" and "pic"; it may be null
     * until setData is called.
     */
    private List<Map<String, Object>> outTable;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show up at
     * the next rebind; notifyDataSetChanged rebinds every visible card.
     */
    public void setData( List<Map<String, Object>> outTable) {
        this.outTable = outTable;
        notifyDataSetChanged();
    }


    public HosipterAdapter(Context context, List<Map<String, Object>> outTable) {
        this.mContext = context;
        this.outTable = outTable;
        this.isFrist = new HashMap<>();
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the layout params on the card's XML root.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_cardview, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Appending "" turns any value into text, so a missing key gives the literal text "null".
        holder.mtitle.setText(outTable.get(position).get("name") + "");
        String num = outTable.get(position).get("clicknum") + "";
        // When StringUtils.isNull rejects the count, the label is set to empty text, so a recycled
        // card never keeps the previous row's count.
        if (!StringUtils.isNull(num)){
            holder.peoplenum.setText(outTable.get(position).get("clicknum") + "人参与");
        } else {
            holder.peoplenum.setText("");
        }
        // An exception thrown while starting the image load is only printed, and the title and
        // count set above stay in place.
        try {
            Glide.with(mContext).load(outTable.get(position).get("pic") + "").into(holder.iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return outTable == null ? 0 : outTable.size();
    }

    /**
     * An inner class rather than a static one, so the click handlers can reach the adapter's
     * current listener field.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        ImageView iv ;

        TextView mtitle;
        TextView peoplenum;
        LinearLayout people;

        public ViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.iv_card_photo);
            mtitle = (TextView) itemView.findViewById(R.id.tv_card_title);
            peoplenum= (TextView) itemView.findViewById(R.id.tv_card_people_num);
            people = (LinearLayout) itemView.findViewById(R.id.ll_people);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (HosipterAdapter.this.itemClickListener != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the row has
                // been removed before layout, so the listener must handle -1.
                HosipterAdapter.this.itemClickListener.onItemClick(view, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View view) {
            if (HosipterAdapter.this.itemClickListener != null) {
                HosipterAdapter.this.itemClickListener.onItemLongClick(view, getAdapterPosition());
            }
            // Returning true consumes the long press, so no ordinary click follows it, even when
            // no listener is set.
            return true;
        }
    }
}
