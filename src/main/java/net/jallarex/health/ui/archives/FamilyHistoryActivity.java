/*
 * Lets the user record, for six fixed conditions, whether relatives have each one and which
 * relatives, and saves that to the server. initView reads the extras it will pass on and builds
 * six rows in mList; initData loads any saved answers into those rows and wires the handlers that
 * edit them in place. Pressing the footer's next view flattens mList into a form map. It then
 * creates or updates the record, depending on whether a fetch returned a non-zero id. On success
 * it opens FirstTwActivity with the same extras.
 */
package net.jallarex.health.ui.archives;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.adapter.FamilyHisAdapter;
import net.jallarex.health.base.BaseActivity;
import net.jallarex.health.http.model.BaseBean;
import net.jallarex.health.http.model.FamilyDataBean;
import net.jallarex.health.http.model.FamilyMultiBean;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.medicalrecord.FirstTwActivity;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.OtherUtils;
import net.jallarex.health.utils.RxUtil;

public class FamilyHistoryActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rcl_family)
    RecyclerView rclFamily;

    /**
     * Adapter over mList. Handlers write edits straight into the list's beans, so the adapter must
     * be notified after a change for rows to redraw.
     */
    private FamilyHisAdapter mAdapter;

    /**
     * Always six rows, added once by initFamilyData in the order diabetes, chd, embolism,
     * hyperlipidemia, hypertension, tumor. disposeData walks indexes 0 to 5 against that order, so
     * any added, removed or reordered row must be matched there.
     */
    private List<FamilyMultiBean> mList = new ArrayList<>();
    /**
     * Lives in the footer view, not in the activity layout, so it is looked up on the inflated
     * footer rather than bound.
     */
    private TextView tvNext;
    /**
     * FIRSTVISIT, medicals and DOCTORID are read from the starting intent only to be handed on to
     * FirstTwActivity in disposeResult; nothing else here reads them.
     */
    private int FIRSTVISIT;
    /**
     * Starts as the "MEDICALID" extra (0 if absent). It keys the fetch and the saved form, and is
     * replaced by the record_id from a successful fetch.
     */
    private int recordId;
    private ArrayList<MedicalModel> medicals;
    private int DOCTORID;
    /**
     * id is the server's id for the saved family history and is set only in disposeData. It stays
     * 0 until a fetch returns a stored record, and it decides between storeFamily and
     * updateFamily. com_id is the "id" extra, kept only for forwarding.
     */
    private int id,com_id ;


    @Override
    public int getLayoutId() {
        return R.layout.activity_family_history;
    }

    /**
     * Reads the extras, then builds the rows and the adapter; initData uses the mAdapter and
     * tvNext created here. With no intent, every extra-backed field stays at 0 or null.
     */
    @Override
    public void initView() {
        if (getIntent()!=null){
            FIRSTVISIT = getIntent().getIntExtra("FIRSTVISIT", 0);
            medicals = (ArrayList<MedicalModel>) getIntent().getSerializableExtra("medicals");
            recordId = getIntent().getIntExtra("MEDICALID",0);
            DOCTORID = getIntent().getIntExtra("DOCTORID", 0);
            com_id = getIntent().getIntExtra("id", 0);
        }
        tvTitle.setText("家族史");
        rclFamily.setLayoutManager(new LinearLayoutManager(this));
        // Rows must exist before the adapter is built over mList and before any fetched values are
        // copied into them.
        initFamilyData();
        mAdapter = new FamilyHisAdapter(mList);
        // The footer is inflated with no parent and given to the adapter, which shows it after the
        // six rows; its tv_next view acts as the submit button.
        View footerView = LayoutInflater.from(mContext)
                .inflate(R.layout.footer_family, null);
        tvNext = (TextView) footerView.findViewById(R.id.tv_next);
        mAdapter.setFooterView(footerView);
        rclFamily.setAdapter(mAdapter);
    }

    /**
     * Each row gets a label, "0" and a short name such as "diabetes". The submit handler reads
     * each row's key to prefix its form fields, and disposeData fills rows by position in this
     * same order.
     */
    private void initFamilyData() {
        mList.add(new FamilyMultiBean("(亲属)患有糖尿病", "0", "diabetes"));
        mList.add(new FamilyMultiBean("(亲属)患有冠心病", "0", "chd"));
        mList.add(new FamilyMultiBean("(亲属)患有脑梗", "0", "embolism"));
        mList.add(new FamilyMultiBean("(亲属)患有高血脂", "0", "hyperlipidemia"));
        mList.add(new FamilyMultiBean("(亲属)患有高血压", "0", "hypertension"));
        mList.add(new FamilyMultiBean("(亲属)肿瘤家族史", "0", "tumor"));

    }

    /**
     * Starts the fetch of saved answers, then attaches three handlers that edit mList in place;
     * nothing is sent until the footer's next view is pressed.
     */
    @Override
    public void initData() {
        // The handlers below do not depend on the fetch; disposeData overwrites row values
        // whenever its result arrives.
        getFamilyData();

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // Only taps on a row's rl_family_name view toggle it. Type "0" becomes "1" and any
                // other value becomes "0", then just that row is redrawn.
                if (view.getId() == R.id.rl_family_name) {
                    FamilyMultiBean familyMultiBean = mList.get(i);
                    if (TextUtils.equals("0", familyMultiBean.getType())) {
                        familyMultiBean.setType("1");
                    } else {
                        familyMultiBean.setType("0");
                    }
                    mList.set(i, familyMultiBean);
                    mAdapter.notifyItemChanged(i);
                }
            }
        });
        // Relative checkboxes report a string key. "1" to "5" set father, mother, brother, sister
        // and children. "11" to "18" set grandfather, grandmother, grandpa, grandma, uncle, aunt,
        // wifeSister and motherBrother. Each is set to "1" when checked and "0" when not. Any
        // other key changes nothing, and no redraw is requested here.
        mAdapter.setMyListener(new FamilyHisAdapter.ChexkexBoxListener() {
            @Override
            public void myCheckChange(int position, String key, boolean isChecked) {
                LogUtil.i("点击事件", "key: " + key + "  isChecked" + isChecked);
                FamilyMultiBean familyMultiBean = mList.get(position);
                switch (key) {
                    case "1":
                        familyMultiBean.setFather(isChecked ? "1" : "0");
                        break;
                    case "2":
                        familyMultiBean.setMonther(isChecked ? "1" : "0");
                        break;
                    case "3":
                        familyMultiBean.setBrother(isChecked ? "1" : "0");
                        break;
                    case "4":
                        familyMultiBean.setSister(isChecked ? "1" : "0");
                        break;
                    case "5":
                        familyMultiBean.setChildren(isChecked ? "1" : "0");
                        break;
                    case "11":
                        familyMultiBean.setGrandfather(isChecked ? "1" : "0");
                        break;
                    case "12":
                        familyMultiBean.setGrandmother(isChecked ? "1" : "0");
                        break;
                    case "13":
                        familyMultiBean.setGrandpa(isChecked ? "1" : "0");
                        break;
                    case "14":
                        familyMultiBean.setGrandma(isChecked ? "1" : "0");
                        break;
                    case "15":
                        familyMultiBean.setUncle(isChecked ? "1" : "0");
                        break;
                    case "16":
                        familyMultiBean.setAunt(isChecked ? "1" : "0");
                        break;
                    case "17":
                        familyMultiBean.setWifeSister(isChecked ? "1" : "0");
                        break;
                    case "18":
                        familyMultiBean.setMotherBrother(isChecked ? "1" : "0");
                        break;
                }
            }
        });
        // Flattens every row into bracketed form fields. The diabetes row gives 15 entries, such
        // as "diabetes[select]" and "diabetes[lineal][father]". Six rows give 90 entries, plus
        // record_id, plus id when updating.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> map = new Hashtable<>();
                for (FamilyMultiBean bean : mList) {
                    String key = bean.getKey();
                    map.put(key + "[select]", bean.getType());
                    map.put(key + "[lineal][father]", bean.getFather());
                    map.put(key + "[lineal][mother]", bean.getMonther());
                    map.put(key + "[lineal][brother]", bean.getBrother());
                    map.put(key + "[lineal][sister]", bean.getSister());
                    map.put(key + "[lineal][children]", bean.getChildren());
                    map.put(key + "[notLineal][grandfather]", bean.getGrandfather());
                    map.put(key + "[notLineal][grandmother]", bean.getGrandmother());
                    map.put(key + "[notLineal][grandma]", bean.getGrandma());
                    map.put(key + "[notLineal][grandpa]", bean.getGrandpa());
                    map.put(key + "[notLineal][uncle]", bean.getUncle());
                    // Aunt alone falls back to "0" when the bean holds null.
                    map.put(key + "[notLineal][aunt]", bean.getAunt()==null?"0":bean.getAunt());
                    map.put(key + "[notLineal][wifeSister]", bean.getWifeSister());
                    map.put(key + "[notLineal][motherBrother]", bean.getMotherBrother());
                    map.put(key + "[notLineal][other]", bean.getOther());
                }
                // Sent as a string. It is the server's record_id once a fetch has succeeded,
                // otherwise the MEDICALID extra.
                map.put("record_id",recordId+"");
                // A non-zero id means a stored record was found, so that record is updated.
                // Otherwise a new one is stored, and storeFamily refetches afterward to pick up
                // its id.
                if (id!=0){
                    map.put("id",id+"");
                    updateFamily(map);
                }else {
                    storeFamily(map);
                }

            }
        });
    }

    /**
     * Loads the saved family history for recordId behind a wait dialog. A result goes to
     * disposeData; an error is logged and passed to showError; completion calls complete().
     */
    private void getFamilyData() {
        showWaitDialog();
        // The id goes out as a string, so with no MEDICALID extra this asks for record "0".
        apiService.getFamilyData(recordId + "").compose(RxUtil.<FamilyDataBean>rxSchedulerHelper())
                .subscribe(new DisposableObserver<FamilyDataBean>() {
                    @Override
                    public void onNext(FamilyDataBean bean) {
                        disposeData(bean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * Copies a fetched record into the rows, only when the code is 10000. id and recordId are
     * taken first, so a response with id 0 is still remembered and leaves the rows as they are.
     * Each index from 0 to 5 reads the matching named section and copies select plus thirteen
     * relative flags. A null section returns at once, so later rows are untouched and
     * notifyDataSetChanged is skipped.
     */
    private void disposeData(FamilyDataBean dataBean) {
        if (dataBean.getCode() == 10000) {
            id = dataBean.getData().getId();
            recordId = dataBean.getData().getRecord_id();
            if (id == 0) {
                return;
            }
            for (int i = 0; i < 6; i++) {
                FamilyMultiBean familyMultiBean = mList.get(i);
                switch (i) {
                    case 0:  //糖尿病
                        // Every case below copies the same fields the same way. A section's lineal
                        // and notLineal parts are dereferenced directly, so each present section
                        // is expected to include both.
                        FamilyDataBean.DataBean.DiabetesBean diabetes = dataBean.getData().getDiabetes();
                        if (diabetes == null) {
                            return;
                        }
                        familyMultiBean.setType(diabetes.getSelect());
                        familyMultiBean.setAunt(diabetes.getNotLineal().getAunt());
                        familyMultiBean.setBrother(diabetes.getLineal().getBrother());
                        familyMultiBean.setChildren(diabetes.getLineal().getChildren());
                        familyMultiBean.setFather(diabetes.getLineal().getFather());
                        familyMultiBean.setGrandfather(diabetes.getNotLineal().getGrandfather());
                        familyMultiBean.setGrandma(diabetes.getNotLineal().getGrandma());
                        familyMultiBean.setGrandmother(diabetes.getNotLineal().getGrandmother());
                        familyMultiBean.setGrandpa(diabetes.getNotLineal().getGrandpa());
                        familyMultiBean.setMonther(diabetes.getLineal().getMother());
                        familyMultiBean.setMotherBrother(diabetes.getNotLineal().getMotherBrother());
                        familyMultiBean.setSister(diabetes.getLineal().getSister());
                        familyMultiBean.setUncle(diabetes.getNotLineal().getUncle());
                        familyMultiBean.setWifeSister(diabetes.getNotLineal().getWifeSister());
                        break;
                    case 1:  //冠心病
                        FamilyDataBean.DataBean.ChdBean chd = dataBean.getData().getChd();
                        if (chd == null) {
                            return;
                        }
                        familyMultiBean.setType(chd.getSelect());
                        familyMultiBean.setAunt(chd.getNotLineal().getAunt());
                        familyMultiBean.setBrother(chd.getLineal().getBrother());
                        familyMultiBean.setChildren(chd.getLineal().getChildren());
                        familyMultiBean.setFather(chd.getLineal().getFather());
                        familyMultiBean.setGrandfather(chd.getNotLineal().getGrandfather());
                        familyMultiBean.setGrandma(chd.getNotLineal().getGrandma());
                        familyMultiBean.setGrandmother(chd.getNotLineal().getGrandmother());
                        familyMultiBean.setGrandpa(chd.getNotLineal().getGrandpa());
                        familyMultiBean.setMonther(chd.getLineal().getMother());
                        familyMultiBean.setMotherBrother(chd.getNotLineal().getMotherBrother());
                        familyMultiBean.setSister(chd.getLineal().getSister());
                        familyMultiBean.setUncle(chd.getNotLineal().getUncle());
                        familyMultiBean.setWifeSister(chd.getNotLineal().getWifeSister());
                        break;
                    case 2:  //脑梗
                        FamilyDataBean.DataBean.EmbolismBean embolism = dataBean.getData().getEmbolism();
                        if (embolism == null) {
                            return;
                        }
                        familyMultiBean.setType(embolism.getSelect());
                        familyMultiBean.setAunt(embolism.getNotLineal().getAunt());
                        familyMultiBean.setBrother(embolism.getLineal().getBrother());
                        familyMultiBean.setChildren(embolism.getLineal().getChildren());
                        familyMultiBean.setFather(embolism.getLineal().getFather());
                        familyMultiBean.setGrandfather(embolism.getNotLineal().getGrandfather());
                        familyMultiBean.setGrandma(embolism.getNotLineal().getGrandma());
                        familyMultiBean.setGrandmother(embolism.getNotLineal().getGrandmother());
                        familyMultiBean.setGrandpa(embolism.getNotLineal().getGrandpa());
                        familyMultiBean.setMonther(embolism.getLineal().getMother());
                        familyMultiBean.setMotherBrother(embolism.getNotLineal().getMotherBrother());
                        familyMultiBean.setSister(embolism.getLineal().getSister());
                        familyMultiBean.setUncle(embolism.getNotLineal().getUncle());
                        familyMultiBean.setWifeSister(embolism.getNotLineal().getWifeSister());
                        break;
                    case 3:  //高血脂
                        FamilyDataBean.DataBean.HyperlipidemiaBean hyperlipidemia = dataBean.getData().getHyperlipidemia();
                        if (hyperlipidemia == null) {
                            return;
                        }
                        familyMultiBean.setType(hyperlipidemia.getSelect());
                        familyMultiBean.setAunt(hyperlipidemia.getNotLineal().getAunt());
                        familyMultiBean.setBrother(hyperlipidemia.getLineal().getBrother());
                        familyMultiBean.setChildren(hyperlipidemia.getLineal().getChildren());
                        familyMultiBean.setFather(hyperlipidemia.getLineal().getFather());
                        familyMultiBean.setGrandfather(hyperlipidemia.getNotLineal().getGrandfather());
                        familyMultiBean.setGrandma(hyperlipidemia.getNotLineal().getGrandma());
                        familyMultiBean.setGrandmother(hyperlipidemia.getNotLineal().getGrandmother());
                        familyMultiBean.setGrandpa(hyperlipidemia.getNotLineal().getGrandpa());
                        familyMultiBean.setMonther(hyperlipidemia.getLineal().getMother());
                        familyMultiBean.setMotherBrother(hyperlipidemia.getNotLineal().getMotherBrother());
                        familyMultiBean.setSister(hyperlipidemia.getLineal().getSister());
                        familyMultiBean.setUncle(hyperlipidemia.getNotLineal().getUncle());
                        familyMultiBean.setWifeSister(hyperlipidemia.getNotLineal().getWifeSister());
                        break;
                    case 4:  //高血压
                        FamilyDataBean.DataBean.HypertensionBean hypertension = dataBean.getData().getHypertension();
                        if (hypertension == null) {
                            return;
                        }
                        familyMultiBean.setType(hypertension.getSelect());
                        familyMultiBean.setAunt(hypertension.getNotLineal().getAunt());
                        familyMultiBean.setBrother(hypertension.getLineal().getBrother());
                        familyMultiBean.setChildren(hypertension.getLineal().getChildren());
                        familyMultiBean.setFather(hypertension.getLineal().getFather());
                        familyMultiBean.setGrandfather(hypertension.getNotLineal().getGrandfather());
                        familyMultiBean.setGrandma(hypertension.getNotLineal().getGrandma());
                        familyMultiBean.setGrandmother(hypertension.getNotLineal().getGrandmother());
                        familyMultiBean.setGrandpa(hypertension.getNotLineal().getGrandpa());
                        familyMultiBean.setMonther(hypertension.getLineal().getMother());
                        familyMultiBean.setMotherBrother(hypertension.getNotLineal().getMotherBrother());
                        familyMultiBean.setSister(hypertension.getLineal().getSister());
                        familyMultiBean.setUncle(hypertension.getNotLineal().getUncle());
                        familyMultiBean.setWifeSister(hypertension.getNotLineal().getWifeSister());
                        break;
                    case 5: //肿瘤家族史
                        FamilyDataBean.DataBean.TumorBean tumor = dataBean.getData().getTumor();
                        if (tumor == null) {
                            return;
                        }
                        familyMultiBean.setType(tumor.getSelect());
                        familyMultiBean.setAunt(tumor.getNotLineal().getAunt());
                        familyMultiBean.setBrother(tumor.getLineal().getBrother());
                        familyMultiBean.setChildren(tumor.getLineal().getChildren());
                        familyMultiBean.setFather(tumor.getLineal().getFather());
                        familyMultiBean.setGrandfather(tumor.getNotLineal().getGrandfather());
                        familyMultiBean.setGrandma(tumor.getNotLineal().getGrandma());
                        familyMultiBean.setGrandmother(tumor.getNotLineal().getGrandmother());
                        familyMultiBean.setGrandpa(tumor.getNotLineal().getGrandpa());
                        familyMultiBean.setMonther(tumor.getLineal().getMother());
                        familyMultiBean.setMotherBrother(tumor.getNotLineal().getMotherBrother());
                        familyMultiBean.setSister(tumor.getLineal().getSister());
                        familyMultiBean.setUncle(tumor.getNotLineal().getUncle());
                        familyMultiBean.setWifeSister(tumor.getNotLineal().getWifeSister());
                        break;
                }
            }
            // Redraws every row at once after all six have been filled.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates a new family history from the form map. On a response, disposeResult runs first and
     * opens the next screen on 10000. Then, for 10000 only, getFamilyData refetches so that id
     * becomes non-zero and a later submit from this screen updates instead of storing again.
     */
    private void storeFamily(Map<String, String> map) {
        showWaitDialog();
        LogUtil.i("病历", "store-----" + map.toString());
        apiService.storeFamilyHis(map).compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribe(new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        disposeResult(baseBean);
                        if (baseBean.getCode() == 10000) {
                            getFamilyData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * Same request flow as storeFamily but for an existing record, with the map already carrying
     * id. No refetch follows, since id and recordId are already known.
     */
    private void updateFamily(Map<String, String> map) {
        showWaitDialog();
        LogUtil.i("病历", "update-----" + map.toString());
        apiService.updateFamily(map).compose(RxUtil.<BaseBean>rxSchedulerHelper())
                .subscribe(new DisposableObserver<BaseBean>() {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        disposeResult(baseBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("获取错误", e.toString());
                        showError(e);
                    }

                    @Override
                    public void onComplete() {
                        complete();
                    }
                });
    }

    /**
     * Acts on the save response. Code 10000 opens FirstTwActivity with the extras this screen
     * received, where recordId may be the server's value. Code 40100 goes to OtherUtils.toLogin.
     * Any other code shows the server message as a toast.
     */
    private void disposeResult(BaseBean baseBean) {
        if (baseBean.getCode() == 10000) {
            Intent intent = new Intent(mContext, FirstTwActivity.class);
            intent.putExtra("FIRSTVISIT",FIRSTVISIT);
            intent.putExtra("MEDICALID",recordId);
            intent.putExtra("medicals",medicals);
            intent.putExtra("DOCTORID",DOCTORID);
            // The "id" this screen was handed, passed on unchanged; the family record's own id
            // stays here.
            intent.putExtra("id",com_id);
            startActivity(intent);
        } else if (baseBean.getCode() == 40100) {
            OtherUtils.toLogin(mContext);
        } else {
            toast(baseBean.getMessage());
        }
    }


}
