/*
 * Shows a chat screen between one account and a second account (YACCOUNT): it lists the exchanged
 * messages and lets the user send new text. Calls to CommonServiceImpl run on new threads. Their
 * results come back through mHandler, and only mHandler changes messageList, the adapter or the
 * views. The list is reloaded from the server after each successful send, and also when the record
 * screen returns RESULT_OK for request 555. The send button stays disabled while a send is in
 * progress.
 */
package net.jallarex.health;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.adapter.MessageAdapter;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.MessageBean;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.util.TTDialogUtil;

public class MessageActivity extends TTBaseActivity {
    private static final String TAG = "MessageActivity";
    private Context mContext;
    private MessageAdapter adapter;
    /**
     * This one list object is shared by the adapter and the handler, so its contents are replaced
     * in place and the reference is never reassigned.
     */
    private ArrayList<MessageBean> messageList;
    /**
     * The sending account comes from the ACCOUNT extra, or from the current user when that extra
     * is missing.
     */
    private String ACCOUNT;
    private String YACCOUNT;
    /**
     * onClick sets this on the UI thread and the send thread reads it, so it always holds the text
     * of the latest send.
     */
    private String Content;
    private String doctor_icon;
    private CommonServiceImpl commonServiceImpl;
    private Intent intent;

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;
    @Bind(R.id.cutting_line)
    View cuttingLine;
    @Bind(R.id.et_message_info)
    EditText etMessageInfo;
    @Bind(R.id.btn_message_send)
    Button btnMessageSend;
    @Bind(R.id.ll_sendmessage)
    LinearLayout llSendmessage;
    @Bind(R.id.list_message)
    ListView listMessage;
    @Bind(R.id.iv_message_record)
    ImageView iv_record;

    /**
     * Worker threads post here so that view updates run on the thread that created the activity.
     * what 1 means a send finished, 2 means the list reload finished and 3 means a send failed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Undoes the setClickable(false) in onClick, so a new send can start only
                    // after the previous worker posts 1 or 3.
                    btnMessageSend.setClickable(true);
                    TTDialogUtil.showMyToast(mContext,"发送成功");
                    etMessageInfo.setText("");
                    listMessage.setSelection(messageList.size()-1);
                    // Reloads so the sent message appears; the selection just above still points
                    // into the old rows, and case 2 scrolls again once the new rows arrive.
                    getMessageList();
                    break;
                case 2:
                    // The cast of msg.obj depends on getMessageList always posting a
                    // List<MessageBean> with what 2.
                    messageList.clear();
                    messageList.addAll((List<MessageBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    listMessage.setSelection(messageList.size()-1);
                    break;
                case 3:
                    // The send failed: the typed text stays for another try.
                    btnMessageSend.setClickable(true);
                    TTDialogUtil.showMyToast(mContext,"发送失败");
                    break;
            }
        }
    };

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because every binding requires its view
        // to exist.
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        mContext = this;
        commonServiceImpl = new CommonServiceImpl();
        messageList = new ArrayList<>();
        intent = getIntent();
        // If StringUtils.isNull rejects the ACCOUNT extra, the account of
        // MyApplication.currentUser is used instead.
        if (!StringUtils.isNull(intent.getStringExtra("ACCOUNT"))) {
            ACCOUNT = intent.getStringExtra("ACCOUNT");
        }else {
            ACCOUNT = MyApplication.currentUser.getAccount();
        }
        YACCOUNT = intent.getStringExtra("YACCOUNT");
        doctor_icon = intent.getStringExtra("doctor_icon");
        // The adapter is given the same messageList that case 2 refills, so notifyDataSetChanged
        // there redraws these rows.
        adapter = new MessageAdapter(messageList,mContext);
        listMessage.setAdapter(adapter);
        listMessage.setDividerHeight(0);
        adapter.setDoctor_icon(doctor_icon);
        // This is the first load; rows appear only after the worker posts what 2.
        getMessageList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from request 555, the AskRecordActivity started in onClick,
        // triggers a reload; every other result is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 555:
                    getMessageList();
                    break;
                default:
                    break;
            }
            }
    }

    @OnClick({R.id.img_back, R.id.iv_message_record, R.id.btn_message_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.iv_message_record:
                Intent intent = new Intent(MessageActivity.this,AskRecordActivity.class);
                // The current rows and the doctor icon go to the record screen, and code 555
                // routes its result back to onActivityResult.
                intent.putExtra("messagelist",messageList);
                intent.putExtra("doctor_icon",doctor_icon);
                startActivityForResult(intent,555);
                break;
            case R.id.btn_message_send:
                Content = etMessageInfo.getText().toString();
                // TextUtils.isEmpty catches null and "", but text made only of spaces still passes
                // and is sent.
                if (TextUtils.isEmpty(Content)) {
                    TTDialogUtil.showMyToast(mContext,"输入的信息不准为空");
                    break;
                }
                // Stays disabled until the handler receives 1 or 3, so only one send can be in
                // progress at a time.
                btnMessageSend.setClickable(false);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ResultEntity resultEntity = commonServiceImpl.askDoctorInfo(ACCOUNT,YACCOUNT,Content);
                        // Success requires a non-null result whose tag equals the string "1". For
                        // example, a tag of "0" or a null result posts 3.
                        mHandler.sendEmptyMessage(resultEntity != null && "1".equals(resultEntity.getTag()) ? 1 : 3);
                    }
                }).start();
                break;
        }
    }

    /**
     * Loads the rows on a worker thread, then posts them with 2 so the list is replaced and the
     * adapter refreshed on the handler's thread. A missing result leaves the list empty.
     */
    private void getMessageList(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<MessageBean> rows = new ArrayList<>();
                ResultEntity resultEntity = commonServiceImpl.getAskList(ACCOUNT,YACCOUNT);
                if (resultEntity == null
                        || resultEntity.getResult() == null
                        || resultEntity.getResult().getOutTable() == null) {
                } else {
                    // Only the first table in getOutTable() is read. The cast through the raw List
                    // treats it as rows of column maps, and the TIMES column fills ADDTIME.
                    List<Map<String, Object>> list = (List<Map<String, Object>>) (List) resultEntity.getResult().getOutTable().get(0);
                    for (Map<String, Object> map : list) {
                        MessageBean messageBean = new MessageBean();
                        messageBean.setID((String) map.get("ID"));
                        messageBean.setADDTIME((String) map.get("TIMES"));
                        messageBean.setTYPE((String) map.get("TYPE"));
                        messageBean.setCONTENT((String) map.get("CONTENT"));
                        rows.add(messageBean);
                    }
                }
                // This is posted even when the load failed, so case 2 clears the rows already on
                // screen and shows an empty list.
                mHandler.obtainMessage(2, rows).sendToTarget();
            }
        }).start();
    }
}
