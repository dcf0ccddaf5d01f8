/*
 * Renders a comment into a clickable TextView and runs the dialog for writing a new one.
 * showComment builds HTML with custom commentator, receiver and content tags, escaping each value,
 * and parses it with the caller's tag handler. inputComment derives the hint and the reply target,
 * records the tapped view's screen position and calls showInputComment, which shows a translucent
 * dialog. About 300 ms after showing, the dialog reports the input box's position so the list can
 * scroll. On publish, a new CommentEntity is appended to the shared list before the dialog closes.
 */
package net.jallarex.health.wiki.Comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.wiki.bean.CommentEntity;

/**
 *
 * @ClassName: CommentFun
 * @Description:评论功能
 */
public class CommentFun {
	/**
	 * 评论显示
	 *
	 * @param context
	 *            上下文
	 * @param comment
	 *            评论
	 * @param ReView
	 *            评论列表
	 * @param view
	 *            评论文本框
	 * @param customTagHandler
	 *            标签处理
	 */
	public static void showComment(Context context, CommentEntity comment,
			RecyclerView ReView, TextView view,
			Html.TagHandler customTagHandler) {
		// 评论内容
		String content = htmlText(comment.getContent());

		// 如果有聊天对象且不是自己，要显示"xxx回复yyy"
		if (comment.getToChatID() != 0
				&& comment.getHostID() != comment.getToChatID()
				&& !StringUtils.isEmpty(comment.getToChat()))

		{
			// The reply form is used only when the receiver id is non-zero, differs from the host
			// id and has a name. Any other comment uses the plain author and content form.
			content = String.format("<html><%s>%s</%s> 回复 <%s>%s</%s>: <%s>%s</%s><html>",
					"commentator", htmlText(comment.getHost()),
					"commentator", "receiver",
					htmlText(comment.getToChat()), "receiver",
					"content", htmlText(comment.getContent()), "content");
		} else {
			// Plain form example: host "A" and content "hi" give
			// "<html><commentator>A</commentator>: <content>hi</content></html>".
			content = String.format("<html><%s>%s</%s>: <%s>%s</%s></html>",
					"commentator", htmlText(comment.getHost()),
					"commentator", "content",
					htmlText(comment.getContent()), "content");
		}
		Logger.e(content);
		// Html.fromHtml passes tags it does not know, such as commentator, to customTagHandler,
		// which decides how each part is styled.
		view.setText(Html.fromHtml(content, null, customTagHandler));

		// setClickable必须是true，否则会设置不了背景色，也不能监听下一层的view事件
		view.setClickable(true);
		// LinkMovementMethod lets clickable spans inside the text receive touch events.
		view.setMovementMethod(LinkMovementMethod.getInstance());

		// The same comment is stored under three tag keys, so code holding any of those keys can
		// read it back from the view.
		view.setTag(-2016, comment);
		view.setTag(-20162, comment);
		view.setTag(-201623, comment);
	}

	private static String htmlText(String text) {
		// Escapes characters such as < and & so names and content cannot add tags to the markup.
		// Null stays null, and String.format then prints it as "null".
		return text == null ? null : TextUtils.htmlEncode(text);
	}
	/**
	 * 写评论对话框处理
	 */
	public static void inputComment(final Activity activity,//上下文
									final RecyclerView mRecycleView,//recyclerview
									final View btnComment,//按钮view
									final List<CommentEntity> mCommentList,//评论列表
									final CommentEntity comment,//被点击的评论
									final InputCommentListener listener) {
		// 提示默认文字，被评论人名称
		final String name ;
		// If the comment's host id equals the account parsed as an int (0 when there is no
		// account), the generic hint is used; otherwise the hint is "回复 " plus the host name.
		// Example: account "7" and host id 7 give "我也说一句". A non-numeric account makes parseInt
		// throw NumberFormatException.
		String hint = comment != null ? (comment
				.getHostID() == (UserInfo.getInstance(activity).getACCOUNT() == null ? 0
				: Integer.parseInt(UserInfo.getInstance(activity).getACCOUNT()))
				? "我也说一句"
				: "回复 " + comment.getHost())
				: "我也说一句";
		// Reply target name for the new entry; null when no comment was passed.
		name = comment == null ? null : comment.getHost();

		final int[] coord = new int[2];
		// Screen position of the tapped view; it stays 0,0 when no list view is given.
		if (mRecycleView != null) {
			btnComment.getLocationOnScreen(coord);
		}
		showInputComment(activity,name, hint, new CommentDialogListener() {

									@Override
									public void onShow(int[] location) {
										if (mCommentList != null) {
											// Unless the tapped view is the dialog's own input
											// container, its height is added so the target is its
											// bottom edge. The list then scrolls by the gap
											// between that edge and the input box. Example: a
											// bottom edge at 900 and the box at 600 scroll 300
											// pixels over 1000 ms.
											if (btnComment.getId() != R.id.input_comment_container)
												coord[1] += btnComment.getHeight();
											mRecycleView.smoothScrollBy(
													coord[1] - location[1], 1000);
										}
									}

									@Override
									public void onDismiss() {
									}

									@Override
									public void onClickPublish(
											final Dialog dialog,
											final EditText input,
											final TextView btn) {

										// 获取输入的评论内容
										String commentTxt = input.getText()
												.toString();

										// 评论内容不能为空
										if (commentTxt.trim().equals("")) {
											// Whitespace-only text is rejected and the dialog
											// stays open for editing.
											Toast.makeText(activity,
													"评论不能为空",
													Toast.LENGTH_SHORT).show();
											return;
										}

										// Disabling the button stops repeat taps from appending
										// duplicate entries before the dialog closes.
										btn.setClickable(false);// 设置为不可点击

										// 被评论人id
										int pid = comment == null ? -1 : comment
												.getHostID();

										// Built with the entered text, the tapped comment's host
										// id as pid (-1 when there is none) and its host name.
										CommentEntity rvHC = new CommentEntity(
												1, "齐天大圣孙悟空",
												commentTxt, pid, name);

										// Appending changes the list the adapter was given;
										// listener.onCommitComment runs next for any follow-up
										// work.
										mCommentList.add(rvHC);

										// 提交后的回调
										if (listener != null) {
											listener.onCommitComment();
										}
										dialog.dismiss();

										Toast.makeText(activity, "评论成功",
												Toast.LENGTH_SHORT).show();
									}
								});
	}

	private static Dialog showInputComment(final Activity activity,// 上下文
											final String mHost,// 评论人名字
											final CharSequence hint,// 提示语
			final CommentDialogListener listener) {
		// Full-screen translucent dialog; tapping its outer container dismisses it and reports
		// onDismiss.
		final Dialog dialog = new Dialog(activity,
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.view_input_comment);// 加载输入评论view

		// 点击其他view放弃输入
		dialog.findViewById(R.id.input_comment_dialog_container)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (listener != null) {
							listener.onDismiss();
						}
					}
				});

		final EditText input = (EditText) dialog.findViewById(R.id.input_comment);// 输入评论edittext

		input.setHint(hint);// 提示语

		// 发送评论按钮
		final TextView btn = (TextView) dialog
				.findViewById(R.id.btn_publish_comment);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickPublish(dialog, input, btn);
				}
			}
		});

		dialog.setCancelable(true);
		dialog.show();

		// The input box's position is read only after the dialog has had 300 ms to lay out, so
		// onShow receives its on-screen location.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					final int[] location = new int[2];
					dialog.findViewById(R.id.input_comment_container)
							.getLocationOnScreen(location);
					listener.onShow(location);
				}
			}
		}, 300);
		// inputComment ignores this return value.
		return dialog;
	}

	/**
	 * Callbacks from the dialog: a tap on publish, the input box's position after showing, and
	 * dismissal by tapping outside.
	 */
	public interface CommentDialogListener {
		public void onClickPublish(Dialog dialog, EditText input, TextView btn);

		public void onShow(int[] location);

		public void onDismiss();
	}

	/**
	 * Default no-op; subclasses override onCommitComment to react after an entry is appended.
	 */
	public static class InputCommentListener {
		public void onCommitComment() {
		}
	}

}
