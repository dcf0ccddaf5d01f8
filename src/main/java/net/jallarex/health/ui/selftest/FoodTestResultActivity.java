/*
 * Shows the diet self-test result: BMI, a body-shape label, daily calories and the carbohydrate,
 * fat and protein split, along with a BMI progress bar and rulers for height and weight. On first
 * use it computes a result from default measurements and the level in FoodTestBean; on later
 * visits it shows what the bean holds. Moving a ruler only updates the height and weight fields.
 * tv_start recomputes from those fields, displays the result and saves everything back into the
 * bean.
 */
package net.jallarex.health.ui.selftest;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.bean.FoodTestBean;
import net.jallarex.health.utils.FoodTestUtil;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.view.BmiProgress;
import net.jallarex.health.view.BooheeRulerView;

public class FoodTestResultActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_restart)
    TextView tvRestart;
    @BindView(R.id.tv_user_state)
    TextView tvUserState;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.ruler_weight)
    BooheeRulerView rulerWeight;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.ruler_height)
    BooheeRulerView rulerHeight;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.bmiprogress)
    BmiProgress bmiProgress;
    /**
     * height and weight feed computeResult; they hold 165 cm and 60 kg until a ruler reports a
     * value.
     */
    private float height = 165;
    private int labor;
    private float weight = 60;      //默认身高165cm  默认体重60kg
    private FoodTestBean bean;

    public int getLayoutId() {
        return R.layout.activity_food_test_result;
    }

    public void initView() {
        bean = FoodTestBean.getInstance(mContext);
        labor = bean.getLabor();
        // isTest 0 means no result has been stored yet, so one is worked out now from the
        // defaults.
        if (bean.getIsTest() == 0) {
            computeResult();
        } else {
            // The argument order BMI, figure, heat, tan, zhi, dan matches computeResult's bmi,
            // figure, totalCalory, sugar, fat, albumin; the stored BMI string is parsed back to a
            // number for the format.
            Spanned spanned = Html.fromHtml(getResources().getString(R.string.food_test_result, Double.parseDouble(bean.getBmi()), bean.getFigure(), bean.getHeat(), bean.getTan(), bean.getZhi(), bean.getDan()));
            tvUserInfo.setText(spanned);
            tvUserState.setText(bean.getFigure());

            bmiProgress.setValue(bean.getBmi(), bean.getProgress());
        }
        // The height ruler spans 20 to 230 and starts at the stored height; each change updates
        // the label and the height field used by the next computeResult.
        rulerHeight.init(20, 230, bean.getHeight(), 1, 10, new BooheeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvHeight.setText(String.valueOf(value));     //返回身高
                height = value;
            }
        });
        // The weight ruler spans 5 to 200 and starts at the stored weight, feeding the weight
        // field the same way.
        rulerWeight.init(5, 200, bean.getWeight(), 1, 10, new BooheeRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                tvWeight.setText(String.valueOf(value));  //返回体重
                weight = value;
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * 计算并保存测试结果
     */
    private void computeResult() {
        double bmi = FoodTestUtil.getBmi(weight, height);
        int totalCalory = FoodTestUtil.getAllHeat(weight, height, labor);
        int sugar = FoodTestUtil.getCarbohydrate(totalCalory);
        int albumin = FoodTestUtil.getProtein(totalCalory);
        int fat = FoodTestUtil.getFat(totalCalory);
        String figure = FoodTestUtil.getFigure(weight, height);
        LogUtil.i("饮食测试", "BMI==" + (float) bmi + "  碳水化合物==" + sugar + "  蛋白质==" + albumin + "  脂肪==" + fat + "  总热量" + totalCalory);

        Spanned spanned = Html.fromHtml(getResources().getString(R.string.food_test_result, bmi, figure, totalCalory, sugar, fat, albumin));
        tvUserInfo.setText(spanned);
        tvUserState.setText(figure);
        // The bar maps BMI 0 to 48 onto 0 to 100. BMI 24.0 gives 50, and BMI 50 gives 104, which
        // is capped at 100. The int cast truncates, so 23.9 gives 49.
        double needBmi = 48;

        int progress;
        if (bmi / needBmi * 100 >= 100) {
            progress = 100;
        } else {
            progress = (int) (bmi / needBmi * 100);
        }
        // Locale.US fixes the decimal separator as a point, so the saved string parses with
        // Double.parseDouble in initView; 22.46 becomes "22.5".
        String value = new DecimalFormat("#0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(bmi);
        LogUtil.i("饮食测试", "进度==" + progress + " value==" + value);
        bmiProgress.setValue(value, progress);
        bean = FoodTestBean.getInstance(mContext);
        bean.setBmi(value);
        bean.setDan(albumin);
        bean.setFigure(figure);
        bean.setHeat(totalCalory);
        bean.setProgress(progress);
        bean.setTan(sugar);
        bean.setZhi(fat);

        bean.setHeight(height);
        bean.setWeight(weight);
        FoodTestBean.save(mContext);
    }

    @OnClick({R.id.iv_back, R.id.tv_restart, R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:  //点击返回
                finish();
                break;
            case R.id.tv_restart:   //点击重新测试
                // Restart returns to the level picker and closes this screen.
                startActivity(new Intent(mContext, FoodTestActivity.class));
                finish();
                break;
            case R.id.tv_start: //点击开始测试
                // Marking the bean as tested makes later visits here show the stored result
                // instead of recomputing, and makes MineSelfTestActivity open this screen
                // directly.
                bean.setIsTest(1);
                computeResult();
                break;
        }
    }
}
