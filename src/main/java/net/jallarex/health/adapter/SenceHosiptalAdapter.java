/*
 * Fills a list with recommendation rows in one of two modes: hospital rows (type 0) from
 * item_sence_hosiptal, or doctor rows (type 1) from item_sence_doctor with up to five tags in a
 * flow layout. setType picks the mode, stores the list in the matching field and invalidates the
 * views, so rows have data only after it is called. The count is fixed at three; a row whose
 * position is past the end of the list, or whose list is still null, is inflated but left
 * unfilled.
 */
package net.jallarex.health.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.main.entity.SenceDoctorBean;
import net.jallarex.health.main.entity.SenceHosiptalBean;
import net.jallarex.health.util.GlideCircleTransform;
import net.jallarex.health.view.CircleImageView;

public class SenceHosiptalAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts in hospital mode until setType changes it.
     */
    private int type = 0;

    public SenceHosiptalAdapter(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * The raw list is cast unchecked to an ArrayList of the chosen entity: a list that is not an
     * ArrayList throws ClassCastException here, while a wrong element type only fails when a row
     * reads it. Any type other than 0 stores into the doctor list, though getView draws only types
     * 0 and 1.
     */
    public void setType(int type,List senceRecommend){
        this.type = type;
        if(type == 0){
            this.hosiptalListData = (ArrayList<SenceHosiptalBean.ResultEntity.OutTableEntity>)senceRecommend;
        }else{
            this.senceRecommend = (ArrayList<net.jallarex.health.main.entity.SenceDoctorBean.ResultEntity.OutTableEntity>) senceRecommend;
        }
        // Tells the list that its old rows are invalid, so it redraws from the new mode and data.
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        // Always three rows, whatever the list size; e.g. a two-item list leaves the third row
        // blank.
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * getView reads only the field matching the current type; the other keeps whatever an earlier
     * setType stored.
     */
    private ArrayList<SenceHosiptalBean.ResultEntity.OutTableEntity> hosiptalListData;
    private ArrayList<net.jallarex.health.main.entity.SenceDoctorBean.ResultEntity.OutTableEntity> senceRecommend;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call and convertView is not reused, so a recycled row of
        // the other layout is never bound with the wrong holder.
        if(type == 0){
            Logger.e("医院推荐");
            SenceHosiptalViewHolder holder = new SenceHosiptalViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sence_hosiptal, parent, false);
            holder.hosiptalPic = (ImageView) convertView.findViewById(R.id.sence_hospital);
            holder.hosiptalName = (TextView)convertView.findViewById(R.id.sence_hosiptal_name);
            holder.hosiptalType = (TextView) convertView.findViewById(R.id.sence_hosiptal_type);
            holder.browseNum = (TextView) convertView.findViewById(R.id.sence_hosiptal_browsenum);
            if(hosiptalListData != null && hosiptalListData.size()>position) {
                SenceHosiptalBean.ResultEntity.OutTableEntity itemHosiptal = hosiptalListData.get(position);
                // The same drawable stands in while loading and when loading fails.
                Glide.with(mContext).load(itemHosiptal.getPic()).placeholder(R.drawable.collect_no_doctor).error(R.drawable.collect_no_doctor).into(holder.hosiptalPic);
                holder.hosiptalName.setText(itemHosiptal.getName());
                holder.browseNum.setText(itemHosiptal.getClicknum()+"");
            }

        }else if(type == 1){
            Logger.e("医生推荐");
            SenceHosiptalViewHolder holder = new SenceHosiptalViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sence_doctor, parent, false);
            holder.iv_icon= (CircleImageView) convertView.findViewById(R.id.iv_doctor_icon); //设置头像
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);//设置姓名
            holder.tv_job = (TextView) convertView.findViewById(R.id.tv_job);//设置招级职称
            holder.tv_skilled = (TextView) convertView.findViewById(R.id.tv_skilled);//设置擅长
            holder.tv_hospital = (TextView) convertView.findViewById(R.id.tv_hospital);//设置所在医院
            holder.tv_tag = (TagFlowLayout) convertView.findViewById(R.id.tv_tag); //设置Tag
            if(senceRecommend != null && senceRecommend.size() > position) {
                SenceDoctorBean.ResultEntity.OutTableEntity itemDoctor = senceRecommend.get(position);

                // Cropped to a circle; unlike the hospital image there is no loading placeholder,
                // only the error drawable.
                Glide.with(mContext).load(itemDoctor.getPIC())
                        .error(R.drawable.collect_no_doctor)
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.iv_icon);
                Logger.e(itemDoctor.getPIC());
                holder.tv_hospital.setText(itemDoctor.getHOSPITAL());//所在医院
                holder.tv_name.setText(itemDoctor.getUSERNAME());//姓名
                holder.tv_job.setText(itemDoctor.getJOB());//招级职称
                holder.tv_skilled.setText(itemDoctor.getSKILLED());//擅长

                List<String> arr = itemDoctor.getTAG();
                if (arr != null) {
                    // Only the first five tags are kept: seven tags become positions 0 to 4.
                    if (arr.size() > 5) {
                        arr = arr.subList(0, 5);
                    }
                    // A new TagAdapter is set on each bind, and each tag string is inflated into
                    // its own doctor_tag TextView.
                    holder.tv_tag.setAdapter(new TagAdapter(arr) {

                        @Override
                        public View getView(FlowLayout parent, int position, Object o) {
                            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.doctor_tag, parent, false);
                            tv.setText((String) o);
                            return tv;
                        }
                    });
                }
            }
        }
        // For a type other than 0 or 1 the incoming convertView is returned unchanged.
        return convertView;
    }

    class SenceHosiptalViewHolder{
        ImageView hosiptalPic;
        TextView hosiptalName;
        TextView hosiptalType;
        TextView browseNum;

        CircleImageView iv_icon;//医生图标
        TextView tv_hospital; //所在医院
        TextView tv_skilled; //所擅长
        TextView tv_job; //职级
        TextView tv_name; //名字
        TagFlowLayout tv_tag; //标签
    }
}
