/*
 * Full-screen picture editor that returns a remark or a delete request to its caller. When the del
 * extra is 1 the picture already exists: the delete button is shown and the passed remark is
 * prefilled, and any other value hides delete. Save returns the text, the unchanged photo path and
 * DELPHOTO false, but only when text is present. Delete returns only DELPHOTO true. Paths
 * containing storage load as local files, and all others load as URLs.
 */
package net.jallarex.health.medicalrecord.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.easemob.widget.photoview.PhotoView;
import net.jallarex.health.util.LogUtils;
import net.jallarex.health.util.StringUtils;

public class UploadPicActivity extends TTBaseActivity  implements View.OnClickListener{
    private RelativeLayout rlBack;
    private ImageView imgBack;
    private TextView tvTitle;
    private TextView tvSave;
    private PhotoView uploadPic;
    private String photoUrl;
    private EditText upload_edit;
    private TextView imgDel;
    private int isDel;
    private String mtext;

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {
        photoUrl = getIntent().getStringExtra("photo");
        // Defaults to -1 when absent, which hides the delete button.
        isDel = getIntent().getIntExtra("del", -1);
        mtext = getIntent().getStringExtra("TEXT");
        LogUtils.e(isDel+"是否删除" );
        LogUtils.e(photoUrl+"****" );

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_upload_pic);
        rlBack= (RelativeLayout) findViewById(R.id.rl_back);
        imgBack= (ImageView) findViewById(R.id.img_back);
        tvTitle= (TextView) findViewById(R.id.tv_title);
        tvSave= (TextView) findViewById(R.id.tv_save);
        uploadPic= (PhotoView) findViewById(R.id.upload_pic);
        imgDel= (TextView) findViewById(R.id.btn_del);
        imgDel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        upload_edit=getUploadEdit();
        imgBack.setOnClickListener(this);
        if (isDel == 1) {
            imgDel.setVisibility(View.VISIBLE);
            if (!StringUtils.isNull(mtext)) {
                upload_edit.setText(mtext);
            }
        }else
        {
            imgDel.setVisibility(View.GONE);
        }
        if (!photoUrl.contains("storage"))
        {
            Glide.with(this)
                    .load(photoUrl)
                    .into(uploadPic);
        }else {
            Glide.with(this)
                    .load("file://"+photoUrl)
                    .into(uploadPic);
        }
    }

    private EditText getUploadEdit() {
        return (EditText) findViewById(R.id.upload_edit);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.img_back)
        {
            // Back leaves without setting a result, so the caller receives no data.
            onBackPressed();
        }else if (v.getId()==R.id.tv_save)
        {
            // The text is turned into a string first, so the check covers an empty field; empty
            // text only shows a message and keeps the editor open.
            if (!StringUtils.isNull(""+upload_edit.getText()))
            {
                Intent intent=new Intent();
                intent.putExtra("text",""+upload_edit.getText());
                intent.putExtra("photo",""+photoUrl);
                intent.putExtra("DELPHOTO",false);
                setResult(RESULT_OK,intent);
                finish();
            }else{
                showSnack("信息不能为空",v);
            }

        }else if (v.getId()==R.id.btn_del)
        {

            // Only DELPHOTO is set; the caller removes the entry at the index it remembered.
            Intent intent=new Intent();
            intent.putExtra("DELPHOTO",true);
            setResult(RESULT_OK, intent);
            finish();
        }


    }

}
