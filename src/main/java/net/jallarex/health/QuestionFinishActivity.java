/*
 * Collects personal details at the end of a questionnaire and submits them along with the answers
 * and score passed in the intent. The answer list, score and questionnaire id come from extras.
 * The birthday arrives as an event from the date picker; the raw date is kept for submission, and
 * the field shows the text calculateDatePoor derives from it. Pressing next checks the required
 * fields, shows a wait dialog and runs sendAnswer on a new thread, which posts every UI change
 * back through handler. A return value of S opens QuestionAlready with the score; any other return
 * value shows the server's message and closes the screen.
 */
package net.jallarex.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Map;

import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateSelectWindow;

public class QuestionFinishActivity extends TTBaseActivity {
    private static final String TAG = "QuestionFinishActivity";
    private ImageView img_back;
    private EditText ed_name, et_nation, et_religion, et_adress;
    private TextView et_birthday;
    private Button btn_questionaire_next;
    private DateSelectWindow dateSelectWindow;
    private RadioButton rb_man, rb_woman;
    private String date, sex, name, nation, religion, address;
    private ArrayList<Map<String, String>> mAswner;
    /**
     * The handler is created on the main thread when the activity is built, so every runnable
     * sendAnswer posts to it runs where views may be touched.
     */
    private Handler handler = new Handler();
    private CommonServiceImpl commonService;
    private ResultEntity resultEntity;
    private WaitLayer waitdialog;
    private View root_view;
    private int sumScore;
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_question_finish);
        // This is a second, separately inflated copy of the layout that is never attached to the
        // window. It is used only as the anchor passed to showPopupWindow.
        root_view = LayoutInflater.from(QuestionFinishActivity.this).inflate(R.layout.activity_question_finish, null, false);
        waitdialog = new WaitLayer(QuestionFinishActivity.this, true, false);
        // quid must be set before sendAnswer runs; it is sent to subMitTest alongside the account.
        quid = getIntent().getStringExtra("ID");
        initView();
        iniListen();
    }

    /**
     * 性别选择变化时切换文字颜色
     */
    private void iniListen() {
        // Each listener fires on both check and uncheck, so moving the selection from one button
        // to the other recolors both.
        rb_man.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_man.setTextColor(Color.parseColor("#6ec94a"));
                } else {
                    rb_man.setTextColor(Color.parseColor("#5b5c59"));
                }
            }
        });
        rb_woman.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_woman.setTextColor(Color.parseColor("#6ec94a"));
                } else {
                    rb_woman.setTextColor(Color.parseColor("#5b5c59"));
                }
            }
        });
    }

    private void initView() {
        mAswner = new ArrayList<Map<String, String>>();
        img_back = (ImageView) findViewById(R.id.img_back);
        ed_name = (EditText) findViewById(R.id.ed_name);
        rb_man = (RadioButton) findViewById(R.id.rb_man);
        rb_woman = (RadioButton) findViewById(R.id.rb_woman);
        et_birthday = (TextView) findViewById(R.id.et_birthday);
        et_religion = (EditText) findViewById(R.id.et_religion);
        et_nation = (EditText) findViewById(R.id.et_nation);
        et_adress = (EditText) findViewById(R.id.et_adress);
        btn_questionaire_next = (Button) findViewById(R.id.btn_questionaire_next);
        img_back.setOnClickListener(this);
        btn_questionaire_next.setOnClickListener(this);
        et_birthday.setOnClickListener(this);
        dateSelectWindow = new DateSelectWindow(this);
        // This replaces the empty list created above. When the extra is absent,
        // getSerializableExtra yields null, which is passed to subMitTest as is.
        mAswner = (ArrayList<Map<String, String>>) getIntent().getSerializableExtra("QuestionTestActivity");
        // -100 is the fallback when no score extra exists. The value is forwarded unchanged to
        // QuestionAlready on success.
        sumScore = getIntent().getIntExtra("score", -100);
        commonService = new CommonServiceImpl(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.et_birthday:
                dateSelectWindow.showPopupWindow(root_view);
                dateSelectWindow.setOutsideTouchable(true);
                break;
            case R.id.btn_questionaire_next:
                submitUserInfo();
                break;
        }
    }

    /**
     * 提交用户信息
     */
    private void submitUserInfo() {
        // Name, birthday text, nation and religion are required. Address is read but not checked,
        // so it may be submitted empty.
        if (!StringUtils.isNull(ed_name.getText()) && !StringUtils.isNull(et_birthday.getText()) && !StringUtils.isNull(et_nation.getText()) && !StringUtils.isNull(et_religion.getText())) {
            name = ed_name.getText().toString();
            // The two checks are independent. If neither button is checked, sex keeps its previous
            // value, which is null on a first submit.
            if (rb_man.isChecked()) {
                sex = "0";
            }
            if (rb_woman.isChecked()) {
                sex = "1";
            }
            nation = et_nation.getText().toString();
            religion = et_religion.getText().toString();
            address = et_adress.getText().toString();
            waitdialog.show();
            // The form values are copied into fields before the thread starts, and sendAnswer
            // reads them from there.
            new Thread(sendAnswer).start();
        } else {
            Toast.makeText(QuestionFinishActivity.this, "请完整填写信息！", Toast.LENGTH_SHORT).show();
        }
    }

    private String quid;
    private Runnable sendAnswer = new Runnable() {
        @Override
        public void run() {
            // Runs on the worker thread. birthday is the raw date from the picker event, not the
            // displayed text, and it is null if no date was chosen.
            resultEntity = commonService.subMitTest(MyApplication.currentUser.getAccount(), quid, mAswner, name, sex, birthday, nation, religion, address);
            // A missing entity, result or out-field map counts as failure. The screen stays open,
            // so the user can submit again.
            if (resultEntity == null || resultEntity.getResult() == null || resultEntity.getResult().getOutField() == null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        waitdialog.closeDialog();
                        Toast.makeText(QuestionFinishActivity.this, "提交失败！", Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            }
            String retval = (String) resultEntity.getResult().getOutField().get("RETVAL");
            // Comparing from the literal side means a null RETVAL takes the else branch instead of
            // throwing.
            if ("S".equals(retval)) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        waitdialog.closeDialog();
                        Toast.makeText(QuestionFinishActivity.this, "提交成功！", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(QuestionFinishActivity.this, QuestionAlready.class).putExtra("score", sumScore));
                        finish();
                    }
                });
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        waitdialog.closeDialog();
                        // resultEntity is read again when this runnable runs on the main thread.
                        // RETMSG is cast to CharSequence for the toast, and the screen then
                        // closes.
                        Toast.makeText(QuestionFinishActivity.this, (CharSequence) resultEntity.getResult().getOutField().get("RETMSG"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        }
    };
    private String birthday;

    @Override
    public void onEventMainThread(ResultEvent resultEvent) {
        // Only events of type 98 are handled. date and birthday keep the raw result, while
        // et_birthday shows what calculateDatePoor returns for it.
        if (98 == resultEvent.getType()) {
            date = (String) resultEvent.getResult();
            birthday = date;
            String age = dateSelectWindow.calculateDatePoor(date);
            et_birthday.setText(age);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
