/*
 * Legend adapter that builds each row in code as a bare TextView, with no layout file. The
 * holder's text field is the item view itself, and the list passed to the constructor is read by
 * position on each bind, so changes to it show after a notify.
 */
package net.jallarex.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.bean.CurveLengendBean;

/**
 * The curve legend: each entry's name in its line's colour, after a dot of that colour.
 */
public class CurveLengendAdapter extends RecyclerView.Adapter<CurveLengendAdapter.Holder> {
    private List<CurveLengendBean> data;

    public CurveLengendAdapter(List<CurveLengendBean> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Converts 6 dp to pixels for the padding on every side; e.g. a density of 2.0 gives 12
        // px.
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CurveLengendBean bean = data.get(position);
        holder.text.setText("● " + bean.getName());
        // getColor must return a packed ARGB colour value, not a colour resource id, because
        // setTextColor(int) uses the number directly as the colour.
        holder.text.setTextColor(bean.getColor());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
