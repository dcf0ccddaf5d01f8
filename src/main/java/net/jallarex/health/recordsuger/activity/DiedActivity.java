/*
 * Screen for recording one meal: a description, the eating time, a meal slot, a duration in
 * minutes and up to five photos. An intent extra with a FoodEntity opens it pre-filled for
 * editing, and type 3 makes it read-only. Saving Base64-encodes each photo on a worker thread,
 * then the main-thread Handler validates the form, optionally uploads a summary to the dynamic
 * blood service and sends the full record through saveBloodDiet. Photo picking and deletion come
 * back through onActivityResult, while the chosen time and the remaining photo list arrive as
 * EventBus events handled in onEventMainThread. eatPath and eatPhotoData must be kept in step:
 * both hold the same photos in the same order.
 */
package net.jallarex.health.recordsuger.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import net.jallarex.health.PhotoBrowseActivity;
import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.bloodsugar.activity.TableDataActivity;
import net.jallarex.health.bloodsugar.entity.FoodEntity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.dynamicblood.entity.DynamicFoodEntity;
import net.jallarex.health.dynamicblood.http.DynamicHTTP;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.recordsuger.adapter.EatNineAdapter;
import net.jallarex.health.recordsuger.widget.TimeSelectWidget;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.utils.Base64Utils;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.NineGridlayout;
import net.jallarex.health.common.EventThing;

/**
 * 饮食情况
 *
 */
public class DiedActivity extends TTBaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Kept so the time picker popup has a view to anchor to at the bottom of the window.
     */
    private View rootView;
    private List<String> eatPath=new ArrayList<>();
    /**
     * The same photos as eatPath but as raw paths or URLs with no tile; indexes match grid
     * positions, and this is what the save thread encodes and the browser shows.
     */
    public ArrayList<String> eatPhotoData = new ArrayList<>();
    /**
     * Filled by a DELPHOTO event with the photos left after deleting in the browser; it becomes
     * the new photo set on return.
     */
    public ArrayList<String> delList=new ArrayList<>();
    /**
     * True only when the intent bundle carried a non-null "edit_died" entity.
     */
    private Boolean isEdit=false;
    private FoodEntity foodEntity;
    /**
     * mID stays empty for a new record and takes the entity ID when editing; time is the value
     * sent to the server.
     */
    private String mID="",time;
    /**
     * Read from the intent's "type" extra, default 0; the value 3 turns the screen read-only.
     */
    private int type=0;
    private WaitLayer waitLayer;
    private ImageView img_back;
    private LinearLayout ll_times;
    private RelativeLayout rl_eat_point,rlEatTime;
    private TextView eatTime,eatPoint,tvSave;
    private EditText mFootDescribe,eatLenght;
    private NineGridlayout mfoodPhoto;
    private ImageView ivForm;
    public EatNineAdapter mAdapter;
    private static final int FOOD_IMAGE =102;
    /**
     * Base64 strings written by the save worker thread and read by the Handler once message 0
     * arrives.
     */
    private ArrayList<Object> food=new ArrayList<>(); //食物图片
    private RadioGroup rg1,rg2;
    private RadioButton rb1,rb2,rb3,rb5,rb6,rb7;
    private static final int DELFOODIMG = 136;
    /**
     * Captured before onCreate so initTime can pick the meal slot from the same hour that built
     * the first time value.
     */
    private Calendar c;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Fields are not zero-padded, so hour 9 and minute 5 give "9:5"; initView later overwrites
        // this value with its own format.
        c = Calendar.getInstance();
        time = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " " + c.get(Calendar.HOUR_OF_DAY) + ":" + c.get(Calendar.MINUTE);

        // Any exception while reading the extras is caught and printed, and the screen then opens
        // as a new record because isEdit stays false.
        try {
            Intent intent=getIntent();
            Bundle bundle = intent.getExtras();
            type=intent.getIntExtra("type",0);
            if (bundle!=null) {
                foodEntity= (FoodEntity) bundle.getSerializable("edit_died");
                LogUtils.e(foodEntity.toString());
                if (foodEntity!=null){
                    isEdit=true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // initView must run first because initListener and initTime use the views it looks up;
        // initTime sets a default slot that the edit branch below can then override.
        rootView= LayoutInflater.from(this).inflate(R.layout.activity_deid, null, false);
        setContentView(rootView);
        initView();
        initListener();
        initTime();
        if (isEdit){
            ivForm.setVisibility(View.GONE);
            mFootDescribe.setText(foodEntity.getDIETSITUATION());
            if (!StringUtils.isNull(foodEntity.getDIETTIME())){
                // Reformats the stored "yyyy-MM-dd HH:mm:ss" time as "HH:mm  yyyy-MM-dd" for
                // display, while time keeps the stored form for saving.
                String s = OtherUtils.StringPattern(foodEntity.getDIETTIME(),"yyyy-MM-dd HH:mm:ss","HH:mm  yyyy-MM-dd");
                time=foodEntity.getDIETTIME();
                eatTime.setText(s);
            }
            // Maps the stored meal name (breakfast, breakfast snack, lunch, lunch snack, dinner,
            // dinner snack) to its button, and any other name falls back to breakfast. Checking
            // fires onCheckedChanged, which sets eatPoint and clears the other group.
            if (foodEntity.getDIETTYPE().equals("早餐")){
                rg1.check(R.id.rb_1);
            }else if (foodEntity.getDIETTYPE().equals("早餐加餐")){
                rg1.check(R.id.rb_2);
            }else if (foodEntity.getDIETTYPE().equals("午餐")){
                rg1.check(R.id.rb_3);
            }else if (foodEntity.getDIETTYPE().equals("午餐加餐")){
                rg2.check(R.id.rb_5);
            }else if (foodEntity.getDIETTYPE().equals("晚餐")){
                rg2.check(R.id.rb_6);
            }else if (foodEntity.getDIETTYPE().equals("晚餐加餐")){
                rg2.check(R.id.rb_7);
            }else {
                rg1.check(R.id.rb_1);
            }
            if (!StringUtils.isNull(foodEntity.getID())){
                mID=foodEntity.getID();
            }

            if (foodEntity.getDIETPIC()!=null) {
                eatPhotoData.clear();
                for (int i = 0; i < foodEntity.getDIETPIC().size(); i++) {
                    eatPath.add(foodEntity.getDIETPIC().get(i));
                    eatPhotoData.add(foodEntity.getDIETPIC().get(i));
                }
            }
        }else {
            ivForm.setVisibility(View.VISIBLE);
        }
        // Read-only mode disables the inputs and hides Save; the grid still opens the browser, but
        // its add tile returns early.
        if (type==3){
            mFootDescribe.setEnabled(false);
            rlEatTime.setEnabled(false);
            rl_eat_point.setEnabled(false);
            eatLenght.setEnabled(false);
            tvSave.setVisibility(View.GONE);
        }else {
            tvSave.setVisibility(View.VISIBLE);
        }
        // The add tile goes last, because the grid click handler treats the final position as "add
        // photos".
        eatPath.add("assets://add_photo.png");
        mAdapter=new EatNineAdapter(this,eatPath);
        mfoodPhoto.setAdapter(mAdapter);
    }

    private void initTime() {

        // Hours 5–10 select breakfast, 11–14 lunch and 15–22 dinner, while 23 and 0–4 fall back to
        // breakfast. For example, hour 14 checks rb_3.
        int i = c.get(Calendar.HOUR_OF_DAY);
        LogUtils.e(i+"当前时间");

        if (i<=10&&i>4){
            rg1.check(R.id.rb_1);
        }else if (i>10&&i<=14){
            rg1.check(R.id.rb_3);
        }else if (i>14&&i<=22){
            rg2.check(R.id.rb_6);
        }else {
            rg1.check(R.id.rb_1);
        }
    }

    /**
     * 添加事件监听
     */
    private void initListener() {
        // Clicks go to this activity's onClick, and radio changes go to onCheckedChanged.
        img_back.setOnClickListener(this);
        rl_eat_point.setOnClickListener(this);
        img_back.setOnClickListener(this);
        rlEatTime.setOnClickListener(this);
        rb1.setOnCheckedChangeListener(this);
        rb2.setOnCheckedChangeListener(this);
        rb3.setOnCheckedChangeListener(this);
        rb5.setOnCheckedChangeListener(this);
        rb6.setOnCheckedChangeListener(this);
        rb7.setOnCheckedChangeListener(this);
        tvSave.setOnClickListener(this);
        ivForm.setOnClickListener(this);
        mfoodPhoto.setOnItemClickListerner(new NineGridlayout.OnItemClickListerner() {
            @Override
            public void onItemClick(View v, int position) {
                // The last grid position is always the add tile while it is present.
                if (position==(eatPath.size()-1)){
                    if (type==3){
                        return;
                    }
                    Intent intent=new Intent(mContext,MultiImageSelectorActivity.class);
                    // whether show camera
                    intent.putExtra("show_camera", true);
                    // max select image amount
                    if (eatPath.contains("assets://add_photo.png")){
                        // With the tile present, the photo count is size-1, so the limit is
                        // 5-(size-1); for example, three photos plus the tile give size 4 and
                        // allow two more.
                        intent.putExtra("max_select_count", 5-eatPath.size()+1);
                    }else{
                        intent.putExtra("max_select_count", 5-eatPath.size());
                    }
                    // select mode: multi
                    intent.putExtra("select_count_mode", 1);
                    startActivityForResult(intent, FOOD_IMAGE);
                }else {
                    // Any other position opens the browser at that index of eatPhotoData, which
                    // lines up with eatPath because the tile is the only extra entry.
                    Intent intent=new Intent(mContext, PhotoBrowseActivity.class);
                    intent.putStringArrayListExtra("PhotoPath", eatPhotoData);
                    intent.putExtra("PhotoPosition", position);
                    startActivityForResult(intent, DELFOODIMG);
                }
            }
        });

    }

    private void initView() {
        mFootDescribe= (EditText) findViewById(R.id.et_foot_describe);
        mfoodPhoto= (NineGridlayout) findViewById(R.id.gv_food);
        eatTime= (TextView) findViewById(R.id.tv_suger_time);
        eatPoint= (TextView) findViewById(R.id.tv_eat_point);
        eatLenght=(EditText) findViewById(R.id.et_eat_length);
        img_back= (ImageView) findViewById(R.id.img_back);
        ll_times= (LinearLayout) findViewById(R.id.ll_times);
        rl_eat_point= (RelativeLayout) findViewById(R.id.rl_eat_point);
        rlEatTime= (RelativeLayout) findViewById(R.id.rl_eat_time);
        tvSave= (TextView) findViewById(R.id.tv_save);
        ivForm= (ImageView) findViewById(R.id.iv_form);

        rg1= (RadioGroup) findViewById(R.id.rg_1);
        rg2= (RadioGroup) findViewById(R.id.rg_2);

        rb1= (RadioButton) findViewById(R.id.rb_1);
        rb2= (RadioButton) findViewById(R.id.rb_2);
        rb3= (RadioButton) findViewById(R.id.rb_3);
        rb5= (RadioButton) findViewById(R.id.rb_5);
        rb6= (RadioButton) findViewById(R.id.rb_6);
        rb7= (RadioButton) findViewById(R.id.rb_7);


        //设置默认的时间选项

        long cur = System.currentTimeMillis();
        // Display text and stored time come from the same instant, so the label and the saved
        // value agree until a TIMESELECT event replaces both.
        String curT = TxtUtil.longToString4(cur);
        time = TxtUtil.longToString2(cur);

        eatTime.setText(curT);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                // Disabling Save blocks repeated taps while saving; every failure path below
                // enables it again.
                tvSave.setEnabled(false);
                food.clear();
                // Decoding and encoding images happens off the main thread, and the results are
                // handed back through the Handler: message 0 when every photo is encoded, 1 when a
                // remote image fails to load, which stops the loop.
                Runnable  runnable = new Runnable(){
                    @Override
                    public void run() {
                        String dataImg=null;
                      for (int i=0;i<eatPhotoData.size();i++){
                          if (eatPhotoData.get(i).contains("examplehealth")){
                            try {
                                // Paths containing "examplehealth" are loaded through the image
                                // loader; loadImageSync blocks, which is allowed on this worker
                                // thread.
                                Bitmap bitmap = imageLoader.loadImageSync(eatPhotoData.get(i));
                                dataImg= Base64Utils.imgToBase64(null,bitmap,"JPEG");
                            }catch (Exception e){
                                e.printStackTrace();
                                handler.sendEmptyMessage(1);
                                return;
                            }
                        }else {
                            // Other entries are local file paths, decoded directly with
                            // BitmapFactory.
                            dataImg=Base64Utils.imgToBase64(eatPhotoData.get(i),BitmapFactory.decodeFile(eatPhotoData.get(i)),"JPEG");
                        }
                          food.add(dataImg);
                      }
                        handler.sendEmptyMessage(0);
                    }
                };
                new Thread(runnable).start();
                break;
            case R.id.iv_form:
                // Opens the table screen with index 1; this icon is hidden when editing.
                Intent intent = new Intent(this, TableDataActivity.class);
                intent.putExtra("index",1);
                startActivity(intent);
                break;
            case R.id.rl_eat_time:
                // The popup reports the chosen time back as a TIMESELECT event rather than through
                // a return value.
                TimeSelectWidget timeSelect=new TimeSelectWidget(this);
                timeSelect.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                timeSelect.setAnimationStyle(R.style.dialog_animation);
                OtherUtils.windowChange(this);
                timeSelect.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_eat_point:
                // Toggles the panel holding the two meal-slot radio groups.
                if (ll_times.getVisibility()==View.VISIBLE){
                    ll_times.setVisibility(View.GONE);
                }else{
                    ll_times.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
    /**
     * Created on the main thread, so handleMessage runs there and may touch views and show toasts.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==0){
              // Saving needs a non-empty description and time; otherwise Save is enabled again and
              // a prompt asks for complete details.
              if (!StringUtils.isNull(mFootDescribe.getText().toString())&&!StringUtils.isNull(time)) {
                    LogUtils.e(food.toString());
                    if (waitLayer == null) {
                        waitLayer = new WaitLayer(DiedActivity.this);
                    }
                    waitLayer.show();
                    // The duration defaults to 20 when the field is empty or not an integer, so
                    // "35" gives 35 and "abc" gives 20.
                    String s = eatLenght.getText().toString();
                    if (StringUtils.isNull(s)) {
                        s = "20";
                    }
                    int length = 20;
                    try {
                        length = Integer.valueOf(s);
                    } catch (Exception e) {

                    }
                    String eatPo = eatPoint.getText() + "";
                    // A user ID of 0 means no dynamic blood account, so that upload is skipped;
                    // its result is only logged and never affects the save outcome.
                    int userId = getSharedPreferences("dynamicblood",MODE_PRIVATE).getInt("USERID",0);
                    if (userId != 0) {
                        int mealType = 4;
                        // The type is chosen by character in the slot label: "早餐加餐" contains 早 and
                        // gives 1, while "午餐" contains none of 早, 中 or 晚 and gives 4.
                        if (eatPo.contains("早")) {
                            mealType = 1;
                        } else if (eatPo.contains("中")) {
                            mealType = 2;
                        } else if (eatPo.contains("晚")) {
                            mealType = 3;
                        } else {
                            mealType = 4;
                        }
                        DynamicFoodEntity.DataBean entity = new DynamicFoodEntity.DataBean();
                        entity.setFood(mFootDescribe.getText().toString());
                        entity.setEventTime(time);
                        entity.setMealTime(length);
                        entity.setMealType(mealType);
                        DynamicHTTP.uploadFood(userId, entity, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                LogUtils.d("动态上传食物成功:" + response);
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                LogUtils.d("动态上传食物失败:" + error.getMessage());
                            }
                        });
                    }
                    String s1;
                    // The description was already checked as non-empty, so the single-space
                    // fallback only matters if that check changes.
                    if (StringUtils.isNull(mFootDescribe.getText() + "")) {
                        s1 = " ";
                    } else {
                        s1 = mFootDescribe.getText() + "";
                    }
                    // An empty mID is sent for a new record, and the entity ID is sent when
                    // editing.
                    CommonHTTP.saveBloodDiet((mID), time, s1,
                            eatPoint.getText() + "", length, food, new Response.Listener() {
                                @Override
                                public void onResponse(Object response) {
                                    if (waitLayer != null) {
                                        waitLayer.dismiss();
                                    }
                                    LogUtils.e("返回参数" + response.toString());
                                    // Success is detected by the substring Tag":"1 in the response
                                    // text; the screen then closes and posts SAVE_DIED so other
                                    // screens can react.
                                    if (response.toString().contains("Tag\":\"1")) {
                                        finish();
                                        EventBus.getDefault().post(new ResultEvent(EventThing.SAVE_DIED, true));
                                        Toast.makeText(DiedActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                                    } else {
                                        tvSave.setEnabled(true);
                                        Toast.makeText(DiedActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new com.android.volley.Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    if (waitLayer != null) {
                                        waitLayer.dismiss();
                                    }
                                    tvSave.setEnabled(true);
                                    Toast.makeText(DiedActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                } else {
                    tvSave.setEnabled(true);
                    Toast.makeText(DiedActivity.this, "请填写完整的饮食信息", Toast.LENGTH_SHORT).show();
                }
            } else if (msg.what==1){
                tvSave.setEnabled(true);
                Toast.makeText(DiedActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FOOD_IMAGE && resultCode == RESULT_OK) {
            // The tile is removed so that new selections are appended after the existing photos
            // and not after the tile.
            eatPath.remove("assets://add_photo.png");
            eatPhotoData=data.getStringArrayListExtra("select_result");
            for (int i=0;i<eatPhotoData.size();i++){
                if (eatPhotoData.get(i).contains("examplehealth")){
                    eatPath.add(eatPhotoData.get(i));
                }else {
                    eatPath.add("file://" +eatPhotoData.get(i));
                }
                LogUtils.e(eatPhotoData.get(i)+":路径");
            }
            eatPhotoData.clear();
            for (int i=0;i<eatPath.size();i++){
                if (eatPath.get(i).contains("file")){
                    eatPhotoData.add(eatPath.get(i).split("//")[1]);
                }else {
                    eatPhotoData.add(eatPath.get(i));
                }
            }
            eatPath.add("assets://add_photo.png");
            mfoodPhoto.setAdapter(new EatNineAdapter(this,eatPath));
        }if (requestCode == DELFOODIMG){
            eatPath.clear();
            eatPhotoData=delList;
            for (int i=0;i<delList.size();i++){
                if (delList.get(i).contains("examplehealth")){
                    LogUtils.e("删除网络图片");
                    eatPath.add(eatPhotoData.get(i));
                }else {
                    eatPath.add("file://" +eatPhotoData.get(i));
                }
            }
            eatPath.add("assets://add_photo.png");
            mfoodPhoto.setAdapter(new EatNineAdapter(this,eatPath));
        }
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        super.onEventMainThread(resultEvent);
          switch (resultEvent.getType()){
              case EventThing.DELPHOTO:
                  delList= (ArrayList<String>) resultEvent.getResult();
                  break;
              case EventThing.TIMESELECT:
                  LogUtils.e(resultEvent.getResult()+"");
                  // The picker result is "date#HH:mm", so "X#08:30" stores time "X 08:30:00" and
                  // shows "08:30  X".
                  String[] split=(resultEvent.getResult()+"").split("#");
                  time=split[0]+" "+split[1]+":00";
                  String time1=split[1] +"  "+ split[0] ;
                  eatTime.setText(time1);
                  break;
          }
    }

    @Override
    public void onBackPressed() {
        // Clears the photo list after the activity starts finishing, so no selections carry over.
        super.onBackPressed();
        eatPhotoData.clear();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_1:
                if (isChecked) {
                    eatPoint.setText("早餐");
                    rg2.clearCheck();
                }
                break;
            case R.id.rb_2:
                if (isChecked) {
                    eatPoint.setText("早餐加餐");
                    rg2.clearCheck();
                }
                break;
            case R.id.rb_3:
                if (isChecked) {
                    eatPoint.setText("午餐");
                    rg2.clearCheck();
                }
                break;
            case R.id.rb_5:
                if (isChecked) {
                    eatPoint.setText("午餐加餐");
                    rg1.clearCheck();
                }
                break;
            case R.id.rb_6:
                if (isChecked) {
                    eatPoint.setText("晚餐");
                    rg1.clearCheck();
                }
                break;
            case R.id.rb_7:
                if (isChecked) {
                    eatPoint.setText("晚餐加餐");
                    rg1.clearCheck();
                }
                break;
        }
    }
}
