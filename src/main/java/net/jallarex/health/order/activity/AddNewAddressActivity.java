/*
 * Collects a home address on a single screen. The province, city and area come back from
 * CitySelecActivity under request code 17 with result code 18, and the street detail is typed in.
 * Both the toolbar back arrow and the system back key run onBackPressed. With every part filled,
 * onBackPressed returns the address to the caller as RESULT_OK extras. Otherwise it asks whether
 * to keep editing. The save button only opens SelectAddressActivity.
 */
package net.jallarex.health.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.FadeExit.FadeExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.order.entity.CityBean;
import net.jallarex.health.utils.StringUtils;

public class AddNewAddressActivity extends STActivity {
    TextView mProvince;
    TextView mCity;
    TextView mArea;
    TextView toolbarTitle;
    TextView rightTv;
    Button saveAddress;
    LinearLayout selectAddress;
    private EditText mDetail;
    /**
     * City, province and area are set only from the picker result. A null value in any of them is
     * what onBackPressed treats as an incomplete address.
     */
    private CityBean.ChildrenBean city;
    private CityBean provice;
    private CityBean.ChildrenBean.Children2Bean area;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_address);
        selectAddress = (LinearLayout) findViewById(R.id.select_address);
        mProvince = (TextView) findViewById(R.id.address_province);
        mCity = (TextView) findViewById(R.id.address_city);
        mArea = (TextView) findViewById(R.id.address_area);
        mDetail = (EditText) findViewById(R.id.address_detail);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        rightTv = (TextView) findViewById(R.id.toolbar_right);
        ImageView back = (ImageView) findViewById(R.id.toolbar_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        saveAddress = (Button) findViewById(R.id.save_address);
        toolbarTitle.setText("家庭住址");
        // Starts SelectAddressActivity without waiting for a result. The entered address reaches
        // the caller only through onBackPressed.
        saveAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddNewAddressActivity.this, SelectAddressActivity.class);
                startActivity(intent);
            }
        });
        selectAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddNewAddressActivity.this, CitySelecActivity.class);
                // Request code 17 is the value onActivityResult checks for.
                startActivityForResult(intent, 17);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Any missing region or an empty detail text blocks returning and shows the confirmation
        // dialog instead.
        if (provice == null
                || city == null
                || area == null
                || StringUtils.isEmpty(mDetail.getText().toString())) {
            NormalDialogStyleTwo();
        } else {
            // Joins the parts with hyphens. For example, province "A", city "B", area "C" and
            // detail "12 Road" give "A-B-C-12 Road". The three beans and the raw detail are also
            // returned separately.
            String address = provice.getName() + "-" + city.getName() + "-" + area.getName() + "-" + mDetail.getText().toString();
            startIntent = new Intent();
            startIntent.putExtra("address", address);
            startIntent.putExtra("provice", provice);
            startIntent.putExtra("city", city);
            startIntent.putExtra("area", area);
            startIntent.putExtra("add", mDetail.getText().toString());
            setResult(Activity.RESULT_OK, startIntent);
            finish();
        }
    }

    private void NormalDialogStyleTwo() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.content("你还未完整填写地址信息,是否继续填写？")//
                .style(NormalDialog.STYLE_TWO)//
                .titleTextSize(23)//
                .btnText("取消", "确定")//
                .btnNum(2)
                .showAnim(new BounceEnter())//
                .dismissAnim(new FadeExit())//
                .show();
        // The first listener closes the dialog and finishes with no result set. The second only
        // closes the dialog, leaving the form open for further editing.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 18, which CitySelecActivity sets on a district pick, is accepted. A
        // cancelled picker leaves any earlier selection and labels untouched.
        if (requestCode == 17 && resultCode == 18) {
            provice = (CityBean) data.getSerializableExtra("provice");
            city = (CityBean.ChildrenBean) data.getSerializableExtra("city");
            area = (CityBean.ChildrenBean.Children2Bean) data.getSerializableExtra("area");
            mProvince.setText(provice.getName());
            mCity.setText(city.getName());
            mArea.setText(area.getName());
        }
    }
}
