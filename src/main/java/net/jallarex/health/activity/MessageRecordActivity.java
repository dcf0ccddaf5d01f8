/*
 * Loads the stored chat history between the current chat user and toChatUserName from the server,
 * ten messages per page, and shows it in a ListView through RecordAdapter. The getRecord runnable
 * runs on a worker thread, rebuilds the records list as EMMessage objects, and posts either
 * success or failed to the main-thread handler. Pulling the swipe layout requests the next page
 * while isMore holds, and failed steps pageindex back so the same page is requested again.
 * records, pageindex and isMore are shared between the worker thread and the main thread.
 */
package net.jallarex.health.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.easemob.DemoHXSDKHelper;
import net.jallarex.health.easemob.adapter.RecordAdapter;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class MessageRecordActivity extends TTBaseActivity {
    private String toChatUserName;
    private CommonServiceImpl impl;
    private WaitLayer waitLayer;
    private String username;

    /**
     * Posted after a page converts without error. It hands the adapter records, which hold only
     * the page just fetched, then redraws the list.
     */
    Runnable success = new Runnable() {
        @Override
        public void run() {
            waitLayer.closeDialog();
            mChatSwipeLayoutSwipeRefreshLayout.setRefreshing(false);
            messageAdapter.setMessageList(records);
            messageAdapter.notifyDataSetChanged();

        }
    };
    Runnable failed = new Runnable() {
        @Override
        public void run() {
            waitLayer.closeDialog();
            Toast.makeText(MessageRecordActivity.this, "暂无更多记录", Toast.LENGTH_SHORT).show();
            // Undoes the increment from onRefresh: if page 3 fails, pageindex returns to 2 and the
            // next pull asks for 3 again. On the first load it drops from 1 to 0, so the next pull
            // asks for page 1.
            pageindex -= 1;
            mChatSwipeLayoutSwipeRefreshLayout.setRefreshing(false);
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
        setContentView(R.layout.activity_message_record);
        // Read before initView, because the RecordAdapter created there takes username.
        username = DemoHXSDKHelper.getInstance().getHXId();
        initView();
        // The service and the wait layer are created before the first fetch starts, because
        // getRecord and its callbacks use them.
        impl = new CommonServiceImpl();
        waitLayer = new WaitLayer(MessageRecordActivity.this, true, false);

        toChatUserName = getIntent().getStringExtra("toChatUserName");
        waitLayer.show("正在获取");
        new Thread(getRecord).start();
    }

    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private RelativeLayout mBackRelativeLayout;
    private ProgressBar mLoadMoreProgressBar;
    private ListView mListListView;
    private SwipeRefreshLayout mChatSwipeLayoutSwipeRefreshLayout;
    private RecordAdapter messageAdapter;
    private TextView mUnMessageTextView;
    private ImageView mMicImageImageView;
    private TextView mRecordingHintTextView;

    /**
     * Becomes false once the server answers with a RETVAL other than S. Nothing here sets it back,
     * so later pulls only stop the spinner.
     */
    private boolean isMore = true;
    private ArrayList<EMMessage> records = new ArrayList<>();
    private int pageindex = 1;
    private Handler handler = new Handler();
    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mLoadMoreProgressBar = (ProgressBar) findViewById(R.id.pb_load_more);
        mListListView = (ListView) findViewById(R.id.list);
        mChatSwipeLayoutSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        mUnMessageTextView = (TextView) findViewById(R.id.un_message);
        mMicImageImageView = (ImageView) findViewById(R.id.mic_image);
        mRecordingHintTextView = (TextView) findViewById(R.id.recording_hint);
        mChatSwipeLayoutSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // pageindex is incremented before the thread starts, so the worker reads the new
                // page number.
                if (isMore) {
                    pageindex += 1;
                    new Thread(getRecord).start();
                } else {
                    mChatSwipeLayoutSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        mRecordingContainerRelativeLayout = (RelativeLayout) findViewById(R.id.recording_container);
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The un_message text is shown in place of the list while the adapter is empty.
        mListListView.setEmptyView(mUnMessageTextView);
        messageAdapter = new RecordAdapter(this, username);
        mListListView.setAdapter(messageAdapter);
    }


    public String playMsgId;
    private RelativeLayout mRecordingContainerRelativeLayout;


    Runnable getRecord = new Runnable() {

        @Override
        public void run() {
            // Cleared on the worker thread before each request, so records holds the rows of only
            // one page.
            records.clear();
            ResultEntity result = impl.getMessageRecord(username, toChatUserName, pageindex, 10);
            // Only a tag of "1" goes on to read the result; any other tag posts failed.
            if ("1".equals(result.getTag())) {
                try {
                    String RETVAL = (String) result.getResult().getOutField().get("RETVAL");
                    // A RETVAL other than S ends paging and throws, so the catch below posts
                    // failed.
                    if (!"S".equals(RETVAL)) {
                        isMore = false;
                        throw new Exception("un message");
                    } else {
                        // The rows come from the first output table, each a map of column name to
                        // value.
                        List<Map<String, Object>> maps = (List<Map<String, Object>>) result.getResult().getOutTable().get(0);
                       // 倒序遍历，按时间顺序加入记录
                       for (int i=maps.size()-1;i>=0;i--){
                           Map<String, Object> param = maps.get(i);
                           // Each row starts as a received text message, and its type is then
                           // replaced according to msg_type. For loc, only the type is set, so
                           // body stays null.
                           EMMessage msg = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                           com.easemob.chat.MessageBody body = null;
                           if ("txt".equals(param.get("msg_type"))) {
                               msg.setType(EMMessage.Type.TXT);
                               body = new com.easemob.chat.TextMessageBody(param.get("msg") + "");
                           } else if ("img".equals(param.get("msg_type"))) {
                               msg.setType(EMMessage.Type.IMAGE);
                               // The url field serves as both the File path and the remote url of
                               // the body.
                               body = new com.easemob.chat.ImageMessageBody(new File(param.get("url") + ""));
                               ((com.easemob.chat.ImageMessageBody) body).setRemoteUrl(param.get("url") + "");
                           } else if ("audio".equals(param.get("msg_type"))) {
                               msg.setType(EMMessage.Type.VOICE);
                               // The voice length is given as 1 for every audio record.
                               body = new com.easemob.chat.VoiceMessageBody(new File(param.get("url") + ""), 1);
                               ((com.easemob.chat.VoiceMessageBody) body).setRemoteUrl(param.get("url") + "");
                           } else if ("loc".equals(param.get("msg_type"))) {
                               msg.setType(EMMessage.Type.LOCATION);
                           }
                           msg.addBody(body);
                           // Rows sent by toChatUserName are shown as received and all others as
                           // sent, and every row is marked SUCCESS. A row without a from value
                           // throws here and ends in failed.
                           if (param.get("from").equals(toChatUserName)) {
                               msg.direct = EMMessage.Direct.RECEIVE;
                               msg.status = EMMessage.Status.SUCCESS;
                           } else {
                               msg.direct = EMMessage.Direct.SEND;
                               msg.status = EMMessage.Status.SUCCESS;
                           }
                           msg.setFrom(param.get("from") + "");
                           msg.setTo(param.get("to") + "");
                           // Only the chat_type groupchat gives a group chat; any other value,
                           // including a missing one, gives a one-to-one chat.
                           if ("groupchat".equals(param.get("chat_type"))) {
                               msg.setChatType(EMMessage.ChatType.GroupChat);
                           } else {
                               msg.setChatType(EMMessage.ChatType.Chat);
                           }
                           // A timestamp that is not a decimal long throws NumberFormatException,
                           // which also ends in failed.
                           msg.setMsgTime(Long.parseLong(param.get("timestamp").toString()));
                           records.add(msg);

                       }
                        // success is posted only after every row converts, so one bad row makes
                        // the whole page fail.
                        handler.post(success);

                    }
                } catch (final Exception e) {
                    // Catches both the deliberate no-more-records exception and any parse error,
                    // and records may already hold part of the page at this point.
                    handler.post(failed);
                }
            } else {
                handler.post(failed);
            }
        }
    };

}
