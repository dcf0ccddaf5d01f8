package net.jallarex.health.medicalrecord.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.util.LogUtils;

public class TextPhotoActivity extends TTBaseActivity{
    private ImageView iv;
    private EditText et;
    private String photoUrl;
    private View rootView;
    /**
     * Left empty, so this screen sets no status bar color of its own.
     */
    @Override
    protected void initStatusBarColor() {

    }

    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        photoUrl = getIntent().getStringExtra("photo");
        LogUtils.e(""+photoUrl);
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_textphoto, null);
        setContentView(rootView);
        iv= (ImageView) findViewById(R.id.iv);
        et= (EditText) findViewById(R.id.et);
        Glide.with(this)
             .load("file://"+photoUrl)
             .into(iv);
    }
}
