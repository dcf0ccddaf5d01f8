/*
 * Edits a patient's medical history as a column of checkbox sections, each of which expands into
 * detail fields; the saved record is loaded when the screen opens and sent back on save. Loading
 * and saving run on plain threads (getAreHistory, saveAreHistory), which report through message
 * codes to handler, and handler updates the views on the main thread. Picker popups opened from
 * onClick or from list rows return their values as events to onEventMainThread. That method picks
 * the target field from type, dateType or sugerType, each set just before its popup was shown.
 * saveInfo reads the views into areHistoryBean, flattens the bean into resultMap and starts the
 * save thread, while addtime and addOperation hold the rows of the two swipe lists.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.jallarex.health.R;
import net.jallarex.health.base.MyApplication;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.entity.AreHistoryBean;
import net.jallarex.health.entity.ResultEvent;
import net.jallarex.health.http.ResultEntity;
import net.jallarex.health.medicalrecord.bean.GetAreHistoryBean;
import net.jallarex.health.service.impl.CommonServiceImpl;
import net.jallarex.health.util.Bean2MapUtils;
import net.jallarex.health.util.DensityUtil;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.util.StringUtils;
import net.jallarex.health.view.DateNumSelectDialog;
import net.jallarex.health.view.DateSelectWindow;
import net.jallarex.health.view.PopNormal;
import net.jallarex.health.view.SugerSelectWeight;
import net.jallarex.health.view.SugerSelectWindowTwo;
import net.jallarex.health.common.EventThing;

/**
 * Setup is split across two hooks: onBeforeOnCreate builds the data lists and starts the fetch,
 * and onAfterOnCreate inflates and wires the views. The fetch result is queued as a message on the
 * main looper, so the view code in handler runs only after the current main-thread work has
 * returned.
 */
public class AreHistoryActivity extends TTBaseActivity {

	private SwipeMenuListView swipe_list,swipe_2;
	private TextView addText2,addItemView,tvNum, tv_3_4,tv_14;
	private ImageView ivAddTime, ivAdd, ivReduce,iv_add_time2,iv_1,iv_2,iv_3,iv_4,iv_5,iv_6,iv_7,iv_8,iv_9,iv_13,iv_14;
	private Button buttonLeft, buttonRight;
	private RelativeLayout rl_3_4,rl_add1,rl_add2;
	private ImageView imgBack;
	private TextView btSave; // 保存
	private CheckBox rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, rb10,
			rb11, rb12, rb13, rb_14;
	private TextView tv_1_1, tv_1_2, tv_1_3, tv_2_1, tv_2_2, tv_2_3, tv_3_1,
			tv_3_2, tv_4_1, tv_5_1, tv_6_1, tv_7_1, tv_8_1, tv_9_1, tv_9_2,tv_13_1,tv_11;
	private EditText tv_6_2, tv_7_2, tv_8_2, tv_2_4, tv_4_2, tv_5_2,tv_12;
	private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll13, ll_14;
	private RelativeLayout rl_14_1;
	private SwipeAdapter swipeAdapter;
	private Swipe2Adapter swipe2Adapter;
	/**
	 * Blood transfusion count shown in tvNum. The add and reduce buttons keep it between 0 and 20,
	 * and a loaded record sets it from BLOODTRANSFUSIONYEAR when that text parses as an integer.
	 */
	private int mnum = 0;
	/**
	 * Selectors that tell onEventMainThread where a returned value goes: type routes CASEDATE year
	 * results, dateType routes BIRTHDAY date results and sugerType routes RECORD_PRESS results (1
	 * to tv_2_2, 2 to tv_2_3). Each is set just before its popup is shown, so the last popup
	 * opened decides the target.
	 */
	private int type=0,dateType=0,sugerType=0;
	/**
	 * addPosition is the addtime index of the date row whose picker is open, so the result can be
	 * written back into the list as well as into the row's view.
	 */
	private int addPosition=0,addPosition2;
	/**
	 * Date strings behind swipe_list, one per row. Every path that removes rows adds a blank ""
	 * back when the list empties, so row 0, which carries the add button, is always present.
	 */
	private List<String> addtime;
	/**
	 * Operation rows behind swipe_2, each a map with the keys "operationdate" and "operationname".
	 * Text typed into a row lives only in its views until keepOperationRows copies it back here.
	 */
	private List<Map<String, String>> addOperation;
	private RadioGroup radioGroup;
	private RadioButton rb_1,rb_2;
	private RelativeLayout rl11, rl12, rl13, rl21, rl22, rl23, rl24, rl51, rl61,
			rl71, rl81, rl91, rl92,rl31,rl32,rl41;
	private CommonServiceImpl commonService;
	private View rootview;//获取布局
	/**
	 * Map form of areHistoryBean, built by saveInfo and read by the saveAreHistory thread. It is
	 * replaced before each save thread starts.
	 */
	private Map<String, Object> resultMap;
	/**
	 * Request bean reused across saves. Account, device and medical id are set once at creation,
	 * and saveInfo overwrites the other fields on each save.
	 */
	private AreHistoryBean areHistoryBean;
	private GetAreHistoryBean getAreHistoryBean;
	/**
	 * First row of the first output table of the load response. The worker thread assigns it
	 * before sending message 2, which reads it.
	 */
	private GetAreHistoryBean.ResultEntity.OutTableEntity outTableEntity;
	private WaitLayer waitlayer;//等待对话框
	/**
	 * Message codes: 1 means the save succeeded, 0 that the save failed, 2 that the record loaded
	 * and 3 that the load failed. The no-argument Handler binds to the looper of the thread that
	 * creates it, here the activity's main thread, so the view updates below run there.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 // After a successful save, exit chosen from the back dialog closes the screen. A save
			 // from the save button instead dims the window and offers to continue in
			 // MeHistoryActivity.
			 if (msg.what == 1) {
				if (exit)
					finish();
				else {
					windowChange();
					PopNormal pop = new PopNormal(AreHistoryActivity.this, "保存数据成功，是否继续完善？");
					// The popup is skipped once the activity is finishing, since it is anchored to
					// this activity's rootview.
					if (!isFinishing()) pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
					pop.setOnClickOkListencer(new PopNormal.onClickOkListencer() {

						@Override
						public void OnClickOk() {
							Intent intent = new Intent(AreHistoryActivity.this,MeHistoryActivity.class);
							startActivity(intent);
							finish();
						}
					});
				}
				// The success snack is shown in both branches, including right after finish() was
				// called.
				showSnack(getString(R.string.SaveSuccess), rootview);
			} else if (msg.what == 0) {
				showSnack(getString(R.string.SaveFailure), rootview);
			} else if (msg.what == 2) {//获取成功
				// Message 2 closes the wait layer that onBeforeOnCreate opened, then copies each
				// loaded field into its view. Setting a checkbox fires its listener, which expands
				// or collapses the matching section.
				waitlayer.closeDialog();
				// Flags are encoded differently per field: some count as set on "1" and others on
				// "有". Any other value, or an empty one, unchecks the box.
				if (!StringUtils.isNull(outTableEntity.ISFAT)&&outTableEntity.ISFAT.equals("1")) {
				rb1.setChecked(true);
				}else {
					rb1.setChecked(false);
				}
				setText(outTableEntity.FATDATE,tv_1_1);
				setText(outTableEntity.GAINWEIGHT,tv_1_2);
				setText(outTableEntity.FATYEAR,tv_1_3);
				if (!StringUtils.isNull(outTableEntity.ISHYPERTENSION) && outTableEntity.ISHYPERTENSION.equals("1")) {
					rb2.setChecked(true);
				}else{
					rb2.setChecked(false);
				}
				// A year is shown with "年" appended, the same suffix that onEventMainThread writes
				// through splitTime.
				if (!StringUtils.isNull(outTableEntity.HYPERTENSIONDATE)) {
					tv_2_1.setText(outTableEntity.HYPERTENSIONDATE+"年");
				}
				// The pair is shown as "high-low" only when both ends are present, the same form
				// saveInfo splits on "-". For example, 140 and 90 become "140-90".
				if (!StringUtils.isNull(outTableEntity.HIGHESTHYPERTENSION) && !StringUtils.isNull(outTableEntity.LOWESTHYPERTENSION)) {
					setText(outTableEntity.HIGHESTHYPERTENSION+"-"+outTableEntity.LOWESTHYPERTENSION,tv_2_2);
				}
				if (!StringUtils.isNull(outTableEntity.MONITORHIGHEST) && !StringUtils.isNull(outTableEntity.MONITORLOWEST)) {
					setText(outTableEntity.MONITORHIGHEST+"-"+outTableEntity.MONITORLOWEST,tv_2_3);
				}
				setText(outTableEntity.HYPERTENSIONDRUGS,tv_2_4);
				if (!StringUtils.isNull(outTableEntity.ISCORONARYHEART) && outTableEntity.ISCORONARYHEART.equals("有")) {
					rb3.setChecked(true);
				}else{
					rb3.setChecked(false);
				}
				setText(outTableEntity.CORONARYHEARTYEAR,tv_3_1);
				// Rebuilds the date rows from the loaded list and then refreshes swipe_list.
				addtime.clear();
				for (int i = 0; i < outTableEntity.CORONARYHEARTDATES.size(); i++) {
					addtime.add(""+outTableEntity.CORONARYHEARTDATES.get(i).postingdate);
				}
				// An empty loaded list still gets one blank row, so the add button on row 0 stays
				// reachable.
				if (addtime.size()==0) {
					addtime.add("");
				}
					swipeAdapter.notifyDataSetChanged();
				setText(outTableEntity.CORONARYHEARTDATE,tv_3_4);
				// The radio group changes only for "是" or "否". Any other value leaves its current
				// selection.
				if (!StringUtils.isNull(outTableEntity.CORONARYHEARTDRUGS) && outTableEntity.CORONARYHEARTDRUGS.equals("是")) {
					radioGroup.check(R.id.rb1);
				}else if (!StringUtils.isNull(outTableEntity.CORONARYHEARTDRUGS) && outTableEntity.CORONARYHEARTDRUGS.equals("否")) {
					radioGroup.check(R.id.rb2);
				}
				if (!StringUtils.isNull(outTableEntity.ISHYPERURICEMIA) && outTableEntity.ISHYPERURICEMIA.equals("有")) {
					rb4.setChecked(true);
				}else{
					rb4.setChecked(false);
				}
				setText(outTableEntity.HYPERURICEMIAYEAR ,tv_4_1);
				setText(outTableEntity.HYPERURICEMIADRUGS,tv_4_2);
				if (!StringUtils.isNull(outTableEntity.ISHYPERLIPEMIA) && outTableEntity.ISHYPERLIPEMIA.equals("有")) {
					rb5.setChecked(true);
				}else{
					rb5.setChecked(false);
				}
				setText(outTableEntity.HYPERLIPEMIAYEAR,tv_5_1);
				setText(outTableEntity.HYPERLIPEMIADRUGS,tv_5_2);
				if (!StringUtils.isNull(outTableEntity.ISPANCREAS) && outTableEntity.ISPANCREAS.equals("1")) {
					rb9.setChecked(true);
					// saveInfo sends the one date with ISPANCREATITIS "急性" or "慢性"; it goes back to that field.
					if (!StringUtils.isNull(outTableEntity.PANCREATITISDATE)) {
						("慢性".equals(outTableEntity.ISPANCREATITIS) ? tv_9_2 : tv_9_1).setText(outTableEntity.PANCREATITISDATE);
					}
				}else{
					rb9.setChecked(false);
				}
				if (!StringUtils.isNull(outTableEntity.ISPANCREASOPERATION) && outTableEntity.ISPANCREASOPERATION.equals("1")) {
					rb_14.setChecked(true);
				}else{
					rb_14.setChecked(false);
				}
				setText(outTableEntity.OPERATIONTIME,tv_14);
				if (!StringUtils.isNull(outTableEntity.ISRENALINSUFFICIENCY) && outTableEntity.ISRENALINSUFFICIENCY.equals("有")) {
					rb6.setChecked(true);
				}else{
					rb6.setChecked(false);
				}
				setText(outTableEntity.RENALINSUFFICIENCYYEAR,tv_6_1);
				setText(outTableEntity.RENALINSUFFICIENCYDRUGS,tv_6_2);
				if (!StringUtils.isNull(outTableEntity.ISCEREBRALINFARCTION) && outTableEntity.ISCEREBRALINFARCTION.equals("有")) {
					rb7.setChecked(true);
				}else{
					rb7.setChecked(false);
				}
				setText(outTableEntity.CEREBRALINFARCTIONYEAR,tv_7_1);
				setText(outTableEntity.CEREBRALINFARCTIONDRUGS,tv_7_2);
				if (!StringUtils.isNull(outTableEntity.ISPCOS) && outTableEntity.ISPCOS.equals("有")) {
					rb8.setChecked(true);
				}else{
					rb8.setChecked(false);
				}
				setText(outTableEntity.PCOSYEAR,tv_8_1);
				setText(outTableEntity.PCOSDRUGS,tv_8_2);
				if (!StringUtils.isNull(outTableEntity.ISBLOODTRANSFUSION) && outTableEntity.ISBLOODTRANSFUSION.equals("1")) {
					rb10.setChecked(true);
				}else{
					rb10.setChecked(false);
				}
				// A loaded count enables the reduce button and shows the raw text. mnum follows
				// only if the trimmed text parses: "3" gives 3, while unparsable text leaves mnum
				// at its earlier value.
				if (!StringUtils.isNull(outTableEntity.BLOODTRANSFUSIONYEAR)) {
					ivReduce.setEnabled(true);
					tvNum.setText(outTableEntity.BLOODTRANSFUSIONYEAR);
					try {
						mnum = Integer.parseInt(outTableEntity.BLOODTRANSFUSIONYEAR.trim());
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				if (!StringUtils.isNull(outTableEntity.ISALLERGYHISTORY)&& outTableEntity.ISALLERGYHISTORY.equals("有")) {
					rb11.setChecked(true);
				}else{
					rb11.setChecked(false);
				} 
				// tv_11 has a text watcher that checks rb11, so any non-empty loaded text here
				// re-checks rb11 even if ISALLERGYHISTORY was not "有". The same holds for tv_12
				// and rb12 just below.
				setText(outTableEntity.ALLERGICFOODDRUG,tv_11);
				if (!StringUtils.isNull(outTableEntity.ISSPECIALDRUGS)&& outTableEntity.ISSPECIALDRUGS.equals("有")) {
					rb12.setChecked(true);
				}else{
					rb12.setChecked(false);
				} 
				setText(outTableEntity.SPECIALDRUGS,tv_12);
				if (!StringUtils.isNull(outTableEntity.ISOPERATIONHISTORY)&& outTableEntity.ISOPERATIONHISTORY.equals("有")) {
					rb13.setChecked(true);
				}else{
					rb13.setChecked(false);
				} 
				// Rebuilds the operation rows from the loaded list, mapping each entry to the two
				// keys the adapter reads.
				addOperation.clear();
				for (int i = 0; i < outTableEntity.OPERATIONS.size(); i++) {
					Map<String, String> map = new HashMap<>();
					map.put("operationdate", ""+outTableEntity.OPERATIONS.get(i).operationdate);
					map.put("operationname", ""+outTableEntity.OPERATIONS.get(i).operationname);
					addOperation.add(map);
				}
				if (addOperation.size()==0) {
					Map<String, String> map = new HashMap<>();
					map.put("operationdate", "");
					map.put("operationname", "");
					addOperation.add(map);
					map.clear();
				}
				swipe2Adapter.notifyDataSetChanged();
				// Any loaded operation checks rb13 and expands its section, whatever
				// ISOPERATIONHISTORY said.
				if (outTableEntity.OPERATIONS.size()>0) {
					rb13.setChecked(true);
				}
			} else if (msg.what == 3) {
				waitlayer.closeDialog();
				showSnack(getString(R.string.GetFailure), rootview);
			}
		};
	};
	
	/**
	 * Runs before the views exist. It seeds each list with one blank row so both adapters have a
	 * row 0, and it starts the load thread whose result handler applies later.
	 */
	@Override
	protected void onBeforeOnCreate(Bundle savedInstanceState) {
		commonService = new CommonServiceImpl(this);
		resultMap = new HashMap<String, Object>();
		addtime= new ArrayList<>();
		addOperation = new ArrayList<>();
		swipeAdapter = new SwipeAdapter();
		swipe2Adapter = new Swipe2Adapter();
		addtime.add("");
		Map<String, String> map = new HashMap<>();
		map.put("operationdate", "");
		map.put("operationname", "");
		addOperation.add(map);
		
		waitlayer = new WaitLayer(this);
		// The wait layer stays up until handler receives message 2 or 3.
		waitlayer.show();
		new Thread(getAreHistory).start();
		
		// Identity fields are set once here. saveInfo never touches them, so every save sends the
		// same account, device "0" and medical id.
		areHistoryBean = new AreHistoryBean();
		areHistoryBean.ACCOUNT = MyApplication.getCurrentUser().getAccount();
		areHistoryBean.DEVICE = "0";
		areHistoryBean.MEDICALID = MyApplication.getCurrentUser().getMedicID();
	
	}
	

	/**
	 * Inflates the layout into rootview, which popups and snacks use as their anchor. assignViews
	 * must run before initListener, because the listeners are attached to the fields it assigns.
	 */
	@Override
	protected void onAfterOnCreate(Bundle savedInstanceState) {
		
		rootview = LayoutInflater.from(this).inflate(R.layout.activity_arehistory, null);
		setContentView(rootview);
		
		assignViews();
		initListener();//监听事件
		
		// 初始时禁用减少按钮
		ivReduce.setEnabled(false);
		/**
		 * 创建侧滑删除菜单
		 */
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(249,
						0x3F, 0x25)));
				// set item width
				deleteItem.setWidth(DensityUtil.dip2px(AreHistoryActivity.this,
						80));
				// set a icon
				deleteItem.setIcon(R.drawable.ic_delete);
				// add to menu
				menu.addMenuItem(deleteItem);

			}
		};
		// Operation rows are deleted by swiping left. The menu callback receives the row's adapter
		// position.
		swipe_2.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);		
		swipe_2.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				// Removes the swiped operation row, keeping one blank row for the add button.
				// Returning false lets the swipe menu close.
				keepOperationRows();
				// keepOperationRows ran first, so text typed into the other shown rows survives
				// the rebind that notifyDataSetChanged triggers.
				addOperation.remove(position);
				if (addOperation.size()==0) {
					Map<String, String> map = new HashMap<>();
					map.put("operationdate", "");
					map.put("operationname", "");
					addOperation.add(map);
				}
				swipe2Adapter.notifyDataSetChanged();
				return false;
			}
		});
		swipe_2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		swipe_2.setAdapter(swipe2Adapter);
		
		// 左滑删除
		swipe_list.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
		swipe_list.setOnMenuItemClickListener(new OnMenuItemClickListener() {

			@Override
			public boolean onMenuItemClick(int position, SwipeMenu menu,
					int index) {
				
				// Removes the swiped date row, keeping one blank row for the add button.
				// Returning false lets the swipe menu close.
				addtime.remove(position);
				if (addtime.size()==0) {
					addtime.add("");
				}
				swipeAdapter.notifyDataSetChanged();
				return false;
			}
		});
		// set adapter
		swipe_list.setAdapter(swipeAdapter);
		// Tapping a date row records its position and TextView under dateType 3, so that the
		// BIRTHDAY event updates both the view and addtime.
		swipe_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				dateType=3;
				addPosition = position;
				addItemView = (TextView) view.findViewById(R.id.item_textView);
				new DateSelectWindow(AreHistoryActivity.this);
				DateSelectWindow mdate = new DateSelectWindow(AreHistoryActivity.this);
				// Dims the screen behind the picker.
				WindChange();
				mdate.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			}
		});
		
		
	}
	/** 
	 * 初始化监听事件
	 */
	private void initListener() {
		// Every clickable row and button goes to this activity's onClick, which switches on the
		// view id.
		imgBack.setOnClickListener(this);
		btSave.setOnClickListener(this);

		rl11.setOnClickListener(this);
		rl12.setOnClickListener(this);
		rl13.setOnClickListener(this);
		rl21.setOnClickListener(this);
		rl22.setOnClickListener(this);
		rl23.setOnClickListener(this);
		rl24.setOnClickListener(this);
		rl31.setOnClickListener(this);
		rl32.setOnClickListener(this);
		rl41.setOnClickListener(this);
		rl51.setOnClickListener(this);
		rl61.setOnClickListener(this);
		rl71.setOnClickListener(this);
		rl81.setOnClickListener(this);
		buttonRight.setOnClickListener(this);
		buttonLeft.setOnClickListener(this);
		rl91.setOnClickListener(this);
		rl92.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		ivReduce.setOnClickListener(this);
		ivAddTime.setOnClickListener(this);
		// rb_14 has both a click listener, which opens the operation date picker when checking,
		// and a checked-change listener, which expands the section.
		rb_14.setOnClickListener(this);
		iv_add_time2.setOnClickListener(this);
		rl_14_1.setOnClickListener(this);
		rl_3_4.setOnClickListener(this);
		rl_add1.setOnClickListener(this);
		rl_add2.setOnClickListener(this);
		// Any text change, including deleting text or a setText made while loading, checks rb11.
		// Nothing here unchecks it.
		tv_11.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				rb11.setChecked(true);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		tv_12.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
					rb12.setChecked(true);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Each section checkbox shows its detail layout and a down arrow when checked, and hides
		// the layout with a right arrow when unchecked.
		rb1.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll1.setVisibility(View.VISIBLE);
					iv_1.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll1.setVisibility(View.GONE);
					iv_1.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb2.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll2.setVisibility(View.VISIBLE);
					iv_2.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll2.setVisibility(View.GONE);
					iv_2.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb3.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll3.setVisibility(View.VISIBLE);
					iv_3.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll3.setVisibility(View.GONE);
					iv_3.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb4.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll4.setVisibility(View.VISIBLE);
					iv_4.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll4.setVisibility(View.GONE);
					iv_4.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb5.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll5.setVisibility(View.VISIBLE);
					iv_5.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll5.setVisibility(View.GONE);
					iv_5.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb6.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll6.setVisibility(View.VISIBLE);
					iv_6.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll6.setVisibility(View.GONE);
					iv_6.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb7.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll7.setVisibility(View.VISIBLE);
					iv_7.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll7.setVisibility(View.GONE);
					iv_7.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb8.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll8.setVisibility(View.VISIBLE);
					iv_8.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll8.setVisibility(View.GONE);
					iv_8.setImageResource(R.drawable.right_arror);
				}

			}
		});

		rb9.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll9.setVisibility(View.VISIBLE);
					iv_9.setImageResource(R.drawable.green_down_arrow);
				} else {
					iv_9.setImageResource(R.drawable.right_arror);
					ll9.setVisibility(View.GONE);
				}

			}
		});

		rb10.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

			}
		});
		rb11.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

			}
		});
		rb12.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

			}
		});
		rb13.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll13.setVisibility(View.VISIBLE);
					iv_13.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll13.setVisibility(View.GONE);
					iv_13.setImageResource(R.drawable.right_arror);
				}
			}
		});
		
		// Unchecking also clears the chosen operation date, so checking again starts from an empty
		// field.
		rb_14.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {

				if (arg1) {
					ll_14.setVisibility(View.VISIBLE);
					iv_14.setImageResource(R.drawable.green_down_arrow);
				} else {
					ll_14.setVisibility(View.GONE);
					iv_14.setImageResource(R.drawable.right_arror);
					tv_14.setText("");
				}
			}
		});
		
	}

	/**
	 * 控件初始化
	 */
	private void assignViews() {
		swipe_list = (SwipeMenuListView) findViewById(R.id.swipe_list);
		imgBack = (ImageView) findViewById(R.id.img_back);
		btSave = (TextView) findViewById(R.id.bt_save);
		// The CheckBox fields rb1 and rb2 come from ids rb_1 and rb_2. The RadioButton fields rb_1
		// and rb_2 come from ids rb1 and rb2, the reverse naming.
		rb1 = (CheckBox) findViewById(R.id.rb_1);
		ll1 = (LinearLayout) findViewById(R.id.ll_1);
		rl11 = (RelativeLayout) findViewById(R.id.rl_1_1);
		tv_1_1 = (TextView) findViewById(R.id.tv_1_1);
		rl12 = (RelativeLayout) findViewById(R.id.rl_1_2);
		tv_1_2 = (TextView) findViewById(R.id.tv_1_2);
		rl13 = (RelativeLayout) findViewById(R.id.rl_1_3);
		tv_1_3 = (TextView) findViewById(R.id.tv_1_3);
		rb2 = (CheckBox) findViewById(R.id.rb_2);
		ll2 = (LinearLayout) findViewById(R.id.ll_2);
		rl21 = (RelativeLayout) findViewById(R.id.rl_2_1);
		tv_2_1 = (TextView) findViewById(R.id.tv_2_1);
		rl22 = (RelativeLayout) findViewById(R.id.rl_2_2);
		tv_2_2 = (TextView) findViewById(R.id.tv_2_2);
		rl23 = (RelativeLayout) findViewById(R.id.rl_2_3);
		tv_2_3 = (TextView) findViewById(R.id.tv_2_3);
		rl24 = (RelativeLayout) findViewById(R.id.rl_2_4);
		tv_2_4 = (EditText) findViewById(R.id.tv_2_4);
		rb3 = (CheckBox) findViewById(R.id.rb_3);
		ll3 = (LinearLayout) findViewById(R.id.ll_3);
		rl31 = (RelativeLayout) findViewById(R.id.rl_3_1);
		tv_3_1 = (TextView) findViewById(R.id.tv_3_1);
		rl32 = (RelativeLayout) findViewById(R.id.rl_3_2);
		ivAddTime = (ImageView) findViewById(R.id.iv_add_time);
		tv_3_2 = (TextView) findViewById(R.id.tv_3_2);
		rb4 = (CheckBox) findViewById(R.id.rb_4);
		ll4 = (LinearLayout) findViewById(R.id.ll_4);
		rl41 = (RelativeLayout) findViewById(R.id.rl_4_1);
		tv_4_1 = (TextView) findViewById(R.id.tv_4_1);
		tv_4_2 = (EditText) findViewById(R.id.tv_4_2);
		rb5 = (CheckBox) findViewById(R.id.rb_5);
		ll5 = (LinearLayout) findViewById(R.id.ll_5);
		rl51 = (RelativeLayout) findViewById(R.id.rl_5_1);
		tv_5_1 = (TextView) findViewById(R.id.tv_5_1);
		tv_5_2 = (EditText) findViewById(R.id.tv_5_2);
		rb6 = (CheckBox) findViewById(R.id.rb_6);
		ll6 = (LinearLayout) findViewById(R.id.ll_6);
		rl61 = (RelativeLayout) findViewById(R.id.rl_6_1);
		tv_6_1 = (TextView) findViewById(R.id.tv_6_1);
		tv_6_2 = (EditText) findViewById(R.id.tv_6_2);
		rb7 = (CheckBox) findViewById(R.id.rb_7);
		ll7 = (LinearLayout) findViewById(R.id.ll_7);
		rl71 = (RelativeLayout) findViewById(R.id.rl_7_1);
		tv_7_1 = (TextView) findViewById(R.id.tv_7_1);
		tv_7_2 = (EditText) findViewById(R.id.tv_7_2);
		rb8 = (CheckBox) findViewById(R.id.rb_8);
		ll8 = (LinearLayout) findViewById(R.id.ll_8);
		rl81 = (RelativeLayout) findViewById(R.id.rl_8_1);
		tv_8_1 = (TextView) findViewById(R.id.tv_8_1);
		tv_8_2 = (EditText) findViewById(R.id.tv_8_2);
		rb9 = (CheckBox) findViewById(R.id.rb_9);
		buttonRight = (Button) findViewById(R.id.button_right);
		buttonLeft = (Button) findViewById(R.id.button_left);
		ll9 = (LinearLayout) findViewById(R.id.ll_9);
		rl91 = (RelativeLayout) findViewById(R.id.rl_9_1);
		tv_9_1 = (TextView) findViewById(R.id.tv_9_1);
		rl92 = (RelativeLayout) findViewById(R.id.rl_9_2);
		tv_9_2 = (TextView) findViewById(R.id.tv_9_2);
		rb10 = (CheckBox) findViewById(R.id.rb_10);
		ivReduce = (ImageView) findViewById(R.id.iv_reduce);
		tvNum = (TextView) findViewById(R.id.tv_num);
		ivAdd = (ImageView) findViewById(R.id.iv_add);
		rb11 = (CheckBox) findViewById(R.id.rb_11);
		tv_11 = (EditText) findViewById(R.id.tv_11);
		rb12 = (CheckBox) findViewById(R.id.rb_12);
		tv_12 = (EditText) findViewById(R.id.tv_12);
		rb13 = (CheckBox) findViewById(R.id.rb_13);
		ll13 = (LinearLayout) findViewById(R.id.ll_13);
		tv_13_1 = (TextView) findViewById(R.id.tv_13_1);
		swipe_2= (SwipeMenuListView) findViewById(R.id.swipe_2);
		rb_14 = (CheckBox) findViewById(R.id.rb_14);
		tv_14 = (TextView) findViewById(R.id.tv_14);
		iv_add_time2 = (ImageView) findViewById(R.id.iv_add_time2);
		radioGroup = (RadioGroup) findViewById(R.id.rg_1);
		ll_14 = (LinearLayout) findViewById(R.id.ll_14);
		rl_14_1 = (RelativeLayout) findViewById(R.id.rl_14_1);
		// These two radio buttons belong to radioGroup and hold the drugs answer of the coronary
		// section.
		rb_1 = (RadioButton) findViewById(R.id.rb1);
		rb_2 = (RadioButton) findViewById(R.id.rb2);
		rl_3_4 = (RelativeLayout) findViewById(R.id.rl_3_4);
		tv_3_4 = (TextView) findViewById(R.id.tv_3_4);
		rl_add1 = (RelativeLayout) findViewById(R.id.rl_add1);
		rl_add2 = (RelativeLayout) findViewById(R.id.rl_add2);
		iv_1 = (ImageView) findViewById(R.id.iv_1);
		iv_2 = (ImageView) findViewById(R.id.iv_2);
		iv_3 = (ImageView) findViewById(R.id.iv_3);
		iv_4 = (ImageView) findViewById(R.id.iv_4);
		iv_5 = (ImageView) findViewById(R.id.iv_5);
		iv_6 = (ImageView) findViewById(R.id.iv_6);
		iv_7 = (ImageView) findViewById(R.id.iv_7);
		iv_8 = (ImageView) findViewById(R.id.iv_8);
		iv_9 = (ImageView) findViewById(R.id.iv_9);
		iv_13 = (ImageView) findViewById(R.id.iv_13);
		iv_14 = (ImageView) findViewById(R.id.iv_14);
	}
	
	
	/**
	 * Builds the three popups on every click before the switch, whatever the id. mDate picks a
	 * year (routed by type), DateSelectWindow picks a full date (routed by dateType), and
	 * mSugerWindowTwo picks a pair with both ends between 50 and 180 mmHg (routed by sugerType).
	 */
	@Override
	public void onClick(View v) {
		//年份选择
		final DateNumSelectDialog mDate=new DateNumSelectDialog(AreHistoryActivity.this);
		//选择日期
		DateSelectWindow mdate = new DateSelectWindow(AreHistoryActivity.this);
		//血压
		final SugerSelectWindowTwo mSugerWindowTwo = new SugerSelectWindowTwo(AreHistoryActivity.this, "mmHg", "mmHg",
				50, 180, 50, 180);
		switch (v.getId()) {
		case R.id.img_back://返回
			onBackPressed();
			break;
		// dateType 1 sends the picked date to tv_1_1.
		case R.id.rl_1_1://什么时候开始超重/肥胖
			dateType=1;
			DateSelectWindow mdate1 = new DateSelectWindow(AreHistoryActivity.this);
			WindChange();
			mdate1.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			break;
		// Weight picker from 30 to 300 kg. Its result comes back as a RECORD_WEIGHT event written
		// to tv_1_2.
		case R.id.rl_1_2://超重后增重
			SugerSelectWeight mWeight = new SugerSelectWeight(AreHistoryActivity.this, "体重Kg", 30, 300, 2);
			mWeight.setFocusable(true);
			WindChange();
			mWeight.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
			break;
		// Year pickers set type before showing; the CASEDATE result goes to tv_1_3 for type 1,
		// tv_2_1 for type 2 and so on.
		case R.id.rl_1_3://何时达到超重/肥胖标准
			type = 1;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;
		case R.id.rl_2_1://高血压时间
			type = 2;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;
		// Both pressure rows share one picker, and sugerType 1 or 2 decides whether tv_2_2 or
		// tv_2_3 receives the pair.
		case R.id.rl_2_2://血压
			sugerType = 1;
			mSugerWindowTwo.setFocusable(true);
			WindChange();
			mSugerWindowTwo.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
			break;
		case R.id.rl_2_3:// 日常血压
			sugerType = 2;
			mSugerWindowTwo.setFocusable(true);
			WindChange();
			mSugerWindowTwo.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
			break;
		case R.id.rl_3_1:// 冠心病时间
			type = 3;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;
		case R.id.rl_add1:// 干预时间
			dateType=7;
			mdate1 = new DateSelectWindow(AreHistoryActivity.this);
			WindChange();
			mdate1.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_3_4:// 冠心病干预时间
			dateType=6;
			mdate1 = new DateSelectWindow(AreHistoryActivity.this);
			WindChange();
			mdate1.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_4_1:// 痛风时间
			type = 4;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;
		case R.id.rl_5_1:// 高血脂时间
			type = 5;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;		
		// These buttons show or hide the pancreatitis details directly, without changing rb9.
		case R.id.button_right:
			ll9.setVisibility(View.GONE);
			break;
		case R.id.button_left:
			ll9.setVisibility(View.VISIBLE);
		break;		
		case R.id.rl_9_1:// 急性胰腺炎诊断时间
			dateType=9;
			WindChange();
			mdate.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_9_2:// 慢性胰腺炎时间
			dateType=10;
			WindChange();
			mdate.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			break;		
		// A CheckBox toggles before its click listener runs, so isChecked is the new state. The
		// picker opens only when the box is being checked.
		case R.id.rb_14://胰腺手术
			if (rb_14.isChecked()) {
				dateType=4;
				DateSelectWindow mdate2 = new DateSelectWindow(AreHistoryActivity.this);
				WindChange();
				mdate2.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			}
			break;
		case R.id.rl_6_1:// 慢性肾功能不全时间
			type = 6;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;
		case R.id.rl_7_1:// 脑梗死时间
			dateType=2;
			mdate = new DateSelectWindow(AreHistoryActivity.this);
			WindChange();
			mdate.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.rl_8_1:// 多囊卵巢综合征时间
			type = 8;
			WindChange();
			mDate.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0); 
			break;		
		// Reducing always checks rb10 first. Reaching 0 disables reduce and unchecks it again, for
		// example 1 goes to 0 with reduce off, while 3 goes to 2 with both buttons on.
		case R.id.iv_reduce://次数
			mnum--;
			rb10.setChecked(true);
			if (mnum <= 0) {
				ivReduce.setEnabled(false);
				rb10.setChecked(false);
				mnum = 0;
				tvNum.setText(mnum + "");
			} else {
				ivAdd.setEnabled(true);
				ivReduce.setEnabled(true);
				tvNum.setText(mnum + "");
			}
			break;
		// Adding caps the count at 20: 19 goes to 20 and disables add, and a later reduce enables
		// add again.
		case R.id.iv_add:
			mnum++;
			rb10.setChecked(true);
			if (mnum >= 20) {
				mnum = 20;
				ivAdd.setEnabled(false);
				tvNum.setText(mnum + "");
			} else {
				ivReduce.setEnabled(true);
				ivAdd.setEnabled(true);
				tvNum.setText(mnum + "");
			}
			break;
		case R.id.rl_add2://手术时间
			dateType=8;
		 mdate1 = new DateSelectWindow(AreHistoryActivity.this);
			WindChange();
			mdate1.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
			
			break;
		case R.id.bt_save://保存信息
			// A save from this button clears exit, so message 1 offers to continue instead of
			// closing the screen.
			exit = false;
			saveInfo();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 保存
	 *
	 */
	public void saveInfo() {
		// Each checkbox decides whether its fields are sent or blanked. Any exception thrown while
		// filling ends this block early. For example, a blood pressure text without "-" throws out
		// of split. The bean is then not sent, and save failure is reported instead.
		try {
			// Each section writes its fields when its box is checked and blanks them otherwise.
			// The flag values differ by section ("1"/"0" or "有"/"无") and match what handler reads
			// back.
			if(rb1.isChecked()){
				areHistoryBean.ISFAT = "1";
				areHistoryBean.FATDATE = tv_1_1.getText()+"";
				areHistoryBean.GAINWEIGHT = tv_1_2.getText()+"";
				areHistoryBean.FATYEAR = tv_1_3.getText()+"";
			}else{
				areHistoryBean.ISFAT = "0";
				areHistoryBean.FATDATE = "";
				areHistoryBean.GAINWEIGHT = "";
				areHistoryBean.FATYEAR = "";
			}
			if(rb2.isChecked()){
				areHistoryBean.ISHYPERTENSION = "1";
				areHistoryBean.HYPERTENSIONDATE = OtherUtils.splitTime(tv_2_1.getText()+"");
				if (StringUtils.isNull(tv_2_2.getText()+"")) {
					areHistoryBean.HIGHESTHYPERTENSION = "";
					areHistoryBean.LOWESTHYPERTENSION = "";
				}else{
				// The picker text "140-90" gives the high end "140" and the low end "90".
				areHistoryBean.HIGHESTHYPERTENSION = (tv_2_2.getText()+"").split("-")[0];
				areHistoryBean.LOWESTHYPERTENSION = (tv_2_2.getText()+"").split("-")[1];
				}
				if (StringUtils.isNull(tv_2_3.getText()+"")) {
					areHistoryBean.MONITORHIGHEST = "";
					areHistoryBean.MONITORLOWEST = "";
				}else{
					areHistoryBean.MONITORHIGHEST = (tv_2_3.getText()+"").split("-")[0];
					areHistoryBean.MONITORLOWEST = (tv_2_3.getText()+"").split("-")[1];
				}
				areHistoryBean.HYPERTENSIONDRUGS = tv_2_4.getText()+"";
			}else{
				areHistoryBean.ISHYPERTENSION = "0";
				areHistoryBean.HYPERTENSIONDATE = "";
				areHistoryBean.HIGHESTHYPERTENSION = "";
				areHistoryBean.LOWESTHYPERTENSION = "";
				areHistoryBean.MONITORHIGHEST = "";
				areHistoryBean.MONITORLOWEST = "";
				areHistoryBean.HYPERTENSIONDRUGS = "";
			}
			if(rb3.isChecked()){
				areHistoryBean.ISCORONARYHEART = "有";
				areHistoryBean.CORONARYHEARTYEAR = OtherUtils.splitTime(tv_3_1.getText()+"");
				// The dates are sent as addtime holds them, blank rows included as "".
				areHistoryBean.setCORONARYHEARTDATES(addtime);
				areHistoryBean.CORONARYHEARTDATE = OtherUtils.splitTime(tv_3_4.getText()+"");
				// The result is "是" only when rb_1 is checked and "否" in every other case, whether
				// rb_2 or neither is checked.
				if (rb_1.isChecked()) {
					areHistoryBean.CORONARYHEARTDRUGS = "是";
				}else{
					areHistoryBean.CORONARYHEARTDRUGS = "否";
				}
				if (rb_2.isChecked()) {
					areHistoryBean.CORONARYHEARTDRUGS = "否";
				}
			}else{
				areHistoryBean.ISCORONARYHEART = "无";
				areHistoryBean.CORONARYHEARTYEAR = "";
				areHistoryBean.CORONARYHEARTDATE = "";
				areHistoryBean.CORONARYHEARTDRUGS = "";
			}
			
			if (rb4.isChecked()) {
				areHistoryBean.ISHYPERURICEMIA = "有";
				LogUtils.e(""+OtherUtils.splitTime(tv_4_1.getText()+""));
				LogUtils.e(""+tv_4_2.getText());
				areHistoryBean.HYPERURICEMIAYEAR = OtherUtils.splitTime(tv_4_1.getText()+"");
				areHistoryBean.HYPERURICEMIADRUGS = tv_4_2.getText()+"";
			}else{
				areHistoryBean.ISHYPERURICEMIA = "无";
				areHistoryBean.HYPERURICEMIAYEAR = "";
				areHistoryBean.HYPERURICEMIADRUGS = "";
			}
			if (rb5.isChecked()) {
				areHistoryBean.ISHYPERLIPEMIA = "有";
				areHistoryBean.HYPERLIPEMIAYEAR = tv_5_1.getText()+"";
				areHistoryBean.HYPERLIPEMIADRUGS = tv_5_2.getText()+"";
			}else{
				areHistoryBean.ISHYPERLIPEMIA = "无";
				areHistoryBean.HYPERLIPEMIAYEAR = "";
				areHistoryBean.HYPERLIPEMIADRUGS = "";
			}
			if (rb6.isChecked()) {
				areHistoryBean.ISRENALINSUFFICIENCY = "有";
				areHistoryBean.RENALINSUFFICIENCYYEAR = tv_6_1.getText()+"";
				areHistoryBean.RENALINSUFFICIENCYDRUGS = tv_6_2.getText()+"";
			}else{
				areHistoryBean.ISRENALINSUFFICIENCY = "无";
				areHistoryBean.RENALINSUFFICIENCYYEAR = "";
				areHistoryBean.RENALINSUFFICIENCYDRUGS = "";
			}
			if (rb7.isChecked()) {
				areHistoryBean.ISCEREBRALINFARCTION = "有";
				areHistoryBean.CEREBRALINFARCTIONYEAR = tv_7_1.getText()+"";
				areHistoryBean.CEREBRALINFARCTIONDRUGS = tv_7_2.getText()+"";
			}else{
				areHistoryBean.ISCEREBRALINFARCTION = "无";
				areHistoryBean.CEREBRALINFARCTIONYEAR = "";
				areHistoryBean.CEREBRALINFARCTIONDRUGS = "";
			}
			if (rb8.isChecked()) {
				areHistoryBean.ISPCOS = "有";
				areHistoryBean.PCOSYEAR = tv_8_1.getText()+"";
				areHistoryBean.PCOSDRUGS = tv_8_2.getText()+"";
			}else{
				areHistoryBean.ISPCOS = "无";
				areHistoryBean.PCOSYEAR = "";
				areHistoryBean.PCOSDRUGS = "";
			}
			// If both pancreatitis dates are filled, the chronic branch runs second and wins. If
			// neither is filled, ISPANCREATITIS and PANCREATITISDATE keep whatever the bean
			// already held. A checked box sends "1" while an unchecked one sends "无".
			if (rb9.isChecked()) {
				areHistoryBean.ISPANCREAS = "1";
				if (!StringUtils.isNull(tv_9_1.getText()+"")) {
					areHistoryBean.ISPANCREATITIS = "急性";
					areHistoryBean.PANCREATITISDATE = tv_9_1.getText()+"";
				}
				if (!StringUtils.isNull(tv_9_2.getText()+"")) {
					areHistoryBean.ISPANCREATITIS = "慢性";
					areHistoryBean.PANCREATITISDATE = tv_9_2.getText()+"";
				}
			}else{
				areHistoryBean.ISPANCREAS = "无";
				areHistoryBean.ISPANCREATITIS = "";
				areHistoryBean.PANCREATITISDATE = "";
			}
			if ( rb_14.isChecked() ) {
				areHistoryBean.ISPANCREASOPERATION = "1";
				areHistoryBean.OPERATIONTIME = OtherUtils.splitTime(tv_14.getText()+"");
			}else{
			  areHistoryBean.ISPANCREASOPERATION = "0";
			  areHistoryBean.OPERATIONTIME = "";
			}
			if (rb10.isChecked()) {
				// The count is sent as the text tvNum shows, such as "3".
				areHistoryBean.ISBLOODTRANSFUSION = "1";
				areHistoryBean.BLOODTRANSFUSIONYEAR = tvNum.getText()+"";
			}else{
				areHistoryBean.ISBLOODTRANSFUSION = "0";
				areHistoryBean.BLOODTRANSFUSIONYEAR = "";
			}
			if (rb11.isChecked()) {
				areHistoryBean.ISALLERGYHISTORY = "有";
				areHistoryBean.ALLERGICFOODDRUG = tv_11.getText()+"";
			}else{
				areHistoryBean.ISALLERGYHISTORY = "无";
				areHistoryBean.ALLERGICFOODDRUG = "";
			}
			if (rb12.isChecked()) {
				areHistoryBean.ISSPECIALDRUGS = "有";
				areHistoryBean.SPECIALDRUGS = tv_12.getText()+"";
			}else{
				areHistoryBean.ISSPECIALDRUGS = "无";
				areHistoryBean.SPECIALDRUGS = "";
				}
			if (rb13.isChecked()) {
				areHistoryBean.ISOPERATIONHISTORY = "有";
				List<AreHistoryBean.OPERATIONSEntity> operations = new ArrayList<>();
				// Values come from swipe_2's child views and not from addOperation, so typed text
				// is included. Child i is the i-th row currently laid out, counted from the first
				// visible one.
				for (int i = 0; i < addOperation.size(); i++) {
					View childAt = swipe_2.getChildAt(i);
					TextView addTime = (TextView) childAt.findViewById(R.id.item_tv_1);
					EditText et = (EditText) childAt.findViewById(R.id.item_et_1);
					AreHistoryBean.OPERATIONSEntity operation = new AreHistoryBean.OPERATIONSEntity();
					operation.setOperationdate(addTime.getText()+"");
					operation.setOperationname(et.getText()+"");
					operations.add(operation);
				}
				areHistoryBean.setOPERATIONS(operations);
			}else{
				areHistoryBean.ISOPERATIONHISTORY = "无";
				areHistoryBean.setOPERATIONS(new ArrayList<AreHistoryBean.OPERATIONSEntity>());
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
			return;
		}
		// Runs only after every field has been filled without an exception. The save thread then
		// reads resultMap.
		resultMap = Bean2MapUtils.bean2Map(areHistoryBean);
		new Thread(saveAreHistory).start();
	}
	/**
	 * Back asks whether to save before leaving. Yes saves and then closes on success, and no
	 * closes without saving.
	 */
	@Override
	public void onBackPressed() {
		SimpleDialogFragment.createBuilder(mContext, getSupportFragmentManager()).setTitle(R.string.save_exit)
				.setPositiveButtonText("是").setNegativeButtonText("否").show();

	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		super.onNegativeButtonClicked(requestCode);
		exit = false;
		finish();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Setting exit makes message 1 finish the screen once the save succeeds. A failed save
		// leaves it open with a snack.
		exit = true;
		saveInfo();
	}

	/**
	 * Set by the exit dialog's buttons and cleared by the save button. Read by handler message 1
	 * to choose between finishing and offering to keep editing.
	 */
	boolean exit = false;

	/**
	 * Dims the window to 0.7 alpha behind a popup. windowChange does the same and also hides a
	 * visible soft keyboard.
	 */
	public void WindChange() {
		// 设置背景颜色变暗
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = 0.7f;
		this.getWindow().setAttributes(lp);
	}
	@Override
	protected void initStatusBarColor() {
		// Sets the status bar to black.
		setStatusBarColor(this.getResources().getColor(R.color.black));
	}

	// 获取病史数据
	Runnable getAreHistory = new Runnable() {
		@Override
		public void run() {
			// Runs on a worker thread. A response whose RETVAL is "S" stores its first row and
			// sends message 2. Any other RETVAL, or any exception such as a null part or an empty
			// table, sends message 3.
			try {
				String resultContent = commonService.getAreHistory(MyApplication.getCurrentUser().getMedicID());
				Gson json = new Gson();
				getAreHistoryBean = json.fromJson(resultContent, GetAreHistoryBean.class);
				if (getAreHistoryBean.Result.OutField.RETVAL.equals("S")) {
					outTableEntity = getAreHistoryBean.Result.OutTable.get(0).get(0);
					handler.sendEmptyMessage(2);
				} else {
					handler.sendEmptyMessage(3);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(3);
			}
		}
	};

	/**
	 * Posts resultMap from a worker thread. A RETVAL of "S" in the output fields sends message 1,
	 * and any other value or any exception sends message 0.
	 */
	Runnable saveAreHistory = new Runnable() {
		@Override
		public void run() {
			try {
				ResultEntity resultEntity=commonService.saveIllnessHistory(resultMap);
				if((resultEntity.getResult().getOutField().get("RETVAL")).equals("S")){
					handler.sendEmptyMessage(1);
				}else{
					handler.sendEmptyMessage(0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		}
	};

	@Override
	public void onEventMainThread(ResultEvent resultEvent) {
		super.onEventMainThread(resultEvent);
		switch (resultEvent.getType()) {		
		case EventThing.RECORD_PRESS://高低血压
			if (sugerType == 1) {
				tv_2_2.setText(resultEvent.getResult()+"");
			} else if (sugerType == 2) {
				tv_2_3.setText(resultEvent.getResult()+"");
			}
			break;
		
		case EventThing.RECORD_WEIGHT: // 体重
			LogUtils.e("weight");
			if (resultEvent.getType() == EventThing.RECORD_WEIGHT) {
				tv_1_2.setText(resultEvent.getResult()+"");
			}
			break;
			
		case EventThing.BIRTHDAY://时间
			LogUtils.e("birthday");
			if (dateType==1) {
				tv_1_1.setText(resultEvent.getResult()+"");
			}else if (dateType==2) {
				tv_7_1.setText(resultEvent.getResult()+"");
			}else if (dateType==3) {
				// Date rows keep the value in both the row view and addtime, so rebinding keeps
				// it.
				addItemView.setText(resultEvent.getResult()+"");
				addtime.set(addPosition, resultEvent.getResult()+"");
			}else if (dateType==4) {
				tv_14.setText(resultEvent.getResult()+"");
			}else if (dateType==5) {
				// An operation date goes only into the row's TextView. It reaches addOperation
				// when keepOperationRows or saveInfo reads the views.
				addText2.setText(resultEvent.getResult()+"");				
			}else if (dateType==6) {
				tv_3_4.setText(resultEvent.getResult()+"");	
			}else if (dateType==7) {
				tv_3_2.setText(resultEvent.getResult()+"");	
			}else if (dateType==8) {
				tv_13_1.setText(resultEvent.getResult()+"");	
			}else if (dateType==9) {
				tv_9_1.setText(resultEvent.getResult()+"");	
			}else if (dateType==10) {
				tv_9_2.setText(resultEvent.getResult()+"");	
			}
			break;

		case EventThing.CASEDATE: // 年份选择dialog
			if (type == 1) {
				// Year results are reduced to their first number plus "年", for example "2015-03"
				// becomes "2015年".
				tv_1_3.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 2) {
				tv_2_1.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 3) {
				tv_3_1.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 4) {
				tv_4_1.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 5) {
				tv_5_1.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 6) {
				tv_6_1.setText(splitTime(resultEvent.getResult()+""));
			}  else if (type == 8) {
				tv_8_1.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 9) {
				tv_9_1.setText(splitTime(resultEvent.getResult()+""));
			} else if (type == 10) {
				tv_9_2.setText(splitTime(resultEvent.getResult()+""));
			} 
			break;

		default:
			break;
		}
	}

	/**
	 * 修改文本内容
	 * 
	 * @param arg
	 *            要修改的文本内容
	 * @param view
	 *            要修改的对象
	 */
	public void setText(String arg, View view) {
		// A null or empty arg, as judged by StringUtils.isNull, leaves the view's current text
		// unchanged. An EditText is also a TextView, so both branches make the same call.
		if (!StringUtils.isNull(arg)) {
			if (view instanceof EditText) {
				((EditText) view).setText(arg);
			} else if (view instanceof TextView) {
				((TextView) view).setText(arg);
			}
		}
	}
	/**
	 * Used before the post-save popup. Besides dimming, it switches a visible soft keyboard state
	 * to hidden.
	 */
	private void windowChange() {
		// 设置背景颜色变暗
		WindowManager.LayoutParams lp = this.getWindow()
				.getAttributes();
		lp.alpha = 0.7f;
		this.getWindow().setAttributes(lp);
		if (this.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {

			getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		}
	}
	
	/**
	 * 取文本中的第一个数字并加上"年"
	 */
	public static String splitTime(String text){
		// Collects every run of digits and keeps only the first: "2015-03" gives "2015年", and text
		// with no digit gives "".
		List<String> times = new ArrayList<String>();    
	    Pattern p = Pattern.compile("(\\d+)");    
	    
	    Matcher m = p.matcher(text);    
	    while(m.find()){          
	        times.add(m.group());    
	    }      
	    return times.isEmpty()?"":times.get(0)+"年";
	}

	/**
	 * Copies the typed date and name of every shown operation row back into addOperation.
	 */
	private void keepOperationRows() {
		// Child i of the list shows adapter position first + i, so with first at 2 and three
		// children, positions 2, 3 and 4 are copied. The loop also stops at the list's end. The
		// adapter never writes typed text back itself, so without this step a rebind would restore
		// the old values.
		int first = swipe_2.getFirstVisiblePosition();
		for (int i = 0; i < swipe_2.getChildCount() && first + i < addOperation.size(); i++) {
			View childAt = swipe_2.getChildAt(i);
			TextView date = (TextView) childAt.findViewById(R.id.item_tv_1);
			EditText name = (EditText) childAt.findViewById(R.id.item_et_1);
			Map<String, String> map = new HashMap<>();
			map.put("operationdate", date.getText()+"");
			map.put("operationname", name.getText()+"");
			addOperation.set(first + i, map);
		}
	}
	
	/**
	 * Cached views of one date row, stored as the row's tag.
	 */
	class ViewHolder {
		TextView itemtext;//文本
		ImageView add;//添加按钮
		ImageView reduce;//减小按钮
	}
	
	/**
	 * Adapter over addtime. Row 0 shows the add button (six rows at most), and every later row
	 * shows a remove button instead.
	 */
	class SwipeAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return addtime.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(AreHistoryActivity.this).inflate(R.layout.item_aredayhistory, null);
				holder.add = (ImageView) convertView.findViewById(R.id.iv_add_time);//添加按钮
				holder.itemtext = (TextView) convertView.findViewById(R.id.item_textView);//textview
				holder.reduce = (ImageView) convertView.findViewById(R.id.iv_reduce_time);//减小按钮
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			// Listeners and visibility are set on every bind because a recycled view can move
			// between row 0 and other rows. The final position is captured for the click.
			if (position==0) {
				holder.reduce.setVisibility(View.GONE);
				holder.add.setVisibility(View.VISIBLE);
				holder.add.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// With 5 rows a sixth blank one is added; with 6 rows a snack says the
						// limit is reached.
						if (addtime.size()<6) {
							addtime.add("");
							swipeAdapter.notifyDataSetChanged();
						}else{
							final Snackbar snackbar = Snackbar.make(rootview, "添加已达到最大值", Snackbar.LENGTH_LONG);
							snackbar.show();
							snackbar.setAction("知道了", new OnClickListener() {

								@Override
								public void onClick(View v) {
									snackbar.dismiss();
								}
							});

						}
					}
				});
			}else{
				holder.add.setVisibility(View.GONE);
				holder.reduce.setVisibility(View.VISIBLE);
				holder.reduce.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Date rows need no copying before removal, because their values already
						// live in addtime.
						addtime.remove(position);
						swipeAdapter.notifyDataSetChanged();
					}
				});
			}
			holder.itemtext.setText(addtime.get(position));
			
			return convertView;
		}
		
	}	 
	
	/**
	 * Cached views of one operation row: date text, name field, add and remove buttons and the
	 * tappable date area.
	 */
	class ViewHolder2 {
		TextView tvContent;//文本内容
		ImageView addimg;//添加按钮
		ImageView iv_reduce_time;//减小按钮
		EditText item_et_1;//内容
		RelativeLayout item_rl_2;//点击事件
	}
	
	/**
	 * Adapter over addOperation. Row 0 carries the add button (five rows at most), and later rows
	 * carry a remove button.
	 */
	class Swipe2Adapter extends BaseAdapter {

		@Override
		public int getCount() {
			return addOperation.size();
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder2 holder;
			if (convertView == null) {
				holder = new ViewHolder2();
				convertView =LayoutInflater.from(AreHistoryActivity.this).inflate(R.layout.item_arehistory2, null);
				holder.addimg = (ImageView) convertView.findViewById(R.id.iv_add_time2);//添加按钮
				holder.tvContent = (TextView) convertView.findViewById(R.id.item_tv_1);//textview
				holder.item_rl_2 = (RelativeLayout) convertView.findViewById(R.id.item_rl_2);//点击事件
				holder.iv_reduce_time = (ImageView) convertView.findViewById(R.id.iv_reduce_time);//减小按钮
				holder.item_et_1 = (EditText) convertView.findViewById(R.id.item_et_1);//内容
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder2) convertView.getTag();
			}
			// Tapping the date area records this row under dateType 5 and looks up item_tv_1
			// inside the tapped layout, which the BIRTHDAY event then fills.
			holder.item_rl_2.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					  dateType=5;
					  addPosition2 = position;
					  addText2 = (TextView) v.findViewById(R.id.item_tv_1);
					  new DateSelectWindow(AreHistoryActivity.this);
					  DateSelectWindow  mdate = new DateSelectWindow(AreHistoryActivity.this);
						WindChange();
						mdate.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
				}
			});
			if (position==0) {
				holder.addimg.setVisibility(View.VISIBLE);
				holder.iv_reduce_time.setVisibility(View.GONE);
				holder.addimg.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						LogUtils.e(addOperation.size()+"***");
						// Below five rows, typed text is saved first so the new blank row's rebind
						// does not wipe the existing ones, and the last row is copied again by its
						// child index.
						if (addOperation.size()<5) {
							keepOperationRows();
							if (addOperation.size()>0) {
								View childAt = swipe_2.getChildAt(addOperation.size()-1);
								TextView viewById = (TextView) childAt.findViewById(R.id.item_tv_1);
								EditText viewById1 = (EditText) childAt.findViewById(R.id.item_et_1);
								Map<String, String> map1 = new HashMap<>();
								map1.put("operationdate", viewById.getText()+"");
								map1.put("operationname", viewById1.getText()+"");
								addOperation.set(addOperation.size()-1, map1);
							}
							Map<String, String> map = new HashMap<>();
							map.put("operationdate", "");
							map.put("operationname", "");
							addOperation.add(map);
							swipe2Adapter.notifyDataSetChanged();
						}else{
							final Snackbar snackbar = Snackbar.make(rootview, "添加已达到最大值", Snackbar.LENGTH_LONG);
							snackbar.show();
							snackbar.setAction("知道了", new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									snackbar.dismiss();
								}
							});
							
						}
					}
				});
			}else{
				holder.addimg.setVisibility(View.GONE);
				holder.iv_reduce_time.setVisibility(View.VISIBLE);
				holder.iv_reduce_time.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Saves typed text before removing, so the rows that stay keep their input
						// after the rebind.
						keepOperationRows();
						addOperation.remove(position);
						swipe2Adapter.notifyDataSetChanged();
					}
				});
			}
			// Both fields are filled from addOperation on each bind, replacing any text left from
			// a recycled row.
			holder.tvContent.setText(addOperation.get(position).get("operationdate"));
			holder.item_et_1.setText(addOperation.get(position).get("operationname"));
			return convertView;
		}
		
	}

}
