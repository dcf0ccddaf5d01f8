/*
 * Lists per-day summaries of a monthly record, where each row shows the day of the month, a normal
 * or abnormal status and a comma-joined count of blood sugar, diet and medication records. The
 * list passed to the constructor is used directly as the backing data. Any exception while binding
 * a row is caught and printed, so a bad entry does not stop the list. Clicks and long presses go
 * to an optional listener together with the row position.
 */
package net.jallarex.health.bloodsugar.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.record.entity.MonthNote;
import net.jallarex.health.listener.OnItemClickListener;
import net.jallarex.health.util.StringUtils;

public class TableTwoAdapter extends RecyclerView.Adapter<TableTwoAdapter.TableTwoVH> {
    private Activity mAct;
    private ArrayList<MonthNote.ResultEntity.OutTableEntity> mDatas;

    /**
     * outTable must be non-null, because getItemCount calls size() on it.
     */
    public TableTwoAdapter(Activity act, ArrayList<MonthNote.ResultEntity.OutTableEntity> outTable) {
        this.mAct = act;
        this.mDatas = outTable;
    }

    /**
     * This belongs to this adapter instance only.
     */
    public OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TableTwoVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_two, parent, false);

        return new TableTwoVH(v);
    }

    @Override
    public void onBindViewHolder(TableTwoVH holder, int position) {

        // A parse or index failure anywhere below ends binding for this row only, and the stack
        // trace is printed.
        try {
            MonthNote.ResultEntity.OutTableEntity outTableEntity = mDatas.get(position);

            // For a date shaped like yyyy-MM-dd, the third piece is the day, so "…-07" gives
            // "07日". A date with fewer than two dashes throws.
            String date = outTableEntity.getDate().split("-")[2];

            holder.itemTableTitleTextView.setText(date + "日");

            String countblood = outTableEntity.getCOUNTBLOOD();
            String countdiet = outTableEntity.getCOUNTDIET();
            String countmedication = outTableEntity.getCOUNTMEDICATION();
            int COUNTBLOOD, COUNTDIET, COUNTMEDICATION;
            StringBuilder sb = new StringBuilder();
            // Each count that is present is parsed and appended, and a comma is added only when
            // text already precedes it. For example, blood "3", diet empty and medication "1" give
            // "3次血糖记录,1次用药记录". Text that is not a number makes parseInt throw.
            if (!StringUtils.isNull(countblood)) {
                COUNTBLOOD = Integer.parseInt(countblood);
                sb.append(COUNTBLOOD + "次血糖记录");
            }
            if (!StringUtils.isNull(countdiet)) {
                COUNTDIET = Integer.parseInt(countdiet);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(COUNTDIET + "次饮食记录");
            }
            if (!StringUtils.isNull(countmedication)) {
                COUNTMEDICATION = Integer.parseInt(countmedication);
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(COUNTMEDICATION + "次用药记录");
            }
            String isabnormal = outTableEntity.getISABNORMAL();
            // Only the exact string "0" counts as normal, so null or any other value shows the
            // abnormal status in red.
            if ("0".equals(isabnormal)) {
                holder.itemTableStatusTextView.setText("正常");
                holder.itemTableStatusTextView.setTextColor(mAct.getResources().getColor(R.color.green_));
            } else {
                holder.itemTableStatusTextView.setText("异常");
                holder.itemTableStatusTextView.setTextColor(mAct.getResources().getColor(R.color.red_));
            }
            holder.itemTableDetailTextView.setText(sb.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // This counts the caller's list directly, so changes to it show up only after the
        // RecyclerView is notified.
        return mDatas.size();
    }

    public class TableTwoVH extends RecyclerView.ViewHolder {
        TextView itemTableTitleTextView, itemTableStatusTextView, itemTableDetailTextView;

        public TableTwoVH(View itemView) {
            super(itemView);
            itemTableTitleTextView = (TextView) itemView.findViewById(R.id.item_table_two_title);
            itemTableStatusTextView = (TextView) itemView.findViewById(R.id.item_table_two_status);
            itemTableDetailTextView = (TextView) itemView.findViewById(R.id.item_table_two_detail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getPosition());
                    }
                }
            });

            // Because this returns false, the long press is not consumed, so the view can also
            // deliver a normal click when the press ends.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(v, getPosition());
                    }
                    return false;
                }
            });


        }
    }

}
