/*
 * Hosts three chart pages in a swipeable pager and keeps a row of three dot images in step with
 * the selected page. After the view exists, init builds the pages, hands them to the pager through
 * AllDataAdapter on the child fragment manager and registers the page listener, which marks dot i
 * for page i.
 */
package net.jallarex.health;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import net.jallarex.health.adapter.AllDataAdapter;
import net.jallarex.health.base.BaseFragment;
import net.jallarex.health.entity.ResultEvent;

public class DataFragment extends BaseFragment{
	private Data4DayFgmActivity data4DayFgmActivity;
	private Data4WeekFgmActivity data4WeekFgmActivity;
	private Data4MonthFgmActivity data4MonthFgmActivity;
	private ViewPager vp_data;
	private ArrayList<Fragment> chatFragmentList;
	private ImageView img1,img2,img3;
	private ArrayList<ImageView> imageTextList;



	/**
	 * Retaining the instance keeps this object, and the page objects it holds, across
	 * configuration changes of the host activity.
	 */
	public DataFragment() {
		super();
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.app_datafile, container,false);
	}
	
    @Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	// init runs here because it finds views through getView(), which is only set once
    	// onCreateView has returned.
    	init();
    	

    }


	@Override
	public void onEventMainThread(ResultEvent resultEvent) {

	}
	private void init(){
		imageTextList=new ArrayList<ImageView>();
		img1=(ImageView) getView().findViewById(R.id.imgv_1);
		img2=(ImageView) getView().findViewById(R.id.imgv_2);
		img3=(ImageView) getView().findViewById(R.id.imgv_3);
		imageTextList.add(img1);
		imageTextList.add(img2);
		imageTextList.add(img3);
		chatFragmentList=new ArrayList<Fragment>();
		data4DayFgmActivity = new Data4DayFgmActivity();
		data4WeekFgmActivity = new Data4WeekFgmActivity();
		data4MonthFgmActivity = new Data4MonthFgmActivity();
		// Pager position 0 is the month page, 1 the day page and 2 the week page; dots imgv_1 to
		// imgv_3 follow the same order.
		chatFragmentList.add(data4MonthFgmActivity);
		chatFragmentList.add(data4DayFgmActivity);
		chatFragmentList.add(data4WeekFgmActivity);
		vp_data=(ViewPager)getView().findViewById(R.id.vp_data);
		vp_data.setAdapter(new AllDataAdapter(getChildFragmentManager(),chatFragmentList));
		vp_data.setOnPageChangeListener(viewPageChange);
	}
	//fragment滑动监听
	ViewPager.OnPageChangeListener viewPageChange=new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int arg0) {
			// The loop bound comes from the page list but indexes the dot list, so every page
			// needs a matching dot; selecting position 2 marks the third dot active and resets the
			// other two.
			for (int i=0;i<chatFragmentList.size();i++){
				if (i==arg0){
					imageTextList.get(i).setImageResource(R.drawable.img_circle_active);
				}else{
					imageTextList.get(i).setImageResource(R.drawable.img_circle_def);
				}
			}
		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

}
