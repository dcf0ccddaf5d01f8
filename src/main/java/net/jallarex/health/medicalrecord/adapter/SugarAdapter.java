/*
 * Renders each section of a medical-record form as a collapsible card whose body follows the
 * section's type: a tag cloud of selectable conditions, a five-column image grid, a list of
 * repeatable field groups, or a plain field list. Open state is kept on the item and mirrored in
 * the expand layout's view tag, so the header click toggles without a rebind yet survives one. Tag
 * clicks change ItemMedicalBean values in place and open a date or number picker, and image clicks
 * start picker activities whose results go to the hosting Activity. Adding or deleting a group
 * changes the section's list and rebinds the card with notifyItemChanged.
 */
package net.jallarex.health.medicalrecord.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.NumberPicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.MaterialDialog;
import com.hyphenate.util.DensityUtil;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.medicalrecord.domain.ItemSugarBean;
import net.jallarex.health.server.adapter.ImageGridAdapter;
import net.jallarex.health.utils.StringUtils;
import net.jallarex.health.widght.AutoLinearLayoutManager;
import net.jallarex.health.widght.flowlayout.FlowLayout;
import net.jallarex.health.widght.flowlayout.TagFlowLayout;

/**
 * 血糖
 */

public class SugarAdapter extends BaseQuickAdapter<ItemSugarBean, BaseViewHolder> {

    /**
     * Compared with ItemSugarBean.getType(): 2, 3 and 4 pick their own branch in convert, and
     * every other value, TYPE_LINEAR included, gets the plain list.
     */
    public static final int TYPE_LINEAR = 1;
    public static final int TYPE_GRID = 2;
    public static final int TYPE_LINEAR_LIST = 3;
    public static final int TYPE_PICS = 4;
    /**
     * Taken on each bind from the holder's view context, which must be an Activity or the cast
     * throws; pickers, toasts and startActivityForResult all use it.
     */
    private Activity mAct;

    public SugarAdapter(List<ItemSugarBean> data) {
        // Every section uses the same parent layout; the type only changes what convert fills in.
        super(R.layout.item_sugar_parent, data);
    }


    @Override
    protected void convert(final BaseViewHolder holder, final ItemSugarBean item) {
        mAct = (Activity) holder.getConvertView().getContext();
        holder.setText(R.id.item_sugar_parent_title, item.getTitle());
        final RelativeLayout expandLayout = holder.getView(R.id.item_sugar_parent_expand);

//        显示隐藏展开内容
        if (item.isOpen()) {
            // The tag string records what is shown, so the click listener reads the current view
            // state rather than a flag captured at bind time.
            expandLayout.setTag("open");
            expandLayout.setVisibility(View.VISIBLE);
            holder.setTextColor(R.id.item_sugar_parent_title, Color.parseColor("#40a5f3"));
            holder.setImageResource(R.id.item_sugar_parent_iv, R.drawable.iconfont_medical_dropdown);
        } else {
            expandLayout.setTag("close");
            expandLayout.setVisibility(View.GONE);
            holder.setTextColor(R.id.item_sugar_parent_title, Color.parseColor("#000000"));
            holder.setImageResource(R.id.item_sugar_parent_iv, R.drawable.iconfont_item_baseinfo_right);
        }
        holder.setOnClickListener(R.id.sugar_parent_button, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null tag turns into the text "null" here and counts as closed. Setting
                // item.setOpen as well keeps the state when the card is rebound.
                if ("open".equalsIgnoreCase("" + expandLayout.getTag())) {
//                    隐藏
                    expandLayout.setVisibility(View.GONE);
                    expandLayout.setTag("close");
                    item.setOpen(false);
                    holder.setTextColor(R.id.item_sugar_parent_title, Color.parseColor("#000000"));
                    holder.setImageResource(R.id.item_sugar_parent_iv, R.drawable.iconfont_item_baseinfo_right);
                } else {
//                    展开
                    expandLayout.setVisibility(View.VISIBLE);
                    expandLayout.setTag("open");
                    item.setOpen(true);
                    holder.setTextColor(R.id.item_sugar_parent_title, Color.parseColor("#40a5f3"));
                    holder.setImageResource(R.id.item_sugar_parent_iv, R.drawable.iconfont_medical_dropdown);
                }
            }
        });

        final RecyclerView recyclerView = holder.getView(R.id.item_sugar_parent_rv);
        // A rebound holder keeps the dividers of its last bind; they are removed so they do not stack.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        final List<ItemMedicalBean> items = item.getItems();
        // A reused holder may have shown the flow layout or bottom bar for another section type,
        // so both are hidden first; only the grid branch shows the flow layout again and only the
        // group-list branch the bottom bar.
        holder.getView(R.id.item_sugar_parent_fl).setVisibility(View.GONE);
        holder.getView(R.id.item_sugar_parent_bottom_rl).setVisibility(View.GONE);
        if (item.getType() == TYPE_GRID) {
            final TagFlowLayout tagFlowLayout = holder.getView(R.id.item_sugar_parent_fl);
            tagFlowLayout.setVisibility(View.VISIBLE);
            // The tag adapter wraps the section's own list, so beans changed in the listeners
            // below show up when notifyDataChanged redraws the tags.
            final MedicalTagAdapter tagAdapter = new MedicalTagAdapter(mContext, items);
            tagFlowLayout.setAdapter(tagAdapter);

            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    final ItemMedicalBean bean = items.get(position);
                    // For the current-symptoms section, checking a new tag is refused once 4 tags
                    // are already checked; a checked tag can still be clicked to edit its value.
                    // Example: with 4 checked, clicking a fifth shows the toast and returns before
                    // any picker opens.
                    if ("目前症状".equalsIgnoreCase(item.getTitle()) && !bean.isCheck) {
                        int count = 0;
                        for (int i = 0; i < items.size(); i++) {
                            ItemMedicalBean itemMedicalBean = items.get(i);
                            if (itemMedicalBean.isCheck) {
                                count++;
                            }
                        }
                        if (count >= 4) {
                            Toast.makeText(mAct, "至多4项", Toast.LENGTH_SHORT).show();
                            return true;
                        }
                    }

                    // Hepatitis types are exclusive: clicking any of the five unchecks and clears
                    // every checked one, the clicked tag included. The clicked tag is checked
                    // again only when a value is picked below, so dismissing the picker leaves it
                    // cleared.
                    if ("甲肝".equalsIgnoreCase(bean.title) ||
                            "乙肝".equalsIgnoreCase(bean.title) ||
                            "丙肝".equalsIgnoreCase(bean.title) ||
                            "丁肝".equalsIgnoreCase(bean.title) ||
                            "戊肝".equalsIgnoreCase(bean.title)) {
//                        清除掉其他肝炎选项
                        for (int i = 0; i < items.size(); i++) {
                            ItemMedicalBean itemMedicalBean = items.get(i);
                            if (itemMedicalBean.isCheck) {
                                String title = itemMedicalBean.title;
                                if ("甲肝".equalsIgnoreCase(title) ||
                                        "乙肝".equalsIgnoreCase(title) ||
                                        "丙肝".equalsIgnoreCase(title) ||
                                        "丁肝".equalsIgnoreCase(title) ||
                                        "戊肝".equalsIgnoreCase(title)) {
                                    itemMedicalBean.isCheck = false;
                                    itemMedicalBean.value = "";
                                    items.set(i, itemMedicalBean);
                                }

                            }
                        }
                    }

                    // Same exclusive rule for the two pancreatitis tags.
                    if ("急性胰腺炎".equalsIgnoreCase(bean.title) ||
                            "慢性胰腺炎".equalsIgnoreCase(bean.title)) {
//                        清除掉其他胰腺炎选项
                        for (int i = 0; i < items.size(); i++) {
                            ItemMedicalBean itemMedicalBean = items.get(i);
                            if (itemMedicalBean.isCheck) {
                                String title = itemMedicalBean.title;
                                if ("急性胰腺炎".equalsIgnoreCase(title) ||
                                        "慢性胰腺炎".equalsIgnoreCase(title)) {
                                    itemMedicalBean.isCheck = false;
                                    itemMedicalBean.value = "";
                                    items.set(i, itemMedicalBean);
                                }

                            }
                        }
                    }
                    // Same exclusive rule for the two thyroid tags.
                    if ("甲亢".equalsIgnoreCase(bean.title) || "甲减".equalsIgnoreCase(bean.title)) {
//                        清除掉其他甲状腺选项
                        for (int i = 0; i < items.size(); i++) {
                            ItemMedicalBean itemMedicalBean = items.get(i);
                            if (itemMedicalBean.isCheck) {
                                String title = itemMedicalBean.title;
                                if ("甲亢".equalsIgnoreCase(title) ||
                                        "甲减".equalsIgnoreCase(title)) {
                                    itemMedicalBean.isCheck = false;
                                    itemMedicalBean.value = "";
                                    items.set(i, itemMedicalBean);
                                }

                            }
                        }
                    }

                    // A tag with a hint asks for the date the illness began; one without asks for
                    // a duration in years.
                    if (!StringUtils.isEmpty("" + bean.hint)) {
                        final DatePicker picker = new DatePicker(mAct, 0);
                        // Years run from 1900 to the current year.
                        picker.setRange(1900, Calendar.getInstance().get(Calendar.YEAR));

                        picker.setTitleText("患病日期");
                        Calendar calendar = Calendar.getInstance();
                        // An earlier value is parsed as yyyy-MM-dd to preselect it;
                        // SimpleDateFormat accepts single-digit fields such as 2010-5-3, and if
                        // parsing fails the picker starts at today.
                        if (!StringUtils.isEmpty("" + bean.value)) {
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            try {
                                calendar.setTime(sdf.parse("" + bean.value));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }


                        // Calendar months count from 0 while the picker counts from 1, so May (4)
                        // is passed as 5.
                        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
                        picker.setLineVisible(false);

                        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                            @Override
                            public void onDatePicked(String year, String month, String day) {
                                // Month and day are stored as the picker returns them, and
                                // MedicalTagAdapter shows only the text before the first dash.
                                bean.value = year + "-" + month + "-" + day;
                                bean.isCheck = true;
                                tagAdapter.notifyDataChanged();
                            }
                        });
                        picker.show();
                    } else {
                        NumberPicker picker = new NumberPicker(mAct);
                        picker.setOffset(2);
                        picker.setRange(0, 60);
                        // Range 0 to 60 years, preselecting 2 when empty; a stored value must then
                        // be integer text, as parseInt throws NumberFormatException on a date
                        // string.
                        picker.setSelectedItem(!StringUtils.isEmpty("" + bean.value) ? Integer.parseInt("" + bean.value) : 2);
                        picker.setTitleText("持续时间");
                        picker.setLabel("年");
                        picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                            @Override
                            public void onNumberPicked(int index, Number item) {
                                // Stored as an Integer; the tag then reads the title, the number
                                // and 年.
                                bean.value = item.intValue();
                                bean.isCheck = true;
                                tagAdapter.notifyDataChanged();
                            }
                        });
                        picker.show();

                    }
                    return true; //默认true
                }

                @Override
                public boolean onTagLongClick(View view, int position, FlowLayout parent) {
                    // Long click asks for confirmation; only the second button clears the value
                    // and unchecks the tag, the first just closes the dialog.
                    final ItemMedicalBean itemMedicalBean = items.get(position);
                    final MaterialDialog dialog = new MaterialDialog(mContext);
                    dialog.content("确定删除症状年限吗？");
                    dialog.btnText("我再想想", "删除年限");
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            itemMedicalBean.value = "";
                            itemMedicalBean.isCheck=false;
                            tagAdapter.notifyDataChanged();
                        }
                    });
                    dialog.show();
                    return true;
                }
            });
        } else if (TYPE_PICS == item.getType()) {//"携带图片"
            // Five thumbnails per row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5, GridLayoutManager.VERTICAL, false));
            recyclerView.setHasFixedSize(true);
            final ArrayList<ImageItem> imageItems = item.getmPics();

            final ImageGridAdapter adapter = new ImageGridAdapter(imageItems);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                    //条目点击
                    if (null == imageItems.get(position)) {
                        Intent intent = new Intent(mAct, ImageGridActivity.class);
                        mAct.startActivityForResult(intent, 22);
                    } else {
                        // Any other entry opens the preview at that position, with request code
                        // 1003.
                        Intent intent = new Intent(mAct, ImagePreviewDelActivity.class);
                        intent.putExtra("extra_from_items", true);
                        intent.putExtra("selected_image_position", position);
                        // The preview gets the images without the add slot; the slot is assumed to
                        // be last, so subList drops the final entry. Example: [a, b, null] passes
                        // [a, b].
                        if (imageItems.contains(null)) {
                            ArrayList<ImageItem> rmImgage = new ArrayList<>();
                            rmImgage.addAll(imageItems.subList(0, (imageItems.size() - 1)));
                            intent.putExtra("extra_image_items", rmImgage);
                        } else {
                            intent.putExtra("extra_image_items", imageItems);
                        }
                        mAct.startActivityForResult(intent, 1003);

                    }
                }
            });

        } else if (TYPE_LINEAR_LIST == item.getType()) {//添加门诊
            // Each inner list is one group of fields, shown as one row of illnessInfoAdapter.
            final List<List<ItemMedicalBean>> lists = item.getmList();
            recyclerView.setLayoutManager(new AutoLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            // 10 dp dividers separate groups.
            recyclerView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(mContext)
                            .color(Color.parseColor("#dedfe0"))
                            .size(DensityUtil.dip2px(mContext, 10)).build());
            illnessInfoAdapter infoAdapter = new illnessInfoAdapter(lists);
            recyclerView.setAdapter(infoAdapter);
            holder.setVisible(R.id.item_sugar_parent_bottom_rl, true);
            // The delete button is hidden while one group remains, so the list is never emptied
            // from here and add can still copy group 0.
            if (lists.size() == 1) {
                holder.setVisible(R.id.item_medical_del_item, false);
            } else {
                holder.setVisible(R.id.item_medical_del_item, true);
            }
            holder.setOnClickListener(R.id.item_medical_del_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    删除
                    lists.remove(lists.size() - 1);
                    item.setmList(lists);
//                    避免删除之后刷新，自动隐藏 展开布局
                    item.setOpen(true);
                    // Rebinding this card recomputes the delete button's visibility and rebuilds
                    // the group list.
                    notifyItemChanged(holder.getAdapterPosition());

                }
            });
            holder.setOnClickListener(R.id.item_medical_add_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new group is a new list of copies of the first group's beans, so it
                    // starts with the same rows and values but later edits stay in one group.
                    List<ItemMedicalBean> list = new ArrayList<>();
                    for (ItemMedicalBean bean : lists.get(0)) {
                        list.add((ItemMedicalBean) bean.clone());
                    }
                    lists.add(list);
                    item.setmList(lists);
                    // Rebinding shows the new group and the delete button, since there are now at
                    // least two groups.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        } else { //  普通
            // Plain sections list their fields one per row with 1 dp dividers.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            recyclerView.addItemDecoration(
                    new HorizontalDividerItemDecoration.Builder(mContext)
                            .color(Color.parseColor("#dedfe0"))
                            .size(DensityUtil.dip2px(mContext, 1)).build());
            ItemMedicalAdapter medicalAdapter = new ItemMedicalAdapter(items);
            recyclerView.setAdapter(medicalAdapter);

        }
    }

}
