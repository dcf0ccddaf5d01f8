/*
 * Shows a health screen with a search box, a six-icon category grid and a list of articles and
 * videos fetched from a service on a background thread. onCreateView wires the views, reads the
 * stored "SHACK" flag and starts getBaikeList, which parses the JSON reply with Gson, keeps the
 * first out-table list and posts message 1 to handler. The handler then builds the list adapter
 * and attaches the click listeners on the main thread. A strong accelerometer reading vibrates the
 * device, stores the flag, increments mShack and runs the same fetch with the new counter. The
 * accelerometer listener is registered and unregistered as the fragment is shown, hidden, resumed,
 * paused and its view destroyed.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import net.jallarex.health.adapter.HealthGridAdapter;
import net.jallarex.health.adapter.HealthRecycleAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.entity.HealthEntity;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.SharedPreferencesUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.FullyLinearLayoutManager;

public class HealthFragment extends BaseFragment implements SensorEventListener {
    private View mRootView;
    private SearchView mSearch;
    private GridView mGridView;
    private HealthGridAdapter mGridAdapter;
    private RecyclerView mRecyclerView;
    private HealthRecycleAdapter mRecycleAdapter;
    /**
     * Six drawables for the grid, in the order of positions 0 to 5 that the grid click switch in
     * initListencer handles.
     */
    private Integer[] mGridIcon = new Integer[]{R.drawable.img_health1, R.drawable.img_health2, R.drawable.img_health3,
            R.drawable.img_health4, R.drawable.img_health5, R.drawable.img_health6};
    private ImageView iv_shack;
    /**
     * Mirrors the persisted "SHACK" preference; once it is true, the iv_shack hint image is
     * hidden.
     */
    private boolean shack = true;


    /**
     * getIdentifier returns 0 when the platform has no such dimen, so the height falls back to 0
     * and no top margin is added.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // gson and commonService must be set before the fetch thread starts below, because
        // getBaikeList uses both.
        gson = new Gson();
        int height = getStatusBarHeight();
        // While this screen is visible inside MainActivity the status bar is black;
        // onHiddenChanged switches it between black and transparent.
        if (act instanceof MainActivity) {
            MainActivity mian = (MainActivity) act;
            mian.setStatusBarColor(getResources().getColor(R.color.black));
        }
        commonService = new CommonServiceImpl(getActivity());
        // The layout is inflated without a parent, so its layout params are built by hand, with a
        // top margin equal to the status bar height.
        mRootView = inflater.inflate(R.layout.fragment_health, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = height;
        mRootView.setLayoutParams(params);
        iv_shack = (ImageView) mRootView.findViewById(R.id.iv_shack);
        mSearch = (SearchView) mRootView.findViewById(R.id.app_health_search);
        mGridView = (GridView) mRootView.findViewById(R.id.app_health_gv);
        mRecyclerView = (RecyclerView) mRootView.findViewById(R.id.app_health_rc);

        mGridAdapter = new HealthGridAdapter(getActivity(), mGridIcon);
        //设置搜索框text大小
        SearchView.SearchAutoComplete mSearchEditText = (SearchView.SearchAutoComplete) mSearch.findViewById
                (R.id.search_src_text);
        mSearchEditText.setTextSize(14);
        mSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                if (StringUtils.isNull(s)) {
                    Toast.makeText(act, "搜索字段不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    startIntent.putExtra("search_text", s);
                    startActivity(startIntent);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });
        // Defaults to false, so the hint shows until the first shake; after that it stays hidden
        // on later launches too.
        shack = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("SHACK", false);
        if (shack) {
            iv_shack.setVisibility(View.GONE);
        }
        mGridView.setAdapter(mGridAdapter);
        mRecyclerView.setHasFixedSize(true);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Only the service handles are taken here; the accelerometer is registered later, in
        // onResume or onHiddenChanged.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The network call runs off the main thread, and its result comes back through handler.
        new Thread(getBaikeList).start();

        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private List<HealthEntity.ResultEntity.OutTableEntity> outTableEntities;
    private CommonServiceImpl commonService;
    private Gson gson;

    SensorManager sensorManager = null;
    Vibrator vibrator = null;
    /**
     * Sent as the second argument of getBaike; it starts at 1 and each shake adds one, so the
     * first shake requests "2".
     */
    int mShack = 1;
    /**
     * A Handler built without a Looper binds to the thread that creates it, here the main thread
     * at fragment construction, so views can be touched in handleMessage. Message 0, sent on
     * failure, falls through to default and leaves the current list as it is.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each successful fetch replaces the adapter with a new one. The listeners are
                    // attached before the adapter is set.
                    mRecycleAdapter = new HealthRecycleAdapter(act, HealthFragment.this, outTableEntities);
                    initListencer();
                    mRecyclerView.setAdapter(mRecycleAdapter);
                    break;

                default:
                    break;
            }
        }
    };
    Runnable getBaikeList = new Runnable() {

        @Override
        public void run() {
            // Gson's fromJson gives null for a null or empty reply, and the null check below sends
            // that case to the failure branch. A tag other than "1" also counts as failure.
            String baike = commonService.getBaike("1", "" + mShack);
            HealthEntity healthEntity = gson.fromJson(baike, HealthEntity.class);
            if (healthEntity != null && healthEntity.getTag().equals("1")) {
                LogUtils.e("SUCCESS&&&&&");
                // Only the first table in outTable is shown. The list is written on the worker
                // thread and read in handleMessage after sendEmptyMessage.
                outTableEntities = healthEntity.getResult().getOutTable().get(0);
                handler.sendEmptyMessage(1);
            } else {
                LogUtils.e("FAILURE");
                handler.sendEmptyMessage(0);
            }
        }
    };


    /**
     * Runs only from message 1, so the grid taps do nothing until a fetch has succeeded.
     */
    private void initListencer() {
        mRecycleAdapter.setOnRecyclerViewListener(new HealthRecycleAdapter.OnRecyclerViewListener() {
            @Override
            public boolean onItemLongClick(int position) {
                return false;
            }

            @Override
            public void onItemClick(int position) {
                // Type "video" opens VedioView with url and id. Type "news" opens
                // PaperInfoActivity with url2, type "0", title and picture. Any other type opens
                // nothing but still counts the click.
                Intent intent = new Intent();
                HealthEntity.ResultEntity.OutTableEntity entity = outTableEntities.get(position);
                if (entity.getType().equals("video")) {
                    intent.putExtra("vedioUrl", entity.getUrl());
                    intent.putExtra("vedioID", entity.getId());
                    intent.setClass(getActivity(), VedioView.class);
                    startActivity(intent);
                } else if (entity.getType().equals("news")) {
                    intent.setClass(getActivity(), PaperInfoActivity.class);
                    intent.putExtra("ID", entity.getId());
                    intent.putExtra("URL", entity.getUrl2());
                    intent.putExtra("TYPE", "0");
                    intent.putExtra("title", entity.getTitle());
                    intent.putExtra("pic", entity.getPic());
                    startActivity(intent);
                }
                // The count is raised only locally and must be a decimal integer string for
                // parseInt: for example "41" becomes "42", is written back, and only that row is
                // redrawn.
                String clicknum = entity.getClicknum();
                int d = Integer.parseInt(clicknum);
                d++;
                entity.setClicknum(d + "");
                outTableEntities.set(position, entity);
                mRecycleAdapter.notifyItemChanged(position);
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // Positions 1, 2, 4 and 5 all open NutritionPlanActivity with typeIds 13 to 16 and
                // a title, position 0 opens DiagnosisActivity with typeId 12, and position 3 opens
                // MYFTActivity with no extras.
                switch (position) {
                    case 0:
                        intent.putExtra("typeId", "12");
                        intent.setClass(act, DiagnosisActivity.class);
                        startActivity(intent);
                        break;

                    case 1://随糖妈咪
                        intent.putExtra("typeId", "13");
                        intent.setClass(act, NutritionPlanActivity.class);
                        intent.putExtra("title", "随糖妈咪");
                        startActivity(intent);
                        break;

                    case 2://营养饮食
                        intent.putExtra("typeId", "14");
                        intent.putExtra("title", "营养饮食");
                        intent.setClass(act, NutritionPlanActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        intent.setClass(act, MYFTActivity.class);
                        startActivity(intent);
                        break;

                    case 4:
                        intent.putExtra("typeId", "15");
                        intent.setClass(act, NutritionPlanActivity.class);
                        intent.putExtra("title", "运动调养");
                        startActivity(intent);
                        break;
                    case 5:
                        intent.putExtra("typeId", "16");
                        intent.setClass(act, NutritionPlanActivity.class);
                        intent.putExtra("title", "新闻活动");
                        startActivity(intent);
                        break;
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView runs, so the search submit listener can reuse it.
        startIntent = new Intent(act, BaiKeSearchActivity.class);
    }

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        //values[0]:X轴，values[1]：Y轴，values[2]：Z轴
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // The threshold is 17 m/s² on any axis, well above the roughly 9.8 of gravity at rest:
            // readings (3, 18.2, 9) trigger it because |18.2| > 17. Every reading above the
            // threshold repeats all the steps below, so one shake that spans several readings can
            // start several fetches and raise mShack by more than one.
            if ((Math.abs(values[0]) > 17 || Math.abs(values[1]) > 17 || Math.abs(values[2]) > 17)) {
                vibrator.vibrate(300);
                // The flag is written and then read back, so shack follows the stored value before
                // the hint is hidden.
                SharedPreferencesUtil.getInstance(getActivity()).putBoolean("SHACK", true);
                shack = SharedPreferencesUtil.getInstance(getActivity()).getBoolean("SHACK", false);
                if (shack)
                    iv_shack.setVisibility(View.GONE);
                mShack++;
                new Thread(getBaikeList).start();

            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtils.e("显示状态" + hidden);
        // Called on show and hide transactions. Hiding makes the status bar transparent and stops
        // the accelerometer, and showing restores black and listens again.
        if (hidden) {
            if (act instanceof MainActivity) {
                MainActivity mian = (MainActivity) act;
                mian.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            }
            //隐藏时停止监听传感器
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } else {
            if (act instanceof MainActivity) {
                MainActivity mian = (MainActivity) act;
                mian.setStatusBarColor(getResources().getColor(R.color.black));
            }
            // The accelerometer is registered when the fragment is shown through show/hide, and
            // on resume while it is shown.
            // It is unregistered when hidden, on pause if MainActivity is no longer in front, and
            // when the view is destroyed.
            if (sensorManager != null) {//注册listener，第一个参数是listener，第二个参数是传感器类型，第三个参数是延迟类型
                sensorManager.registerListener(this,
                        sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                        SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onResume() {
        LogUtils.e("onResume");
        super.onResume();
        // Registers again what the pause path unregistered, while this fragment is shown.
        if (!isHidden() && sensorManager != null) {
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
        // Hides the keyboard half a second after resuming, so the search box does not leave it
        // open.
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideSoftInput();
            }
        }, 500);
    }

    @Override
    public void onPause() {
        LogUtils.e("onPause");
        super.onPause();
        // The listener is kept only while OtherUtils reports MainActivity in front; in that case
        // onDestroyView releases it.
        if (!OtherUtils.isForeground(getActivity(), "MainActivity")) {
            LogUtils.e("" + OtherUtils.isForeground(getActivity(), "MainActivity"));
            //activity暂停时也应该停止监听传感器
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    @Override
    public void onStop() {
        LogUtils.e("onStop");
        super.onStop();

    }

    @Override
    public void onDestroyView() {
        LogUtils.e("onDestroyView");
        super.onDestroyView();
        // The pause path keeps the listener while MainActivity is in front: release it here.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    public void hideSoftInput() {
        // peekDecorView gives null before the window's decor exists, and then nothing is done.
        // Otherwise the keyboard is hidden and the search box loses focus.
        View view = act.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) act.getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
            mSearch.clearFocus();
        }
    }

}
