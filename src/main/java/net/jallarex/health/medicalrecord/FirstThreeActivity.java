/*
 * Edits the auxiliary-exam lab values of a medical record. onCreate reads the intent extras, binds
 * the views and wires the listeners, then calls initData, which either fetches the record (when
 * medicalId > 0) or builds the rows at once through initillInfo. The shared infos object fills the
 * rows, receives the edited values from the save handler and the OGTT result from
 * onActivityResult, and is then serialized whole by saveAuxiliary. After a successful save, or at
 * once when a DOCTORID is set, the screen moves on to FirstFourActivity. A type 97 MessageEvent
 * closes it.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.new_model.request.RecordAuxiliaryModel;
import net.jallarex.health.medicalrecord.adapter.ItemMedicalAdapter;
import net.jallarex.health.medicalrecord.domain.GetIllnessPicBean;
import net.jallarex.health.medicalrecord.domain.ItemMedicalBean;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.StringUtils;

public class FirstThreeActivity extends STActivity {
    private TextView mToolbarLeftTvTextView;
    private ImageView mBackImageView;
    private ImageView mItemSugarParentIvImageView;
    private ImageView mItemSugarParentIv2ImageView;
    private TextView mTitleTextView;
    private Button mRightSaveTextView;
    private Toolbar mToolbarToolbar;
    private RelativeLayout mSugarParentButtonRelativeLayout;
    private RelativeLayout mSugarParentButton2RelativeLayout;
    private RecyclerView mItemSugarParentRvRecyclerView;
    private RecyclerView mItemSugarParentRv2RecyclerView;
    private TextView mItemSugarParentTitleTextView;
    private TextView mItemSugarParentTitle2TextView;
    private ImagePicker imagePicker;
    /**
     * Record being edited. It starts as an empty model, is replaced by the fetched data on code
     * 10000, and is read by initillInfo and written by the save handler and onActivityResult.
     */
    private RecordAuxiliaryModel infos = new RecordAuxiliaryModel();
    /**
     * Existing pictures. initillInfo turns each entry's big picture URL into an ImageItem path.
     */
    private ArrayList<GetIllnessPicBean.ResultBean.OutTableBean> infoPics = new ArrayList<>();
    private int FIRSTVISIT;
    private int medicalId;
    private ItemMedicalAdapter adapter;
    /**
     * Rows in display order. A row's index is the only thing the save handler's switch uses to
     * tell which field it holds, so reordering the adds in initillInfo means changing those cases
     * too. The list stays null until initillInfo runs, and the save button relies on that to
     * trigger a reload.
     */
    private ArrayList<ItemMedicalBean> medicalItems;
    /**
     * Existing picture paths followed by one trailing null entry. Like medicalItems, it is null
     * until initillInfo has run.
     */
    private ArrayList<ImageItem> pickedImages;
    /**
     * serializeNulls keeps fields that the save handler set to null in the JSON payload instead of
     * dropping them.
     */
    private Gson gson = new GsonBuilder().serializeNulls().create();
    ArrayList<GetIllnessPicBean.ResultBean.OutTableBean> selectPic;
    private int DOCTORID;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before any view work. Each defaults to 0, so without MEDICALID no fetch
        // happens, and without DOCTORID a click on save takes the validate-and-save path.
        FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT", 0);
        medicalId = getIntent().getIntExtra("MEDICALID", 0);
        DOCTORID = getIntent().getIntExtra("DOCTORID", 0);
        setContentView(R.layout.activity_first_three);
        //初始化 ImagePicker
        imagePicker = ImagePicker.getInstance();
        // Views must be bound before the title is set, before listeners are wired and before
        // initData can build the list.
        initView();
        if (1 == FIRSTVISIT) {
            mTitleTextView.setText("首诊信息");
        } else {
            mTitleTextView.setText("复诊信息");
        }
        initListener();
        initData();
    }

    /**
     * Builds the form rows from infos and the picture list, then attaches a new adapter to the
     * first RecyclerView. It runs once the load returns, or at once for a new record, and creates
     * medicalItems and pickedImages afresh on each call. Values are shown by string concatenation,
     * so a stored 7 appears as "7.0".
     */
    private void initillInfo() {
        ItemMedicalBean siFirstThreeModel1 = new ItemMedicalBean(
                "糖化血红蛋白(HbA1c)"
                , false
                , "%"
                , ItemMedicalBean.TV_ET_TV
                , "3");
        // The OGTT row has no inline value. Its click opens SugarTestActivity with the current
        // infos.ogtt under request code 291, and onActivityResult stores the result back.
        ItemMedicalBean siFirstThreeModel2 = new ItemMedicalBean(
                "糖耐量试验(OGTT)"
                , ItemMedicalBean.TV_RIGHT
                , ""
                , new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转
                startIntent.setClass(mContext, SugarTestActivity.class);
                startIntent.putExtra("entity", infos.ogtt);
                startActivityForResult(startIntent, 291);
            }
        });
        ItemMedicalBean siFirstThreeModel3 = new ItemMedicalBean(
                "低密度脂蛋白胆固醇(LDL-C)"
                , false
                , "mmol/L"
                , ItemMedicalBean.TV_ET_TV
                , "3");


        ItemMedicalBean siFirstThreeModel5 = new ItemMedicalBean(
                "肌酐(酶法)"
                , false
                , "μmol/L"
                , ItemMedicalBean.TV_ET_TV
                , "3");
        ItemMedicalBean siFirstThreeModel6 = new ItemMedicalBean(
                "糖化血红蛋白(GA%)"
                , false
                , "%"
                , ItemMedicalBean.TV_ET_TV
                , "3");
        ItemMedicalBean siFirstThreeModel7 = new ItemMedicalBean(
                "尿白蛋白肌酐比(ACR)"
                , false
                , "mg/mmolCr"
                , ItemMedicalBean.TV_ET_TV
                , "3");
        ItemMedicalBean siFirstThreeModel8 = new ItemMedicalBean(
                "丙氨酸氨基转化酶(ALT)"
                , false
                , "U/L"
                , ItemMedicalBean.TV_ET_TV
                , "3");
        ItemMedicalBean siFirstThreeModel9 = new ItemMedicalBean(
                "天门冬氨酸氨基转移酶(AST）"
                , false
                , "U/L"
                , ItemMedicalBean.TV_ET_TV
                , "3");


        // The nested fields are read only after checkNull(). A null result_n shows as an empty
        // field. When infos is null, all rows keep blank values.
        if (infos != null) {
            infos.checkNull();
            siFirstThreeModel1.value = infos.saccharify.hba1c.result_n == null ? "" : infos.saccharify.hba1c.result_n + "";
            siFirstThreeModel3.value = infos.biochemical_examination.ldlc.result_n == null ? "" : infos.biochemical_examination.ldlc.result_n + "";
            siFirstThreeModel5.value = infos.biochemical_examination.cre.result_n == null ? "" : infos.biochemical_examination.cre.result_n + "";
            siFirstThreeModel6.value = infos.saccharify.ga.result_n == null ? "" : infos.saccharify.ga.result_n + "";
            siFirstThreeModel7.value = infos.acr.acr.result_n == null ? "" : infos.acr.acr.result_n + "";
            siFirstThreeModel8.value = infos.biochemical_examination.alt.result_n == null ? "" : infos.biochemical_examination.alt.result_n + "";
            siFirstThreeModel9.value = infos.biochemical_examination.ast.result_n == null ? "" : infos.biochemical_examination.ast.result_n + "";
        }
        // The add order fixes each row's index: 0 hba1c, 1 ga, 2 acr, 3 alt, 4 ast, 5 cre, 6 ldlc,
        // 7 OGTT. The save handler maps indices 0 to 6 onto fields and has no case for 7.
        medicalItems = new ArrayList<>();
        medicalItems.add(siFirstThreeModel1);
        medicalItems.add(siFirstThreeModel6);
        medicalItems.add(siFirstThreeModel7);
        medicalItems.add(siFirstThreeModel8);
        medicalItems.add(siFirstThreeModel9);
        medicalItems.add(siFirstThreeModel5);
        medicalItems.add(siFirstThreeModel3);
        medicalItems.add(siFirstThreeModel2);


        //已有的图片

        pickedImages = new ArrayList<>();
        // Each existing picture adds its big picture URL as an item path, ahead of the trailing
        // null entry.
        if (infoPics != null) {
            if (infoPics.size() != 0) {
                for (GetIllnessPicBean.ResultBean.OutTableBean outTableBean : infoPics) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.path = outTableBean.getBIGPICURL();
                    pickedImages.add(imageItem);
                }
            }
        }
        //图片的标识
        pickedImages.add(null);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mItemSugarParentRvRecyclerView.setLayoutManager(manager);
        // The divider is 1 dp, converted to pixels for the screen density.
        mItemSugarParentRvRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DensityUtil.dip2px(this, 1))
                .color(Color.parseColor("#f3f3f3"))
                .build());

        adapter = new ItemMedicalAdapter(medicalItems);
        mItemSugarParentRvRecyclerView.setAdapter(adapter);

    }

    /**
     * Loads the record's auxiliary data when medicalId is positive and shows the progress dialog
     * until the call returns. Code 10000 adopts the returned data (a null data keeps the current
     * infos) and builds the rows; 40400 builds the rows from the current infos. Any other code, or
     * an error, only dismisses the dialog and leaves medicalItems null, so the next save click
     * retries the load.
     */
    private void initData() {
        if (medicalId > 0) {
            dialog.show();
            Type type = new TypeToken<Result<RecordAuxiliaryModel>>() {
            }.getType();
            NSTClient.auxiliary_show(mContext, medicalId, type, new STSubScriber<Result<RecordAuxiliaryModel>>() {
                @Override
                public void onNext(Result<RecordAuxiliaryModel> result) {
                    super.onNext(result);
                    dialog.disMiss();
                    if (result.code == 40400) {
                        initillInfo();
                    }
                    switch (result.code) {
                        case 10000:
                            if (result.data != null) {
                                infos = result.data;
                            }
                            initillInfo();
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    dialog.disMiss();
                }
            });
        } else {
            initillInfo();
        }
    }

    /**
     * Only request 291 from the OGTT row is handled. On RESULT_OK the returned entity replaces
     * infos.ogtt, which saveAuxiliary later sends with the other fields; any other result keeps
     * the old value.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 291:
                if (resultCode == Activity.RESULT_OK) {
                    RecordAuxiliaryModel.AuxiliarySubModel entity = (RecordAuxiliaryModel.AuxiliarySubModel) data.getSerializableExtra("entity");
                    infos.ogtt = entity;
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                this.onBackPressedSupport();
                break;
            case R.id.right_save:
                // Null lists mean initillInfo has not run yet because the load is pending or has
                // failed, so the click re-runs initData instead of saving.
                if (medicalItems != null && pickedImages != null) {
                    // With a doctor assigned, nothing is validated or saved here.
                    // FirstFourActivity opens and forwards straight on to the doctor page.
                    if (DOCTORID > 0) {
                        //跳转
                        startIntent.setClass(mContext, FirstFourActivity.class);
                        startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                        startIntent.putExtra("MEDICALID", medicalId);
                        startIntent.putExtra("DOCTORID", DOCTORID);
                        startActivity(startIntent);
                    } else {
                        // Rows 0 to 6 each map to one field of infos. An empty value stores null,
                        // and a non-empty value is parsed and capped at 10000. For example, "5.6"
                        // in row 0 sets saccharify.hba1c.result_n to 5.6. "12000" shows the limit
                        // toast and returns without saving, and rows checked earlier stay written
                        // into infos.
                        infos.record_id = medicalId;
                        selectPic = new ArrayList<GetIllnessPicBean.ResultBean.OutTableBean>();
                        for (int i = 0; i < medicalItems.size(); i++) {
                            ItemMedicalBean mItemMedicalBean = medicalItems.get(i);
                            switch (i) {
                                case 0:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {
                                        String number = "" + mItemMedicalBean.value;
                                        Double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {
                                            infos.saccharify.hba1c.result_n = aDouble;
                                        }
                                    } else {
                                        infos.saccharify.hba1c.result_n = null;
                                    }
                                    break;
                                case 1:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {
                                        String number = "" + mItemMedicalBean.value;
                                        double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {
                                            infos.saccharify.ga.result_n = aDouble;
                                        }
                                    } else {
                                        infos.saccharify.ga.result_n = null;
                                    }
                                    break;
                                case 2:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {
                                        String number = "" + mItemMedicalBean.value;
                                        double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {
                                            infos.acr.acr.result_n = aDouble;
                                        }
                                    } else {
                                        infos.acr.acr.result_n = null;
                                    }
                                    break;
                                case 3:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {
                                        String number = "" + mItemMedicalBean.value;
                                        double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {
                                            infos.biochemical_examination.alt.result_n = aDouble;
                                        }
                                    } else {
                                        infos.biochemical_examination.alt.result_n = null;
                                    }
                                    break;
                                case 4:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {
                                        String number = "" + mItemMedicalBean.value;
                                        double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {
                                            infos.biochemical_examination.ast.result_n = aDouble;
                                        }
                                    } else {
                                        infos.biochemical_examination.ast.result_n = null;
                                    }
                                    break;
                                case 5:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {

                                        String number = "" + mItemMedicalBean.value;
                                        double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {

                                            infos.biochemical_examination.cre.result_n = aDouble;
                                        }
                                    } else {
                                        infos.biochemical_examination.cre.result_n = null;
                                    }
                                    break;
                                case 6:
                                    if (!StringUtils.isEmpty(mItemMedicalBean.value.toString())) {

                                        String number = "" + mItemMedicalBean.value;
                                        double aDouble = Double.parseDouble(number);
                                        if (aDouble > 10000) {
                                            showToast("值最大为10000", Toast.LENGTH_SHORT);
                                            return;
                                        } else {
                                            infos.biochemical_examination.ldlc.result_n = aDouble;
                                        }
                                    } else {
                                        infos.biochemical_examination.ldlc.result_n = null;
                                    }
                                    break;
                            }
                        }
                        // Reached only when every row passed the limit; saveAuxiliary's callbacks
                        // dismiss the dialog.
                        dialog.show();
                        saveAuxiliary();
                    }
                } else {
                    initData();
                }
                break;
            case R.id.sugar_parent_button:
                // The layout's tag holds the toggle state, which initListener seeds with "close".
                // A null tag becomes the string "null", which takes the else branch and closes the
                // section. Opening this section shows both lists, and closing it hides both.
                if ("close".equals("" + mSugarParentButtonRelativeLayout.getTag())) {
                    mSugarParentButtonRelativeLayout.setTag("open");
                    mItemSugarParentRvRecyclerView.setVisibility(View.VISIBLE);
                    mItemSugarParentRv2RecyclerView.setVisibility(View.VISIBLE);
                    mItemSugarParentTitleTextView.setTextColor(Color.parseColor("#40a5f3"));
                    mItemSugarParentIvImageView.setImageResource(R.drawable.iconfont_medical_dropdown);
                } else {
                    mSugarParentButtonRelativeLayout.setTag("close");
                    mItemSugarParentRvRecyclerView.setVisibility(View.GONE);
                    mItemSugarParentRv2RecyclerView.setVisibility(View.GONE);
                    mItemSugarParentTitleTextView.setTextColor(Color.parseColor("#000000"));
                    mItemSugarParentIvImageView.setImageResource(R.drawable.iconfont_item_baseinfo_right);
                }
                break;
            case R.id.sugar_parent_button2:
                // This toggle shows or hides only the second list and its own header, using its
                // own tag.
                if ("close".equals("" + mSugarParentButton2RelativeLayout.getTag())) {
                    mSugarParentButton2RelativeLayout.setTag("open");
                    mItemSugarParentRv2RecyclerView.setVisibility(View.VISIBLE);
                    mItemSugarParentTitle2TextView.setTextColor(Color.parseColor("#40a5f3"));
                    mItemSugarParentIv2ImageView.setImageResource(R.drawable.iconfont_medical_dropdown);
                } else {
                    mSugarParentButton2RelativeLayout.setTag("close");
                    mItemSugarParentRv2RecyclerView.setVisibility(View.GONE);
                    mItemSugarParentTitle2TextView.setTextColor(Color.parseColor("#000000"));
                    mItemSugarParentIv2ImageView.setImageResource(R.drawable.iconfont_item_baseinfo_right);
                }
                break;
        }
    }

    /**
     * Sends the whole infos object as JSON, with record_id set again from medicalId. The reply
     * body is parsed as a plain Result. Any code other than 10000 shows the server's message and
     * keeps this screen open, while 10000 opens FirstFourActivity with the same three extras as
     * the doctor path. A failed request only dismisses the dialog.
     */
    private void saveAuxiliary() {
        infos.record_id = medicalId;
        String json = gson.toJson(infos);
        NSTClient.auxiliary_store(mContext, json, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dialog.disMiss();
                Type type = new TypeToken<Result>() {
                }.getType();
                Result requestBack = gson.fromJson(response.body(), type);
                if (requestBack.code != 10000) {
                    showToast(requestBack.message, Toast.LENGTH_SHORT);
                    return;
                } else {
                    //跳转
                    startIntent.setClass(mContext, FirstFourActivity.class);
                    startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                    startIntent.putExtra("MEDICALID", medicalId);
                    startIntent.putExtra("DOCTORID", DOCTORID);
                    startActivity(startIntent);
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dialog.disMiss();
            }
        });
    }

    /**
     * Must run after initView because it uses the bound views. It also seeds both section tags
     * with "close", which the toggle branches in onClick read.
     */
    private void initListener() {
        mBackImageView.setOnClickListener(this);
        mRightSaveTextView.setOnClickListener(this);
        mSugarParentButtonRelativeLayout.setOnClickListener(this);
        mSugarParentButtonRelativeLayout.setTag("close");
        mSugarParentButton2RelativeLayout.setOnClickListener(this);
        mSugarParentButton2RelativeLayout.setTag("close");
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // FirstFourActivity posts type 97 before it opens the archives screen, so this form closes
        // as well.
        if (event != null && event.getType() == 97) {
            finish();
        }
    }


    /**
     * Binds every view field that onCreate, initillInfo and onClick later use, so the layout must
     * contain each of these ids.
     */
    private void initView() {
        mToolbarLeftTvTextView = (TextView) findViewById(R.id.toolbar_left_tv);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mRightSaveTextView = (Button) findViewById(R.id.right_save);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mItemSugarParentTitleTextView = (TextView) findViewById(R.id.item_sugar_parent_title);
        mItemSugarParentIvImageView = (ImageView) findViewById(R.id.item_sugar_parent_iv);
        mSugarParentButtonRelativeLayout = (RelativeLayout) findViewById(R.id.sugar_parent_button);
        mItemSugarParentRvRecyclerView = (RecyclerView) findViewById(R.id.item_sugar_parent_rv);
        mItemSugarParentTitle2TextView = (TextView) findViewById(R.id.item_sugar_parent_title2);
        mItemSugarParentIv2ImageView = (ImageView) findViewById(R.id.item_sugar_parent_iv2);
        mSugarParentButton2RelativeLayout = (RelativeLayout) findViewById(R.id.sugar_parent_button2);
        mItemSugarParentRv2RecyclerView = (RecyclerView) findViewById(R.id.item_sugar_parent_rv2);
    }


}
