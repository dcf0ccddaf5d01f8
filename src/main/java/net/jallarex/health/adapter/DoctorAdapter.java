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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.Doctor;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.BadgeView;

/**
 * One row per doctor: photo, unread badge, name, job, hospital, specialties and at most five tags.
 */
public class DoctorAdapter extends BaseAdapter {

    private List<Doctor> doctors;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Used only as the layout parent when inflating tag views. The tags are not attached to it.
     */
    private View rootView;

    public DoctorAdapter(Context context, List<Doctor> doctor, View rootview) {
        this.doctors = doctor;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        rootView = rootview;
    }

    @Override
    public int getCount() {
        return doctors==null?0: doctors.size();
    }

    @Override
    public Object getItem(int i) {
        return doctors.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.faqlist, parent, false);
            holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_doctor_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);
            holder.tv_skilled = (TextView) convertView.findViewById(R.id.tv_skilled);
            holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);
            holder.tv_tag = (TagFlowLayout) convertView.findViewById(R.id.tv_tag);
            // The badge is created once per row view and anchored to the photo. Later binds only
            // hide it, show it or change its text.
            holder.badgeView = new BadgeView(mContext,holder.iv_icon);
            holder.badgeView.setBackgroundColor(Color.RED);
            holder.badgeView.setTextSize(10);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }
        // Any exception during binding is printed and swallowed. The row then keeps whatever a
        // recycled view already displayed for the fields not yet set.
        try {
            if(doctors.size() != 0){
                Doctor doctor = doctors.get(position);
                Glide.with(mContext).load(doctor.getPhoto()).placeholder(R.drawable.collect_no_doctor).error(R.drawable.collect_no_doctor).into(holder.iv_icon);
                // The badge is hidden when StringUtils.isNull reports the unread value as empty or
                // the value equals "0". Otherwise its string form is shown.
                if(StringUtils.isNull(""+doctor.getUNREAD()) || "0".equals(doctor.getUNREAD()) ){
                    holder.badgeView.hide();
                }else {
                    holder.badgeView.setText(""+doctor.getUNREAD());
                    holder.badgeView.show();
                }
                holder.tv_name.setText(doctor.getUsername());
                holder.tv_job.setText(doctor.getJOB());
                holder.tv_hospital.setText(doctor.getHOSPITAL());
                // Hospital names that contain this literal get one colour, and every other name
                // gets the other.
                if(doctor.getHOSPITAL().contains("随糖")){
                    holder.tv_hospital.setTextColor(mContext.getResources().getColor(R.color.view_pager_hospital_suitang));
                }else {
                    holder.tv_hospital.setTextColor(mContext.getResources().getColor(R.color.view_pager_hospital_yiyuan));
                }
                holder.tv_skilled.setText(doctor.getSKILLED());

                List<String> arr = doctors.get(position).getTAG();
                // With a null tag list, no new adapter is set, so a recycled row keeps its earlier
                // tags.
                if (arr != null) {
                    if(arr.size()>5){
                        // subList returns a view of the doctor's own list, not a copy. It keeps
                        // the first five tags.
                        arr = arr.subList(0,5);
                    }
                    holder.tv_tag.setAdapter(new TagAdapter<String>(arr) {
                        @Override
                        public View getView(FlowLayout parent, int position, String o) {
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.doctor_tag, (ViewGroup) rootView, false);
                            tv.setText(o);
                            return tv;
                        }
                    });
                }

            }


        }catch (Exception e){
            e.printStackTrace();
        }



        return convertView;
    }

    final class ViewHolder {
        ImageView iv_icon;
        BadgeView badgeView;
        TextView tv_name;
        TextView tv_job;
        TextView tv_skilled;
        TextView tv_hospital;
        TagFlowLayout tv_tag;
    }

}
