/*
 * Shows a grid of history pictures with remarks for one medical record, lets the user add, edit or
 * remove pictures, and posts the whole set to the server. Paths and remarks live in two static
 * lists kept index-aligned. The grid adapter reads these lists directly, and they outlive the
 * activity until back is pressed. On start a background thread fetches the server records, and the
 * handler merges them in. Adding a picture goes through the image selector (request 17) and then
 * UploadPicActivity (18 for a new picture, 19 for an existing one). Saving builds one map per
 * picture, and a second thread posts them and reports back through the handler.
 */
package net.jallarex.health.medicalrecord.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.medicalrecord.bean.GetOtherHistory;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.utils.Base64Utils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.common.EventThing;

public class OtherHistoryActivity extends TTBaseActivity {
    private static final int FOOD_IMAGE=102 ;
    private ImageView img_back;
    private GridView gv_history;
    private TextView btSave;
    String picData;//上传的图片
    private ImageAdapter madapter;
    /*图片路径集合*/
    private static ArrayList<String> photoPath = new ArrayList<>();
    /**
     * Remarks, one per entry of photoPath at the same index; static so they carry over into the
     * next instance of this screen.
     */
    private static List<String> mText;//备注集合
    /**
     * Rebuilt on every save press and read by the saveOtherHistory thread.
     */
    private  List<Map<String,Object>> upLoad;//要上传的集合
    private CommonServiceImpl commonService; //服务
    /**
     * Written by the fetch thread and read on the main thread once message 2 arrives.
     */
    List<GetOtherHistory.ResultEntity.OutTableEntity> outTableEntities;//返回的集合
    private TextView tv_time;
    private View rootView;
    private Gson json;
    private boolean isFuzhen;//是否是复诊患者
    private String fuZhenID;//复诊ID
    /**
     * Record ID sent when fetching and saving, resolved once in onBeforeOnCreate.
     */
    private String medicID;
    /**
     * Index of the grid cell opened for editing, used when request 19 returns.
     */
    private int delPosition;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // A follow-up visit uses the ID passed in, or an empty string when none is given;
        // otherwise the current user's record ID is turned into a string.
        isFuzhen = getIntent().getBooleanExtra("TYPE", false);
        fuZhenID = getIntent().getStringExtra("FUZHENID");
        if (isFuzhen) {
            if(StringUtils.isNull(fuZhenID))
            {
                medicID="";
            }else
            {
                medicID=fuZhenID;
            }

        } else {
            medicID=MyApplication.getCurrentUser().getMedicID()+"";
        }
        // Created once per process, so remarks not cleared by a back press remain paired with the
        // static photoPath.
        if (mText==null) {
            mText=new ArrayList<>();
        }
        upLoad=new ArrayList<>();
        commonService=new CommonServiceImpl(this);
    }
    /**
     * Runs on the main thread: 0 and 1 close the progress dialog and report the save result, 2
     * merges fetched records, and 3 starts another save thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0)
            {
                dialog.closeDialog();
                showSnack("上传失败",rootView);
            }else if (msg.what==1)
            {
                dialog.closeDialog();
                showSnack("上传成功",rootView);
            }else if (msg.what==2) {
                // Server records not already in the static lists are appended after them.
                if (outTableEntities!=null) {
                    // A record whose big picture URL is already in photoPath is skipped, so a
                    // refetch adds no duplicates; e.g. local [a.jpg] plus server [u1, u2] gives
                    // [a.jpg, u1, u2], with each server name appended to mText.
                    for (int j=0;j<outTableEntities.size();j++)
                    {
                        if (photoPath.contains(outTableEntities.get(j).bigpicurl)) {
                            continue;
                        }
                        photoPath.add(outTableEntities.get(j).bigpicurl);
                        mText.add(""+outTableEntities.get(j).name);
                    }
                    madapter.notifyDataSetChanged();
                }


            }else if (msg.what==3)
            {
                new Thread(saveOtherHistory).start();
            }

        }
    };

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_otherhistory, null);
        setContentView(rootView);
        gv_history = (GridView) findViewById(R.id.gv_history);
        img_back = (ImageView) findViewById(R.id.img_back);
        btSave = (TextView) findViewById(R.id.bt_save);
        tv_time = (TextView) findViewById(R.id.tv_time);

        img_back.setOnClickListener(this);
        btSave.setOnClickListener(this);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date = sdf.format(new Date());

        tv_time.setText(date);

        // The adapter wraps photoPath itself, so later changes to that list show after
        // notifyDataSetChanged.
        if (madapter==null) {
            madapter = new ImageAdapter(this, photoPath);
        }
        gv_history.setAdapter(madapter);

        // Column width comes from the laid-out grid: e.g. width 1080, image_size 240 and
        // space_size 10 give 4 columns of (1080 - 30) / 4 = 262 pixels. The listener stays
        // registered and fires on every layout, and setItemSize ignores widths that have not
        // changed.
        gv_history.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onGlobalLayout() {
                final int width = gv_history.getWidth();
                final int height = gv_history.getHeight();
                final int desireSize = getResources().getDimensionPixelOffset(R.dimen.image_size);
                final int numCount = width / desireSize;
                final int columnSpace = getResources().getDimensionPixelOffset(R.dimen.space_size);
                int columnWidth = (width - columnSpace * (numCount - 1)) / numCount;
                madapter.setItemSize(columnWidth);
            }
        });
        // Fetching runs off the main thread, and its results reach the grid only through handler
        // message 2.
        new Thread(getSaveOtherHistory).start();
        //GridView条目点击事件
        gv_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extra last cell from getCount is the add tile, which opens the single-pick
                // selector with the camera. Any other cell opens the editor with its picture and
                // remark and allows deletion.
                if (position > photoPath.size() - 1) {
                    Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                    // 是否显示调用相机拍照
                    intent.putExtra("show_camera", true);
                    // 设置模式 (单选)
                    intent.putExtra("select_count_mode", 0);

                    startActivityForResult(intent, 17);
                }else{
                    delPosition=position;
                    Intent intent=new Intent(mContext,UploadPicActivity.class);
                    intent.putExtra("photo",photoPath.get(position));
                    LogUtils.e(photoPath.get(position));
                    intent.putExtra("del",1);//判断是否删除
                    intent.putExtra("TEXT",""+mText.get(position));
                    startActivityForResult(intent,19);
                    overridePendingTransition(R.anim.fade,R.anim.hold);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The chosen picture goes on to the editor as request 18; nothing is added until the
        // editor returns.
        if (requestCode == 17) {
            if (resultCode == RESULT_OK) {
                // 获取返回结果
                List<String> path = data.getStringArrayListExtra("select_result");
                LogUtils.e(path.toString());
                // 如果结果路径不为空 打开图片编辑
                if (!path.isEmpty()) {
                    Intent intent=new Intent(this,UploadPicActivity.class);
                    intent.putExtra("photo",path.get(0));
                    startActivityForResult(intent,18);
                }
            }
        } else if (requestCode==18) {
            if (resultCode==RESULT_OK) {
                String photoUrl = data.getStringExtra("photo");
                String text=data.getStringExtra("text");
                LogUtils.e(photoUrl + "::::" + text);
                // Path and remark are appended together so both lists stay index-aligned.
                photoPath.add(photoUrl);
                mText.add(""+text);
                madapter.notifyDataSetChanged();
            }

        }else if (requestCode==19)
        {
            // Delete removes the entry at delPosition from both lists; otherwise the edited path
            // and remark replace it. Leaving the editor with back gives null data, and the
            // resulting exception is caught, so the lists stay unchanged.
            try {
                boolean delphoto = data.getBooleanExtra("DELPHOTO", false);
                if (delphoto) {
                    photoPath.remove(delPosition);
                    mText.remove(delPosition);
                    madapter.notifyDataSetChanged();
                } else {
                    String photoUrl = data.getStringExtra("photo");
                    String text = data.getStringExtra("text");
                    LogUtils.e(photoUrl + "::::" + text);
                    photoPath.set(delPosition, photoUrl);
                    mText.set(delPosition, "" + text);
                    madapter.notifyDataSetChanged();
                }
            }catch (Exception e)
            {

            }
        }
    }

    //返回键
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing after super means the static lists start empty on the next opening and are
        // refilled from the server.
        photoPath.clear();
        mText.clear();
    }
    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
        if (resultEvent.getType()==EventThing.DELPHOTO)
        {
            // Copies the event's path list and replaces the contents of photoPath with it.
            ArrayList<String> result = new ArrayList<>((ArrayList<String>) resultEvent.getResult());
            photoPath.clear();
            photoPath.addAll(result);
            madapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.bt_save:
                // The progress dialog stays up until the save thread reports back through message
                // 0 or 1.
                dialog.show();
                upLoad=new ArrayList<>();
                for (int i=0;i<photoPath.size();i++)
                {
                    Map<String, Object> map=new HashMap<String, Object>();
                    // A space is appended to each remark before sending.
                    map.put("NAME",mText.get(i)+" " );
                    map.put("MEDICALID",MyApplication.getCurrentUser().getMedicID());
                   // Entries containing http are server pictures and are sent as their URL; others
                   // are local files, decoded and Base64-encoded.
                   if (photoPath.get(i).contains("http"))
                   {
                       picData =photoPath.get(i);
                   }else
                   {
                       picData = Base64Utils.imgToBase64(photoPath.get(i), BitmapFactory.decodeFile(photoPath.get(i)), null);
                   }
                    map.put("BIGPICIMAGE",picData );
                    map.put("BIGPICEXT", "jpg");
                    map.put("REMARK","");
                    // This second put replaces the earlier MEDICALID, so the value sent is
                    // medicID.
                    map.put("MEDICALID",medicID);
                    upLoad.add(map);
                }
                new Thread(saveOtherHistory).start();
                break;
        }
    }

    /**
     * Grid adapter over the path list with one extra trailing cell for adding a picture; remarks
     * are read by position from the outer mText.
     */
    class ImageAdapter extends BaseAdapter {
        private Context mContext;

        private  List<String> list;

        private int mItemSize;
        private AbsListView.LayoutParams mItemLayoutParams;

        public ImageAdapter(Context c, List<String> list) {
            mContext = c;
            mItemLayoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            this.list = list == null ? new ArrayList<String>() : list;
        }

        /**
         * 设置Item子项的高度和宽度
         *
         * @param columnWidth
         */
        public void setItemSize(int columnWidth) {

            // Returning early on an unchanged size avoids a refresh on each repeated layout
            // callback.
            if (mItemSize == columnWidth) {
                return;
            }

            mItemSize = columnWidth;

            mItemLayoutParams = new AbsListView.LayoutParams(mItemSize, mItemSize);

            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // One more than the list size for the add tile, so an empty list still shows that
            // tile.
            return list.size()+1;
        }

        @Override
        public Object getItem(int position) {
            return photoPath.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder=null;
            if (convertView == null) {
                holder=new ViewHolder();
                convertView=View.inflate(mContext,R.layout.itetm_other_history,null) ;
                holder.iv= (ImageView) convertView.findViewById(R.id.iv);
                holder.tv= (TextView) convertView.findViewById(R.id.tv);
                holder.iv.setPadding(8, 8, 8, 8);
                convertView.setTag(holder);
            }else {
                holder= (ViewHolder) convertView.getTag();
            }
            if (position < list.size())
            {
                try {
                    // Pictures load only after setItemSize has given a nonzero size; until then
                    // cells stay blank, and the refresh it triggers fills them.
                    if (mItemSize > 0) {
                        if (!list.isEmpty() && list.get(position).contains("storage")) {
                            Glide.with(mContext)
                             .load("file://" + list.get(position))
                            .error(R.drawable.default_error)
                            .override(mItemSize, mItemSize)
                            .centerCrop()
                            .into(holder.iv);
                        }else
                        {
                            Glide.with(mContext)
                                    .load(list.get(position))
                                    .error(R.drawable.default_error)
                                    .override(mItemSize, mItemSize)
                                    .centerCrop()
                                    .into(holder.iv);
                        }
                        if (!mText.isEmpty()) {
                            holder.tv.setText(""+mText.get(position));
                        }

                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }else
            {
                // The add tile, drawn with add_photo and no remark.
                Glide.with(getApplication())
                        .load(R.drawable.add_photo)
                        .into(holder.iv);
                holder.tv.setText("");
            }
            return convertView;
        }
        class ViewHolder
        {
            ImageView iv;
            TextView tv;
        }
    }
//保存服务器
    Runnable saveOtherHistory=new Runnable() {
        @Override
        public void run() {
            String msgResult=commonService.saveOtherHistory(upLoad);
            if (msgResult.contains("Tag\":1"))
            {
                handler.sendEmptyMessage(1);
            }else
            {
                handler.sendEmptyMessage(0);
            }
        }
    };
    //获取服务器资料
    Runnable getSaveOtherHistory=new Runnable() {
        // Parses the response with Gson into GetOtherHistory. A parse failure or a missing field
        // is printed and no message is sent, so the grid keeps only local entries.
        @Override
        public void run() {
            String result=commonService.getInspectPic(medicID);
            if (json == null) {
                json = new Gson();
            }
            try {
                GetOtherHistory getOtherHistory= json.fromJson(result, GetOtherHistory.class);
                outTableEntities = getOtherHistory.Result.OutTable;
                handler.sendEmptyMessage(2);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    };
}
