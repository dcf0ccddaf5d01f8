/*
 * Shows one image full screen from the remotepath extra: a PhotoView is the whole content, Glide
 * loads the path into it, and a tap on the view finishes the activity.
 */
package net.jallarex.health.easemob.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import net.jallarex.health.easemob.widget.photoview.PhotoView;

/**
 * 大图：显示 remotepath 的图片，可缩放，点一下关闭
 */
public class ShowBigImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView image = new PhotoView(this);
        setContentView(image);
        Glide.with(this).load(getIntent().getStringExtra("remotepath")).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
