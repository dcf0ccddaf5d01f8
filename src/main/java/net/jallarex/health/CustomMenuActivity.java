/*
 * Lets the user pick one of four menu entries with a radio group and stores the choice as an int
 * under "index" in the "custom_menu" preferences. The stored value is read in onBeforeOnCreate,
 * before the layout exists, and is then used to pre-check a button. Checking a button updates only
 * the in-memory index, which is written to preferences only when save is tapped.
 */
package net.jallarex.health;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.jallarex.health.base.TTBaseActivity;

public class CustomMenuActivity extends TTBaseActivity{
    private ImageView mBackImageView;
    private TextView mTitleTextView;
    private TextView mSaveTextView;
    private RelativeLayout mBackRelativeLayout;
    private RadioButton mRecordRadioButton;
    private RadioButton mSceneRadioButton;
    private RadioButton mBaikeRadioButton;
    private RadioButton mMyRadioButton;
    private RadioGroup mSelectRadioGroup;
    private SharedPreferences sp;
    private int index;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        sp = getSharedPreferences("custom_menu", MODE_PRIVATE);
        // Defaults to 1 when nothing has been saved, so the scene button starts checked.
        index = sp.getInt("index", 1);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_menu);
        initView();
        initListe();
    }

    private void initListe() {
        mBackImageView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        // Mapping: record is 0, scene is 1, baike is 2, my is 3. The listener is registered before
        // the check() below, so the initial check also runs it and sets index to the value it
        // already holds.
        mSelectRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_record:
                        index = 0;
                        break;
                    case R.id.rb_scene:
                        index = 1;
                        break;
                    case R.id.rb_baike:
                        index = 2;
                        break;
                    case R.id.rb_my:
                        index = 3;
                        break;
                }
            }
        });
        // A stored value outside 0 to 3 checks no button, and index keeps that value until the
        // user picks one.
        switch (index) {
            case 0:
                mSelectRadioGroup.check(R.id.rb_record);
                break;
            case 1:
                mSelectRadioGroup.check(R.id.rb_scene);
                break;
            case 2:
                mSelectRadioGroup.check(R.id.rb_baike);
                break;
            case 3:
                mSelectRadioGroup.check(R.id.rb_my);
                break;
        }
    }

    private void initView() {
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mSaveTextView = (TextView) findViewById(R.id.tv_save);
        mBackRelativeLayout = (RelativeLayout) findViewById(R.id.rl_back);
        mRecordRadioButton = (RadioButton) findViewById(R.id.rb_record);
        mSceneRadioButton = (RadioButton) findViewById(R.id.rb_scene);
        mBaikeRadioButton = (RadioButton) findViewById(R.id.rb_baike);
        mMyRadioButton = (RadioButton) findViewById(R.id.rb_my);
        mSelectRadioGroup = (RadioGroup) findViewById(R.id.rg_select);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.img_back:
                // Going back does not save, so an unsaved choice is discarded.
                onBackPressed();
                break;
            case R.id.tv_save:
                // commit() writes synchronously; its result is not checked, and the toast shows
                // either way.
                SharedPreferences.Editor edit = sp.edit();
                edit.putInt("index", index);
                edit.commit();
                Toast.makeText(CustomMenuActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }

}
