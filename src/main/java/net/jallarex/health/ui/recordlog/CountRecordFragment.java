/*
 * Shows blood glucose statistics for a week, a month and a three-month period, plus the user's
 * target range. initView writes the range label from BloodUtils. initData then sends two
 * apiService requests for the user's ID, and each goes through RxUtil's scheduler helper.
 * disposeData receives the count response and writes counts, averages and percentages for each
 * period into the bound TextViews, using countTage for the percentages. Tapping the header opens
 * SugerTargetActivity.
 */
package net.jallarex.health.ui.recordlog;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.observers.DisposableObserver;

import java.text.DecimalFormat;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.bean.BloodRangeBean;
import net.jallarex.health.http.model.RecordCountBean;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.record.activity.SugerTargetActivity;
import net.jallarex.health.utils.BloodUtils;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.RxUtil;

public class CountRecordFragment extends BaseFragment {


    /**
     * Holds the target range label; it is written only in initView.
     */
    @BindView(R.id.tv_range)
    TextView tvRanges;

    @BindView(R.id.tv_week_ave_value)
    TextView tvWeekAveValue;
    @BindView(R.id.tv_week_count_value)
    TextView tvWeekCountValue;
    @BindView(R.id.tv_week_normal_num)
    TextView tvWeekNormalNum;
    /**
     * Each Num view shows a count with the 次 suffix, and each Tage view shows that count's share
     * of the period total as produced by countTage; the month and three-month groups below follow
     * the same pattern.
     */
    @BindView(R.id.tv_week_normal_tage)
    TextView tvWeekNormalTage;

    @BindView(R.id.tv_week_height_num)
    TextView tvWeekHeightNum;
    @BindView(R.id.tv_week_height_tage)
    TextView tvWeekHeightTage;

    @BindView(R.id.tv_week_low_num)
    TextView tvWeekLowNum;
    @BindView(R.id.tv_week_low_tage)
    TextView tvWeekLowTage;


    @BindView(R.id.tv_month_ave_value)
    TextView tvMonthAveValue;
    @BindView(R.id.tv_month_count_value)
    TextView tvMonthCountValue;
    @BindView(R.id.tv_month_normal_num)
    TextView tvMonthNormalNum;
    @BindView(R.id.tv_month_normal_tage)
    TextView tvMonthNormalTage;
    @BindView(R.id.tv_month_height_num)
    TextView tvMonthHeightNum;
    @BindView(R.id.tv_month_height_tage)
    TextView tvMonthHeightTage;
    @BindView(R.id.tv_month_low_num)
    TextView tvMonthLowNum;
    @BindView(R.id.tv_month_low_tage)
    TextView tvMonthLowTage;

    @BindView(R.id.tv_3month_ave_value)
    TextView tv3monthAveValue;
    @BindView(R.id.tv_3month_count_value)
    TextView tv3monthCountValue;

    @BindView(R.id.tv_3month_normal_num)
    TextView tv3monthNormalNum;
    @BindView(R.id.tv_3month_normal_tage)
    TextView tv3monthNormalTage;

    @BindView(R.id.tv_3month_height_num)
    TextView tv3monthHeightNum;
    @BindView(R.id.tv_3month_height_tage)
    TextView tv3monthHeightTage;

    @BindView(R.id.tv_3month_low_num)
    TextView tv3monthLowNum;
    @BindView(R.id.tv_3month_low_tage)
    TextView tv3monthLowTage;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_count_record;
    }

    @Override
    protected void initView() {
        BloodUtils.setCusData();
        // The label is built once from the min and max that BloodUtils holds after setCusData, so
        // later responses in this class do not change it.
        String ranges = "控糖目标: " + BloodUtils.getMinValue() + "-" + BloodUtils.getMaxValue() + " mmol/l";
        tvRanges.setText(ranges);
    }

    @Override
    protected void initData() {
        // Both requests are asynchronous and independent, so their responses can arrive in either
        // order.
        getHeaderInfo();
        getCountData();
    }

    @OnClick(R.id.re_header)
    public void onClick(View view) {
        startActivity(new Intent(mContext, SugerTargetActivity.class));
    }

    private void getHeaderInfo() {
        apiService.getBloodRange(UserInfo.getInstance(mContext).getID())
                .compose(RxUtil.<BloodRangeBean>rxSchedulerHelper())
                .subscribe(new DisposableObserver<BloodRangeBean>() {
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the views keep whatever text they already
                        // had.
                        LogUtil.i("获取错误", e.toString());
                    }

                    @Override
                    public void onNext(BloodRangeBean bloodRangeBean) {

                    }
                });
    }

    private void getCountData() {
        apiService.getRecountListData(UserInfo.getInstance(mContext).getID())
                .compose(RxUtil.<RecordCountBean>rxSchedulerHelper())
                .subscribe(new DisposableObserver<RecordCountBean>() {
                    @Override
                    public void onNext(RecordCountBean recordCountBean) {
                        disposeData(recordCountBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void disposeData(RecordCountBean recordCountBean) {
        // Views are updated only when the response code is 10000; any other code leaves every
        // value on screen unchanged.
        if (recordCountBean.getCode() == 10000) {
            // total is recomputed for each period as normal + high + low and is the denominator
            // for that period's three percentages.
            int total;
            String average;
            //本周数据
            total = recordCountBean.getData().getWeek_array().getNormal()
                    + recordCountBean.getData().getWeek_array().getHigh()
                    + recordCountBean.getData().getWeek_array().getLow();
            // TextUtils.isEmpty covers both null and "", so a missing average shows as "0.0".
            average = TextUtils.isEmpty(recordCountBean.getData().getWeek_array().getWeek_avg()) ? "0.0" : recordCountBean.getData().getWeek_array().getWeek_avg();
            tvWeekAveValue.setText(average);

            // The displayed count comes from week_count as sent by the server, not from total.
            tvWeekCountValue.setText(recordCountBean.getData().getWeek_array().getWeek_count() + "次");
            tvWeekNormalNum.setText(recordCountBean.getData().getWeek_array().getNormal() + "次");
            tvWeekHeightNum.setText(recordCountBean.getData().getWeek_array().getHigh() + "次");
            tvWeekLowNum.setText(recordCountBean.getData().getWeek_array().getLow() + "次");


            // Example: high 3, low 1 and normal 6 give total 10, so the labels read "30%", "10%"
            // and "60%".
            tvWeekHeightTage.setText(countTage(recordCountBean.getData().getWeek_array().getHigh(), total));
            tvWeekLowTage.setText(countTage(recordCountBean.getData().getWeek_array().getLow(), total));
            tvWeekNormalTage.setText(countTage(recordCountBean.getData().getWeek_array().getNormal(), total));

            //本月数据
            int last_higth = recordCountBean.getData().getMonth_array().getHigh();
            int last_low = recordCountBean.getData().getMonth_array().getLow();
            int last_normal = recordCountBean.getData().getMonth_array().getNormal();

            // The month section uses the same scheme as the week, with the counts first read into
            // locals so each getter is called once.
            total = last_higth + last_low + last_normal;

            average = TextUtils.isEmpty(recordCountBean.getData().getMonth_array().getMonth_avg()) ? "0.0" : recordCountBean.getData().getMonth_array().getMonth_avg();

            tvMonthAveValue.setText(average);
            tvMonthHeightNum.setText(last_higth + "次");
            tvMonthLowNum.setText(last_low + "次");
            tvMonthNormalNum.setText(last_normal + "次");
            tvMonthHeightTage.setText(countTage(last_higth, total));
            tvMonthLowTage.setText(countTage(last_low, total));
            tvMonthNormalTage.setText(countTage(last_normal, total));

            tvMonthCountValue.setText(recordCountBean.getData().getMonth_array().getMonth_count() + "次");

            //近三个月
            int seven_higth = recordCountBean.getData().getThree_month_array().getHigh();
            int seven_low = recordCountBean.getData().getThree_month_array().getLow();
            int seven_normal = recordCountBean.getData().getThree_month_array().getNormal();

            // Three-month totals and percentages are computed the same way as the week and month
            // totals.
            total = seven_higth + seven_low + seven_normal;
            average = TextUtils.isEmpty(recordCountBean.getData().getThree_month_array().getThree_avg()) ? "0.0" : recordCountBean.getData().getThree_month_array().getThree_avg();
            tv3monthAveValue.setText(average);
            tv3monthHeightNum.setText(seven_higth + "次");
            tv3monthLowNum.setText(seven_low + "次");
            tv3monthNormalNum.setText(seven_normal + "次");
            tv3monthHeightTage.setText(countTage(seven_higth, total));
            tv3monthLowTage.setText(countTage(seven_low, total));
            tv3monthNormalTage.setText(countTage(seven_normal, total));
            tv3monthCountValue.setText(recordCountBean.getData().getThree_month_array().getThree_month_count() + "次");

        }
    }

    /**
     * Returns "0%" directly when total or tage is 0, which avoids a division by zero. Otherwise
     * DecimalFormat "##%" multiplies the ratio by 100 and rounds to a whole number with half-even
     * rounding. Example: 1 of 3 gives "33%" and 2 of 3 gives "67%", so three equal counts each
     * show "33%" and a period's rows need not add up to 100%.
     */
    private String countTage(int tage, int total) {
        if (total == 0 || tage == 0) {
            return "0%";
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##%");
            return decimalFormat.format(tage * 1.0 / (total * 1.0));
        }
    }
}
