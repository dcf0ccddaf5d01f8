/*
 * Shows a chat-style list of messages in two layouts. Items with TYPE "0" use the user layout and
 * the face image in MyApplication.FACE; all others use the doctor layout and the icon given to
 * setDoctor_icon. A selection mode, toggled by setShow, shows a checkbox per row and writes its
 * state back into that MessageBean's status flag. The two notifyDataSetChanged overloads either
 * append one message or replace all of them, and then refresh.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.MessageBean;

/**
 * 消息
 */
public class MessageAdapter extends BaseAdapter {

    private static final String TAG ="MessageAdapter" ;
    private List<MessageBean> mData;
    private Context mContext;
    private LayoutInflater mInflate;
    /**
     * When true, each row shows its checkbox, set from the item's status.
     */
    private boolean isShow;
    private String doctor_icon;

    public MessageAdapter(List<MessageBean> data, Context Context) {
        mData = data;
        mContext = Context;
        mInflate = LayoutInflater.from(Context);
    }

    public void setShow(boolean isShow) {
        this.isShow = isShow;
        this.notifyDataSetChanged();

    }

    /**
     * Triggers no refresh, so the icon applies from the next bind onward.
     */
    public void setDoctor_icon(String icon) {
        doctor_icon = icon;
    }


    public void notifyDataSetChanged(MessageBean bean) {
        mData.add(bean);
        this.notifyDataSetChanged();
    }

    /**
     * Clears and refills the list held by reference, which is the same list object given to the
     * constructor.
     */
    public void notifyDataSetChanged(List<MessageBean> data) {
        mData.clear();
        mData.addAll(data);
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mData.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    /**
     * With two types, ListView only hands back a convertView of the same type, so the layout
     * chosen at inflate time still fits on reuse.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return "0".equals(mData.get(position).getTYPE()) ? 0 : 1;
    }

    /**
     * Holds the item of the most recent getView call and is only read within that call.
     */
    private MessageBean bean;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        bean = mData.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            if ("0".equals(bean.getTYPE())) {
                convertView = mInflate.inflate(R.layout.item_message_user, parent, false);
            } else {
                convertView = mInflate.inflate(R.layout.item_message_doctor, parent, false);
            }
            viewHolder.tv_info = (TextView) convertView.findViewById(R.id.message_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_message_time);
            viewHolder.iv_icon = (ImageView) convertView.findViewById(R.id.message_icon);
            viewHolder.cb_check = (CheckBox) convertView.findViewById(R.id.message_check);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isShow) {
            viewHolder.cb_check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.cb_check.setVisibility(View.GONE);
        }
        // The old listener is removed first because it captured the position of the row this view
        // showed before; otherwise setChecked would write into that other item.
        viewHolder.cb_check.setOnCheckedChangeListener(null);
        // When selection mode is off, the hidden checkbox keeps whatever state it had.
        if (isShow) {
            if (bean.isStatus()) {
                viewHolder.cb_check.setChecked(true);
            } else {
                viewHolder.cb_check.setChecked(false);
            }
        }
        viewHolder.cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A tap writes the new state straight into the item at this row's position.
                mData.get(position).setStatus(isChecked);

            }
        });
        String content = bean.getCONTENT();
        viewHolder.tv_info.setText(content);
        String time = bean.getADDTIME();

        viewHolder.tv_time.setVisibility(View.VISIBLE);
        viewHolder.tv_time.setText(time);

       if ("0".equals(bean.getTYPE())) { //用户自己的信息
            Glide.with(mContext).load(MyApplication.FACE).into(viewHolder.iv_icon);
        } else  {  //医生的信息
            Glide.with(mContext).load(doctor_icon).into(viewHolder.iv_icon);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_info;
        TextView tv_time;
        ImageView iv_icon;
        CheckBox cb_check;
    }

}
