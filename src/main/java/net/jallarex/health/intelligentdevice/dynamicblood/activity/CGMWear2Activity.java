/*
 * Fetches the user's sensor wear records from the server and lists them in the reverse of the
 * order returned. init reads the user id, then initView shows a loading dialog and starts the
 * request; the subscriber closes that dialog on both success and error. Records without an end
 * time get the current time. Tapping a record opens CGM2Activity with that record's times, emitter
 * code and the user id.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.Collections;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.adapter.Wear2Adapter;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamWearBean;
import net.jallarex.health.utils.StringUtils;

public class CGMWear2Activity extends STActivity {

    private ImageView mBackImageView;
    private ListView mDialogWearLvListView;

    private Gson gson;
    /**
     * Read from the intent's "USERID" extra, or 0 if absent, and forwarded to CGM2Activity under
     * the key "userId".
     */
    private int userId;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        init();
        initView(savedInstanceState);

    }

    protected void init(){
        gson = new Gson();
        userId = getIntent().getIntExtra("USERID", 0);
    }

    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cgm_wear);

        mBackImageView= (ImageView) findViewById(R.id.img_back);
        mDialogWearLvListView= (ListView) findViewById(R.id.dialog_wear_lv);
        mBackImageView.setOnClickListener(this);
        // Loading dialog inherited from STActivity; both subscriber callbacks close it.
        dialog.show("正在获取");

        final STSubScriber subscriber = new STSubScriber<SamWearBean>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                CGMWear2Activity.this.dialog.closeDialog();
            }

            @Override
            public void onNext(SamWearBean data) {
                super.onNext(data);
                CGMWear2Activity.this.dialog.closeDialog();
                // Any exception while reading the result, such as a null result, or while building
                // the list shows a toast and a log entry instead of propagating.
                try {
                    List<SamWearBean.ResultBean.OutTableBean> mData = data.getResult().getOutTable();
                    showWearDialog(mData);
                }catch (Exception e){
                    Toast.makeText(CGMWear2Activity.this.mContext,"查询失败,请稍候再试", Toast.LENGTH_SHORT).show();
                    Logger.d("佩戴记录获取失败");
                }
            }
        };
        STClient.getInstance().getSamWear(mContext,subscriber);
    }

   /**
    * Prepares the records in place and binds them to the list. The same list object backs both the
    * adapter and the click handler.
    */
   private void showWearDialog(List<SamWearBean.ResultBean.OutTableBean> mdata){

       // Records still being worn have no end time yet; use the current time
       for (SamWearBean.ResultBean.OutTableBean bean: mdata){
           if (StringUtils.isEmpty(bean.getEndtime())){
               bean.setEndtime(TxtUtil.getCurString("yyyy-MM-dd HH:mm:ss"));
           }
       }

       // Reverses in place, so positions seen by the click handler line up with the rows the
       // adapter shows.
       Collections.reverse(mdata);
       Wear2Adapter adapter = new Wear2Adapter(mdata,this);
       mDialogWearLvListView.setAdapter(adapter);
       mDialogWearLvListView.requestFocus();
       mDialogWearLvListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
           @Override
           public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               Logger.d("点击了:"+position);
               // The position indexes the reversed list, so bean is the record in the row that was
               // tapped.
               SamWearBean.ResultBean.OutTableBean bean = mdata.get(position);
               startIntent = new Intent(CGMWear2Activity.this,CGM2Activity.class);
               startIntent.putExtra("startTime",bean.getStarttime());
               // For a record that was still open, this is the current time filled in above.
               startIntent.putExtra("endTime",bean.getEndtime());
               startIntent.putExtra("DEVICE_NAME",bean.getEmittercode());
               startIntent.putExtra("isWear",true);
               startIntent.putExtra("userId",userId);
               startActivity(startIntent);
           }
       });
   }

    /**
     * Only the back icon is handled here. The list rows use the item listener set in
     * showWearDialog.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

}
