/*
 * A focusable popup around a ListView whose rows come from PopEntity items. Each row shows the
 * item's title centred and, depending on the current display type, a colour swatch or an icon. The
 * constructor inflates the layout, attaches the adapter and sizes the window to a dp width
 * converted to pixels, with wrap-content height. Callers set a row click handler with
 * setOnItemClickListener and swap items and type together with setmData, which refreshes the list;
 * getmType tells the handler which type is showing.
 */
package net.jallarex.health.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.PopEntity;
import net.jallarex.health.dynamicblood.view.Logger;
import net.jallarex.health.util.DensityUtil;

/**
 * 类描述：血糖的晨餐前还是晨餐后等弹窗
 */
public class CustomerListPop extends PopupWindow{
	private Context mContext;
	private ListView lvPop;
	private CustomerPopAdapter adapter;
	private List<PopEntity> mData;
	private View rootView;
	private List<Integer> colorList;
	/**
	 * Display types stored in mType by setmData. Types 0 to 3 show text only, 5 shows a colour
	 * swatch, and any other value, including 4, shows an icon.
	 */
	public static final int DYNAMIC_BLOOD_MORE =0;//发现更多血糖控制目标
	public static final int DYNAMIC_BLOOD_REPORT =1;//生成当前血糖报告
	public static final int DYNAMIC_BLOOD_LINE =2;
	public static final int DYNAMIC_BLOOD_RECORD=3;//日历条
	public static final int DYNAMIC_BLOOD_curve=4;//曲线
	public static final int DYNAMIC_BLOOD_MULIT=5;//多日曲线
	/**
	 * Defaults to 0, so until setmData is called the rows render as text only.
	 */
	private int mType;

	private Map<Integer, Boolean> checkBoxState = new HashMap<>();

	public CustomerListPop(Context context, List<PopEntity> data,int dpWidth) {
		super(context);
		this.mContext = context;
		this.mData = data;
		colorList=new ArrayList<>();
		rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_several_day, null,false);
		lvPop = (ListView) rootView.findViewById(R.id.lv_pop);
		setView();
		this.setContentView(rootView);
		this.setWidth(DensityUtil.dip2px(mContext, dpWidth));
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setBackgroundDrawable(new BitmapDrawable());
		// Together with the background set above, focus and outside touch let the popup take input
		// and react to touches outside its bounds.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		super.update();
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener clickListener){
		lvPop.setOnItemClickListener(clickListener);
	}
	private void setView() {
		adapter = new CustomerPopAdapter();
		lvPop.setAdapter(adapter);
	}

	public int getmType() {
		return mType;
	}

	/**设置数据，并设置类型，为mType*/
	public void setmData(List<PopEntity> data,int type) {
		this.mData = data;
		// The type is stored before notifyDataSetChanged so that every row redrawn by the refresh
		// reads the new type.
		this.mType=type;
		adapter.notifyDataSetChanged();
	}

	class CustomerPopAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// A null list shows an empty popup instead of throwing.
			return mData==null?0:mData.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId return fixed placeholders, so a click handler has to index its
			// own copy of the list by position instead of asking the adapter.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CustomerPopViewHoldler holder;

				// Rows are inflated once and reused. The type-specific setup below runs on every
				// call, so recycled rows always match the current item and mType.
				if(convertView == null) {
					holder = new CustomerPopViewHoldler();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.item_customer_pop, parent, false);
					holder.tv = (TextView) convertView.findViewById(R.id.tv_text);
					holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
					holder.checkBox.setVisibility(View.GONE);
					holder.ivColor = (ImageView) convertView.findViewById(R.id.iv_color);
					holder.item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
					holder.ivPoint = (ImageView) convertView.findViewById(R.id.iv_point);
					convertView.setTag(holder);
				} else {
					holder = (CustomerPopViewHoldler) convertView.getTag();
				}
				if(mType==DYNAMIC_BLOOD_MORE||mType==DYNAMIC_BLOOD_REPORT||mType==DYNAMIC_BLOOD_LINE||mType==DYNAMIC_BLOOD_RECORD){
					// 这些类型只显示文字
					holder.ivColor.setVisibility(View.GONE);
					// Clearing the icon stops a recycled row from keeping an image set while an
					// earlier type was showing.
					holder.ivPoint.setImageDrawable(null);
				}else if(mType==DYNAMIC_BLOOD_MULIT){//多日的
					holder.ivColor.setVisibility(View.VISIBLE);
					Logger.e("图片ID"+mData.get(position).getPicId());
					// Here getPicId is used as a colour value, while the icon branch passes it as
					// a drawable resource id; what that field holds depends on mType.
					holder.ivColor.setBackgroundColor(mData.get(position).getPicId());
					holder.ivPoint.setImageDrawable(null);
				}else{
					holder.ivColor.setVisibility(View.GONE);
					PopEntity bean=mData.get(position);
					holder.ivPoint.setImageResource(bean.getPicId());
					holder.tv.setText(bean.getTitle());
					holder.tv.setGravity(Gravity.CENTER_HORIZONTAL);
				}
				// Every type gets the item's title, centred horizontally.
				PopEntity bean=mData.get(position);
				holder.tv.setText(bean.getTitle());
				holder.tv.setGravity(Gravity.CENTER_HORIZONTAL);
			return convertView;
		}
	}

	/**
	 * Holds a row's child views, looked up once at inflation and reached afterwards through the
	 * row's tag.
	 */
	class CustomerPopViewHoldler{
		TextView tv;
		CheckBox checkBox;
		RelativeLayout item;
		/**颜色*/
		ImageView ivColor;
		ImageView ivPoint;
	}

	/**
	 * 获取列表控件
	 *
	 * */
	public View getListView() {
		// Gives the ListView, or null if the inflated layout had no view with that id.
		return lvPop==null?null:lvPop;
	}

}
