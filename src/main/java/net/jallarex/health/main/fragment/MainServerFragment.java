package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.util.LatLng;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STApplication;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.GlideBannerLoader;
import net.jallarex.health.common.ScanQRCodeActivity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.HosiptalBean;
import net.jallarex.health.http.model.ServerStarBean;
import net.jallarex.health.main.adapter.HeaderStarAdapter;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.main.entity.ServerAdsEntity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.peodmeter.StepRankingActivity;
import net.jallarex.health.peodmeter.bean.StepData;
import net.jallarex.health.record.activity.WebViewActivity;
import net.jallarex.health.server.MessageActivity;
import net.jallarex.health.server.QuickInterrogationActivity;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.server.SugarCandyActivity;
import net.jallarex.health.utils.DateUtils;
import net.jallarex.health.utils.DistanceUtil;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.banner.Banner;
import net.jallarex.health.widght.banner.Transformer;
import net.jallarex.health.widght.banner.listener.OnBannerClickListener;

public class MainServerFragment extends STFragment implements CanRefreshLayout.OnRefreshListener {


    private View mView;
    ImageView qr_code;
    RelativeLayout rl_search;
    ImageView iv_remind;
    TextView server_step_num_tv;
    private TextView recommentdHosiptalkm;
    private TextView recommentdHosiptalname;
    TextView server_step_heat_tv;
    TextView server_step_distance_tv;
    FrameLayout redPoint;
    Banner banner;
    List<String> bannerList;
    List<ServerAdsEntity.ResultBean.OutTableBean> bannerData;
    List<ServerAdsEntity.ResultBean.OutTableBean> adsData;
    List<ServerStarBean.ResultBean.OutTableBean> startData;
    RecyclerView gv_start;
    TextView tv_see_top;
    ImageView adsIv;
    ImageView recommentdHosiptalIv;
    ImageView inqueryIv;
    ImageView doctorIv;
    ImageView mallIv;
    EMMessageListener msgListener;
    CanRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_service, container, false);
        qr_code = (ImageView) mView.findViewById(R.id.qr_code);
        rl_search = (RelativeLayout) mView.findViewById(R.id.rl_search);
        iv_remind = (ImageView) mView.findViewById(R.id.iv_remind);
        server_step_num_tv = (TextView) mView.findViewById(R.id.server_step_num_tv);
        recommentdHosiptalkm = (TextView) mView.findViewById(R.id.recommend_history_tv_km);
        recommentdHosiptalname = (TextView) mView.findViewById(R.id.recommend_history_tv_name);
        server_step_heat_tv = (TextView) mView.findViewById(R.id.server_step_heat_tv);
        server_step_distance_tv = (TextView) mView.findViewById(R.id.server_step_distance_tv);
        redPoint = (FrameLayout) mView.findViewById(R.id.red_point);
        banner = (Banner) mView.findViewById(R.id.banner);
        gv_start = (RecyclerView) mView.findViewById(R.id.gv_start);
        tv_see_top = (TextView) mView.findViewById(R.id.tv_see_top);
        adsIv = (ImageView) mView.findViewById(R.id.ads_iv);
        recommentdHosiptalIv = (ImageView) mView.findViewById(R.id.recommentd_hosiptal_iv);
        inqueryIv = (ImageView) mView.findViewById(R.id.inquery_iv);
        doctorIv = (ImageView) mView.findViewById(R.id.doctor_iv);
        mallIv = (ImageView) mView.findViewById(R.id.mall_iv);
        refreshLayout = (CanRefreshLayout) mView.findViewById(R.id.refersh_layout);

        //设置图片加载器
        banner.setImageLoader(new GlideBannerLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        banner.setIndicatorGravity(7);

        qr_code.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        iv_remind.setOnClickListener(this);
        tv_see_top.setOnClickListener(this);
        adsIv.setOnClickListener(this);
        doctorIv.setOnClickListener(this);
        inqueryIv.setOnClickListener(this);
        mallIv.setOnClickListener(this);

        banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                Logger.e("点击");
                try {
                    ServerAdsEntity.ResultBean.OutTableBean outTableBean = bannerData.get(position - 1);
                    if (!StringUtils.isEmpty(outTableBean.getUrl())) {
                        Logger.e(outTableBean.getUrl());
                        if (outTableBean.getUrl().contains("isNoTitle=true")) {
                            Intent intent = new Intent(getActivity(), ServerWebActivity.class);
                            intent.putExtra("URL", outTableBean.getUrl());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getActivity(), WebViewActivity.class);
                            intent.putExtra("URL", outTableBean.getUrl());
                            intent.putExtra("NAME", outTableBean.getName());
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return mView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        getAllAdata();
    }

    private void getAllAdata() {
        getAds();
        getStep();
        getBanner();
        getSugerStart();
        getHistory();
    }

    private void init() {

        refreshLayout.setOnRefreshListener(this);
        bannerList = new ArrayList<>();
        bannerData = new ArrayList<>();
        startData = new ArrayList<>();
        try {
            List<StepData> dataList = DbUtils.getInstance().getQueryByWhere(StepData.class, "today", new String[]{DateUtils.getTodayDate()});
            if (dataList != null && dataList.size() > 0) {
                int step = Integer.parseInt(dataList.get(0).getStep());
                server_step_num_tv.setText(step + "");
                double heat = step * 0.05;
                server_step_heat_tv.setText(new DecimalFormat("0.#").format(heat));
                server_step_distance_tv.setText(new DecimalFormat("0.#").format(step * 0.65));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStep();
        if (EMClient.getInstance().chatManager().getUnreadMsgsCount() > 0) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }

        msgListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // 提示新消息
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        redPoint.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(msgListener);

    }

    public void getAds() {
        STSubScriber subScriber = new STSubScriber<ServerAdsEntity>(_mActivity) {
            @Override
            public void onComplete() {
                refreshLayout.refreshComplete();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ServerAdsEntity serverAdsEntity) {
                super.onNext(serverAdsEntity);
                if (serverAdsEntity.getTag().equals("1")) {
                    if (serverAdsEntity.getResult().getOutField().getRETVAL().equalsIgnoreCase("s")) {
                        adsData = serverAdsEntity.getResult().getOutTable();
                        for (int i = 0; i < adsData.size(); i++) {
                            String typid = adsData.get(i).getTypeid();
                            String photo = adsData.get(i).getPhoto();
                            Logger.e("加载广告图");
                            switch (typid) {
                                case "6": {
                                    Glide.with(getActivity()).load(photo).error(R.drawable.ease_default_image).into(adsIv);
                                    break;
                                }
                                case "7": {
                                    Glide.with(getActivity()).load(photo).error(R.drawable.ease_default_image).into(inqueryIv);
                                    break;
                                }
                                case "8": {
                                    Glide.with(getActivity()).load(photo).error(R.drawable.ease_default_image).into(doctorIv);
                                    break;
                                }
                                case "9": {
                                    Glide.with(getActivity()).load(photo).error(R.drawable.ease_default_image).into(mallIv);
                                    break;
                                }
                            }
                        }
                    }
                }
            }

        };
        STClient.getInstance().getAds("6,7,8,9", "", subScriber);
    }


    private void getSugerStart() {
        STSubScriber subscriber = new STSubScriber<ServerStarBean>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                MobclickAgent.reportError(_mActivity, e);
            }

            @Override
            public void onComplete() {
                refreshLayout.refreshComplete();
            }

            @Override
            public void onNext(ServerStarBean serverStarBean) {
                Logger.json(new Gson().toJson(serverStarBean));

                if (serverStarBean != null) {
                    if (serverStarBean.getTag().equals("1")) {
                        startData = serverStarBean.getResult().getOutTable();
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        gv_start.setLayoutManager(layoutManager);
                        final HeaderStarAdapter headerStarAdapter = new HeaderStarAdapter(startData);
                        gv_start.setAdapter(headerStarAdapter);
                        headerStarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                ServerStarBean.ResultBean.OutTableBean outTableBean = startData.get(position);
                                Intent intent = new Intent(getActivity(), SugarCandyActivity.class);
                                intent.putExtra("server", 13);
                                intent.putExtra("entity", outTableBean);
                                startActivity(intent);
                            }
                        });
                    }
                }

            }
        };
        STClient.getInstance().getBloodStarList(getContext(), 1, 20, subscriber);
    }

    private void getStep() {
        try {
            List<StepData> dataList = DbUtils.getInstance().getQueryByWhere(StepData.class, "today", new String[]{DateUtils.getTodayDate()});
            if (dataList != null && dataList.size() > 0) {
                int step = Integer.parseInt(dataList.get(0).getStep());
                Logger.e("历史步数：" + step);
                server_step_num_tv.setText(step + "");
                double heat = step * 0.05;
                server_step_heat_tv.setText(new DecimalFormat("0.#").format(heat));
                server_step_distance_tv.setText(new DecimalFormat("0.#").format(step * 0.65));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getHistory() {
        BDLocation location = STApplication.getInstance().getBdLocation();
        try {
            LatLng user_latlng = new LatLng(location.getLatitude(), location.getLongitude());
            STSubScriber subscriber = new STSubScriber<HosiptalBean>() {
                @Override
                public void onError(Throwable e) {
                    MobclickAgent.reportError(_mActivity, e);
                    recommentdHosiptalname.setText("北京协和医院" + "  未知");
                    Glide.with(mFragment).load("http://www.health-app.example/upload/pic/2015/12/15/112440_460.jpg").into(recommentdHosiptalIv);
                    recommentdHosiptalIv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(_mActivity, ServerWebActivity.class);
                            intent.putExtra("server", 11);
                            intent.putExtra("sceneid", "4");
                            startActivity(intent);
                        }
                    });
                }

                @Override
                public void onNext(HosiptalBean s) {
                    try {
                        Logger.json(new Gson().toJson(s));
                        DecimalFormat df = new DecimalFormat("0.#");
                        if (s.getResult().getOutTable() != null && s.getResult().getOutTable().size() > 0) {
                            List<HosiptalBean.ResultBean.OutTableBean> outTableBeans = (List) s.getResult().getOutTable().get(0);
                            HosiptalBean.ResultBean.OutTableBean outTableBean = null;
                            for (HosiptalBean.ResultBean.OutTableBean bean : outTableBeans) {
                                String latilong = bean.getLongitudelatitude();
                                if (!StringUtils.isEmpty(latilong)) {
                                    String[] slatilong = latilong.split(",");
                                    Double lat = Double.parseDouble(slatilong[1]);
                                    Double longi = Double.parseDouble(slatilong[0]);
                                    LatLng hospitalLatlng = new LatLng(lat, longi);
                                    double distance = DistanceUtil.getDistance(user_latlng.longitude, user_latlng.latitude,
                                            hospitalLatlng.longitude, hospitalLatlng.latitude);
                                    if (outTableBean == null || outTableBean.getDistance() > distance) {
                                        bean.setDistance(distance);
                                        outTableBean = bean;
                                    }
                                }
                            }
                            if (outTableBean.getDistance() == 0) {
                                recommentdHosiptalname.setText(outTableBean.getName());
                                recommentdHosiptalkm.setText("");
                            } else {
                                if (outTableBean.getDistance() > 1000) {
                                    double distance = outTableBean.getDistance() / 1000;
                                    recommentdHosiptalname.setText(outTableBean.getName());
                                    recommentdHosiptalkm.setText(df.format(distance) + " km");
                                } else {
                                    recommentdHosiptalname.setText(outTableBean.getName());
                                    recommentdHosiptalkm.setText(df.format(outTableBean.getDistance()) + " m");
                                }
                            }
                            final HosiptalBean.ResultBean.OutTableBean finalBena = outTableBean;
                            recommentdHosiptalIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(_mActivity, ServerWebActivity.class);
                                    intent.putExtra("server", 11);
                                    intent.putExtra("sceneid", finalBena.getId());
                                    startActivity(intent);
                                }
                            });

                            Glide.with(mFragment).load(outTableBean.getPic()).into(recommentdHosiptalIv);
                        }
                    } catch (Exception ex) {
                        recommentdHosiptalname.setText("北京协和医院");
                        recommentdHosiptalkm.setText("未知");
                        Glide.with(mFragment).load("http://www.health-app.example/upload/pic/2015/12/15/112440_460.jpg").into(recommentdHosiptalIv);
                        recommentdHosiptalIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(_mActivity, ServerWebActivity.class);
                                intent.putExtra("server", 11);
                                intent.putExtra("sceneid", "4");
                                startActivity(intent);
                            }
                        });
                    }
                }

                @Override
                public void onComplete() {
                }
            };

            STClient.getInstance().getSceneListByType(getContext(), location.getCity(), subscriber);
        } catch (Exception e) {
            recommentdHosiptalname.setText("北京协和医院");
            recommentdHosiptalkm.setText("未知");
            Glide.with(mFragment).load("http://www.health-app.example/upload/pic/2015/12/15/112440_460.jpg").into(recommentdHosiptalIv);
            recommentdHosiptalIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(_mActivity, ServerWebActivity.class);
                    intent.putExtra("server", 11);
                    intent.putExtra("sceneid", "4");
                    startActivity(intent);
                }
            });
        }
    }

    private void getBanner() {
        STSubScriber subscriber = new STSubScriber<ServerAdsEntity>(_mActivity) {
            @Override
            public void onError(Throwable e) {
                MobclickAgent.reportError(_mActivity, e);
            }

            @Override
            public void onComplete() {
                refreshLayout.refreshComplete();
            }

            @Override
            public void onNext(ServerAdsEntity serverAdsEntity) {
                try {
                    Logger.w("服务广告:" + new Gson().toJson(serverAdsEntity));
                    if (serverAdsEntity != null) {
                        if ("1".equals(serverAdsEntity.getTag())) {
                            if (bannerList != null) {
                                bannerList.clear();
                            }
                            bannerData = serverAdsEntity.getResult().getOutTable();
                            for (int i = 0; i < serverAdsEntity.getResult().getOutTable().size(); i++) {
                                bannerList.add(serverAdsEntity.getResult().getOutTable().get(i).getPhoto());
                            }
                            banner.setImages(bannerList);
                            banner.start();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MobclickAgent.reportError(_mActivity, e);
                }

            }
        };
        STClient.getInstance().getAds("5", "", subscriber);
    }

    private void upDateSTEP() {
        if (UserInfo.getInstance(getContext()).isLogin()) {
            String step = "0";
            List<StepData> dataList = DbUtils.getInstance().getQueryByWhere(StepData.class, "today", new String[]{DateUtils.getTodayDate()});
            if (dataList != null && dataList.size() > 0) {
                step = dataList.get(0).getStep();
            }
            Logger.e("上传运动数据" + step);
            if ("0".equals(step)) {
                return;
            }
            STClient.getInstance().saveBloodMotion(getContext(), DateUtils.getTodayDate(), "计步器", step, "", new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ResultEntity resultEntity) {

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(getActivity(), ServerWebActivity.class);
                intent.putExtra("server", 5);
                startActivity(intent);
                break;
            case R.id.ads_iv:
                toWeb("6");
                break;
            case R.id.inquery_iv:
                toWeb("7");
                break;
            case R.id.doctor_iv:
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), QuickInterrogationActivity.class));
                }
                break;
            case R.id.mall_iv:
                toWeb("9");
                break;
            case R.id.tv_see_top:
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    upDateSTEP();
                    startActivity(new Intent(getActivity(), StepRankingActivity.class));
                }
                break;
            case R.id.qr_code:
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(_mActivity, new String[]{"android.permission.CAMERA"},
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                Intent intent = new Intent(getActivity(), ScanQRCodeActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onDenied(String permission) {
                                Toast.makeText(_mActivity, "抱歉,我们需要使用相机权限来打开", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.iv_remind:
                if (!UserInfo.getInstance(getContext()).isLogin()) {
                    OtherUtils.toLogin(getActivity());
                } else {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                    redPoint.setVisibility(View.GONE);
                }
                break;
        }

    }


    private void toWeb(String typeid) {

        String url = "";
        if (adsData == null) {
            return;
        }
        for (ServerAdsEntity.ResultBean.OutTableBean bean : adsData) {
            Logger.e("Typeid:" + bean.getTypeid());
            if (bean.getTypeid().equals(typeid)) {
                Logger.e("跳转页面地址：" + bean.getUrl());
                url = bean.getUrl();
            }
        }

        if (!StringUtils.isEmpty(url)) {
            Intent intent1 = new Intent(getActivity(), ServerWebActivity.class);
            intent1.putExtra("URL", url);
            startActivity(intent1);
        }


    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        if (event.eventCode == 54) {
            step = Integer.parseInt("" + event.getResult());
            if (isVisible()) {
                try {
                    setStep();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (event.eventCode == 4387) {
            getHistory();
        }
    }

    private int step = 0;

    private void setStep() {
        String str = server_step_num_tv.getText().toString();
        // the label may hold an abbreviated value such as "1.2w", so compare as text
        if (String.valueOf(step).equals(str)) {
            return;
        }
        DecimalFormat df = new DecimalFormat("0.0");
        if (step > 10000) {
            double step1 = step / 10000.0;
            server_step_num_tv.setText(df.format(step1) + "w");
        } else {
            server_step_num_tv.setText(step + "");
        }

        double heat = step * 0.05;
        if (heat < 10) {
            df = new DecimalFormat("0.#");
            server_step_heat_tv.setText(df.format(heat));
        } else if (heat > 10000) {
            df = new DecimalFormat("0.0");
            server_step_heat_tv.setText(df.format(heat / 10000) + "w");
        } else {
            df = new DecimalFormat("0");
            server_step_heat_tv.setText(df.format(heat));
        }

        double distances = step * 0.65;
        if (distances < 10) {
            df = new DecimalFormat("0.#");
            server_step_distance_tv.setText(df.format(distances));
        } else if (distances > 10000) {
            df = new DecimalFormat("0.0");
            server_step_distance_tv.setText(df.format(distances / 10000) + "w");
        } else {
            df = new DecimalFormat("0");
            server_step_distance_tv.setText(df.format(distances));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (msgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        }
    }

    @Override
    public void onRefresh() {
        getAllAdata();
    }
}
