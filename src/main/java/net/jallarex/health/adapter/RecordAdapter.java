/*
 * Binds FaqRecord entries to rows of the faqlist layout, showing a doctor's photo, name, job
 * title, hospital and specialty, with a red badge over the photo for the unread count. Rows are
 * recycled through a ViewHolder, so the badge is built once per inflated row and only updated
 * afterwards.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.entity.FaqRecord;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.BadgeView;

public class RecordAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<FaqRecord> doctors;

    public RecordAdapter(Context context, List<FaqRecord> doctors) {
        this.doctors = doctors;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return doctors == null ? 0 : doctors.size();
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            vh = new ViewHolder();
            view = mLayoutInflater.inflate(R.layout.faqlist, viewGroup, false);
            vh.iv_icon = (ImageView) view.findViewById(R.id.iv_doctor_icon); //设置头像
            vh.tv_name = (TextView) view.findViewById(R.id.tv_name);//设置姓名
            vh.tv_job = (TextView) view.findViewById(R.id.tv_job);//设置招级职称
            vh.tv_skilled = (TextView) view.findViewById(R.id.tv_skilled);//设置擅长
            vh.tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);//设置所在医院
            // The badge is attached to the icon view and created only when a row is first
            // inflated; later binds just set its text and visibility.
            vh.badgeView = new BadgeView(mContext,vh.iv_icon);
            vh.badgeView.setBackgroundColor(Color.RED);
            vh.badgeView.setTextSize(10);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        FaqRecord record = doctors.get(i);
        //加载头像
        Glide.with(MyApplication.applicationContext).load(record.getPhoto()).into(vh.iv_icon);
        // The badge shows when the unread value passes StringUtils.isNull and is not "0"; the else
        // branch hides it, which matters because a recycled row may still show an earlier record's
        // badge.
        if(!StringUtils.isNull(""+record.getUNREAD())&&!"0".equals(record.getUNREAD())){
            vh.badgeView.setText(record.getUNREAD()+"");
            vh.badgeView.show();
        }else{
            vh.badgeView.hide();
        }
        vh.tv_name.setText(record.getUsername());
        vh.tv_job.setText(record.getJOB());//招级职称
        vh.tv_hospital.setText(record.getHOSPITAL());//所在医院
        vh.tv_skilled.setText(record.getSKILLED());//擅长
        return view;
    }

    final class ViewHolder {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_job;
        TextView tv_skilled;
        TextView tv_hospital;
        BadgeView badgeView;
    }
}
