/*
 * Guards the phone-number change behind the user's password. The user re-enters it, and only on a
 * match does the screen open UpdatePhone2Activity and close itself; otherwise a short toast asks
 * them to try again.
 */
package net.jallarex.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.view.PassEditText;

public class UpdatePhoneActivity extends TTBaseActivity implements View.OnClickListener {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.btn_verify)
    TextView btnVerify;
    @Bind(R.id.edt_password)
    PassEditText passEditText;

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks up each @Bind view
        // in it and fails on any id it cannot find.
        setContentView(R.layout.activity_updatephone);
        ButterKnife.bind(this);
    }


    @Override
    @OnClick({R.id.img_back, R.id.btn_verify})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.btn_verify:
                // The entered text is compared with the password held on
                // MyApplication.currentUser, so that user must be set before this screen runs.
                if (passEditText.getValue().equals(MyApplication.currentUser.getPassword())) {
                    Intent intent=new Intent(this,UpdatePhone2Activity.class);
                    startActivity(intent);
                    // Finishing here removes this screen from the back stack, so pressing back on
                    // the next screen does not return to it.
                    finish();
                } else
                    Toast.makeText(this, "密码错误,请重新输入", Toast.LENGTH_SHORT).show();

                break;
        }
    }
}
