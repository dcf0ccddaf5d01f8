/*
 * Collects free-text feedback and submits it for the stored account. ButterKnife binds the views
 * in onAfterOnCreate, the commit button is wired by hand, and a tap on it starts saveFaq on a
 * worker thread. saveFaq calls Savefeedback. On a non-null response it puts the server's RETMSG,
 * or a fixed error text when the tag is not "1", into RETMSG and posts updateView, which shows the
 * message and closes the screen.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;

public class FaqActivity extends TTBaseActivity {
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    TextView imgbtnCommit;
    @Bind(R.id.edt_faq)
    EditText edtFaq;
    private String account;
    private CommonServiceImpl commonServiceImpl;
    private ResultEntity resultEntity;
    private Handler handler = new Handler();
    private String RETMSG = "";

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_faq);
        imgbtnCommit = (TextView) findViewById(R.id.imgbtnCommit);
        imgbtnCommit.setOnClickListener(this);
        ButterKnife.bind(this);
        commonServiceImpl = new CommonServiceImpl(this);
        SharedPreferences sp = getSharedPreferences("SP_ST_LOGIN", Context.MODE_PRIVATE);
        // Falls back to the account "123" when no userid is stored.
        account = sp.getString("userid", "123");
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    @OnClick({R.id.img_back })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.imgbtnCommit:
                // Blank input only shows a prompt and nothing is sent.
                if (StringUtils.isNull(edtFaq.getText())) {
                    Toast.makeText(this, "让我们来倾听你的心声！", Toast.LENGTH_SHORT).show();
                } else {
                    new Thread(saveFaq).start();
                }
                break;
        }
    }

    private Runnable saveFaq = new Runnable() {
        @Override
        public void run() {
            // Runs off the main thread and reads the field's text at the moment the worker runs.
            resultEntity = commonServiceImpl.Savefeedback(account, edtFaq.getText().toString());
            // A null response leaves the screen open and shows no message.
            if (resultEntity != null) {
                if (resultEntity.getTag().equals("1")) {
                    RETMSG = resultEntity.getResult().getOutField().get("RETMSG");
                } else {
                    RETMSG = "服务器状态异常";
                }
                // RETMSG is written on the worker thread and read by updateView after this post.
                handler.post(updateView);
            }
        }
    };

    private Runnable updateView = new Runnable() {
        @Override
        public void run() {
            TTDialogUtil.showMyToast(FaqActivity.this, RETMSG);
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
