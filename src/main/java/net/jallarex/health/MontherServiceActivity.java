/*
 * Shows one service offer together with its doctor. On create, two worker threads start at once.
 * One fetches the offer and doctor record and the other fetches ad photos; each parses the JSON
 * with Gson and stores it in mData or mPhotoData. Each then posts a result code to mHandler, which
 * fills the views on the main thread. Tapping a doctor in the horizontal list runs the doctor
 * fetch again for that doctor. The buy button copies the activity fields from the last loaded
 * mData into an Intent and a serializable map for ServicePayActivity.
 */
package net.jallarex.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.adapter.MontherGalleryAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.MontherServiceBean;
import net.jallarex.health.entity.NayangServiceBean;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.ExpandableTextView;

public class MontherServiceActivity extends TTBaseActivity {
    private LinearLayout mTvDoctorInfoLinearLayout;
    private ExpandableTextView mTextViewExpandableTextView;
    private TextView mExpandableTextTextView;
    private ImageButton mExpandCollapseImageButton;
    private ImageView mBackImageView;
    private RelativeLayout mBackRelativeLayout;
    private TextView iv_buy_service;
    private TextView mTitleTextView;
    private MontherServiceBean.ResultEntity.OutTableEntity mData;
    private ImageView mDoctorImageView;
    private RecyclerView mRcRecyclerView;
    private TextView mNameTextView,mJobTextView,mHosiptalTextView,mMoneyTextView,tv_title;
    private CommonServiceImpl commonService;
    private Gson gson;
    private MontherGalleryAdapter montherGalleryAdapter;
    private View mLineView,rootView;
    /**
     * Result codes the two Runnables post to mHandler; its switch picks the view update from them,
     * and the doctor and photo fetches use separate pairs.
     */
    private static final int GET_DOCTOR_INFO_FAILURE = 0,GET_DOCTOR_INFO_SUCCESS = 1,GET_PHOTO_SUCCESS = 2,GET_PHOTO_FAILURE = 3;
    private ImageView img1,img2,img3;
    // 广告
    private List<NayangServiceBean.ResultEntity.OutTableEntity> mPhotoData;
    /**
     * Width in pixels of the default display, read in onAfterOnCreate; the ad image listeners use
     * it to work out each image's height.
     */
    private int ScreenWidth;
    /**
     * One holder is reused across buy clicks; each click replaces its map before it goes into the
     * Intent bundle.
     */
    private SerializableMap myMap = new SerializableMap();
    private List<MontherServiceBean.ResultEntity.OutTableEntity.ActivityEntity.DoctorlistEntity> lists = new ArrayList<>();

    /**
     * These defaults are replaced in onBeforeOnCreate by the intent extras, and getStringExtra
     * gives null for a missing extra. doctorID is also overwritten after each successful doctor
     * fetch with the id found in the response.
     */
    private String type="",doctorID="",activityID="1";
    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        // Runs before the layout is set, so the service, the parser and the request ids are ready
        // before the fetch threads start in onAfterOnCreate.
        commonService = new CommonServiceImpl();
        gson = new Gson();
        type = getIntent().getStringExtra("type");
        doctorID = getIntent().getStringExtra("doctorid");
        activityID = getIntent().getStringExtra("id");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_monther_service);

        // The width is taken before any fetch starts, so it is set by the time an ad image
        // finishes loading and its listener divides by it.
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        ScreenWidth = display.getWidth();

        initView();
        initListencer();

        // A horizontal manager makes the doctor list scroll sideways; the adapter is attached only
        // after the first successful doctor fetch.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcRecyclerView.setLayoutManager(linearLayoutManager);
        // Only the doctor result closes this dialog, on success or failure; the photo result never
        // touches it.
        dialog.show();
        // Both fetches run in parallel and may finish in either order, and the handler treats each
        // result on its own.
        new Thread(getDoctorInfo).start();
        new Thread(getPhoto).start();
    }



    private void initView() {
         iv_buy_service= (TextView) findViewById(R.id.iv_buy_service);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mNameTextView = (TextView) findViewById(R.id.tv_name);
        mJobTextView = (TextView) findViewById(R.id.tv_job);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mHosiptalTextView = (TextView) findViewById(R.id.tv_hosiptal);
        mMoneyTextView = (TextView) findViewById(R.id.tv_money);
        mTvDoctorInfoLinearLayout = (LinearLayout) findViewById(R.id.tv_doctor_info);
        mExpandableTextTextView = (TextView) findViewById(R.id.expandable_text);
        mExpandCollapseImageButton = (ImageButton) findViewById(R.id.expand_collapse);
        mTextViewExpandableTextView = (ExpandableTextView) findViewById(R.id.expand_text_view);
        mDoctorImageView = (ImageView) findViewById(R.id.iv_doctor);
        mRcRecyclerView = (RecyclerView) findViewById(R.id.monther_rc);
        img1 = (ImageView) findViewById(R.id.iv_img1);
        img2 = (ImageView) findViewById(R.id.iv_img2);
        img3 = (ImageView) findViewById(R.id.iv_img3);
    }

    private void initListencer() {
        mBackImageView.setOnClickListener(this);
        iv_buy_service.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_buy_service:
                // The "" + prefix turns every value into a String, so a null field arrives as the
                // text "null".
                Intent intent = new Intent(this,ServicePayActivity.class);
                intent.putExtra("title", "" + mData.getActivity().getTitle());
                intent.putExtra("unitprice", "" + mData.getActivity().getUnitprice());
                intent.putExtra("discounttype", "" + mData.getActivity().getDiscounttype());
                intent.putExtra("discountnum", "" + mData.getActivity().getDiscountnum());
                intent.putExtra("cash", "" + mData.getActivity().getCash());
                intent.putExtra("id", "" + mData.getActivity().getId());
                intent.putExtra("type", "" + mData.getActivity().getType());
                intent.putExtra("doctor_id",""+mData.getDoctor().getID());
                // The map carries the whole activity record: id, title, photo, introduction, type,
                // idbytype and the two times go in as returned, and the rest are stringified.
                Map orderMap = new HashMap<>();
                orderMap.put("id", mData.getActivity().getId());
                orderMap.put("title", mData.getActivity().getTitle());
                orderMap.put("photo", mData.getActivity().getPhoto());
                orderMap.put("introduction", mData.getActivity().getIntroduction());
                orderMap.put("type", mData.getActivity().getType());
                orderMap.put("idbytype", mData.getActivity().getIdbytype());
                orderMap.put("begintime", mData.getActivity().getBegintime());
                orderMap.put("endtime", mData.getActivity().getEndtime());
                orderMap.put("slogan", mData.getActivity().getSlogan());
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
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", myMap);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }

    }

    /**
     * A Handler built without a Looper binds to the thread that creates it, the main thread here,
     * so view updates posted from the worker threads run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_DOCTOR_INFO_FAILURE:
                    MontherServiceActivity.this.dialog.closeDialog();
                    Toast.makeText(MontherServiceActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    // A failed doctor fetch closes the whole screen, even when it came from
                    // tapping another doctor in the list.
                    MontherServiceActivity.this.finish();
                    break;
                case GET_DOCTOR_INFO_SUCCESS:
                    try {
                        MontherServiceActivity.this.dialog.closeDialog();
                        MontherServiceBean.ResultEntity.OutTableEntity.ActivityEntity activity = mData.getActivity();
                        MontherServiceBean.ResultEntity.OutTableEntity.DoctorEntity doctor = mData.getDoctor();

                        tv_title.setText(StringUtils.nullStr(activity.getTitle()));
                        imageLoader.displayImage(doctor.getPIC(), mDoctorImageView);
                        mNameTextView.setText(StringUtils.nullStr(doctor.getUSERNAME()));
                        mJobTextView.setText(StringUtils.nullStr(doctor.getJOB()));
                        mHosiptalTextView.setText(StringUtils.nullStr(doctor.getHOSPITAL()));
                        // The "/月" suffix is added only when buynumber is empty or "1". For
                        // example, buynumber "3" with unitprice 99 shows "¥99".
                        if(StringUtils.isNull(activity.getBuynumber()) || "1".equals(activity.getBuynumber())){
                            mMoneyTextView.setText("¥" + activity.getUnitprice()+"/月");
                        }else{
                            mMoneyTextView.setText("¥" + activity.getUnitprice());
                        }

                        mTextViewExpandableTextView.setText(""+StringUtils.nullStr(doctor.getEXPERIENCE()));
                        // Every success builds a new adapter from the response's doctor list and
                        // resets the click listener, so the list always matches the latest mData.
                        lists = activity.getDoctorlist();
                        montherGalleryAdapter = new MontherGalleryAdapter(MontherServiceActivity.this, lists);
                        mRcRecyclerView.setAdapter(montherGalleryAdapter);
                        montherGalleryAdapter.setOnItemClickLitener(new MontherGalleryAdapter.OnItemClickLitener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                // The id is read from the doctor list at the tapped position; the
                                // fetch that follows replaces mData, and its success refills the
                                // whole page for that doctor.
                                doctorID = mData.getActivity().getDoctorlist().get(position).getID();
                                new Thread(getDoctorInfo).start();
                            }
                        });
                    } catch (Exception e) {
                        // An exception here is only printed, and the dialog is already closed, so
                        // the page may stay partly filled.
                        e.printStackTrace();
                    }
                    break;
                case GET_PHOTO_SUCCESS:
                    try {
                        // Images are shown only when at least three ads came back; with fewer, all
                        // three image views stay as laid out.
                        if (mPhotoData != null && mPhotoData.size() >= 3) {
                            imageLoader.displayImage(mPhotoData.get(0).getPhoto(),img1, new SimpleImageLoadingListener(){
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    int bwidth=loadedImage.getWidth();
                                    int bHeight=loadedImage.getHeight();

                                    // The height keeps the image's aspect ratio at full screen
                                    // width, using integer arithmetic. For example, a screen 1080
                                    // wide and a 720×360 image give 1080*360/720 = 540.
                                    int height = ScreenWidth*bHeight/bwidth;
                                    ViewGroup.LayoutParams para;
                                    para = view.getLayoutParams();
                                    para.height = height;
                                    view.setLayoutParams(para);
                                }
                            });
                            imageLoader.displayImage(mPhotoData.get(1).getPhoto(),img2, new SimpleImageLoadingListener(){
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    int bwidth=loadedImage.getWidth();
                                    int bHeight=loadedImage.getHeight();

                                    // Same scaling, but the target width is the screen width less
                                    // 20dp converted to pixels by DensityUtil.
                                    int height = (ScreenWidth-DensityUtil.dip2px(MontherServiceActivity.this,20))*bHeight/bwidth;
                                    ViewGroup.LayoutParams para;
                                    para = view.getLayoutParams();
                                    para.height = height;
                                    view.setLayoutParams(para);
                                }
                            });

                            imageLoader.displayImage(mPhotoData.get(2).getPhoto(),img3, new SimpleImageLoadingListener(){
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    int bwidth=loadedImage.getWidth();
                                    int bHeight=loadedImage.getHeight();

                                    int height = (ScreenWidth-DensityUtil.dip2px(MontherServiceActivity.this,20))*bHeight/bwidth;
                                    ViewGroup.LayoutParams para;
                                    para = view.getLayoutParams();
                                    para.height = height;
                                    view.setLayoutParams(para);
                                }
                            });


                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A failed ad fetch changes nothing on screen.
                case GET_PHOTO_FAILURE:

                    break;
                default:
                    break;
            }
        }

    };

    Runnable getDoctorInfo = new Runnable() {
        @Override
        public void run() {
            try {
                // The request sends "2", the activity id and the current doctorID; a response tag
                // of "1" counts as success.
                String data = commonService.getMontherService("2",activityID,doctorID);
                MontherServiceBean montherServiceBean = gson.fromJson(data,MontherServiceBean.class);
                if (montherServiceBean.getTag().equals("1")) {
                    // Only the first row of the first result table is used.
                    mData = montherServiceBean.getResult().getOutTable().get(0).get(0);
                    // Storing the returned doctor id means later requests name the doctor that is
                    // now shown.
                    doctorID = mData.getDoctor().getID();
                    mHandler.sendEmptyMessage(GET_DOCTOR_INFO_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(GET_DOCTOR_INFO_FAILURE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception, such as a network error, a parse error or an empty table, is
                // reported as a failure, and the handler then finishes the screen.
                mHandler.sendEmptyMessage(GET_DOCTOR_INFO_FAILURE);
            }
        }
    };

    // 获取广告Runnable
    Runnable getPhoto = new Runnable() {

        @Override
        public void run() {
            try {
                // Ads are requested with "3" and the activity id only, so tapping another doctor
                // does not reload them.
                String ads = commonService.getAds("3", activityID);
                NayangServiceBean nayangServiceBean = gson.fromJson(ads, NayangServiceBean.class);
                if (nayangServiceBean.getTag().equals("1")) {
                    // The whole list is kept, but the handler shows only its first three entries.
                    mPhotoData = nayangServiceBean.getResult().getOutTable();
                    mHandler.sendEmptyMessage(GET_PHOTO_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(GET_PHOTO_FAILURE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(GET_PHOTO_FAILURE);
            }
        }

    };
}
