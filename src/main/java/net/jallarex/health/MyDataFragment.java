/*
 * Shows either an unfinished page or a report page inside a container, chosen from a profile
 * result loaded on a worker thread. onCreate creates the service and wait layer before
 * onViewCreated shows the wait layer and starts the first load. The isReference flag marks the
 * content as stale; event type 99, or a result that arrives while paused, sets it so onResume
 * loads again. Pages are swapped by switchTopContent through the child fragment manager, and the
 * tv_jkzc tab returns to whichever page exists.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.service.impl.CommonServiceImpl;

public class MyDataFragment extends BaseFragment implements View.OnClickListener {
	private TextView mJkzcTextView;
	private TextView mDzfaTextView;
	private LinearLayout mFragmentContainerLinearLayout;
	private TestFinishFgmActivity finishFgmActivity;
	private TestNoFinishFgmActivity noFinishFgmActivity;
	private CommonServiceImpl commonServiceImpl;
	private WaitLayer waitLayer;
	/**
	 * The page now visible in the container, or null before the first switch; switchTopContent
	 * compares against it to skip redundant transactions.
	 */
	private Fragment currentFrag;
	public MyDataFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_data, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mJkzcTextView = (TextView) view.findViewById(R.id.tv_jkzc);
		mDzfaTextView = (TextView) view.findViewById(R.id.tv_dzfa);
		mFragmentContainerLinearLayout = (LinearLayout) view.findViewById(R.id.fragment_container);
		mJkzcTextView.setOnClickListener(this);
		mDzfaTextView.setOnClickListener(this);
		// The unfinished page is created up front; the report page is created only when a result
		// has a non-empty RET_STYPE.
		noFinishFgmActivity = new TestNoFinishFgmActivity();
		waitLayer.show();
		new Thread(getMyProFile).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		commonServiceImpl=new CommonServiceImpl();
		waitLayer=new WaitLayer(act);
	}


		@Override
		public void onSaveInstanceState(Bundle outState) {
			super.onSaveInstanceState(outState);
		}

	/**
	 * Defaults to false, so the first onResume after onViewCreated does not start a second load.
	 */
	private boolean isReference;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isReference){
			waitLayer.show();
			new Thread(getMyProFile).start();
		}
	}

	@Override
	public void onEventMainThread(ResultEvent resultEvent) {
		if (resultEvent!=null){
			// Only type 99 marks the data stale; the reload waits for the next onResume.
			if (resultEvent.getType()== 99){
				isReference=true;
			}
		}
	}
	/**
	 * Loads on a worker thread and switches pages on the main thread. An empty RET_STYPE selects
	 * the unfinished page, anything else the report page. isReference is cleared only on tag "1",
	 * so other outcomes retry on the next resume.
	 */
	private Runnable getMyProFile=new Runnable() {
		@Override
		public void run() {
			// The service call runs on this worker thread.
			final ResultEntity getProFileResultEntity = commonServiceImpl.GetMyProFile();
			waitLayer.closeDialog();
			// The result is applied on the main thread, and only while the fragment is resumed;
			// otherwise the next resume loads it again.
			hadler.post(new Runnable() {
				@Override
				public void run() {
					if (!isResumed()) {
						isReference = true;
						return;
					}
					if (getProFileResultEntity != null) {
						if (getProFileResultEntity.getTag().equals("1")) {
							if (getProFileResultEntity.getResult() != null) {
								String ret_stype = (String) getProFileResultEntity.getResult().getOutField().get("RET_STYPE");
								if (TextUtils.isEmpty(ret_stype)) {//如果是未完成的
									switchTopContent(noFinishFgmActivity, "nofinishFgm");
								} else {//如果是报告
									// The report page is created once; arguments are attached only
									// while it is not added, so an already shown report keeps the
									// result it was given first.
									if (finishFgmActivity==null){
										finishFgmActivity = new TestFinishFgmActivity();
									}
									if (!finishFgmActivity.isAdded()){
										Bundle bundle=new Bundle();
										bundle.putSerializable("result",getProFileResultEntity);
										finishFgmActivity.setArguments(bundle);
									}
									switchTopContent(finishFgmActivity, "finishFgm");
								}
							}
							isReference=false;

						}
					}
				}
			});
			// Posted after the result runnable, so the main thread also closes the wait layer once
			// the result has been handled.
			hadler.post(new Runnable() {
				@Override
				public void run() {
					waitLayer.closeDialog();
				}
			});
		}
	};
	/**
	 * Bound to the looper of the thread that constructed the fragment, which is where the posted
	 * result and dialog runnables run.
	 */
	private Handler hadler=new Handler();
	/**
	 * Both pages stay in the container and are hidden or shown rather than replaced; for example,
	 * the first call adds the unfinished page, a later report call hides it and adds the report
	 * page, and a repeat call with the current page does nothing.
	 */
	public void switchTopContent(Fragment to,String tag) {
		if (currentFrag!=to){
			FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

			if (currentFrag==null){
				transaction.add(R.id.fragment_container,to,tag).commit();
			}else{
				if (!to.isAdded()){
					transaction.hide(currentFrag).add(R.id.fragment_container,to,tag).commit();
				}else{
					transaction.hide(currentFrag).show(to).commit();
				}
			}

			currentFrag = to;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_jkzc:
				// The tab shows the report page whenever one has ever been created, otherwise the
				// unfinished page.
				if (finishFgmActivity!=null){
					switchTopContent(finishFgmActivity, "finishFgm");
				}else {
					switchTopContent(noFinishFgmActivity, "nofinishFgm");
				}

				mJkzcTextView.setTextColor(getResources().getColor(R.color.tv_test_press));
				mDzfaTextView.setTextColor(getResources().getColor(R.color.tv_test_normal));
				break;
			case R.id.tv_dzfa:
				// This tab only swaps the highlight colours and leaves the shown page unchanged.
				mDzfaTextView.setTextColor(getResources().getColor(R.color.tv_test_press));
				mJkzcTextView.setTextColor(getResources().getColor(R.color.tv_test_normal));
				break;
		}
	}
}
