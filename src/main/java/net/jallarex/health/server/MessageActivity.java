/*
 * Message centre that lists Hyphenate chat conversations in an EaseConversationListFragment placed
 * under a header of three category rows. Clicking a conversation looks up the peer in the local
 * database and passes the name and avatar to ChatActivity. A long press asks for confirmation and
 * then deletes the conversation. After a deletion or an opened conversation, the total unread
 * count is read from the chat manager and written to the launcher icon badge. The list is
 * refreshed on incoming messages, on a Refersh event and after a deletion; the message listener is
 * registered in onCreate and removed in onDestroy.
 */
package net.jallarex.health.server;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.orhanobut.logger.Logger;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.Constant;
import net.jallarex.health.chat.ChatActivity;
import net.jallarex.health.database.DbUtils;
import net.jallarex.health.database.HUserEntity;
import net.jallarex.health.http.model.UserListBean;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.server.adapter.MessageAdapter;

public class MessageActivity extends STActivity {


    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private Toolbar mToolbarToolbar;
    private LinearLayout mMessageContainer;
    private MessageAdapter messageAdapter;
    private EaseConversationListFragment conversationListFragment;
    private List<UserListBean.ResultBean.OutTableBean> outTableBeen;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        initView();
        initListener();
        conversationListFragment = new EaseConversationListFragment();
        // The header is inflated without a parent; its three rows route their clicks to this
        // activity's onClick.
        View header = LayoutInflater.from(this).inflate(R.layout.item_message_normal, null);
        TextView mNormalTv = (TextView) header.findViewById(R.id.item_message_normal_num);
        RelativeLayout mNormalRl = (RelativeLayout) header.findViewById(R.id.message_normal_zambia);
        TextView mActivityTv = (TextView) header.findViewById(R.id.item_message_activity_num);
        RelativeLayout mActivityRl = (RelativeLayout) header.findViewById(R.id.message_normal_activity);
        TextView mSystemTv = (TextView) header.findViewById(R.id.item_message_system_num);
        RelativeLayout mSystemRl = (RelativeLayout) header.findViewById(R.id.message_normal_system);

        mNormalRl.setOnClickListener(this);
        mActivityRl.setOnClickListener(this);
        mSystemRl.setOnClickListener(this);
        // The header goes into message_container first, and the transaction below adds the list to
        // the same container, so the list appears beneath the header.
        mMessageContainer.addView(header);

        conversationListFragment.setConversationListLongItemClickListener(new EaseConversationListFragment.EaseConversationLongListItemClickListener() {
            @Override
            public void onListLongItemClicked(final int position, EMConversation conversation) {
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.content("是否删除该会话？")//
                        .isTitleShow(false)
                        .style(1)
                        .btnNum(2)
                        .titleTextSize(23)
                        .btnText("取消", "确定")//
                        .showAnim(new BounceEnter()).dismissAnim(new SlideBottomExit())//
                        .show();
                // The first listener belongs to the cancel button and only closes the dialog; the
                // second belongs to the confirm button and deletes.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                Logger.e("删除聊天会话");
                                // Passing true also removes the conversation's stored messages.
                                EMClient.getInstance().chatManager().deleteConversation(conversationListFragment.getConversationList().get(position).conversationId(), true);
                                conversationListFragment.getConversationList().get(position).markAllMessagesAsRead();
                                // Recounted after the deletion so the badge drops that
                                // conversation's unread messages; 5 unread in total with 2 in the
                                // deleted conversation leaves a badge of 3.
                                int allUnreadMessageCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                                ShortcutBadger.applyCount(MessageActivity.this, allUnreadMessageCount);
                                // Reloads the list so the deleted row disappears and positions
                                // line up again.
                                conversationListFragment.refresh();
                                dialog.dismiss();
                            }
                        }
                );
            }
        });


        conversationListFragment.setConversationListItemClickListener(new EaseConversationListFragment.EaseConversationListItemClickListener() {
            @Override
            public void onListItemClicked(EMConversation conversation) {
                Logger.e("聊天历史点击" + conversation.conversationId());
                // Local users are matched where maccount equals the conversation id; only the
                // first match is used.
                List<HUserEntity> hUsers = DbUtils.getInstance().getQueryByWhere(HUserEntity.class, "maccount", new String[]{conversation.conversationId()});
                if (hUsers != null && hUsers.size() > 0) {
                    HUserEntity entity = hUsers.get(0);
                    startIntent = new Intent(mContext, ChatActivity.class);
                    startIntent.putExtra("userId", entity.getMaccount());//用户环信id号
                    Logger.e("名字 " + entity.getNickname() + entity.getPhoto());
                    startIntent.putExtra("user_name", entity.getNickname());
                    startIntent.putExtra("user_icon", entity.getPhoto());
                    //标记会话已读
                    conversation.markAllMessagesAsRead();
                    //重置通知
                    EaseUI.getInstance().getNotifier().reset();
                    startActivity(startIntent);
                    int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                    ShortcutBadger.applyCount(MessageActivity.this, unreadMsgsCount);
                } else {
                    startIntent = new Intent(mContext, ChatActivity.class);
                    startIntent.putExtra("userId", conversation.conversationId());
                    startActivity(startIntent);
                    int unreadMsgsCount = EMClient.getInstance().chatManager().getUnreadMsgsCount();
                    Logger.e("onMessageReceived 未读消息数量:" + unreadMsgsCount);
                    ShortcutBadger.applyCount(MessageActivity.this, unreadMsgsCount);
                }
            }
        });
        // commit() only schedules the transaction; the list is attached to the container later on
        // the main thread.
        getSupportFragmentManager().beginTransaction().add(R.id.message_container, conversationListFragment).show(conversationListFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button and the three header rows all arrive here through
        // setOnClickListener(this).
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.message_normal_zambia:
                break;
            case R.id.message_normal_activity:
                // Both category rows open SystemActivity and differ only in the title extra.
                startIntent = new Intent(mContext, SystemActivity.class);
                startIntent.putExtra("title", "活动消息");
                startActivity(startIntent);
                break;
            case R.id.message_normal_system:
                startIntent = new Intent(mContext, SystemActivity.class);
                startIntent.putExtra("title", "系统消息");
                startActivity(startIntent);
                break;
        }
    }

    private void initListener() {
        mBackImageView.setOnClickListener(this);
        // Only onMessageReceived acts: any incoming batch reloads the whole list, and the other
        // callbacks are empty.
        msgListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                Logger.e("刷新历史界面");
                conversationListFragment.refresh();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {

            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> messages) {

            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {

            }
        };
        // Registered with the global chat manager, which holds this listener until onDestroy
        // removes it.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * Kept as a field so onDestroy can unregister the same instance.
     */
    EMMessageListener msgListener;

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mMessageContainer = (LinearLayout) findViewById(R.id.message_container);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the client from refreshing this activity's fragment after it
        // is destroyed.
        if (msgListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        }
    }


    //刷新历史
    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only events of type Constant.Refersh reload the list; the null check covers any event
        // delivered while the fragment does not yet exist.
        if (event.getType() == Constant.Refersh) {
            if (conversationListFragment != null) {
                conversationListFragment.refresh();
            }
        }
    }
}
