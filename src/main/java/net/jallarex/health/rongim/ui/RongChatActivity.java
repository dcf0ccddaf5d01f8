/*
 * Opens a RongIM chat with one target, configured entirely from the query parameters of the
 * launching Intent's data URI. onCreate records whether the activity is being recreated and binds
 * the toolbar views. initData then reads the URI, fills the toolbar, may send an off-hours hint
 * and a patient-details message, and hides the input extension when the consultation is marked
 * ended. initListen wires the toolbar buttons last. targetId and mConversationType are set in
 * initData and shared by both send methods and the right-icon click handler.
 */
package net.jallarex.health.rongim.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.Calendar;
import java.util.Locale;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.rongim.message.HintMessage;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.utils.LogUtil;

/**
 * 描述：融云聊天页面
 */
public class RongChatActivity extends STActivity {
    private TextView mLayoutChatOpen;
    private ImageView ivToolbarLeft;
    private TextView tvTitle;
    private ImageView ivToolbarRight;
    /**
     * Target id from the URI; the right-icon handler expects it to contain an underscore, with the
     * doctor id after the first one.
     */
    private String targetId;
    private Conversation.ConversationType mConversationType;
    private String user_name;
    private RongChatFragment rongChatFragment;
    /**
     * "1" marks the conversation as ended; any other value, including an absent parameter, leaves
     * it open.
     */
    private String is_end;
    private String question_age;
    private String question_content;
    private String question_name;
    private String question_sex;
    private TextView tvTips;
    /**
     * True when onCreate received a saved state, meaning the activity is being recreated; it stops
     * the automatic messages from being sent a second time.
     */
    private boolean isRestored;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initData, which reads it to decide whether to send the hint and the
        // patient-details message.
        isRestored = savedInstanceState != null;
        setContentView(R.layout.activity_rong_chat);
        // Views are bound before initData because initData writes the title, the right icon and
        // the tips view.
        initView();
        initData();
        initListen();

    }

    private void initListen() {
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivToolbarRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent skip_intent = new Intent(mContext, ServerWebActivity.class);
                skip_intent.putExtra("server", 9);
                // split("_")[1] takes the segment after the first underscore, so "doctor_42" sends
                // "42"; a targetId without an underscore makes the index throw.
                skip_intent.putExtra("doctorId", targetId.split("_")[1]);
                startActivity(skip_intent);
            }
        });
    }

    private void initData() {
        // Without a data URI nothing is configured and only a toast is shown; targetId and the
        // question fields stay null.
        if (getIntent().getData() != null) {

            targetId = getIntent().getData().getQueryParameter("targetId");
            // The last path segment names the conversation type, so ".../conversation/private"
            // becomes PRIVATE; valueOf throws IllegalArgumentException for a segment that matches
            // no enum constant.
            mConversationType = Conversation.ConversationType.valueOf(getIntent().getData().getLastPathSegment().toUpperCase(Locale.US));//得到会话类型

            user_name = getIntent().getData().getQueryParameter("user_name");
            question_age = getIntent().getData().getQueryParameter("question_age");
            question_content = getIntent().getData().getQueryParameter("question_content");
            question_name = getIntent().getData().getQueryParameter("question_name");
            question_sex = getIntent().getData().getQueryParameter("question_sex");

            //融云title
            String title = getIntent().getData().getQueryParameter("title");

            String user_icon = getIntent().getData().getQueryParameter("user_icon");
            String user_account = getIntent().getData().getQueryParameter("user_account");
            LogUtil.i("融云", "targetid : " + targetId + "  user_name:\u3000" + user_name + " user_icon :\u3000" + user_icon);

            // Prefers user_name and falls back to the title parameter when user_name is null or
            // empty.
            tvTitle.setText(!TextUtils.isEmpty(user_name) ? user_name : title);

            is_end = getIntent().getData().getQueryParameter("is_end");

            // The avatar is loaded into the right toolbar icon, which is also the button to the
            // doctor page; a failed load shows the default doctor drawable.
            Glide.with(mContext).load(user_icon).error(R.drawable.collection_doctor_no).into(ivToolbarRight);

            //设置不在上班时间 发送自动回复
            Calendar calendar = Calendar.getInstance();
            // Hour is 0–23 in the device's default time zone.
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            // Only the three listed targets get the hint, and only outside 9:00–18:00. Hour 8
            // passes hour < 9, hour 18 passes hour >= 18, and hour 17 fails both. The hint is
            // skipped on recreation, so it is sent once per launch.
            if ((targetId.equalsIgnoreCase("doctor_3211438") || targetId.equalsIgnoreCase("doctor_2211032")
                    || targetId.equalsIgnoreCase("doctor_1470385948717"))
                    && (hour < 9 || hour >= 18) && !isRestored) {
                sendHint();
            }
            // For an ended consultation, the fragment declared under R.id.conversation hides its
            // extension and the tips view is shown; this relies on the layout having already
            // created that fragment and its view.
            if (TextUtils.equals(is_end, "1")) {
                ((RongChatFragment) getSupportFragmentManager().findFragmentById(R.id.conversation)).hindExtension();

                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
        } else {
            showToast("数据错误", Toast.LENGTH_SHORT);
        }

        //发送用户信息到医生那边去
        if (!TextUtils.isEmpty(question_content) && !isRestored) {
            sendUSerInfoMessage();
        }
    }

    private void initView() {
        mLayoutChatOpen = (TextView) findViewById(R.id.chat_tv_open);
        ivToolbarLeft = (ImageView) findViewById(R.id.toolbar_left_iv);
        tvTitle = (TextView) findViewById(R.id.toolbar_title_tv);
        ivToolbarRight = (ImageView) findViewById(R.id.toolbar_right_iv);
        tvTips = (TextView) findViewById(R.id.tv_tips);
    }


    //设置不在上班时间 发送自动回复
    private void sendHint() {
        // Sent as a HintMessage rather than as text; the wording states the same 9:00–18:00 window
        // that the caller checks.
        MessageContent mContent = new HintMessage("您好，我们的工作时间为9:00-18:00点，我们会在工作时间内为您服务，感谢您对随糖的支持");
        // Addressed to the target and conversation type parsed in initData, so the message appears
        // in this chat.
        Message myMessage = Message.obtain(targetId, mConversationType, mContent);
        // The two nulls are the push content and push data; the callback does not act on the
        // result.
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
            }
        });
    }


    //发送用户信息到医生的消息里面
    private void sendUSerInfoMessage() {
        LogUtil.i("融云", "sendUSerInfoMessage");
        // Builds one four-line text of name, age, sex and question; any missing parameter is
        // concatenated as the literal text null.
        MessageContent mContent = TextMessage.obtain("姓 名 :" + question_name +
                "\n年 龄 :" + question_age +
                "\n性 别 :" + question_sex +
                "\n问 题 :" + question_content);
        Message myMessage = Message.obtain(targetId, mConversationType, mContent);
        RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // Only failures are logged, with the RongIM error code; attach and success are
                // ignored.
                LogUtil.i("融云", "onError errcode: " + errorCode);
            }
        });
    }

    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {
        rongChatFragment = new RongChatFragment();
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        rongChatFragment.setUri(uri);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.conversation, rongChatFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
