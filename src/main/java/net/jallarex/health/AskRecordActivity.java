/*
 * Shows a list of consultation messages handed over in the launching Intent and lets the user
 * delete selected ones on the server. onBeforeOnCreate reads the extras, onAfterOnCreate switches
 * the shared message layout into delete mode and binds the list to MessageAdapter, and onClick
 * handles cancel and delete. A delete gathers flagged beans into delList, sends their IDs through
 * CommonHTTP.delAskInfo, and on a success reply removes them locally and sets RESULT_OK.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;

import net.jallarex.health.adapter.MessageAdapter;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.entity.MessageBean;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问诊记录页面
 */
public class AskRecordActivity extends TTBaseActivity {
    private TextView mCancelTextView;
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private ImageView mRecordImageView;
    private RelativeLayout mBackRelativeLayout;
    private TextView mShowTextView;
    private EditText mInfoEditText;
    private Button mSendButton;
    private LinearLayout mSendmessageLinearLayout;
    private ImageView mDelMessageImageView;
    private LinearLayout mDelMessageLinearLayout;
    private ListView mMessageListView;
    private MessageAdapter adapter;
    /**
     * Holds the records shown; entries whose isStatus() is true count as selected for deletion.
     */
    private ArrayList<MessageBean> messageList;
    private String doctor_icon;

    /**
     * Beans picked by the most recent delete tap; cleared at the start of each tap and read by the
     * success callback so exactly those entries are removed.
     */
    private ArrayList<MessageBean> delList = new ArrayList<>();

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        doctor_icon = getIntent().getStringExtra("doctor_icon");
        // The unchecked cast assumes the extra was put as an ArrayList of MessageBean.
        messageList = (ArrayList<MessageBean>) getIntent().getSerializableExtra("messagelist");
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message);
        mCancelTextView = (TextView) findViewById(R.id.tv_message_cancel);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mRecordImageView = (ImageView) findViewById(R.id.iv_message_record);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mShowTextView = (TextView) findViewById(R.id.tv_message_show);
        mInfoEditText = (EditText) findViewById(R.id.et_message_info);
        mSendButton = (Button) findViewById(R.id.btn_message_send);
        mSendmessageLinearLayout = (LinearLayout) findViewById(R.id.ll_sendmessage);
        mDelMessageImageView = (ImageView) findViewById(R.id.iv_del_message);
        mDelMessageLinearLayout = (LinearLayout) findViewById(R.id.ll_delMessage);
        mMessageListView = (ListView) findViewById(R.id.list_message);


        //只有返回
        mCancelTextView.setVisibility(View.VISIBLE);
        // Only the cancel text acts as back; the arrow, record icon and info label from the shared
        // layout are hidden.
        mBackImageView.setVisibility(View.GONE);
        mRecordImageView.setVisibility(View.GONE);
        mShowTextView.setVisibility(View.GONE);
        mTitleTextView.setText("问诊记录");
        //删除布局
        mSendmessageLinearLayout.setVisibility(View.GONE);
        // The send bar is swapped for the delete bar, whose icon leads to the iv_del_message
        // branch of onClick.
        mDelMessageLinearLayout.setVisibility(View.VISIBLE);
        mDelMessageImageView.setOnClickListener(this);
        mCancelTextView.setOnClickListener(this);
        adapter = new MessageAdapter(messageList, this.mContext);
        mMessageListView.setAdapter(adapter);
        adapter.setShow(true);
        // Zero divider height removes the separator lines between rows.
        mMessageListView.setDividerHeight(0);
        adapter.setDoctor_icon(doctor_icon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_cancel:
                this.onBackPressed();
                break;
            case R.id.iv_del_message:
                // Builds a comma-joined ID list: selected IDs 12 and 15 give "12,15," and the
                // trailing comma is dropped below, leaving "12,15".
                StringBuilder sb = new StringBuilder();
                delList.clear();
                for (MessageBean mb : messageList) {
                    if (mb.isStatus()) {
                        delList.add(mb);
                        sb.append(mb.getID() + ",");
                    }
                }
                // An empty builder means no bean was selected, so no request is sent and a toast
                // reports that nothing valid was chosen.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                    // The progress dialog is closed in both the success and the error callback.
                    dialog.show();
                    CommonHTTP.delAskInfo(sb.toString(), new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LogUtils.d("删除响应数据:" + response);
                            // Closed before parsing, so a JSONException from a malformed reply
                            // cannot leave the dialog open.
                            dialog.closeDialog();

                            try {
                                JSONObject responseJson = new JSONObject(response);
                                // Only a RETVAL of "S", in either case, under Result.OutField
                                // counts as success; any other value leaves the list and the
                                // result untouched and shows no message.
                                if ("S".equalsIgnoreCase(responseJson.getJSONObject("Result").getJSONObject("OutField").getString("RETVAL"))) {
                                    Toast.makeText(AskRecordActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                    // RESULT_OK lets the launching screen know that records were
                                    // removed.
                                    setResult(RESULT_OK);
                                    // Removes the beans gathered in delList, then asks the adapter
                                    // to redraw.
                                    messageList.removeAll(delList);
                                    adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // On a network or server error the list stays as it was and a generic
                            // server error toast appears.
                            dialog.closeDialog();
                            Toast.makeText(AskRecordActivity.this, "服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    Toast.makeText(this, "未选择有效数据", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
