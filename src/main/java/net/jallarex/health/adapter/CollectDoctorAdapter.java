/*
 * Lists Doctor entries, each row showing photo, name, hospital, job and skills. Rows are recycled
 * through a holder kept in the view tag. Photos load through the shared ImageLoader with one
 * option set built in the constructor. The hospital name's color is chosen per row from its text.
 */
package net.jallarex.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.entity.Doctor;

/**
 * 我的收藏-我关注的医生模块-adapter
 */
public class CollectDoctorAdapter extends BaseAdapter {

   private Context context;
   private List<Doctor> doctors;
   DisplayImageOptions mOptions; /** ImageLoader图片加载框架的配置参数 */

   public CollectDoctorAdapter(Context context, List<Doctor> doctors) {
      this.context = context;
      this.doctors = doctors;
      initImageLoder();
   }
   /** 初始化ImageLoader图片加载框架 */
   private void initImageLoder() {
      // One placeholder covers loading, an empty URL and failure, with memory and disk caching;
      // the setup matches the article list but uses the doctor drawable.
      mOptions = new DisplayImageOptions.Builder()
              .showStubImage(R.drawable.collect_no_doctor)
              .showImageForEmptyUri(R.drawable.collect_no_doctor)
              .showImageOnFail(R.drawable.collect_no_doctor)
              .cacheInMemory(true)
              .cacheOnDisc(true)
              .build();
   }

   @Override
   public int getCount() {
      return doctors == null ? 0 : doctors.size();
   }

   /**
    * getItem and getItemId ignore the index and return null and 0.
    */
   @Override
   public Object getItem(int i) {
      return null;
   }

   @Override
   public long getItemId(int i) {
      return 0;
   }

   @Override
   public View getView(int i, View convertView, ViewGroup viewGroup) {
      ViewHolder holder;
      // Views are looked up only on first inflation; reused rows take the holder from the tag.
      if ( convertView == null ) {
         convertView = View.inflate(context, R.layout.item_colectdoctor_adapter, null);
         holder = new ViewHolder();
         holder.iv_collect_icon = (ImageView) convertView.findViewById(R.id.iv_collect_icon);
         holder.tv_collect_name = (TextView) convertView.findViewById(R.id.tv_collect_name);
         holder.tv_collect_hospital = (TextView) convertView.findViewById(R.id.tv_collect_hospital);
         holder.tv_collect_job = (TextView) convertView.findViewById(R.id.tv_collect_job);
         holder.tv_collect_skilled = (TextView) convertView.findViewById(R.id.tv_collect_skilled);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder)convertView.getTag();
      }

      ImageLoader.getInstance().displayImage(doctors.get(i).getPhoto(), holder.iv_collect_icon, mOptions);
      // The color depends on whether the hospital text contains a fixed substring: a name
      // containing it gets view_pager_hospital_suitang and any other gets
      // view_pager_hospital_yiyuan. Both branches set a color because a recycled row would
      // otherwise keep the previous row's color.
      if (doctors.get(i).getHOSPITAL().contains("随糖")) {
         holder.tv_collect_hospital.setTextColor(context.getResources().getColor(R.color.view_pager_hospital_suitang));
      } else {
         holder.tv_collect_hospital.setTextColor(context.getResources().getColor(R.color.view_pager_hospital_yiyuan));
      }
      holder.tv_collect_hospital.setText(doctors.get(i).getHOSPITAL());
      holder.tv_collect_name.setText(doctors.get(i).getUsername());
      holder.tv_collect_job.setText(doctors.get(i).getJOB());
      holder.tv_collect_skilled.setText(doctors.get(i).getSKILLED());
      return convertView;
   }

   private class ViewHolder{
      ImageView iv_collect_icon;
      TextView tv_collect_name;
      TextView tv_collect_hospital;
      TextView tv_collect_job;
      TextView tv_collect_skilled;
   }
}
