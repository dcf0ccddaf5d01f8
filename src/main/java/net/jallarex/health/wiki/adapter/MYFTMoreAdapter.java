/*
 * Binds a list of video rows, each with a thumbnail player, a title, click and collect counts, and
 * share and collect buttons. getView fills a recycled row holder and attaches listeners that
 * capture the row's position. A collect tap by a logged-in user records the row in clickPosition
 * and calls commitConcernState, which adds or removes the collection depending on the row's
 * current status. The network callback stores the outcome in commit or cancel and posts the row
 * index to handler, which updates status and count in mData, refreshes the list and shows a toast.
 * Share taps build a ShareBean and open ShareDialog.
 */
package net.jallarex.health.wiki.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.leftmenu.ShareBean;
import net.jallarex.health.leftmenu.ShareDialog;
import net.jallarex.health.main.entity.ResultEntity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.server.entity.VideoBean;
import net.jallarex.health.utils.OtherUtils;

public class MYFTMoreAdapter extends BaseAdapter {
	
	/**
	 * Outcome of the latest add request, written in onNext just before message 4 is posted and
	 * read by handler when that message arrives.
	 */
	private boolean commit = false;
	/**
	 * Same as commit, but for remove requests and message 5.
	 */
	private boolean cancel = false;
	private LayoutInflater mInflater;
	/**
	 * Held by reference, not copied, so the status and count changes made by handler write into
	 * the caller's list.
	 */
	private ArrayList<VideoBean.ResultBean.OutTableBean> mData;
	private Activity mAct;
	/**
	 * Row of the latest collect tap. Each reply carries its own row to the handler in arg1.
	 */
	private int clickPosition;
	/**
	 * ID of the last tapped video, set just before the detail request is sent.
	 */
	private String clickVedioID;


	public MYFTMoreAdapter(Activity mAct,
                           ArrayList<VideoBean.ResultBean.OutTableBean> mData) {
		this.mAct = mAct;
		mInflater = LayoutInflater.from(mAct);
		this.mData = mData;
	}

	@Override
	public int getCount() {
		// A null list shows as empty rather than throwing.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself, not the row bean; code that needs the bean reads mData.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MoreAdapter adapter = null;
		// Only a fresh row is inflated and given a holder; recycled rows reuse the MoreAdapter
		// stored in their tag, so the findViewById lookups run once per view.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_video, parent, false);
			adapter = new MoreAdapter(convertView);
			convertView.setTag(adapter);
		} else {
			adapter = (MoreAdapter) convertView.getTag();
		}
		final VideoBean.ResultBean.OutTableBean outTableBean = mData.get(position);

		// Concatenating with "" turns whatever the getter returns into a String, so setText always
		// receives text.
		adapter.mClicknumTextView.setText(""+outTableBean.getCLICKNUM());
		adapter.mCollectnumTextView.setText(""+outTableBean.getCOLLECTNUM());

		adapter.mItemMyftMoreTitleTextView.setText(""+outTableBean.getTITLE());

		Glide.with(mAct)
				.load(outTableBean.getPIC())
				.fitCenter()
				.error(R.drawable.collect_no_doctor)
				.centerCrop()
				.into(adapter.mItemMyftMoreIconImageView.thumbImageView);

		// Listeners are reset on every bind, so a recycled view acts on the position it now shows,
		// not the one it was created for.
		adapter.llShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VideoBean.ResultBean.OutTableBean o =  mData.get(position);
				share(o.getH5URL(),o.getPIC(),o.getSKETCH(),o.getTITLE());
			}
		});

		adapter.llCollection.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logged-out users are sent to login, and no request is made.
				if (UserInfo.getInstance(mAct).isLogin()) {
					clickPosition = position;
					commitConcernState(position);
				} else {
					OtherUtils.toLogin(mAct);
				}
			}
		});
		// A status other than "0" or "1" leaves the icon as it was, which on a recycled view is
		// the previous row's icon; a null status throws here.
		if (outTableBean.getCOLLECTSTATUS().equals("0")){
			adapter.mOnlineCollectImageView.setImageResource(R.drawable.wiki_collection);
		}else if (outTableBean.getCOLLECTSTATUS().equals("1")){
			adapter.mOnlineCollectImageView.setImageResource(R.drawable.wiki_collection_check);
		}

		// The second argument to setUp is a single space, passed as the title.
		adapter.mItemMyftMoreIconImageView.setUp(outTableBean.getVURL()," ");
		adapter.mItemMyftMoreIconImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				VideoBean.ResultBean.OutTableBean object = (VideoBean.ResultBean.OutTableBean) mData.get(position);
				clickVedioID = "" + object.getID();
				// request the video detail so the server counts the click
				STSubScriber subscriber = new STSubScriber<ResultEntity>() {
					@Override
					public void onError(Throwable e) {
					}

					@Override
					public void onComplete() {
					}

					@Override
					public void onNext(ResultEntity entity) {
					}
				};
				STClient.getInstance().getVideoDetail(mAct, clickVedioID, subscriber);
			}
		});
		return convertView;
	}

	/**
	 * Created without a Looper argument, so handleMessage runs on the thread that constructed the
	 * adapter; network callbacks therefore change mData and call notifyDataSetChanged there. arg1
	 * carries the row index sent by commitConcernState.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// Add result. For example, COLLECTNUM "12" becomes "13" and status becomes "1"; a
				// count that is not a plain integer makes parseInt throw NumberFormatException.
				case 4:
					if (commit){
						mData.get(msg.arg1).setCOLLECTSTATUS("1");
						int ncount = Integer.parseInt(mData.get(msg.arg1).getCOLLECTNUM())+1;
						mData.get(msg.arg1).setCOLLECTNUM(ncount+"");
						notifyDataSetChanged();
						Toast.makeText(mAct, "添加收藏成功!", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mAct, "添加收藏失败!", Toast.LENGTH_SHORT).show();
					}

					break;
				// Remove result, the reverse of case 4: status becomes "0" and the count drops by
				// one, so "13" becomes "12".
				case 5:
					if (cancel){
						mData.get(msg.arg1).setCOLLECTSTATUS("0");
						int ncount = Integer.parseInt(mData.get(msg.arg1).getCOLLECTNUM())-1;
						mData.get(msg.arg1).setCOLLECTNUM(ncount+"");
						notifyDataSetChanged();

						Toast.makeText(mAct, "取消收藏成功!", Toast.LENGTH_SHORT).show();
					}else{
						Toast.makeText(mAct, "取消收藏失败!", Toast.LENGTH_SHORT).show();
					}
					break;
			}
		}
	};

	/**
	 * View holder for one item_video row, built once per inflated view and kept in that view's
	 * tag.
	 */
	class MoreAdapter {

		private View root;
		private JCVideoPlayerStandard mItemMyftMoreIconImageView;
		private TextView mItemMyftMoreTitleTextView;
		private TextView mClicknumTextView;
		private ImageView mOnlineCollectImageView;
		private TextView mCollectnumTextView;
		private ImageView mVedioShareImageView;
		private LinearLayout llShare,llCollection;

		public MoreAdapter(View root) {
			this.root = root;
			this.mItemMyftMoreIconImageView = (JCVideoPlayerStandard) this.root
					.findViewById(R.id.item_myft_player);
			this.mItemMyftMoreTitleTextView = (TextView) this.root
					.findViewById(R.id.item_myft_more_title);
			this.mClicknumTextView = (TextView) this.root.findViewById(R.id.tv_clicknum);
			this.mOnlineCollectImageView = (ImageView) this.root.findViewById(R.id.iv_online_collect);
			this.mCollectnumTextView = (TextView) this.root.findViewById(R.id.tv_collectnum);
			this.mVedioShareImageView = (ImageView) this.root.findViewById(R.id.iv_vedio_share);
			this.llShare=(LinearLayout)this.root.findViewById(R.id.ll_share);
			this.llCollection=(LinearLayout)this.root.findViewById(R.id.ll_collection_num);
		}
	}

	/**
	 * Chooses add or remove from the row's current status. Status "0" sends "0" as the last
	 * argument and reports through message 4; status "1" sends "1" and reports through message 5;
	 * any other status sends nothing. The ID is read at clickPosition, which the collect listener
	 * sets to this same position just before calling.
	 */
	private void commitConcernState(final int position) {
		if (mData.get(position).getCOLLECTSTATUS().equals("0")) {
			STSubScriber subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
					// Errors go only to the analytics reporter; no message is posted, so the row
					// stays unchanged and no toast appears.
					MobclickAgent.reportError(mAct, e);
				}

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ResultEntity entity) {
                    // Success means the reply was processed (Tag "1") and not refused (RETVAL "E").
                    if ("1".equals(entity.getTag())
                            && !"E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                        commit = true;
                    } else {
                        commit = false;
                    }
					// The flag is written before the message is posted, so handler sees this
					// reply's result; the row index travels in arg1.
					handler.obtainMessage(4, position, 0).sendToTarget();

                }
            };
			STClient.getInstance().commitConcernState(mAct, "2",
					mData.get(clickPosition).getID() , "0", subscriber);

		} else if (mData.get(position).getCOLLECTSTATUS().equals("1")) {
			STSubScriber subscriber = new STSubScriber<ResultEntity>() {
                @Override
                public void onError(Throwable e) {
					MobclickAgent.reportError(mAct, e);
				}

                @Override
                public void onComplete() {

                }

                @Override
                public void onNext(ResultEntity entity) {
                    if ("1".equals(entity.getTag())
                            && !"E".equalsIgnoreCase((String) entity.getResult().getOutField().get("RETVAL"))) {
                        cancel = true;
                    } else {
                        cancel = false;
                    }
					// Reports to handler case 5 with the row in arg1, after cancel has been set.
					handler.obtainMessage(5, position, 0).sendToTarget();
                }
            };
			STClient.getInstance().commitConcernState(mAct, "2",
					mData.get(clickPosition).getID(), "1", subscriber);
		}
	}

	/**
	 * The H5 URL serves as both the video and the link target; shareType is fixed at 17, and the
	 * dialog is anchored to the activity's decor view.
	 */
	private void share(String shareurl,String sharPIC,String sharContent,String shareTitle) {
		ShareBean share = new ShareBean();
		share.shareContent =sharContent;
		share.shareVideo=shareurl;
		share.sharePIC=sharPIC;
		share.shareURl=shareurl;
		share.shareType=17;
		share.shareTitle = shareTitle;		
		new ShareDialog(mAct, share).showMoreWindow(mAct
				.getWindow().getDecorView(), 50);

	}

}
