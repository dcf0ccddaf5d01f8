/*
 * Backs a RecyclerView with a fixed 100 rows, each inflated from the same day item layout, and
 * passes row taps and long presses to one optional listener set through setOnRecyclerViewListener.
 * Each view holder registers itself as the click handler of its own row. The listener field is
 * read only when a click happens, so it can be set or replaced after rows already exist.
 */
package net.jallarex.health.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jallarex.health.R;

public class DaysRecycleAdapter extends RecyclerView.Adapter{
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The view is inflated with no parent, so the root's layout params from the XML are not
        // applied. The next two lines set them explicitly so each row fills the width and wraps
        // its height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cus_day1,null);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new DaysViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DaysViewHolder days = (DaysViewHolder)holder;
    }

    @Override
    public int getItemCount() {
        // The row count is fixed and does not depend on any data.
        return 100;
    }
    class DaysViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{
        private TextView week,tvDay;

        public  DaysViewHolder(View itemView) {
            super(itemView);
            this.week = (TextView)itemView.findViewById(R.id.tv_day);
            this.tvDay = (TextView)itemView.findViewById(R.id.tv_day);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(onRecyclerViewListener!=null){
                onRecyclerViewListener.onItemClick(getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if(onRecyclerViewListener!=null){
                // The listener's result tells the framework whether the long press was consumed;
                // with no listener the press is reported as not consumed.
                return onRecyclerViewListener.onItemLongClick(getPosition());
            }
            return false;
        }
    }
    private OnRecyclerListener onRecyclerViewListener;

    public void setOnRecyclerViewListener(OnRecyclerListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public interface OnRecyclerListener{
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }
}
