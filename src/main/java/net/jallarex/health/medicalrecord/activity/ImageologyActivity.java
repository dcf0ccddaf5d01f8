/*
 * Shows a list of medical records fetched with a Volley request. The list and its adapter are set
 * up first with no data; the response listener then parses the JSON body and gives the adapter its
 * OutTable rows. A toast tells the user when the body cannot be parsed, the request fails, or the
 * list is empty. A wait layer covers the screen from the request until either listener runs.
 */
package net.jallarex.health.medicalrecord.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.dialog.WaitLayer;
import net.jallarex.health.medicalrecord.adapter.LvImageologyAdapter;
import net.jallarex.health.medicalrecord.bean.ImageologyEntity;
import net.jallarex.health.service.CommonHTTP;
import net.jallarex.health.util.LogUtils;

public class ImageologyActivity extends TTBaseActivity {

    private ImageView mBackImageView;
    private WaitLayer waitLayer;
    private ListView mRvRecyclerView;
    private LvImageologyAdapter adapter;
    /**
     * Null until a response is parsed, so the adapter is first built around a null list.
     */
    private List<ImageologyEntity.ResultEntity.OutTableEntity> mData;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        waitLayer = new WaitLayer(this);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_imageology);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mRvRecyclerView = (ListView) findViewById(R.id.imageology_rv);
        adapter = new LvImageologyAdapter(this, mData);
        mBackImageView.setOnClickListener(this);
        mRvRecyclerView.setAdapter(adapter);
        initData();
        // initData only queues the request, so this runs before any response arrives; the rows
        // reach the list later through setmData in the listener.
        adapter.notifyDataSetChanged();
    }

    private void initData() {
        waitLayer.show();
        // Volley calls these listeners back on the main thread, which is why they can dismiss the
        // wait layer and show toasts directly.
        CommonHTTP.getMedicalRecord(5, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                waitLayer.dismiss();
                // Logs the whole raw response body.
                LogUtils.e("实验室检查:"+response);
                Gson gson = new Gson();
                // A body that is not JSON, a missing result, a missing table or a null list all
                // end in the "数据异常" toast here. An empty list shows "暂无数据" instead.
                try {
                    ImageologyEntity imageologyEntity = gson.fromJson(response, ImageologyEntity.class);
                    mData = imageologyEntity.getResult().getOutTable();
                    adapter.setmData(mData);
                    // Runs after setmData, so an empty result still replaces any earlier rows
                    // before the "暂无数据" toast is shown.
                    if(mData.size()<=0){
                        Toast.makeText(ImageologyActivity.this,"暂无数据",Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(ImageologyActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error shows the same "数据异常" toast as a body that cannot be
                // parsed, so the two cases look the same to the user.
                waitLayer.dismiss();
                Toast.makeText(ImageologyActivity.this,"数据异常",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

}
