/*
 * Shows a list of four generated sample comments and lets the user write replies to them. onCreate
 * fills commentList and passes it to CommentAdapter, together with a five-entry string list, the
 * input bar and the tag handler. It then attaches a scroll helper whose direction callback shows
 * the input bar when dy is positive and hides it otherwise. Taps on a comment's author, receiver
 * or content arrive through the customTagHandler callbacks. Each one opens CommentFun's input
 * dialog over the same commentList, so a published reply is appended to the list the adapter
 * holds.
 */
package net.jallarex.health.wiki.Comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.wiki.RecycleVIewScrollHelper;
import net.jallarex.health.wiki.adapter.CommentAdapter;
import net.jallarex.health.wiki.bean.CommentEntity;

/**
 *
 * @ClassName: CommentActivity
 * @Description:评论界面
 */
public class CommentActivity extends STActivity {

	private RecyclerView mCommentRecyclerView;

	EditText etComment;
	TextView tvSend;
	LinearLayout llInput;

	/**
	 * Shared by the adapter and the input dialog; entries published through
	 * CommentFun.inputComment are appended here.
	 */
	List<CommentEntity> commentList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);

		mCommentRecyclerView = (RecyclerView) findViewById(R.id.rc_comment);
		llInput = (LinearLayout) findViewById(R.id.ll_input);

		List<String> mNewList = new ArrayList<>();

		for (int i = 0; i < 5; i++) {
			mNewList.add("" + i);
		}

		commentList = new ArrayList<>();

		// 评论内容
		for (int i = 0; i < 4; i++) {
			// Host id is i*2 and receiver id is i*2+1, so for i=1 host 2 replies to receiver 3.
			// The receiver id is never 0, never equals the host id and always has a name, so every
			// sample meets the reply-form condition in CommentFun.showComment.
			CommentEntity comment = new CommentEntity();
			comment.setHostID(i * 2);
			comment.setToChatID(i * 2 + 1);
			comment.setHost("柳岩" + i);
			comment.setToChat("蜘蛛侠" + i);
			comment.setContent("你是猴子请来的都比吧" + i);
			commentList.add(comment);
		}

		// customTagHandler is a field initialised when the activity is constructed, before
		// onCreate runs, so it is already set here.
		CommentAdapter adapter = new CommentAdapter(R.layout.item_comment,
				mNewList, commentList, llInput, customTagHandler);

		LinearLayoutManager manager = new LinearLayoutManager(this);
		mCommentRecyclerView.setLayoutManager(manager);
		mCommentRecyclerView.setAdapter(adapter);

		// The position callbacks are left empty; only the direction listener set below acts on
		// scrolling.
		RecycleVIewScrollHelper recycleVIewScrollHelper = new RecycleVIewScrollHelper(
				new RecycleVIewScrollHelper.OnScrollPositionChangedListener() {
					@Override
					public void onScrollToBottom() {

					}

					@Override
					public void onScrollToTop() {

					}

					@Override
					public void onScrollToUnknown(boolean arrivedTop,
												  boolean arrivedBottom) {

					}
				});

		// 滑动监听
		recycleVIewScrollHelper
				.setScrollDirectionChangedListener(new RecycleVIewScrollHelper.OnScrollDirectionChangedListener() {
					@Override
					public void onScrollDirectionChanged(int dx, int dy) {
						// A positive dy shows the input bar; zero or negative dy hides it.
						if (dy>0) {
							Logger.e("向下滑动");
							llInput.setVisibility(View.VISIBLE);
						}else{
							Logger.e("向上滑动");
							llInput.setVisibility(View.GONE);
						}
					}
				});

		// Registering the helper as the scroll listener is what makes both of its callbacks
		// receive scroll events.
		mCommentRecyclerView
				.setOnScrollListener(recycleVIewScrollHelper);
	}

	/**
	 * 自定义处理TAG类
	 */
	CustomTagHandler customTagHandler = new CustomTagHandler(this,
			new CustomTagHandler.OnCommentClickListener() {

				/**
				 * 评论人点击事件
				 */
				@Override
				public void onCommentatorClick(View view, CommentEntity comment) {
					showToast("评论人", Toast.LENGTH_LONG);
					// All three click callbacks open the same dialog with the tapped comment. The
					// tapped view is used to scroll the list so that line ends up above the input
					// box. The base InputCommentListener does nothing on commit.
					CommentFun.inputComment(CommentActivity.this,
							mCommentRecyclerView, view, commentList, comment,
							new CommentFun.InputCommentListener());
				}

				/**
				 * 被评论人点击事件
				 */
				@Override
				public void onReceiverClick(View view, CommentEntity comment) {
					showToast("被评论人", Toast.LENGTH_LONG);
					CommentFun.inputComment(CommentActivity.this,
							mCommentRecyclerView, view, commentList, comment,
							new CommentFun.InputCommentListener());
				}

				/**
				 * 内容点击事件
				 */
				@Override
				public void onContentClick(View view, CommentEntity comment) {
					showToast("内容", Toast.LENGTH_LONG);
					CommentFun.inputComment(CommentActivity.this,
							mCommentRecyclerView, view, commentList, comment,
							new CommentFun.InputCommentListener());
				}
			});

}
