/*
 * Builds the main record screen: a list of five entry rows under a parallax header that holds the
 * avatar, a blurred background and quick buttons for logging glucose, sport, food, medication and
 * insulin, plus a device button. onViewCreated calls createAdapter, which builds both the rows and
 * the header; row taps are routed by position in the adapter's click callback, and header taps by
 * view id through onClick, with this fragment registered as the listener. onResume reloads the
 * avatar and background on every resume, so it relies on createAdapter having already set those
 * view fields. Most destinations require a logged-in user and send everyone else to login.
 * getTodayBlood asks the server for one day's blood data only when the network is connected.
 */
package net.jallarex.health.main.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.hyphenate.util.DensityUtil;
import com.orhanobut.logger.Logger;
import com.thinkcool.circletextimageview.CircleTextImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STFragment;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.common.BlurTransformation;
import net.jallarex.health.common.WaitLayout;
import net.jallarex.health.http.STClient;
import net.jallarex.health.http.model.DayBloodBean;
import net.jallarex.health.intelligentdevice.dynamicblood.activity.CGM2Activity;
import net.jallarex.health.leftmenu.setting.BindPhoneActivity;
import net.jallarex.health.main.MainActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.activity.RecordFoodActivity;
import net.jallarex.health.record.activity.RecordInsulinActivity;
import net.jallarex.health.record.activity.RecordMedicActivity;
import net.jallarex.health.record.activity.RecordSportActivity;
import net.jallarex.health.record.activity.RecordSugerActivity;
import net.jallarex.health.record.activity.SmartActivity;
import net.jallarex.health.server.MyServerActivity;
import net.jallarex.health.ui.recordlog.RecordLogActivityV2;
import net.jallarex.health.ui.selftest.MineSelfTestActivity;
import net.jallarex.health.utils.NetworkUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.ParallaxRecycleView.ParallaxRecyclerAdapter;
import net.jallarex.health.widght.RecycleViewDivider;
import net.jallarex.health.wiki.DrugActivity;

/**
 * MainRecordFragment
 * 主界面 记录页面
 */
public class MainRecordFragment extends STFragment  {
    private RecyclerView recordRecycle;
    /**
     * Assigned from the header in createAdapter; onResume writes into it, which is safe only
     * because onViewCreated runs before onResume.
     */
    CircleTextImageView recordHeadIconImageView;//头像
    /**
     * Blurred, darkened copy of the avatar behind the header; it is cleared when no user is logged
     * in.
     */
    ImageView ivBg;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_main_record, container, false);
    }

    WaitLayout waitLayout;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recordRecycle = (RecyclerView) view.findViewById(R.id.record_recycle);
        waitLayout = new WaitLayout(getActivity());
        // Must run here, before onResume, because it assigns the header views that onResume loads
        // images into.
        createAdapter(recordRecycle);
    }

    /**
     * The parameter shadows the field of the same name; the caller passes that same RecyclerView.
     */
    private void createAdapter(RecyclerView recordRecycle) {
        // The order of these titles is the contract for both switches below: position 0 to 4 picks
        // the icon in onBindViewHolderImpl and the destination in the click callback, so
        // reordering a title requires updating both.
        final List<String> objs = new ArrayList<>();
            objs.add("我的服务");
            objs.add("健康评估");
            objs.add("药物查询");
            objs.add("智能设备");
            objs.add("血糖日志");
        ParallaxRecyclerAdapter<String> adapter = new ParallaxRecyclerAdapter<String>(objs) {
            @Override
            public void onBindViewHolderImpl(RecyclerView.ViewHolder holder, ParallaxRecyclerAdapter<String> adapter, int i) {
                ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.textView.setText(adapter.getData().get(i));
                switch (i){
                    case 0:
                        viewHolder.imageView.setImageResource(R.drawable.iconfont_record_server);
                        break;
                    case 1:
                        viewHolder.imageView.setImageResource(R.drawable.iconfont_record_health);
                        break;
                    case 2:
                        viewHolder.imageView.setImageResource(R.drawable.wiki_medic);
                        break;
                    case 3:
                        viewHolder.imageView.setImageResource(R.drawable.iconfont_record_smart);
                        break;
                    case 4:
                        viewHolder.imageView.setImageResource(R.drawable.iconfont_record_log);
                        break;
                }

            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter<String> parallaxRecyclerAdapter, int i) {
                // Inflated against the parent so the row gets its layout params, but not attached,
                // since the RecyclerView attaches it.
                return new ViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.item_main_record, viewGroup, false));
            }

            @Override
            public int getItemCountImpl(ParallaxRecyclerAdapter<String> parallaxRecyclerAdapter) {
                // Counts the same list that is passed to setData, so rows and data stay the same
                // length.
                return objs.size();
            }
        };
        //设置点击事件
        adapter.setOnClickEvent(new ParallaxRecyclerAdapter.OnClickEvent() {
            @Override
            public void onClick(View view, int realPosition) {
                switch (realPosition) {
                    case 0:
                        if (!UserInfo.getInstance(getContext()).isLogin()) {
                            OtherUtils.toLogin(getActivity());
                        } else {
                            Intent intent = new Intent(act, MyServerActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 1:
                        if (!UserInfo.getInstance(getContext()).isLogin()) {
                            OtherUtils.toLogin(getActivity());
                        } else {
                                startActivity(new Intent(getContext(), MineSelfTestActivity.class));
                        }
                        break;
                    case 2:
                        startActivity(new Intent(getActivity(), DrugActivity.class));
                        break;
                    case 3:
                        // This intent variable is scoped to the whole switch block, so case 4
                        // assigns to it without declaring it; moving the declaration into a
                        // narrower block would stop case 4 from compiling.
                        Intent intent = new Intent(act, SmartActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        if (!UserInfo.getInstance(getContext()).isLogin()) {
                            OtherUtils.toLogin(getActivity());
                        } else {
                            intent = new Intent(act, RecordLogActivityV2.class);
                            startActivity(intent);
                        }
                        break;
                }

            }
        });
        recordRecycle.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Inflated with the RecyclerView as parent only for layout params; setParallaxHeader below
        // is what places it.
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_record, recordRecycle, false);
        recordHeadIconImageView = (CircleTextImageView) headView.findViewById(R.id.record_head_icon);
        TextView headTextView = (TextView) headView.findViewById(R.id.record_head_add);//添加记录
        TextView headTvSport = (TextView) headView.findViewById(R.id.record_head_sport);//运动
        TextView headTvFood = (TextView) headView.findViewById(R.id.record_head_food);//饮食
        TextView headTvDrug = (TextView) headView.findViewById(R.id.record_head_medication);//药物
        TextView headTvInsulin = (TextView) headView.findViewById(R.id.record_head_insulin);//胰岛素
        ImageView headImageView = (ImageView) headView.findViewById(R.id.record_head_device);

        ivBg = (ImageView) headView.findViewById(R.id.iv_bg);
        // All seven header views share this fragment as their click listener, and onClick tells
        // them apart by view id.
        recordHeadIconImageView.setOnClickListener(this);
        headTvSport.setOnClickListener(this);
        headTvFood.setOnClickListener(this);
        headTvDrug.setOnClickListener(this);
        headTvInsulin.setOnClickListener(this);
        headImageView.setOnClickListener(this);
        headTextView.setOnClickListener(this);
        // The 5 dp divider height is converted to pixels first, so it scales with screen density.
        recordRecycle.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dip2px(getActivity(), 5), R.color.white));
        // The header is installed and the data set before the adapter is attached, so the first
        // layout already includes both.
        adapter.setParallaxHeader(headView, recordRecycle);
        adapter.setData(objs);
        recordRecycle.setAdapter(adapter);
    }


    /**
     * Caches the title and icon views of one item_main_record row so binding does not look them up
     * again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public ImageView imageView;

        public ViewHolder(View convertView) {
            super(convertView);
            textView = (TextView) convertView.findViewById(R.id.tv_title);
            imageView = (ImageView) convertView.findViewById(R.id.iv_image);
        }
    }


    /**
     * Runs on every resume, so returning from login or logout shows the current user's avatar and
     * background.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserInfo.getInstance(getContext()).isLogin()) {
            // Loads into a 200×200 SimpleTarget and sets the drawable on the circular view by hand
            // instead of passing the view to Glide.
            Glide.with(_mActivity).load(UserInfo.getInstance(getContext()).getRET_FACE()).crossFade().error(R.drawable.collect_no_doctor).placeholder(R.drawable.collect_no_doctor).into(new SimpleTarget<GlideDrawable>(200, 200) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    recordHeadIconImageView.setImageDrawable(resource);

                }
            });
            try {
                // Loads the same face address a second time with a blur of radius 20, then lays a
                // #66000000 filter over it: alpha 0x66 is 102 of 255, about 40% black.
                Glide.with(getActivity())
                        .load(UserInfo.getInstance(getContext()).getRET_FACE())
                        .bitmapTransform(new BlurTransformation(getContext(), 20))
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                ivBg.setImageDrawable(resource);
                                ivBg.setColorFilter(Color.parseColor("#66000000"));
                            }
                        });
            } catch (Exception e) {

            }
        } else {
            // Logged out: the avatar shows the bundled default drawable, and the background image
            // is removed.
            Glide.with(_mActivity).load(R.drawable.collect_no_doctor).crossFade().into(new SimpleTarget<GlideDrawable>(200, 200) {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    recordHeadIconImageView.setImageDrawable(resource);
                }
            });
            ivBg.setImageBitmap(null);
        }


    }

    /**
     * Every header button, the avatar included, first checks login; a logged-out user is sent to
     * login whichever button was tapped.
     */
    @Override
    public void onClick(View v) {
            if (!UserInfo.getInstance(getContext()).isLogin()) {
                OtherUtils.toLogin(getActivity());
            } else {
                Intent intent;
                switch (v.getId()) {
                    // Opens the left drawer only when the host activity is MainActivity; any other
                    // host makes the tap do nothing.
                    case R.id.record_head_icon://头像
                        //打开左侧菜单栏
                        if (act instanceof MainActivity) {
                            ((MainActivity) act).openLeftLayout();
                        }

                        break;
                    case R.id.record_head_device://智能设备
                        // The device button needs a bound phone number: an empty phone opens
                        // BindPhoneActivity, otherwise CGM2Activity.
                        if (StringUtils.isEmpty(UserInfo.getInstance(getContext()).getPHONE())) {
                            intent = new Intent(act, BindPhoneActivity.class);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), CGM2Activity.class));
                        }
                        break;
                    // The add-record button opens the glucose record screen.
                    case R.id.record_head_add:
                        startActivity(new Intent(getActivity(), RecordSugerActivity.class));
                        break;
                    case R.id.record_head_insulin://胰岛素
                        startActivity(new Intent(getActivity(), RecordInsulinActivity.class));
                        break;
                    case R.id.record_head_medication://药物
                        startActivity(new Intent(getActivity(), RecordMedicActivity.class));
                        break;
                    case R.id.record_head_food://饮食
                        startActivity(new Intent(getActivity(), RecordFoodActivity.class));
                        break;
                    case R.id.record_head_sport://运动
                        startActivity(new Intent(getActivity(), RecordSportActivity.class));
                        break;
                }
            }
    }

    private void getBlood() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
    }

    private void getTodayBlood(String date) {
        // Returns silently when offline, so no request is made and no error is reported.
        if (!NetworkUtils.isConnected(_mActivity)) {
            return;
        }
        STSubScriber<DayBloodBean> subscriber = new STSubScriber<DayBloodBean>() {
            @Override
            public void onError(Throwable e) {
                // Errors are only reported to the analytics service; nothing is shown to the user.
                MobclickAgent.reportError(_mActivity, e);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(DayBloodBean bloodBean) {
                Logger.w(new Gson().toJson(bloodBean));
                // The response counts as successful only when it is non-null and its tag is the
                // string "1".
                if (bloodBean!=null&&bloodBean.getTag().equals("1")){
                    DayBloodBean.ResultBean result=bloodBean.getResult();
                    List<List<DayBloodBean.ResultBean.OutTableBean>> outTableBeen=result.getOutTable();
                    // Stops when there are no tables or the last table is empty. For example,
                    // [[a], []] returns here because the last inner list has no entries; [[a],
                    // [b]] goes on to use [b].
                    if (outTableBeen==null||outTableBeen.size()==0||outTableBeen.get(outTableBeen.size()-1).size()==0){
                        return;
                    }
                    List<DayBloodBean.ResultBean.OutTableBean> outTableBeens=outTableBeen.get(outTableBeen.size()-1);
                }

            }
        };
        // The request is keyed by the logged-in account and the date string passed in.
        STClient.getInstance().getDayBlood(UserInfo.getInstance(getContext()).getACCOUNT(),date,subscriber);
    }

}
