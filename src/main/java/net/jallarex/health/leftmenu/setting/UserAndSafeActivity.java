/*
 * Shows the account-and-security settings screen. Its one action opens the password change screen,
 * or sends users who are not logged in to login through OtherUtils.toLogin.
 */
package net.jallarex.health.leftmenu.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.OtherUtils;

/**
 * 描述：个人和安全的设置界面
 */

public class UserAndSafeActivity extends STActivity {


    ImageView toolBack;
    TextView toolTitel;

    RelativeLayout rlPass;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userandsafe);
        setView();
    }

    /**
     * Binds the toolbar and the password row, sets the title and wires both click handlers.
     */
    private void setView() {

        toolBack= (ImageView) findViewById(R.id.toolbar_back);
        toolTitel= (TextView) findViewById(R.id.toolbar_title);

        rlPass= (RelativeLayout) findViewById(R.id.rl_update_psd);
        toolTitel.setText("账户与安全");
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Login state is checked at tap time rather than at creation, so logging in or out
                // while this screen stays open still decides where the tap goes.
                if (!UserInfo.getInstance(mContext).isLogin()) {
                    OtherUtils.toLogin(mContext);
                }else {

                    Intent intent = new Intent(UserAndSafeActivity.this, UpdatePsdActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


}
