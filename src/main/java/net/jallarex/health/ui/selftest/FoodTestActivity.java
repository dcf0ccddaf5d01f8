/*
 * Lets the user pick one of four activity levels (1 to 4) for the diet self-test and passes the
 * choice on. The chosen level is shown by checking one CheckBox and colouring its texts blue. The
 * level starts from the value stored in FoodTestBean. Each tap on a labor row goes through
 * checkElse, which resets all colours and boxes before marking the new one. tv_next writes the
 * level back to the bean and opens FoodTestResultActivity, which reads it from there.
 */
package net.jallarex.health.ui.selftest;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.jallarex.health.R;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.bean.FoodTestBean;

public class FoodTestActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.checkbox_1)
    CheckBox checkbox1;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.checkbox_2)
    CheckBox checkbox2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.checkbox_3)
    CheckBox checkbox3;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.checkbox_4)
    CheckBox checkbox4;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_next)
    TextView tvNext;

    /**
     * Selected activity level, 1 to 4; initView replaces the 2 with the level stored in
     * FoodTestBean.
     */
    private int labor = 2;      //运动量  默认选择2

    public int getLayoutId() {
        return R.layout.activity_food_test;
    }


    public void initView() {
        tvTitle.setText("饮食自测");
        // Restores the last saved level so the screen reopens with the same option marked;
        // checkElse also paints it.
        labor = FoodTestBean.getInstance(mContext).getLabor();
        checkElse(labor);
    }

    public void initData() {
        // Only checkbox1 gets a listener, and it acts only when the box becomes checked: it clears
        // every highlight and colours tvTitle1 blue. Unchecking it inside checkElse therefore
        // changes nothing, and checkElse(1) ends with the same colours either way.
        checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    setTextColor();
                    tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                }

            }
        });
    }

    /**
     * Puts every option text back to its plain colour, titles in text_333 and descriptions in
     * text_888, so a later call can highlight just one option.
     */
    private void setTextColor() {
        tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvTitle4.setTextColor(ContextCompat.getColor(mContext, R.color.text_333));
        tvContent2.setTextColor(ContextCompat.getColor(mContext, R.color.text_888));
        tvContent3.setTextColor(ContextCompat.getColor(mContext, R.color.text_888));
        tvContent4.setTextColor(ContextCompat.getColor(mContext, R.color.text_888));
    }

    /**
     * 选中对应的运动量并高亮显示
     *
     * @param lab
     */
    private void checkElse(int lab) {
        // Clearing all colours first keeps at most one option blue. For example, switching from 3
        // to 2 returns tvTitle3 and tvContent3 to their plain colours before tvTitle2 and
        // tvContent2 turn blue.
        setTextColor();
        // The level is stored even when it is outside 1 to 4; then no case matches, no box changes
        // and nothing stays highlighted.
        this.labor = lab;
        switch (lab) {
            // Option 1 has no description view, so only its title is coloured.
            case 1:
                tvTitle1.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox1.setChecked(true);
                break;
            case 2:
                tvTitle2.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                tvContent2.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                checkbox1.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(false);
                checkbox2.setChecked(true);
                break;
            case 3:
                tvTitle3.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                tvContent3.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox4.setChecked(false);
                checkbox3.setChecked(true);
                break;
            case 4:
                tvTitle4.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                tvContent4.setTextColor(ContextCompat.getColor(mContext, R.color.blue));
                checkbox1.setChecked(false);
                checkbox2.setChecked(false);
                checkbox3.setChecked(false);
                checkbox4.setChecked(true);
                break;
        }

    }

    /**
     * Routes the back arrow, the four level rows and the next button; the rows, not the
     * CheckBoxes, carry the level number passed to checkElse.
     */
    @OnClick({R.id.labor1, R.id.labor2, R.id.labor3, R.id.labor4, R.id.tv_next, R.id.iv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.labor1: //点击运动量 选择
                checkElse(1);
                break;
            case R.id.labor2: //点击运动量 选择
                checkElse(2);
                break;
            case R.id.labor3: //点击运动量 选择
                checkElse(3);
                break;
            case R.id.labor4: //点击运动量 选择
                checkElse(4);
                break;
            case R.id.tv_next: //点击下一步
                // Saving to the bean is what carries the level forward, since
                // FoodTestResultActivity reads getLabor from the bean; the extra is added as well.
                FoodTestBean.getInstance(mContext).setLabor(labor);
                Intent intent = new Intent(mContext, FoodTestResultActivity.class);
                intent.putExtra("labor", labor);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from the result
                // does not return to the picker.
                finish();
                break;
        }
    }
}
