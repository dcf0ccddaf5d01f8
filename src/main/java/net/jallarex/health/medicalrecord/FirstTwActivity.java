/*
 * Shows and edits the medication part of a medical record as two lists, ordinary drugs and
 * insulin, then saves it and moves on to FirstThreeActivity. onCreate reads the mode and the
 * incoming medications from the launch intent and splits them by is_insulin into two lists that
 * back two MedicDrugAdapter instances. Taps open DrugEditActivity for a result, long presses
 * delete after a confirm dialog, and onActivityResult writes edits back into the list chosen by
 * request code. On next, saveMedical merges both lists into one payload, posts it through
 * NSTClient.complaint_store and navigates only when the server answers with code 10000.
 */
package net.jallarex.health.medicalrecord;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.animation.BounceEnter.BounceEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.util.DensityUtil;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.NSTClient;
import net.jallarex.health.http.Result;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.http.new_model.request.RecordComplaintModel;
import net.jallarex.health.http.new_model.request.RecordFollowModel;
import net.jallarex.health.medicalrecord.adapter.MedicDrugAdapter;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.utils.LogUtil;

/**
 * Medic FirstTwActivity
 *
 */

public class FirstTwActivity extends STActivity {

    /**
     * Request codes for DrugEditActivity; onActivityResult uses them to pick which list, drug or
     * insulin, a returned edit is applied to.
     */
    private static final int REQUST_MEDICAL = 0;
    private static final int REQUST_INSULIN = 1;

    private RecyclerView mFirstTwRvInsulinRecyclerView;

    private RecyclerView mFirstTwRvDrugRecyclerView;

    private TextView mFirstTwTvAddDrugTextView;

    private TextView mFirstTwTvAddInsulinTextView;

    private View mLine1;
    private View mLine2;
    private FrameLayout mLoadViewFrameLayout;
    /**
     * Both adapters use the same item layout; drugAdapter shows mediclList and insulinAdapter
     * shows insulinList, so any change to a list needs notifyDataSetChanged on its own adapter.
     */
    private MedicDrugAdapter drugAdapter;
    private MedicDrugAdapter insulinAdapter;
    /**
     * 1 selects first-visit mode (MedicalModel extras, RecordComplaintModel upload); any other
     * value, including the default 0, selects follow-up mode (RecordFollowModel extras and
     * upload).
     */
    int FIRSTVISIT;
    /**
     * Read from the "id" extra and copied into the id field of the upload body in both modes.
     */
    int id;
    /**
     * Read from the MEDICALID extra; sent as record_id in the upload and forwarded to
     * FirstThreeActivity.
     */
    int medicalId;
    /**
     * In first-visit mode it first holds the incoming medications; saveMedical later clears it and
     * refills it with drugs then insulin to form the upload list.
     */
    ArrayList<MedicalModel> allMedicList = new ArrayList<>();
    /**
     * Working lists behind the two adapters: entries with is_insulin 0 go to mediclList, every
     * other value goes to insulinList.
     */
    ArrayList<MedicalModel> insulinList = new ArrayList<>();
    ArrayList<MedicalModel> mediclList = new ArrayList<>();
    ImageView imgBack;
    FrameLayout loadView;
    TextView toolTitle;
    TextView toolRight;
    private Button btn_next;
    Gson gson = new Gson();
    /**
     * A positive value makes the next button skip the upload and go straight to the next screen.
     */
    private int DOCTORID;
    /**
     * Follow-up records from the intent; stays null in first-visit mode. Its first element, when
     * present, is reused as the base of the follow-up upload.
     */
    private ArrayList<RecordFollowModel> followMedicList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medic_2);
        mFirstTwRvDrugRecyclerView = (RecyclerView) findViewById(R.id.firstTw_rv_drug);
        mFirstTwTvAddDrugTextView = (TextView) findViewById(R.id.firstTw_tv_add_drug);
        mFirstTwTvAddInsulinTextView = (TextView) findViewById(R.id.firstTw_tv_add_insulin);
        mLine1 = findViewById(R.id.firstTw_v_line1);
        mLine2 = findViewById(R.id.firstTw_v_line2);
        mFirstTwRvInsulinRecyclerView = (RecyclerView) findViewById(R.id.firstTw_rv_insulin);
        // Missing extras default to 0, so an intent without FIRSTVISIT is handled as a follow-up.
        FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT", 0);
        DOCTORID = getIntent().getIntExtra("DOCTORID", 0);
        id = getIntent().getIntExtra("id", 0);
        if (FIRSTVISIT == 1) {
            // The same "medicals" extra carries a different element type per mode, so the cast has
            // to match FIRSTVISIT.
            allMedicList = (ArrayList<MedicalModel>) getIntent().getSerializableExtra("medicals");
            // A null or empty extra is replaced by a fresh empty list, so saveMedical can still
            // clear and refill it.
            if (allMedicList == null || allMedicList.isEmpty())
                allMedicList = new ArrayList<MedicalModel>();
            else {
                // Example: incoming is_insulin values 0, 1, 0 put two entries in mediclList and
                // one in insulinList, keeping their relative order.
                for (MedicalModel medicalModel :
                        allMedicList) {
                    if (medicalModel.is_insulin == 0) {
                        mediclList.add(medicalModel);
                    } else {
                        insulinList.add(medicalModel);
                    }
                }
            }
        } else {
            // Follow-up mode flattens the medication of every record into the same two lists; a
            // null record list or a null medication list is skipped.
            followMedicList = (ArrayList<RecordFollowModel>) getIntent().getSerializableExtra("medicals");
            if (followMedicList != null)
                for (RecordFollowModel followModel :
                        followMedicList) {
                    List<MedicalModel> medication = followModel.getMedication();
                    if (medication != null) {
                        for (MedicalModel medicalModel :
                                medication) {
                            if (medicalModel.is_insulin == 0) {
                                mediclList.add(medicalModel);
                            } else {
                                insulinList.add(medicalModel);
                            }
                        }
                    }
                }
        }
        medicalId = getIntent().getIntExtra("MEDICALID", 0);
        imgBack = (ImageView) findViewById(R.id.toolbar_back);
        toolTitle = (TextView) findViewById(R.id.toolbar_title);
        loadView = (FrameLayout) findViewById(R.id.load_view);

        toolRight = (TextView) findViewById(R.id.toolbar_right);
        toolRight.setVisibility(View.GONE);
        btn_next = (Button) findViewById(R.id.first_one_btn_next);
        //Set On click
        toolRight.setTextColor(getResources().getColor(R.color.blue));
        imgBack.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        toolRight.setOnClickListener(this);
        // The title depends only on whether this is a first visit.
        if (1 == FIRSTVISIT) {
            toolTitle.setText("首诊信息");
        } else {
            toolTitle.setText("复诊信息");
        }
        // An empty list shows the add prompt text and hides its separator line; the delete dialog
        // and onActivityResult keep text and separator in step with later changes.
        if (mediclList.size() == 0) {
            mFirstTwTvAddDrugTextView.setText("+  暂无去添加");
        }
        if (insulinList.size() == 0) {
            mFirstTwTvAddInsulinTextView.setText("+  暂无去添加");
        }

        if (insulinList.size() > 0) {
            mLine2.setVisibility(View.VISIBLE);
        } else {
            mLine2.setVisibility(View.GONE);
        }
        if (mediclList.size() > 0) {
            mLine1.setVisibility(View.VISIBLE);
        } else {
            mLine1.setVisibility(View.GONE);
        }

        toolRight.setText("下一步");


        //View Click Listener
        mFirstTwTvAddDrugTextView.setOnClickListener(this);
        mFirstTwTvAddInsulinTextView.setOnClickListener(this);
        drugAdapter = new MedicDrugAdapter(R.layout.item_medical_drug, mediclList);
        insulinAdapter = new MedicDrugAdapter(R.layout.item_medical_drug, insulinList);

        mFirstTwRvDrugRecyclerView.setAdapter(drugAdapter);
        // 13 dp converted to pixels, used as the left and right divider margin for both lists.
        int dividerMarginLeft = DensityUtil.dip2px(this, 13);
        mFirstTwRvDrugRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .margin(dividerMarginLeft, dividerMarginLeft)
                        .color(Color.parseColor("#dedfe0"))
                        .build());
        mFirstTwRvInsulinRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .margin(dividerMarginLeft, dividerMarginLeft)
                        .color(Color.parseColor("#dedfe0"))
                        .build());
        mFirstTwRvInsulinRecyclerView.setAdapter(insulinAdapter);
        mFirstTwRvInsulinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mFirstTwRvDrugRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Opens DrugEditActivity with a one-item list plus the row position, so the result can
        // replace or remove that row. The request code follows the model's own is_insulin flag.
        drugAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mediclList directly because drugAdapter was built on that same
                // list object.
                MedicalModel medicalModel = mediclList.get(position);
                Intent intent = new Intent(mContext, DrugEditActivity.class);
                ArrayList<MedicalModel> medicals = new ArrayList<>();
                medicals.add(medicalModel);
                intent.putExtra("medicals", medicals);
                intent.putExtra("position", position);
                intent.putExtra("insulin", medicalModel.is_insulin);
                if (medicalModel.is_insulin == 1) {
                    mContext.startActivityForResult(intent, REQUST_INSULIN);
                } else {
                    mContext.startActivityForResult(intent, REQUST_MEDICAL);
                }
            }
        });
        // Same as the drug handler, but reads the tapped model from insulinList.
        insulinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MedicalModel medicalModel = insulinList.get(position);
                Intent intent = new Intent(mContext, DrugEditActivity.class);
                ArrayList<MedicalModel> medicals = new ArrayList<>();
                medicals.add(medicalModel);
                intent.putExtra("medicals", medicals);
                intent.putExtra("position", position);
                intent.putExtra("insulin", medicalModel.is_insulin);
                if (medicalModel.is_insulin == 1) {
                    mContext.startActivityForResult(intent, REQUST_INSULIN);
                } else {
                    mContext.startActivityForResult(intent, REQUST_MEDICAL);
                }
            }
        });
        // The second argument tells showDelDialog which list to delete from, 0 for drugs and 1 for
        // insulin. Returning true marks the long press as handled.
        drugAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDelDialog(position, 0);
                return true;
            }
        });
        insulinAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showDelDialog(position, 1);
                return true;
            }
        });

        // The loading overlay is hidden once both lists are set up.
        loadView.setVisibility(View.GONE);
    }

    /**
     * Shows a two-button confirm dialog. The first button only dismisses; the second removes the
     * row at position from the list chosen by isInsulin (1 insulin, anything else drugs),
     * refreshes that adapter and, when the list becomes empty, restores the add prompt and hides
     * the separator.
     */
    public void showDelDialog(int position, int isInsulin) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.btnNum(2)
                .style(1)
                .content("是否删除该记录")
                .btnText("取消", "确定")
                .titleTextSize(18)
                .showAnim(new BounceEnter())
                .dismissAnim(new SlideBottomExit())
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      //取消
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (isInsulin == 1) {
                            insulinList.remove(position);
                            insulinAdapter.notifyDataSetChanged();
                            if (insulinList.size() == 0) {
                                mFirstTwTvAddInsulinTextView.setText("+  暂无去添加");
                                mLine2.setVisibility(View.GONE);
                            }
                        } else {
                            mediclList.remove(position);
                            drugAdapter.notifyDataSetChanged();
                            if (mediclList.size() == 0) {
                                mLine1.setVisibility(View.GONE);
                                mFirstTwTvAddDrugTextView.setText("+  暂无去添加");
                            }
                        }
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK with FIRSTVISIT to the launching activity before the normal back
        // handling finishes this screen.
        Intent intent = new Intent();
        intent.putExtra("FIRSTVISIT", FIRSTVISIT);
        this.setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Handles the next button, the toolbar back arrow and both add prompts; any other view id
        // falls through with no action.
        switch (view.getId()) {
            case R.id.first_one_btn_next:
                // With a doctor id the screen moves on without uploading and passes DOCTORID
                // along; otherwise saveMedical uploads first and navigates only on success.
                if (DOCTORID > 0) {
                    startIntent.setClass(mContext, FirstThreeActivity.class);
                    startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                    startIntent.putExtra("MEDICALID", medicalId);
                    startIntent.putExtra("DOCTORID", DOCTORID);
                    startActivity(startIntent);
                } else {
                    saveMedical();
                }
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.firstTw_tv_add_drug:
                // Adding passes an empty list and the insulin flag that matches the prompt; when
                // the result reports no position, onActivityResult appends what comes back.
                startIntent.setClass(mContext, DrugEditActivity.class);
                startIntent.putExtra("medicals", new ArrayList<MedicalModel>());
                startIntent.putExtra("insulin", 0);
                startActivityForResult(startIntent, REQUST_MEDICAL);
                break;
            case R.id.firstTw_tv_add_insulin:
                startIntent.setClass(mContext, DrugEditActivity.class);
                startIntent.putExtra("medicals", new ArrayList<MedicalModel>());
                startIntent.putExtra("insulin", 1);
                startActivityForResult(startIntent, REQUST_INSULIN);
                break;
            default:
        }
    }


    /**
     * Builds the upload from both working lists, drugs first then insulin; e.g. two drugs and one
     * insulin give a three-entry medication list in that order. The body type depends on
     * FIRSTVISIT, and both modes post through complaint_store with FIRSTVISIT passed along.
     */
    private void saveMedical() {
        LogUtil.i("病历", "FIRSTVISIT== " + FIRSTVISIT);
        allMedicList.clear();
        allMedicList.addAll(mediclList);
        allMedicList.addAll(insulinList);
        if (FIRSTVISIT == 1) {
            RecordComplaintModel complaintModel = new RecordComplaintModel();
            complaintModel.record_id = medicalId;
            complaintModel.medication = allMedicList;
            complaintModel.id = id;
            String s = gson.toJson(complaintModel);
            NSTClient.complaint_store(mContext, FIRSTVISIT, s, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Type objectType = new TypeToken<Result>() {
                    }.getType();
                    Result result = gson.fromJson(response.body(), objectType);
                    // Any response code other than 10000 shows the server message and leaves the
                    // user on this screen.
                    if (result.code != 10000) {
                        showToast(result.message, Toast.LENGTH_SHORT);
                        return;
                    }
                    //跳转下一步
                    startIntent.setClass(mContext, FirstThreeActivity.class);
                    startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                    startIntent.putExtra("MEDICALID", medicalId);
                    startActivity(startIntent);
                }
            });
        } else {
            // Reuses the first follow-up record so its other fields are serialized as received,
            // overwriting only record id, medication and id; with no records a new empty model is
            // sent.
            RecordFollowModel recordFollowModel = new RecordFollowModel();
            if (followMedicList != null && followMedicList.size() > 0) {
                recordFollowModel = followMedicList.get(0);
            }
            recordFollowModel.setRecord_id(medicalId);
            recordFollowModel.setMedication(allMedicList);
            recordFollowModel.setId(id);
            String s = gson.toJson(recordFollowModel);
            LogUtil.json("查看数据",s);
            NSTClient.complaint_store(mContext, FIRSTVISIT, s, new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Type objectType = new TypeToken<Result>() {
                    }.getType();
                    // Unlike the first-visit branch, a parse failure or a null result here is
                    // caught and reported with a generic retry toast.
                    try {
                        Result result = gson.fromJson(response.body(), objectType);
                        if (result.code != 10000) {
                            showToast(result.message, Toast.LENGTH_SHORT);
                        } else {
                            //跳转下一步
                            startIntent.setClass(mContext, FirstThreeActivity.class);
                            startIntent.putExtra("FIRSTVISIT", FIRSTVISIT);
                            startIntent.putExtra("MEDICALID", medicalId);
                            startActivity(startIntent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("网络异常,稍后重试", Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data leave both lists unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A position of 0 or more means an existing row was edited: an empty returned list
                // deletes that row, otherwise its first element replaces it. A missing position
                // reads as -1 and means a new entry, so every returned model is appended. Example:
                // position 2 with an empty list removes the third entry.
                int position = data.getIntExtra("position", -1);
                ArrayList<MedicalModel> medicals = (ArrayList<MedicalModel>) data.getSerializableExtra("medicals");
                switch (requestCode) {
                    case REQUST_INSULIN:
                        if (data.getIntExtra("position", -1) >= 0) {
                            if (medicals.size() == 0) {
                                insulinList.remove(position);
                            } else {
                                insulinList.set(position, medicals.get(0));
                            }
                        } else {
                            insulinList.addAll(medicals);
                        }
                        // After any change the prompt switches between the continue label and the
                        // empty label, and the separator follows the list size.
                        insulinAdapter.notifyDataSetChanged();
                        if (insulinList.size() > 0) {
                            mFirstTwTvAddInsulinTextView.setText("+  继续添加");
                            mLine2.setVisibility(View.VISIBLE);
                        } else {
                            mFirstTwTvAddInsulinTextView.setText("+  暂无去添加");
                            mLine2.setVisibility(View.GONE);
                        }
                        break;
                    case REQUST_MEDICAL:
                        if (data.getIntExtra("position", -1) >= 0) {
                            if (medicals.size() == 0) {
                                mediclList.remove(position);
                            } else {
                                mediclList.set(position, medicals.get(0));
                            }
                        } else {
                            mediclList.addAll(medicals);
                        }
                        // Same rules as the insulin case, applied to mediclList and drugAdapter.
                        drugAdapter.notifyDataSetChanged();
                        if (mediclList.size() > 0) {
                            mFirstTwTvAddDrugTextView.setText("+  继续添加");
                            mLine1.setVisibility(View.VISIBLE);
                        } else {
                            mFirstTwTvAddDrugTextView.setText("+  暂无去添加");
                            mLine1.setVisibility(View.GONE);
                        }
                        break;
                    default:
                }
            }
        }
    }


    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // The base class handles the event first; a non-null MessageEvent of type 97 then closes
        // this screen.
        if (event != null && event.getType() == 97) {
            this.finish();
        }
    }
}
