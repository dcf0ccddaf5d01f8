/*
 * Lists address entries in a RecyclerView with a header view built from head_address above them.
 * The list is filled with ten newly constructed AddressBean objects. A long press on an item opens
 * a dialog asking whether to make that address the default. Both dialog buttons only close it, and
 * nothing is stored or returned to the caller.
 */
package net.jallarex.health.order.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.order.adapter.SelectAddressAdapter;
import net.jallarex.health.order.entity.AddressBean;
import net.jallarex.health.widght.RecycleViewDivider;

public class SelectAddressActivity extends STActivity {

    private RecyclerView listaddress;
    private View headView;
    private TextView myaddress;
    private ImageView edit;
    private RelativeLayout tvname;
    private TextView tvphone;
    private TextView receiver;
    private TextView toolTitle;
    private ImageView toolBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // The header is inflated without a parent so BaseQuickAdapter can attach it through
        // addHeaderView. Its child views must therefore be looked up on headView, not on the
        // activity.
        headView = LayoutInflater.from(this).inflate(R.layout.head_address, null, false);
        listaddress = (RecyclerView) findViewById(R.id.list_address);
        myaddress = (TextView) headView.findViewById(R.id.my_address);
        edit = (ImageView) headView.findViewById(R.id.edit);
        tvname = (RelativeLayout) headView.findViewById(R.id.tv_name);
        tvphone = (TextView) headView.findViewById(R.id.tv_phone);
        receiver = (TextView) headView.findViewById(R.id.receiver);
        toolBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);

        initView();
    }

    private void initView() {
        toolBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setting a result.
                finish();
            }
        });

        toolTitle.setText(R.string.shiping_address);
        List<AddressBean> addByAccount = new ArrayList<AddressBean>();
        // Adds ten default-constructed AddressBean objects, which SelectAddressAdapter binds to
        // item_address rows.
        for (int i = 0; i < 10; i++) {
            addByAccount.add(new AddressBean());
        }
        SelectAddressAdapter selectAddressAdapter = new SelectAddressAdapter(R.layout.item_address, addByAccount);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listaddress.setLayoutManager(layoutManager);
        selectAddressAdapter.openLoadAnimation(4);
        selectAddressAdapter.addHeaderView(headView);
        // The divider uses vertical orientation to match the vertical LinearLayoutManager.
        listaddress.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL));
        listaddress.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                SelectAddressActivity.this.ShowDialog();
                // Returns false, reporting the long press to the adapter as not consumed.
                return false;
            }
        });
    }

    /**
     * Builds a title-less dialog that is centered and 85% of the screen width. Each of its two
     * buttons only dismisses it, so the chosen address is never marked as default here.
     */
    public void ShowDialog() {
        final NormalDialog dialog = new NormalDialog(SelectAddressActivity.this);
        dialog.isTitleShow(false)
                .cornerRadius(5)
                .content("是否设为默认地址？")
                .contentGravity(Gravity.CENTER)
                .btnTextSize(15.5f, 15.5f)
                .widthScale(0.85f)
                .showAnim(new BounceEnter())//
                .dismissAnim(new SlideBottomExit())//
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }

        });

    }

}
