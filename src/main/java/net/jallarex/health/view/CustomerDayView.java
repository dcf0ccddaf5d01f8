/*
 * A View that, when built, works out how many fixed-width day cells fit across the screen and
 * builds a list of dates covering one month either side of now, padded at both ends. init measures
 * the screen and derives an odd cell count. initListDays then makes one date per day across the
 * two months. setListDays copies that span into mListDays and adds half the cell count of extra
 * days before and after it. onDraw only prepares a green fill paint.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 类描述：多日左右滑动组件
 */
public class CustomerDayView extends View {
	private onCustomerDayListener customerDayListener;
	private static final String TAG = "CustomerDayView";
	/**
	 * The cell width is in dp, and init converts it to pixels in place, so init must run only once
	 * per instance or the width gets scaled twice.
	 */
	private int objwidth = 80;
	/**
	 * Odd count of cells across the screen, set by init. Half of it, rounded down, is the number
	 * of padding days added on each side of the date span.
	 */
	private int numberOfRowOnScreen = 5;
	private ArrayList<Date> mListDays;
	private Paint mPaint;
	private SimpleDateFormat simpleDateFormat;
	private String formatDate;
	private float density;

	/**
	 * First and last dates of the span last passed to setListDays, before any padding is added.
	 */
	Date dateStartCalendar = null;
	Date dateEndCalendar = null;
	private int mBorderColor;
	private float mBorderWidth;
	
	public CustomerDayView(Context context,onCustomerDayListener customerDayListener) {  
        super(context);  
		this.customerDayListener = customerDayListener;
		init();
    }  
    public CustomerDayView(Context context,onCustomerDayListener customerDayListener, AttributeSet attrs) {  
        super(context,attrs);  
		this.customerDayListener = customerDayListener;
		init();
    }  
    public CustomerDayView(Context context,onCustomerDayListener customerDayListener,
						   AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
		this.customerDayListener = customerDayListener;
		init();
    }
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

	private void init() {
		WindowManager wm = (WindowManager) this.getContext()  
                .getSystemService(Context.WINDOW_SERVICE);  
        //获取手机宽高  
        Display display = wm.getDefaultDisplay();  
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		density = metrics.density;
		objwidth=(int) (objwidth * density);
		Point outSize=new Point();
		display.getSize(outSize);
		int screenWidth = outSize.x;  
		// This is a ceiling division, then the result is rounded up to an odd number so one cell
		// sits in the middle. For example, 1080px at density 3 gives 240px cells; 1080/240 is 4
		// with remainder 120, so 5 cells, and 5 is already odd.
		int temp = screenWidth / objwidth;
		if(screenWidth % objwidth != 0) {
			temp +=1;
		}
		if(temp%2==0){//如果是偶数，加1
			numberOfRowOnScreen=temp+1;
		}else{
			numberOfRowOnScreen=temp;
		}
		//日期显示格式
		formatDate="dd/MM/yyyy";
		simpleDateFormat = new SimpleDateFormat(formatDate);
		mListDays = new ArrayList<>();
		initListDays();
	}

	public void initListDays() {
		ArrayList<Date> list = new ArrayList<>();
		GregorianCalendar calendar = new GregorianCalendar();
		// The end is two calendar months after the start, and both keep the current time of day,
		// so stepping one day at a time lands on it exactly; the end date itself is not added.
		calendar.add(GregorianCalendar.MONTH,-1);
		Date dateStartBefore = calendar.getTime();
		calendar.add(GregorianCalendar.MONTH,2);
		Date dateEndBefore = calendar.getTime();
		Date date = dateStartBefore;
		while(!date.equals(dateEndBefore)){
			calendar.setTime(date);
			list.add(date);
			calendar.add(GregorianCalendar.DATE,1);
			date = calendar.getTime();
		}

		setListDays(list);
	}
	/**
	 * 初始化数据
	 * */
	private void setListDays(ArrayList<Date> list){

		// The list must not be empty, because get(0) on an empty list throws.
		if (list != null) {
			mListDays.clear();
			// 某个日期的开始时间
			this.dateStartCalendar = list.get(0);
			// 某个日期的结束时间
			this.dateEndCalendar = list.get(list.size()-1);

			GregorianCalendar calendar = new GregorianCalendar();
			Date dateStartBefore = null;
			Date dateEndBefore = null;
			Date date = null;
			calendar.setTime(dateStartCalendar);
			// Leading padding is numberOfRowOnScreen/2 days, for example 2 days for 5 cells. They
			// are added oldest first, up to but not including the first date.
			calendar.add(GregorianCalendar.DATE,-(numberOfRowOnScreen/2));
			dateStartBefore = calendar.getTime();
			date = dateStartBefore;
			while(!date.equals(dateStartCalendar)){
				calendar.setTime(date);
				mListDays.add(date);
				calendar.add(GregorianCalendar.DATE,1);
				date = calendar.getTime();
			}

			mListDays.addAll(list);

			calendar.setTime(dateEndCalendar);
			calendar.add(GregorianCalendar.DATE,(numberOfRowOnScreen/2));
			dateEndBefore = calendar.getTime();
			date = dateEndCalendar;
			// Each pass adds the following day, so the same number of days is appended after the
			// last date, ending exactly half the cell count later.
			while(date.before(dateEndBefore)){
				calendar.setTime(date);
				calendar.add(GregorianCalendar.DATE,1);
				date = calendar.getTime();
				mListDays.add(date);
			}
		}
	}

	/**
     * onDraw:绘制具体的控件 <br/>
     */
    @Override  
    protected void onDraw(Canvas canvas) {  
        super.onDraw(canvas);
		// A new Paint is built on every draw, and nothing is drawn on the canvas here.
		mPaint = new Paint();
		mPaint.setColor(Color.GREEN);
		mPaint.setStyle(Paint.Style.FILL);

    }  
 
    /**
     * 接口回调：滑动选中监听
     */
    public interface onCustomerDayListener{  
    	/**选中事件发生滑动时回调*/
    	public void onListScorll(Date date);
    	/**选中事件点击回调*/
    	public void onDateSelect(Date date);
    }  
}
