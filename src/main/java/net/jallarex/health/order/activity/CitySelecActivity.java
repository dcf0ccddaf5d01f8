/*
 * Lets the user pick a province, then a city, then a district. The tree is read from
 * assets/city.json with a lenient Gson parser into a list of CityBean. One ListView and one
 * SelectCityAdapter serve every level. The field current says which level is shown, and the
 * selected indices say which branch to show next. Tapping a district returns the three chosen
 * beans with result code 18 and finishes. The three header labels switch back to an earlier level.
 */
package net.jallarex.health.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.order.adapter.SelectCityAdapter;
import net.jallarex.health.order.entity.CityBean;
import net.jallarex.health.utils.AssetsUtils;

public class CitySelecActivity extends STActivity {


    /**
     * These level numbers are compared against current in the item click handler.
     */
    private static int PROVINCE = 0;
    private static int CITY = 1;
    private static int DISTRICT = 2;

    SelectCityAdapter provinceAdapter;
    private ListView rCity;
    private TextView rbprovince;
    private TextView rbcity;
    private TextView rbdistrict;
    private LinearLayout rg;
    private TextView toolbarTitle;
    private ImageView toolbarBack;
    /**
     * Shown level: 0 for provinces, 1 for cities, 2 for districts.
     */
    int current = 0;
    /**
     * These are indices into mProvinceDatas and its child lists. A value of -1 means nothing is
     * chosen at that level yet.
     */
    int selectProvince = -1;
    int selectCity = -1;
    int selcetArea = -1;
    private List<CityBean> mProvinceDatas;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        rCity = (ListView) findViewById(R.id.rc_city);
        rg = (LinearLayout) findViewById(R.id.rg);
        rbdistrict = (TextView) findViewById(R.id.rb_district);
        rbcity = (TextView) findViewById(R.id.rb_city);
        rbprovince = (TextView) findViewById(R.id.rb_province);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarBack = (ImageView) findViewById(R.id.toolbar_back);
        toolbarTitle.setText("选择地址");
        toolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressedSupport();
            }
        });
        initJsonData();


    }


    private void initJsonData() {//解析数据

        String JsonData = AssetsUtils.readText(mContext, "city.json");//获取assets目录下的json文件数据

        // setLenient lets the parser accept JSON that strict parsing would reject. The TypeToken
        // is needed so Gson builds a List of CityBean rather than untyped maps.
        mProvinceDatas = new GsonBuilder().setLenient().create().fromJson(JsonData,
                new TypeToken<List<CityBean>>() {
                }.getType());
        initAdapter();

    }

    private void initAdapter() {
        provinceAdapter = new SelectCityAdapter(CitySelecActivity.this, mProvinceDatas);
        rCity.setAdapter(provinceAdapter);
        rbprovince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the province list again and resets the city and district labels.
                // selectProvince and selectCity keep their values until a new province is tapped.
                provinceAdapter.setData(mProvinceDatas);
                rbcity.setText("市");
                rbdistrict.setText("区/县");
                rbprovince.setSelected(true);
                current = 0;
            }
        });
        rbcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The city list can be shown only once a province index exists. Otherwise a toast
                // is shown and the level does not change.
                if (selectProvince >= 0) {
                    current = 1;
                    provinceAdapter.setData2(mProvinceDatas.get(selectProvince).getChildren());
                    rbdistrict.setText("区/县");
                    rbprovince.setSelected(false);
                    rbdistrict.setSelected(false);
                } else {
                    showToast("城市未选择", Toast.LENGTH_LONG);
                }
            }
        });
        rbdistrict.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectProvince >= 0) {
                    // The district list needs both a province and a city, because it indexes
                    // province, then city, then their children.
                    if (selectCity >= 0) {
                        current = 2;
                        provinceAdapter.setData3(mProvinceDatas.get(selectProvince).getChildren().get(selectCity).getChildren());
                    } else {
                        showToast("区/县未选择", Toast.LENGTH_LONG);

                    }
                } else {
                    showToast("城市未选择", Toast.LENGTH_LONG);

                }
            }
        });
        rCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap moves one level deeper. Tapping position 3 on the province list sets
                // selectProvince to 3 and selectCity to -1, then shows province 3's cities with
                // current at 1. Tapping position 0 next shows city 0's districts with current at
                // 2. A district tap then returns the result.
                if (current == PROVINCE) {
                    selectProvince = position;
                    // Resetting the city stops the district label from indexing a city of the
                    // previously chosen province.
                    selectCity = -1;
                    rbprovince.setText(mProvinceDatas.get(position).getName());
                    provinceAdapter.setData2(mProvinceDatas.get(position).getChildren());
                    current = 1;
                } else if (current == CITY) {
                    selectCity = position;
                    rbcity.setText(mProvinceDatas.get(selectProvince).getChildren().get(position).getName());
                    provinceAdapter.setData3(mProvinceDatas.get(selectProvince).getChildren().get(position).getChildren());
                    current = 2;
                } else if (current == DISTRICT) {
                    selcetArea = position;
                    rbdistrict.setText(mProvinceDatas.get(selectProvince).getChildren().get(selectCity).getChildren().get(position).getName());
                    Intent intent = new Intent();
                    // These casts require the CityBean classes to implement Serializable, or
                    // putExtra fails with a ClassCastException.
                    intent.putExtra("provice", (Serializable) mProvinceDatas.get(selectProvince));
                    intent.putExtra("city", (Serializable) mProvinceDatas.get(selectProvince).getChildren().get(selectCity));
                    intent.putExtra("area", (Serializable) mProvinceDatas.get(selectProvince).getChildren().get(selectCity).getChildren().get(position));
                    // Result code 18 is the value AddNewAddressActivity checks for before reading
                    // these extras.
                    setResult(18, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
