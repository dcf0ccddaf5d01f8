/*
 * Shows nine checkboxes and, on Next, stores the checked labels in the shared registration entity
 * and then opens one of two follow-up screens. The first two boxes feed the QUOTA string and boxes
 * three to nine feed the SMATCH string. Fields are bound in onAfterOnCreate through the generated
 * view binder, which also sends the back and next clicks to onClick.
 */
package net.jallarex.health;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;

public class TestActivity extends TTBaseActivity {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.cutting_line)
    View cuttingLine;
    @Bind(R.id.ck1)
    CheckBox ck1;
    @Bind(R.id.ck2)
    CheckBox ck2;
    @Bind(R.id.ck3)
    CheckBox ck3;
    @Bind(R.id.ck4)
    CheckBox ck4;
    @Bind(R.id.ck5)
    CheckBox ck5;
    @Bind(R.id.ck6)
    CheckBox ck6;
    @Bind(R.id.ck7)
    CheckBox ck7;
    @Bind(R.id.ck8)
    CheckBox ck8;
    @Bind(R.id.ck9)
    CheckBox ck9;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.LinearLayout1)
    LinearLayout LinearLayout1;
    //连接符
    private String tag = "|";

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before binding, because the binder requires every bound id to
        // exist.
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.btn_next})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_next:
                // Stays empty when neither ck1 nor ck2 is checked; otherwise it holds each checked
                // label in box order, each followed by the separator.
                String sQUOTA = "";
                if (ck1.isChecked()) {
                    sQUOTA += ck1.getText() + tag;
                }
                if (ck2.isChecked()) {
                    sQUOTA += ck2.getText() + tag;
                }

                // Built the same way from ck3 to ck9, so with only ck4 and ck9 checked it holds
                // their two labels, each followed by "|".
                String sSMATCH = "";
                if (ck3.isChecked()) {
                    sSMATCH += ck3.getText() + tag;
                }
                if (ck4.isChecked()) {
                    sSMATCH += ck4.getText() + tag;
                }
                if (ck5.isChecked()) {
                    sSMATCH += ck5.getText() + tag;
                }
                if (ck6.isChecked()) {
                    sSMATCH += ck6.getText() + tag;
                }
                if (ck7.isChecked()) {
                    sSMATCH += ck7.getText() + tag;
                }
                if (ck8.isChecked()) {
                    sSMATCH += ck8.getText() + tag;
                }
                if (ck9.isChecked()) {
                    sSMATCH += ck9.getText() + tag;
                }

                // Both strings are written even when empty, which overwrites any earlier answers
                // in the entity.
                MyApplication.getRegisterEntity().setQUOTA(sQUOTA);
                MyApplication.getRegisterEntity().setSMATCH(sSMATCH);
                boolean bSMATCH = false, bQUOTA = false;
                // bQUOTA needs both ck1 and ck2 plus at least one of ck3 to ck9; for example, ck1,
                // ck2 and ck7 checked gives true, while ck1 and ck2 alone give false.
                bQUOTA = (ck1.isChecked() && ck2.isChecked()
                        && (ck3.isChecked() || ck4.isChecked() || ck5
                        .isChecked() || ck6.isChecked() || ck7
                        .isChecked() || ck8.isChecked() || ck9
                        .isChecked()));
                // bSMATCH needs at least one of ck1 or ck2 and all of ck3 to ck6, and ck7 to ck9
                // play no part; with ck2, ck3, ck4, ck5 and ck6 checked, bQUOTA is false but
                // bSMATCH is true.
                bSMATCH = ((ck1.isChecked() || ck2.isChecked())
                        && ck3.isChecked() && ck4.isChecked() && ck5.isChecked()
                        && ck6.isChecked());
                // If either rule passes the user goes to SickActivity, otherwise to
                // DangerActivity; both keep this screen on the back stack.
                if ((bQUOTA || bSMATCH)) {
                    Intent intent = new Intent();
                    intent.setClass(TestActivity.this, SickActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TestActivity.this, DangerActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }
}
