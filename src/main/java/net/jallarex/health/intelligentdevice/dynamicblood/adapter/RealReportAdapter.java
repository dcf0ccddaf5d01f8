/*
 * Lists glucose samples as rows of collection time, glucose value in mmol/L and sensor current in
 * nA. Rows are striped, and the glucose value is colored against optional high and low limits. The
 * four-argument constructor sets those limits, while the two-argument one leaves both at 0, which
 * turns the coloring off. Rows are built once and their text views held in a ReportVH tag.
 */
package net.jallarex.health.intelligentdevice.dynamicblood.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.intelligentdevice.dynamicblood.entity.SamGlucoseBean;

public class RealReportAdapter extends BaseAdapter{

	private List<SamGlucoseBean.ResultBean.OutTableBean> mData;

	/**
	 * These are the upper and lower glucose limits, and both stay 0 unless the four-argument
	 * constructor is used.
	 */
	private float high;
	private float low;
	private LayoutInflater mInflater;

	public RealReportAdapter(List<SamGlucoseBean.ResultBean.OutTableBean> mData, Context context) {

		this.mData = mData;
		mInflater = LayoutInflater.from(context);
	}
	public RealReportAdapter(List<SamGlucoseBean.ResultBean.OutTableBean> mData, Context context,float high,float low) {

		this.mData = mData;
		mInflater = LayoutInflater.from(context);
		this.high = high ;
		this.low = low ;
	}

	@Override
	public int getCount() {
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ReportVH vh;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_real_report, parent, false);
			vh = new ReportVH(convertView);
			convertView.setTag(vh);
		}else{
			vh = (ReportVH) convertView.getTag();
		}

		SamGlucoseBean.ResultBean.OutTableBean data = mData.get(position);
		// The default color is reset on every bind because a recycled row may still carry a red or
		// blue value from an earlier entry.
		vh.mItemRealReportBloodTextView.setTextColor(Color.parseColor("#4A4A4A"));

		// Even positions get a light grey-blue background and odd ones white, giving alternating
		// stripes.
		if (position%2==0){
			convertView.setBackgroundColor((Color.rgb(246, 246, 250)));
		}else{
			convertView.setBackgroundColor(Color.WHITE);
		}

		// Limits are only applied when the range was supplied
		if(low != 0){
			// With high 10 and low 3.9, a value of "11.2" turns red, "3.5" turns blue and "6.0"
			// keeps the default grey. The value must parse as a float, or this throws
			// NumberFormatException.
			if (Float.parseFloat(data.getValue())>high){
				vh.mItemRealReportBloodTextView.setTextColor(Color.parseColor("#fe7777"));
			}else if (Float.parseFloat(data.getValue())<low){
				vh.mItemRealReportBloodTextView.setTextColor(Color.parseColor("#80bbfd"));
			}
		}
		// Drops the first five characters, so a time in yyyy-MM-dd HH:mm:ss form shows as MM-dd
		// HH:mm:ss. The string needs at least five characters.
		String time = data.getCollectedtime().substring(5);
		vh.mItemRealReportTimeTextView.setText(time);
		vh.mItemRealReportBloodTextView.setText(data.getValue()+"mmol/L");
		// Formats to one decimal place in the default locale, so "12.34" shows as "12.3nA".
		String value = String.format("%.1fnA", Double.parseDouble(data.getCurrentvalue()));
		vh.mItemRealReportValueTextView.setText(value);
		return convertView;
	}

	private class ReportVH{
		private TextView mItemRealReportTimeTextView,mItemRealReportBloodTextView,mItemRealReportValueTextView;
		ReportVH(View v) {
			mItemRealReportTimeTextView = (TextView) v.findViewById(R.id.item_real_report_time);
			mItemRealReportBloodTextView = (TextView) v.findViewById(R.id.item_real_report_blood);
			mItemRealReportValueTextView = (TextView) v.findViewById(R.id.item_real_report_value);
		}
	}
}
