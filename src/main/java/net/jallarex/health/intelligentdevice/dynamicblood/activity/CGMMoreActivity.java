/*
 * Menu screen that opens other activities from its items and can stop monitoring by exporting
 * stored readings to a CSV file and uploading it. onCreate reads the time range and device name
 * from the launching intent and binds the views. It then sizes the menu by whether startIntent
 * carries a DEVICE_ADDRESS extra. From then on, the visibility of item seven serves as the
 * monitoring flag that items four and seven check. Stopping runs upload: the CSV is written on an
 * IO thread through the shared ps stream opened by newFile, then sent from the main thread, and a
 * MessageEvent is posted on every outcome.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.util.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.intelligentdevice.dynamicblood.cgm.calc.TxtUtil;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * @des 动态血糖的更多界面
 */
public class CGMMoreActivity extends STActivity {
    private ImageView mBackImageView;
    private LinearLayout mMoreOneLinearLayout;
    private LinearLayout mMoreTwoLinearLayout;
    private LinearLayout mMoreThreeLineLinearLayout;
    private LinearLayout mMoreThreeLinearLayout;
    private LinearLayout mMoreFourLinearLayout;
    private LinearLayout mMoreFiveLinearLayout;
    private LinearLayout mMoreSixLinearLayout;
    private LinearLayout mMoreSevenLinearLayout;
    private LinearLayout mMoreEightLinearLayout;
    private LinearLayout mMoreMenuLinearLayout;
    /**
     * Passed unchanged to the three analysis screens; startTime also decides whether those screens
     * may open.
     */
    private String startTime;
    private String endTime;
    /**
     * Used as the CSV file name in getSDPath.
     */
    private String DEVICE_NAME;
    /**
     * Shared by newFile, which opens it, WriteStringToFile, which writes through it, and upload's
     * finally block, which closes it; the field keeps the closed stream afterwards.
     */
    public PrintStream ps;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only reads intent extras, so it can run before setContentView, and must run before any
        // click handler uses the three fields.
        init();
        setContentView(R.layout.activity_cgm_more);
        // Must follow setContentView, because findViewById only finds views in the inflated
        // layout. Must precede initListener and the sizing below, which dereference the fields it
        // sets.
        initView();
        initListener();
        // No DEVICE_ADDRESS gives a 245dp menu with the stop item hidden. Any non-empty address
        // gives 320dp with it shown. That visibility is the state cases four and seven test later.
        if (StringUtils.isEmpty(startIntent.getStringExtra("DEVICE_ADDRESS"))){
            mMoreMenuLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 245)));
            mMoreSevenLinearLayout.setVisibility(View.INVISIBLE);
        }else {
            mMoreMenuLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(mContext, 320)));
            mMoreSevenLinearLayout.setVisibility(View.VISIBLE);
        }
    }
    protected void init() {
        endTime = getIntent().getStringExtra("endTime");
        DEVICE_NAME = getIntent().getStringExtra("DEVICE_NAME");
        startTime = getIntent().getStringExtra("startTime");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.cgm_more_one:
                // A startTime that StringToLong2 turns into 0 counts as no bound device. The same
                // guard repeats for items two and three, and return leaves onClick without
                // launching anything.
                if (0 == TxtUtil.StringToLong2(startTime)) {
                    Toast.makeText(mContext, "尚未绑定设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Reassigning startIntent replaces the intent onCreate read DEVICE_ADDRESS from.
                // That check has already run, so only later readers of the field see the new
                // intent.
                startIntent = new Intent(this, MultiDaySugerActivity.class);
                startIntent.putExtra("startTime", startTime);
                startIntent.putExtra("endTime", endTime);
                startActivity(startIntent);
                break;
            case R.id.cgm_more_two:
                if (0 == TxtUtil.StringToLong2(startTime)) {
                    Toast.makeText(mContext, "尚未绑定设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                startIntent = new Intent(this, SugerTimeCompareActivity.class);
                startIntent.putExtra("startTime", startTime);
                startIntent.putExtra("endTime", endTime);
                startActivity(startIntent);
                break;
            case R.id.cgm_more_three:
                if (0 == TxtUtil.StringToLong2(startTime)) {
                    Toast.makeText(mContext, "尚未绑定设备", Toast.LENGTH_SHORT).show();
                    return;
                }
                startIntent = new Intent(this, DataAnalysisActivity.class);
                startIntent.putExtra("startTime", startTime);
                startIntent.putExtra("endTime", endTime);
                startActivity(startIntent);
                break;
            case R.id.cgm_more_four:
                // While the stop item is visible, meaning an address was supplied, the wear record
                // screen is refused with a toast.
                if (mMoreSevenLinearLayout.getVisibility() ==View.VISIBLE) {
                    showToast("监测期间不允许查看佩戴记录",Toast.LENGTH_SHORT);
                }else {
                    startIntent = new Intent(this, CGMWear2Activity.class);
                    startActivity(startIntent);
                }
                break;
            case R.id.cgm_more_five:
                startIntent = new Intent(this, CGMVideoActivity.class);
                startActivity(startIntent);
                break;
            case R.id.cgm_more_six:
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath("private")
                        .appendQueryParameter("targetId", "doctor_3211438")
                        .appendQueryParameter("title", "助手")//要显示的title
                        .appendQueryParameter("user_name", "助手")
                        .appendQueryParameter("user_icon", "icon")
                        .build();
                Intent it = new Intent(Intent.ACTION_VIEW);
                it.setData(uri);
                startActivity(it);
                break;
            case R.id.cgm_more_seven:
                // Acts only while monitoring. Confirming the dialog starts upload, and cancelling
                // just closes it.
                if (mMoreSevenLinearLayout.getVisibility()!= View.VISIBLE) {
                    return;
                }
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
                builder.title("停止监测")
                        .content("您将要退出动态血糖监测，退出后将不再获取动态数值，请慎重退出。")
                        .negativeText("取消")
                        .positiveText("停止")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                upload();
                            }
                        });
                builder.show();

                break;
            case R.id.cgm_more_eight:
                startActivity(new Intent(mContext, ReportListActivity.class));
                break;
        }

    }

    private void upload() {
        // Builds the CSV on the IO thread, then handles the result on the main thread.
        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(ObservableEmitter<File> e) throws Exception {
                File file = null;
                // All stored readings are loaded in one query, inside subscribe, so it also runs
                // on the IO thread.
                ArrayList<SamGlucoseBean.ResultBean.OutTableBean> readings = DbUtils.getInstance().getQueryAll(SamGlucoseBean.ResultBean.OutTableBean.class);
                try {
                    // The bound is inclusive because iteration 0 writes the header. Two readings
                    // give iterations 0, 1 and 2: the header, then "1,time,current,value" from
                    // readings[0], then "2,..." from readings[1]. An empty table yields a file
                    // with only the header.
                    for (int i = 0; i <= readings.size(); i++) {
                        if (i == 0) {
                            file = newFile();
                            // newFile returns null when the stream cannot be opened. Throwing here
                            // sends the observer to onError, which still posts the event and
                            // finishes.
                            if (file == null) {
                                throw new FileNotFoundException();
                            }
                            WriteStringToFile("序号,时间,电流值,血糖值");
                        } else {
                            SamGlucoseBean.ResultBean.OutTableBean bean = readings.get(i - 1);
                            WriteStringToFile(i + "," + bean.getCollectedtime() + "," + bean.getCurrentvalue()
                                    + "," + bean.getValue());
                        }
                    }
                } finally {
                    // Closes the stream even when the query result or a write throws. e.onNext is
                    // reached only after a full pass, and e.onComplete is never called, so
                    // onComplete below never runs.
                    if (ps != null) {
                        ps.close();
                    }
                }
                e.onNext(file);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        if (file != null) {
                            // Success and failure of the upload both post the same MessageEvent
                            // and close this screen, so listeners are told either way.
                            STClient.getInstance().uploadFile(mContext, file, new STSubScriber<Object>(mContext) {
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    EventBus.getDefault().post(new MessageEvent(34953, true));
                                    CGMMoreActivity.this.finish();
                                    e.printStackTrace();
                                }

                                @Override
                                public void onNext(Object o) {
                                    super.onNext(o);
                                    EventBus.getDefault().post(new MessageEvent(34953, true));
                                    CGMMoreActivity.this.finish();
                                }
                            });
                        } else {
                            EventBus.getDefault().post(new MessageEvent(34953, true));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Receives failures from the query, from file creation or from writing,
                        // and ends the screen just as the upload outcomes do.
                        EventBus.getDefault().post(new MessageEvent(34953, true));
                        CGMMoreActivity.this.finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requires newFile to have opened ps first; each call prints one CSV line with a line
     * terminator.
     */
    public void WriteStringToFile(String str) {
        ps.println(str);
    }

    /**
     * FileOutputStream replaces any file already at that path. If opening fails, null is
     * returned and ps is left as it was.
     */
    public File newFile() {
        File f = null;
        try {
            f = new File(getSDPath());
            ps = new PrintStream(new FileOutputStream(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            f = null;
        }
        return f;
    }

    /**
     * Joins the external storage root with DEVICE_NAME plus ".csv". A device named X1 gives
     * root/X1.csv, and a null DEVICE_NAME gives null.csv through string concatenation.
     * FileOutputStream in newFile then overwrites any file of that name.
     */
    public String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);//判断sd卡是否存在
        if (sdCardExist) {//如果SD卡存在，则获取跟目录
            sdDir = Environment.getExternalStorageDirectory();
        }
        String filename = DEVICE_NAME + ".csv";
        return sdDir.toString() + "/" + filename;

    }

    /**
     * mMoreThreeLineLinearLayout gets no listener, so only the back button and the eight menu
     * items reach onClick.
     */
    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mMoreOneLinearLayout.setOnClickListener(this);
        mMoreTwoLinearLayout.setOnClickListener(this);
        mMoreThreeLinearLayout.setOnClickListener(this);
        mMoreFourLinearLayout.setOnClickListener(this);
        mMoreFiveLinearLayout.setOnClickListener(this);
        mMoreSixLinearLayout.setOnClickListener(this);
        mMoreSevenLinearLayout.setOnClickListener(this);
        mMoreEightLinearLayout.setOnClickListener(this);
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mMoreOneLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_one);
        mMoreTwoLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_two);
        mMoreMenuLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_menu_ll);
        mMoreThreeLineLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_three_line);
        mMoreThreeLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_three);
        mMoreFourLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_four);
        mMoreFiveLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_five);
        mMoreSixLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_six);
        mMoreSevenLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_seven);
        mMoreEightLinearLayout = (LinearLayout) findViewById(R.id.cgm_more_eight);
    }
}
