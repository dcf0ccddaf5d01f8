/*
 * Shows a team service page with a header picture, introduction, target group, one doctor's
 * details and a horizontal list of team doctors. onAfterOnCreate starts two background threads at
 * once. getPhoto fetches the header picture for activityID, and getDoctorInfo fetches service and
 * doctor data for activityID and doctorID. Each parses the reply with Gson, stores the result in a
 * field and posts a code to mHandler, which updates views on the main thread. Tapping a doctor in
 * the list sets doctorID and runs getDoctorInfo again to refresh the doctor section. The buy
 * button passes the activity's fields to ServicePayActivity both as separate extras and as a
 * SerializableMap under "map".
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.adapter.MontherGalleryAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.MontherServiceBean;
import net.jallarex.health.entity.NayangServiceBean;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.ExpandableTextView;

/**
 * 团队服务 团队3
 */
public class TeamServiceThree extends TTBaseActivity {


    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ImageView mIvTitleImageView;
    private TextView mExpandableTextTextView;
    private ExpandableTextView mTextViewExpandableTextView;
    private RelativeLayout mRlFuwuRelativeLayout;
    private TextView mTvRenqunTextView;
    private TextView mIvBuyServiceTextView;
    private RecyclerView mMontherRcRecyclerView;
    private CommonServiceImpl commonService;
    /**
     * Message codes sent by the two runnables and handled in mHandler: the photo fetch uses 2 and
     * 3, the doctor fetch uses 1 and 0.
     */
    private static final int GET_PHOTO_SUCCESS = 2;
    private static final int GET_PHOTO_FAILURE = 3;
    private static final int GET_DOCTOR_INFO_SUCCESS = 1;
    private static final int GET_DOCTOR_INFO_FAILURE = 0;
    /**
     * Comes from the "id" extra and stays fixed for the life of the screen.
     */
    private String activityID;
    /**
     * Starts as the "doctorid" extra and is overwritten by each successful doctor fetch and by
     * taps in the doctor list.
     */
    private String doctorID;
    /**
     * Only the first entry is shown, as the header picture.
     */
    private List<NayangServiceBean.ResultEntity.OutTableEntity> mPhotoData;
    /**
     * First row of the first table from the latest successful doctor fetch; null until one
     * succeeds.
     */
    MontherServiceBean.ResultEntity.OutTableEntity mData;
    private MontherGalleryAdapter montherGalleryAdapter;
    private Gson gson;
    private View rootView;
    private ImageView mDoctorImageView;
    private TextView mNameTextView;
    private TextView mJobTextView;
    private TextView mHosiptalTextView;
    private TextView mMoneyTextView;
    private LinearLayout mTvDoctorInfoLinearLayout;
    private ExpandableTextView mTextView2ExpandableTextView;
    /**
     * Screen width in pixels, used to scale the header picture's height.
     */
    private int ScreenWidth;
    private LinearLayout ll_doctors;
    /**
     * Reused on each buy tap; its contents are replaced by a new map each time.
     */
    private SerializableMap myMap=new SerializableMap();

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        commonService = new CommonServiceImpl();
        gson = new Gson();
        doctorID = getIntent().getStringExtra("doctorid");
        activityID = getIntent().getStringExtra("id");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(TeamServiceThree.this)
                .inflate(R.layout.activity_team3, null, false);
        setContentView(rootView);
        // Read before the threads start, so ScreenWidth is set before any image-loaded callback
        // can use it.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        ScreenWidth = display.getWidth();
        initView();
        initListencer();
        // The doctor list scrolls horizontally; the layout manager is set here, but the adapter is
        // only set once doctor data arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMontherRcRecyclerView.setLayoutManager(linearLayoutManager);
        // Only the photo messages (success or failure) close this dialog; the doctor path never
        // does.
        dialog.show();
        // Both requests run concurrently, so either message may reach mHandler first.
        new Thread(getDoctorInfo).start();
        new Thread(getPhoto).start();
    }

    /**
     * 初始化UI
     */
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mIvTitleImageView = (ImageView) findViewById(R.id.team3_iv_title);
        mExpandableTextTextView = (TextView) findViewById(R.id.expandable_text);
        mTextViewExpandableTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
        mRlFuwuRelativeLayout = (RelativeLayout) findViewById(R.id.team3_rl_fuwu);
        mTvRenqunTextView = (TextView) findViewById(R.id.team3_tv_renqun);
        mIvBuyServiceTextView = (TextView) findViewById(R.id.iv_buy_service);

        mDoctorImageView = (ImageView) findViewById(R.id.iv_doctor);
        mNameTextView = (TextView) findViewById(R.id.tv_name);
        mJobTextView = (TextView) findViewById(R.id.tv_job);
        mHosiptalTextView = (TextView) findViewById(R.id.tv_hosiptal);
        mMoneyTextView = (TextView) findViewById(R.id.tv_money);
        mTvDoctorInfoLinearLayout = (LinearLayout) findViewById(R.id.tv_doctor_info);
        mExpandableTextTextView = (TextView) findViewById(R.id.expandable_text);
        mTextView2ExpandableTextView = (ExpandableTextView) findViewById(R.id.expand_text_view2);
        mMontherRcRecyclerView = (RecyclerView) findViewById(R.id.monther_rc);
        ll_doctors = (LinearLayout) findViewById(R.id.ll_doctors);
    }

    /**
     * 初始化监听事件
     */
    private void initListencer() {
        mBackImageView.setOnClickListener(this);
        mIvBuyServiceTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_buy_service:
                // Before the first successful doctor fetch there is no data, so the tap is
                // ignored.
                if (mData == null) {
                    break;
                }
                // Fields go both as separate extras and, below, as a map in the bundle; doctor_id
                // appears only as an extra.
                Intent intent = new Intent(this, ServicePayActivity.class);
                intent.putExtra("title", "" + mData.getActivity().getTitle());
                intent.putExtra("unitprice", "" + mData.getActivity().getUnitprice());
                intent.putExtra("discounttype", "" + mData.getActivity().getDiscounttype());
                intent.putExtra("discountnum", "" + mData.getActivity().getDiscountnum());
                intent.putExtra("cash", "" + mData.getActivity().getCash());
                intent.putExtra("id", "" + mData.getActivity().getId());
                intent.putExtra("type", "" + mData.getActivity().getType());
                intent.putExtra("doctor_id", "" + mData.getDoctor().getID());


                // A new map per click, so values from an earlier tap never remain.
                Map<String,String> orderMap=new HashMap<String,String>();
                // 把这些数据放进一个map里面
                orderMap.put("id", mData.getActivity().getId());

                orderMap.put("title", mData.getActivity().getTitle());
                orderMap.put("photo", mData.getActivity().getPhoto());
                orderMap.put("introduction", mData.getActivity().getIntroduction());
                orderMap.put("type", mData.getActivity().getType());
                orderMap.put("idbytype", mData.getActivity().getIdbytype());
                orderMap.put("begintime", mData.getActivity().getBegintime());
                orderMap.put("endtime", mData.getActivity().getEndtime());
                // getSlogan is cast to String to fit the map.
                orderMap.put("slogan", (String) mData.getActivity().getSlogan());
                orderMap.put("addtime", "" + mData.getActivity().getAddtime());
                orderMap.put("unitprice", "" + mData.getActivity().getUnitprice());
                orderMap.put("discounttype", "" + mData.getActivity().getDiscounttype());
                orderMap.put("discountnum", "" + mData.getActivity().getDiscountnum());
                orderMap.put("cash", "" + mData.getActivity().getCash());
                orderMap.put("buyminnumber", "" + mData.getActivity().getBuyminnumber());
                orderMap.put("buymaxnumber", "" + mData.getActivity().getBuymaxnumber());
                orderMap.put("buytype", "" + mData.getActivity().getBuytype());
                orderMap.put("buynumber", "" + mData.getActivity().getBuynumber());
                myMap.setMap(orderMap);
                Bundle bundle=new Bundle();
                bundle.putSerializable("map",myMap);
                // putExtras merges the bundle with the extras already set above rather than
                // replacing them.
                intent.putExtras(bundle);





                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DOCTOR_INFO_SUCCESS:
                    try {
                        // The title is only replaced when the activity has a non-empty one.
                        if (mData != null && !StringUtils.isNull(mData.getActivity().getTitle()))
                            mTitleTextView.setText(mData.getActivity().getTitle());
                        MontherServiceBean.ResultEntity.OutTableEntity.ActivityEntity activity = mData.getActivity();
                        MontherServiceBean.ResultEntity.OutTableEntity.DoctorEntity doctor = mData.getDoctor();
                        //团队服务介绍
                        mTextViewExpandableTextView.setText(activity.getIntroduction() + "");
                        //医生头像
                        Glide.with(TeamServiceThree.this).load(doctor.getPIC()).into(mDoctorImageView);
                        //医生名字
                        mNameTextView.setText(doctor.getUSERNAME() + "");
                        //医院
                        mHosiptalTextView.setText(doctor.getHOSPITAL() + "");
                        //人群
                        mTvRenqunTextView.setText(StringUtils.nullStr(activity.getRemark() + ""));
                        //职称
                        mJobTextView.setText(doctor.getJOB() + "");
                        //介绍
                        if (!StringUtils.isNull(doctor.getEXPERIENCE() + "")) {
                            mTextView2ExpandableTextView.setText(doctor.getEXPERIENCE() + "");
                        }
                        //团队医生列表
                        if (mData != null && activity.getDoctorlist() != null && activity.getDoctorlist().size() == 0) {
                            ll_doctors.setVisibility(View.GONE);
                        } else {
                            ll_doctors.setVisibility(View.VISIBLE);
                            montherGalleryAdapter = new MontherGalleryAdapter(TeamServiceThree.this, activity.getDoctorlist());
                            mMontherRcRecyclerView.setAdapter(montherGalleryAdapter);
                            montherGalleryAdapter.setOnItemClickLitener(new MontherGalleryAdapter.OnItemClickLitener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Reloads the doctor section for the tapped doctor under the
                                    // same activity; on success this block runs again and rebuilds
                                    // the adapter.
                                    doctorID = mData.getActivity().getDoctorlist().get(position).getID();
                                    new Thread(getDoctorInfo).start();
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_DOCTOR_INFO_FAILURE:
                    break;

                case GET_PHOTO_SUCCESS:
                    try {
                        // Nothing is loaded when the reply has no entries, but the dialog is still
                        // closed below.
                        if (mPhotoData != null && mPhotoData.size() >= 1) {
                            imageLoader.displayImage(mPhotoData.get(0).getPhoto(), mIvTitleImageView, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // Scales the height to keep the picture's aspect ratio at full
                                    // screen width, e.g. width 1080 with a 750×500 bitmap gives
                                    // 1080*500/750 = 720.
                                    int bwidth = loadedImage.getWidth();
                                    int bHeight = loadedImage.getHeight();
                                    int height = ScreenWidth * bHeight / bwidth;
                                    ViewGroup.LayoutParams para = view.getLayoutParams();
                                    para.height = height;
                                    view.setLayoutParams(para);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Closed whether or not a picture was found or an exception occurred.
                    dialog.closeDialog();
                    break;
                case GET_PHOTO_FAILURE:
                    dialog.closeDialog();
                    Toast.makeText(TeamServiceThree.this, "数据异常", Toast.LENGTH_SHORT).show();
                    // A failed header fetch ends the whole screen after showing the toast.
                    finish();
                    break;
            }
        }
    };
    Runnable getPhoto = new Runnable() {
        @Override
        public void run() {
            try {
                // The literal "3" is passed to getAds together with activityID.
                String ads = commonService.getAds("3", activityID);
                NayangServiceBean nayangServiceBean = gson.fromJson(ads, NayangServiceBean.class);
                // Tag "1" marks success; any other tag is treated as failure, which finishes the
                // screen.
                if (nayangServiceBean.getTag().equals("1")) {
                    mPhotoData = nayangServiceBean.getResult().getOutTable();
                    mHandler.sendEmptyMessage(GET_PHOTO_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(GET_PHOTO_FAILURE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Parse errors and network errors are both reported as GET_PHOTO_FAILURE.
                mHandler.sendEmptyMessage(GET_PHOTO_FAILURE);
            }
        }
    };
    Runnable getDoctorInfo = new Runnable() {
        @Override
        public void run() {
            try {
                // The literal "2" is passed along with the activity and the current doctorID.
                String montherService = commonService.getMontherService("2", activityID, doctorID);
                MontherServiceBean montherServiceBean = gson.fromJson(montherService, MontherServiceBean.class);
                if (montherServiceBean.getTag().equals("1")) {
                    // Only the first entry of the first table is kept; an empty list throws and
                    // goes to the catch.
                    mData = montherServiceBean.getResult().getOutTable().get(0).get(0);
                    // The returned doctor's ID becomes the current doctorID.
                    doctorID = mData.getDoctor().getID();
                    mHandler.sendEmptyMessage(GET_DOCTOR_INFO_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(GET_DOCTOR_INFO_FAILURE);
                }

            } catch (Exception e) {
                // Exceptions here are only logged and no message is sent, so the screen keeps
                // whatever it showed before.
                e.printStackTrace();
            }
        }
    };
}
