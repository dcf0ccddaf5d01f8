/*
 * Shows a doctor's service activity. Two background threads fetch the ad images and the activity
 * and doctor details, and each reports to a Handler by message code. The ads response from getAds
 * with "3" and the activity id reveals the buy button and loads the first two photos scaled to
 * screen width; on failure it shows a toast and closes the screen. The details response from
 * getMontherService with "2", the activity id and the doctor id fills the title and experience
 * text. Pressing buy copies the loaded activity fields into string extras and a SerializableMap
 * bundle, then opens ServicePayActivity.
 */
package net.jallarex.health;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.MontherServiceBean;
import net.jallarex.health.entity.NayangServiceBean;
import net.jallarex.health.entity.SerializableMap;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.view.ExpandableTextView;

public class ServiceInsActivity extends TTBaseActivity {

    private CommonServiceImpl commonService;

    private ImageView img_back, iv_ads1, iv_ads2;
    private TextView tv_title, buy_service;
    private ExpandableTextView expand_text_view;
    /**
     * Display width in pixels, read once in onAfterOnCreate; each ad image is stretched to this
     * width.
     */
    private int ScreenWidth;

    /*数据*/
    private Gson gson;
    /**
     * Read from the "id" extra and sent unchanged to both requests; it becomes null if the extra
     * is missing.
     */
    private String mActivityID = "";
    /**
     * Read from the "doctorid" extra and used only by the details request.
     */
    private String mDoctorID = "";
    /**
     * Written by the getPhoto thread before GET_SERVICE_SUCCESS is sent, then read by the handler;
     * only the first two entries are displayed.
     */
    private List<NayangServiceBean.ResultEntity.OutTableEntity> mData;
    /**
     * Stays null until the details request succeeds; the buy button checks it before any use.
     */
    private MontherServiceBean.ResultEntity.OutTableEntity mDoctorInfo;//医生活动信息
    /**
     * A single instance reused on every buy tap; setMap is called on it each time before it goes
     * into the bundle.
     */
    private SerializableMap myMap = new SerializableMap();
    private MontherServiceBean montherServiceBean;

    private View rootView;
    /**
     * Message codes sent by the two worker Runnables; GET_DOCTORINFO_FAILURE has no case in the
     * handler, so a details failure changes nothing on screen.
     */
    private static final int GET_SERVICE_FAILURE = 0;
    private static final int GET_SERVICE_SUCCESS = 1;
    private static final int GET_DOCTORINFO_SUCCESS = 2;
    private static final int GET_DOCTORINFO_FAILURE = 3;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        commonService = new CommonServiceImpl();
        gson = new Gson();
        mActivityID = getIntent().getStringExtra("id");
        mDoctorID = getIntent().getStringExtra("doctorid");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_service_activity, null, false);
        setContentView(rootView);

        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        ScreenWidth = display.getWidth();

        img_back = (ImageView) findViewById(R.id.img_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        expand_text_view = (ExpandableTextView) findViewById(R.id.expand_text_view);
        iv_ads1 = (ImageView) findViewById(R.id.iv_ads1);
        iv_ads2 = (ImageView) findViewById(R.id.iv_ads2);
        buy_service = (TextView) findViewById(R.id.buy_service);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        buy_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 医生活动信息未加载成功时不能下单
                if (mDoctorInfo == null) {
                    return;
                }
                Intent intent = new Intent(ServiceInsActivity.this, ServicePayActivity.class);
                // The "" + prefix turns each value into a String, so every extra here can be read
                // as a string; an object getter returning null would give "null".
                intent.putExtra("title", "" + mDoctorInfo.getActivity().getTitle());
                intent.putExtra("unitprice", "" + mDoctorInfo.getActivity().getUnitprice());
                intent.putExtra("discounttype", "" + mDoctorInfo.getActivity().getDiscounttype());
                intent.putExtra("discountnum", "" + mDoctorInfo.getActivity().getDiscountnum());
                intent.putExtra("cash", "" + mDoctorInfo.getActivity().getCash());
                intent.putExtra("id", "" + mDoctorInfo.getActivity().getId());
                intent.putExtra("type", "" + mDoctorInfo.getActivity().getType());
                intent.putExtra("doctor_id", "" + mDoctorInfo.getDoctor().getID());

                // Carries the activity fields for the order. Fields up to slogan are stored
                // exactly as the getters return them, and addtime onward are converted to strings.
                Map orderMap = new HashMap();
                orderMap.put("id", mDoctorInfo.getActivity().getId());
                orderMap.put("title", mDoctorInfo.getActivity().getTitle());
                orderMap.put("photo", mDoctorInfo.getActivity().getPhoto());
                orderMap.put("introduction", mDoctorInfo.getActivity().getIntroduction());
                orderMap.put("type", mDoctorInfo.getActivity().getType());
                orderMap.put("idbytype", mDoctorInfo.getActivity().getIdbytype());
                orderMap.put("begintime", mDoctorInfo.getActivity().getBegintime());
                orderMap.put("endtime", mDoctorInfo.getActivity().getEndtime());
                orderMap.put("slogan", mDoctorInfo.getActivity().getSlogan());
                orderMap.put("addtime", "" + mDoctorInfo.getActivity().getAddtime());
                orderMap.put("unitprice", "" + mDoctorInfo.getActivity().getUnitprice());
                orderMap.put("discounttype", "" + mDoctorInfo.getActivity().getDiscounttype());
                orderMap.put("discountnum", "" + mDoctorInfo.getActivity().getDiscountnum());
                orderMap.put("cash", "" + mDoctorInfo.getActivity().getCash());
                orderMap.put("buyminnumber", "" + mDoctorInfo.getActivity().getBuyminnumber());
                orderMap.put("buymaxnumber", "" + mDoctorInfo.getActivity().getBuymaxnumber());
                orderMap.put("buytype", "" + mDoctorInfo.getActivity().getBuytype());
                orderMap.put("buynumber", "" + mDoctorInfo.getActivity().getBuynumber());
                myMap.setMap(orderMap);
                Bundle bundle = new Bundle();
                // The map travels as the Serializable "map" extra alongside the string extras
                // added above.
                bundle.putSerializable("map", myMap);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });

        // The dialog is shown before the workers start and is dismissed only by the ads result, so
        // the details request alone never closes it.
        dialog.show();
        // Both requests run in parallel and may finish in either order; in the handler, each
        // result updates only its own views.
        new Thread(getPhoto).start();
        new Thread(getDoctorInfo).start();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // An ads failure closes the screen even if the details have already arrived.
                case GET_SERVICE_FAILURE:
                    dialog.dismiss();
                    Toast.makeText(ServiceInsActivity.this, "数据异常", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case GET_SERVICE_SUCCESS:
                    try {
                        // The buy button appears as soon as the ads succeed; until the details
                        // arrive, a tap returns early because mDoctorInfo is still null.
                        buy_service.setVisibility(View.VISIBLE);
                        iv_ads2.setVisibility(View.VISIBLE);
                        // Photos are loaded only when at least two entries exist; with fewer, the
                        // image views stay empty but the dialog is still dismissed.
                        if (mData != null && mData.size() >= 2) {
                            imageLoader.displayImage(mData.get(0).getPhoto(), iv_ads1, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // The new height keeps the bitmap's aspect ratio at full
                                    // screen width, using integer division: a 750x500 image on a
                                    // 1080-pixel-wide screen gets 1080*500/750 = 720.
                                    int bwidth = loadedImage.getWidth();
                                    int bHeight = loadedImage.getHeight();
                                    //按原图比例设置新图高度
                                    int height = ((ScreenWidth * bHeight) / bwidth);
                                    //  图片以宽度填充，然后自适应高度
                                    ViewGroup.LayoutParams para = view.getLayoutParams();
                                    para.height = height;
                                    view.setLayoutParams(para);
                                }
                            });
                            imageLoader.displayImage(mData.get(1).getPhoto(), iv_ads2, new SimpleImageLoadingListener() {
                                @Override
                                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                    // Same width-filling scaling as the first ad, applied to
                                    // iv_ads2.
                                    int bwidth = loadedImage.getWidth();
                                    int bHeight = loadedImage.getHeight();
                                    //按原图比例设置新图高度
                                    int height = ((ScreenWidth * bHeight) / bwidth);
                                    //  图片以宽度填充，然后自适应高度
                                    ViewGroup.LayoutParams para = view.getLayoutParams();
                                    para.height = height;
                                    view.setLayoutParams(para);
                                }
                            });
                        }
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case GET_DOCTORINFO_SUCCESS:
                    try {
                        // Runs only after getDoctorInfo has set mDoctorInfo; an exception from a
                        // missing nested field is printed, and the views keep their previous text.
                        expand_text_view.setText("" + mDoctorInfo.getDoctor().getEXPERIENCE());
                        tv_title.setText(mDoctorInfo.getActivity().getTitle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * 获取广告栏图片
     */
    Runnable getPhoto = new Runnable() {
        @Override
        public void run() {
            // The Gson parse below turns the raw JSON into a NayangServiceBean; any parsing or
            // null error inside the try is reported as GET_SERVICE_FAILURE.
            String jsonstr = commonService.getAds("3", mActivityID);
            try {
                NayangServiceBean nayangServiceBean = gson.fromJson(jsonstr, NayangServiceBean.class);
                // A tag of "1" is treated as success; any other tag value sends the failure code.
                if (nayangServiceBean.getTag().equals("1")) {
                    mData = nayangServiceBean.getResult().getOutTable();
                    handler.sendEmptyMessage(GET_SERVICE_SUCCESS);
                } else {
                    handler.sendEmptyMessage(GET_SERVICE_FAILURE);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(GET_SERVICE_FAILURE);
            }
        }
    };

    /**
     * 获取活动，医生等信息
     */
    Runnable getDoctorInfo = new Runnable() {

        @Override
        public void run() {
            String jsonstr = commonService.getMontherService("2", mActivityID, mDoctorID);
            try {
                // The parsed bean is kept in a field, but only the extracted entry is used
                // afterward.
                montherServiceBean = gson.fromJson(jsonstr, MontherServiceBean.class);
                if (montherServiceBean.getTag().equals("1")) {
                    // The out table is a list of lists, and only the first element of the first
                    // inner list is used; an empty list throws, and the catch reports it as a
                    // failure.
                    mDoctorInfo = montherServiceBean.getResult().getOutTable().get(0).get(0);
                    handler.sendEmptyMessage(GET_DOCTORINFO_SUCCESS);
                } else {
                    handler.sendEmptyMessage(GET_DOCTORINFO_FAILURE);
                }
            } catch (Exception e) {
                handler.sendEmptyMessage(GET_DOCTORINFO_FAILURE);
            }
        }
    };
}
