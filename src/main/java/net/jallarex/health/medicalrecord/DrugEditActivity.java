/*
 * Edits a list of medication entries, oral or insulin depending on the "insulin" extra, and
 * returns them to the caller. The entries come from the "medicals" extra, or a single blank entry
 * is created when none are sent. A non-negative "position" extra marks edit mode, which sets the
 * title and is passed to the adapter. On confirm every entry is validated and its dosage is
 * normalized for the chosen kind, then the list is sent back with RESULT_OK.
 */
package net.jallarex.health.medicalrecord;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.http.new_model.MedicalModel;
import net.jallarex.health.medicalrecord.adapter.DrugEditAdapter;
import net.jallarex.health.utils.StringUtils;

public class DrugEditActivity extends STActivity {
    private RecyclerView mEditListRecyclerView;
    private DrugEditAdapter drugEditAdapter;
    private ArrayList<MedicalModel> medicalBeans;
    private int position;
    private int insulin;
    private AppBarLayout mFirstOneTopAppBarLayout;
    private ImageView mBackImageView;
    private TextView mImgRightTextView;
    private TextView mTitleTextView;
    private TextView mToolbarLeftTvTextView;
    private Toolbar mToolbarToolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_edit);
        mToolbarLeftTvTextView = (TextView) findViewById(R.id.toolbar_left_tv);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mImgRightTextView = (TextView) findViewById(R.id.img_right);
        mToolbarToolbar = (Toolbar) findViewById(R.id.toolbar);
        mFirstOneTopAppBarLayout =(AppBarLayout) findViewById(R.id.first_one_top);

        mEditListRecyclerView = (RecyclerView) findViewById(R.id.drug_edit_list);
        medicalBeans=new ArrayList<>();
        mImgRightTextView.setOnClickListener(this);
        mToolbarLeftTvTextView.setOnClickListener(this);
        mBackImageView.setOnClickListener(this);
        // -1 when the extra is absent, which means add mode; in edit mode the value is returned
        // unchanged with the result.
        position = getIntent().getIntExtra("position", -1);
        ArrayList<MedicalModel> list = (ArrayList<MedicalModel>) startIntent.getSerializableExtra("medicals");
        insulin = startIntent.getIntExtra("insulin", 0);
        if (list!=null&&!list.isEmpty()){
            medicalBeans.addAll(list);
        }else{
            // Seeds one blank entry tagged with the kind, so the adapter always has a row to edit.
            MedicalModel model=new MedicalModel();
            model.is_insulin=insulin;
            medicalBeans.add(model);
        }

        boolean isEdit=position>=0;
        // Only 0 selects the oral layout and adapter mode 0; any other value uses the insulin
        // layout and mode 1. For oral entries the title is changed only when editing, so otherwise
        // the layout's own title stays.
        if (insulin==0){
            if (position>=0)
            mTitleTextView.setText("编辑口服药");
            drugEditAdapter=new DrugEditAdapter(R.layout.item_drug_edit_add,medicalBeans,isEdit,0);
        }else{
            mTitleTextView.setText("添加胰岛素");
            if (position>=0)
            mTitleTextView.setText("编辑胰岛素");
            drugEditAdapter=new DrugEditAdapter(R.layout.item_insulin_edit_add,medicalBeans,isEdit,1);
        }

        mEditListRecyclerView.setAdapter(drugEditAdapter);

        mEditListRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressedSupport();
                break;
            case R.id.img_right:
                Intent intent=new Intent();
                ArrayList<MedicalModel> models=new ArrayList<>();
                List<MedicalModel> mList=drugEditAdapter.getData();
                // Validation stops at the first invalid entry with a toast and returns without a
                // result. Dosage normalization runs inside the same loop, so the entries before
                // that one are already rewritten in the adapter's data.
                for (int i = 0; i<mList.size(); i++) {
                    MedicalModel temp=mList.get(i);
                    if (StringUtils.isEmpty(temp.name)){
                        showToast("药物名称不能为空",Toast.LENGTH_SHORT);
                        return;
                    }
                    try{
                        // An oral dose must be present, above 0 and at most 999.
                        if (insulin==0&&(temp.dosage.value==null||temp.dosage.value<=0||temp.dosage.value>999)){
                            showToast("药物剂量为1-999",Toast.LENGTH_SHORT);
                            return;
                        }
                        // Insulin needs at least one of the four time slots above 0. For example,
                        // morning 8 with the rest null passes, while all slots zero or null fails.
                        if(insulin==1&&(temp.dosage.values.morning==null||temp.dosage.values.morning<=0)
                                &&(temp.dosage.values.atnoon==null||temp.dosage.values.atnoon<=0)
                                &&(temp.dosage.values.evening==null||temp.dosage.values.evening<=0)
                                &&(temp.dosage.values.before_sleep==null||temp.dosage.values.before_sleep<=0)){
                            showToast("药物剂量不能为空",Toast.LENGTH_SHORT);
                            return;
                        }

                        if (insulin==1){
                            // Each filled slot must lie in 0 to 999, so 0 is allowed as long as
                            // another slot is positive; 1000 in any slot fails.
                            if(temp.dosage.values.morning!=null&&(temp.dosage.values.morning<0||temp.dosage.values.morning>999)){
                                showToast("药物剂量为1-999",Toast.LENGTH_SHORT);
                                return;
                            }
                            if(temp.dosage.values.atnoon!=null&&(temp.dosage.values.atnoon<0||temp.dosage.values.atnoon>999)){
                                showToast("药物剂量为1-999",Toast.LENGTH_SHORT);
                                return;
                            }
                            if(temp.dosage.values.evening!=null&&(temp.dosage.values.evening<0||temp.dosage.values.evening>999)){
                                showToast("药物剂量为1-999",Toast.LENGTH_SHORT);
                                return;
                            }
                            if(temp.dosage.values.before_sleep!=null&&(temp.dosage.values.before_sleep<0||temp.dosage.values.before_sleep>999)){
                                showToast("药物剂量为1-999",Toast.LENGTH_SHORT);
                                return;
                            }
                        }

                        // Insulin entries keep only the per-slot values with unit "u", and oral
                        // entries keep only the single value, so each returned dosage has one
                        // form.
                        if (insulin==1){
                            temp.dosage.unit = "u";
                            temp.dosage.type = "分次剂量";
                            temp.dosage.value = null;
                        }else{
                            temp.dosage.type = "每次剂量";
                            temp.dosage.values=null;
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                        showToast("药物剂量为1-999",Toast.LENGTH_SHORT);
                        return;
                    }

                }
                models.addAll(mList);
                intent.putExtra("medicals",models);
                if (position>=0)
                intent.putExtra("position",position);
                setResult(RESULT_OK,intent);
                onBackPressedSupport();
                break;
        }
    }
}
