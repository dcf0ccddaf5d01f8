package net.jallarex.health.server;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.NumberPicker;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.base.STSubScriber;
import net.jallarex.health.http.STClient;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.server.adapter.ImageGridAdapter;
import net.jallarex.health.server.entity.QuickBean;
import net.jallarex.health.utils.Base64Utils;
import net.jallarex.health.utils.LogUtil;
import net.jallarex.health.utils.StringUtils;

public class QuickInterrogationActivity extends STActivity {
    private AppBarLayout mToolBar;
    private RadioButton mUserInfoManRbRadioButton;
    private RadioButton mUserInfoWomanRbRadioButton;
    private ImageView back_btn, iv_right;
    private RadioGroup mInterrogationSexRgRadioGroup;
    private TextView mInterrogationAgeTvTextView;
    private RelativeLayout mInterrogationAgeRlRelativeLayout;
    private EditText mInterrogationDesEtEditText;
    private RecyclerView mInterrogationPicRecyclerView;
    private Button mInterrogationSubmitBtnButton;
    private ImageView mInterrogationAddIvImageView;
    private TextView mInterrogationAddTitleTextView;
    private TextView mInterrogationLengthTextView;
    private RelativeLayout mInterrogationAddRlRelativeLayout;
    private EditText mInterrogationNameEtEditText;
    /**
     * Request code for the gallery picker; the camera uses 1001 and the preview uses 1003, both
     * written as literals.
     */
    private final int IMAGE_PICKER = 998;
    private ImagePicker imagePicker;
    /**
     * Real images come first, followed by at most one null placeholder that is present only while
     * there are fewer than five images. For example, two images are stored as [a, b, null] (size
     * 3), and five images as [a, b, c, d, e] with no null.
     */
    private ArrayList<ImageItem> imgList = new ArrayList<>();
    private ImageGridAdapter adapter;
    /**
     * Holds the last chat target under the keys userId, user_name, user_icon and user_account,
     * written in quickask's success branch.
     */
    private SharedPreferences sp;


    /**
     * Only used to post the final quickask call from the Glide callbacks; a no-argument Handler
     * binds to the Looper of the thread that creates the activity.
     */
    private Handler mHandler = new Handler() {
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_interrogation);
        // This must be assigned before initView runs, because initView reads userId from it to
        // decide whether the right toolbar icon is visible.
        sp = getSharedPreferences("quickask", Context.MODE_PRIVATE);// 只有自己应用程序才能访问的
        // The shared picker is set to no crop, with a camera tile and a limit of five overall;
        // later the limit is cut to five minus the current image count.
        imagePicker = ImagePicker.getInstance();
        imagePicker.setCrop(false);
        imagePicker.setShowCamera(true);
        imagePicker.setSelectLimit(5);
        initView();
        initListener();
        // Five columns, so all five allowed images fit in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false);
        mInterrogationPicRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ImageGridAdapter(imgList);

        mInterrogationPicRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item is the add placeholder and opens the camera/gallery sheet; a real
                // image opens the preview, where images can be deleted.
                if (imgList.get(position) == null) {
                    showPicDialog();
                } else {

                    startIntent = new Intent(QuickInterrogationActivity.this, ImagePreviewDelActivity.class);
                    startIntent.putExtra("selected_image_position", position);
                    startIntent.putExtra("extra_from_items", true);
                    // The trailing placeholder is stripped so the preview only receives real
                    // items; subList(0, size - 1) depends on the null always being last.
                    if (imgList.contains(null)) {
                        ArrayList<ImageItem> nImgList = new ArrayList<>();
                        nImgList.addAll(imgList.subList(0, imgList.size() - 1));
                        startIntent.putExtra("extra_image_items", nImgList);
                    } else {
                        startIntent.putExtra("extra_image_items", imgList);
                    }
                    // The edited list comes back in onActivityResult under request code 1003.
                    startActivityForResult(startIntent, 1003);
                }
            }
        });
        // The form is prefilled from UserInfo after initListener has already checked "man". A SEX
        // of "0" keeps man checked; any other value, including null, selects woman, and that check
        // fires the listener to restyle both buttons.
        mInterrogationNameEtEditText.setText(UserInfo.getInstance(mContext).getUSERNAME());
        if ("0".equalsIgnoreCase(UserInfo.getInstance(mContext).getSEX())) {
            mUserInfoManRbRadioButton.setChecked(true);
            mUserInfoWomanRbRadioButton.setChecked(false);
        } else {
            mUserInfoManRbRadioButton.setChecked(false);
            mUserInfoWomanRbRadioButton.setChecked(true);

        }
        mInterrogationAgeTvTextView.setText(StringUtils.emptyStr(UserInfo.getInstance(mContext).getAGE()));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            // The age picker covers 0 to 130 and preselects 50; the picked number is written into
            // the age TextView, which submit reads back as a string.
            case R.id.quick_interrogation_age_rl:
                NumberPicker numberPicker = new NumberPicker(this);
                numberPicker.setOffset(2);//偏移量
                numberPicker.setRange(0, 130);//数字范围
                numberPicker.setSelectedItem(50);
                numberPicker.setLabel("岁");
                numberPicker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
                    @Override
                    public void onNumberPicked(int index, Number item) {
                        mInterrogationAgeTvTextView.setText(item.intValue() + "");
                    }
                });
                numberPicker.show();
                break;
            case R.id.quick_interrogation_add_rl:
                // Camera and storage permissions are requested before the picture sheet is shown;
                // a denial only shows a toast and no sheet opens.
                PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this, new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },
                        new PermissionsResultAction() {
                            @Override
                            public void onGranted() {
                                showPicDialog();
                            }

                            @Override
                            public void onDenied(String permission) {
                                Toast.makeText(QuickInterrogationActivity.this, "暂无权限,无法使用", Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case R.id.quick_interrogation_submit_btn:
                // Name, age and description must all be non-empty; each failure shows a toast and
                // returns before the progress dialog is shown. Pictures are optional.
                String name = mInterrogationNameEtEditText.getText().toString();
                String sex = mUserInfoManRbRadioButton.isChecked() ? "男" : "女";
                String age = mInterrogationAgeTvTextView.getText().toString();
                String des = mInterrogationDesEtEditText.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("名字不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                if (StringUtils.isEmpty(age)) {
                    showToast("年龄不能为空", Toast.LENGTH_SHORT);
                    return;
                }

                if (StringUtils.isEmpty(des)) {
                    showToast("描述不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                // The message joins the description with name, sex and age in parentheses, e.g.
                // description "cough", name "Li", male, age 30 gives "...cough。(Li，男，30）".
                String sendMsg = "您好，我想咨询的是：" + des + "。(" + name + "，" + sex + "，" + age + "）";
                dialog.show();
                // These locals are captured by the anonymous Glide and Runnable callbacks below.
                String nName = name;
                String nSex = sex;
                String nDesc = des;
                String nSendMsg = sendMsg;
                List<String> pictures = new ArrayList<>();
                // Counts only real images; [a, b, null] gives len 2, and [a, b, c, d, e] gives 5.
                int len = imgList.contains(null) ? imgList.size() - 1 : imgList.size();
                // With no pictures the request goes out immediately with an empty list, and break
                // skips the encoding loop.
                if (len == 0) {
                    quickask(name, nSex, nDesc, pictures, nSendMsg);
                    break;
                }
                for (int i = 0; i < len; i++) {
                    int finalLen = len;
                    // Each image is decoded as a 100x100 bitmap without the memory cache and
                    // Base64-encoded as JPEG into pictures. Loads finish asynchronously, so the
                    // entries follow completion order, and the last one to finish (when size
                    // equals finalLen) posts quickask. If any load fails, the dialog closes and
                    // pictures never reaches finalLen, so no request is sent for that attempt.
                    Glide.with(this).load(imgList.get(i).path).asBitmap().skipMemoryCache(true).into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            String img = Base64Utils.imgToBase64(null, resource, "JPEG");
                            pictures.add(img);
                            if (pictures.size() == finalLen) {
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        quickask(nName, nSex, nDesc, pictures, nSendMsg);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            dialog.closeDialog();
                            showToast("图片加载失败，请重新选择图片", Toast.LENGTH_SHORT);
                        }
                    });


                }
                break;
            case R.id.iv_right:
                // The right toolbar icon reopens the last chat saved by quickask; an empty userId
                // means no earlier successful submission, so the user is told to consult first.
                String userId = sp.getString("userId", "");
                String user_name = sp.getString("user_name", "");
                if (StringUtils.isEmpty(userId)) {
                    showToast("请先进行快速问诊", Toast.LENGTH_SHORT);
                    return;
                }
                String user_icon = sp.getString("user_icon", "");
                String user_account = sp.getString("user_account", "");
                LogUtil.i("融云", "id: " + userId);
                // The URI has the app package as its authority and conversation/private as its
                // path, with the target and display fields as query parameters; ACTION_VIEW hands
                // it to whichever activity handles that scheme.
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath("private")
                        .appendQueryParameter("targetId", userId)
                        .appendQueryParameter("user_name", user_name)
                        .appendQueryParameter("title", user_name)
                        .appendQueryParameter("user_icon", user_icon)
                        .appendQueryParameter("user_account", user_account)
                        .build();

                startIntent = new Intent(Intent.ACTION_VIEW);
                startIntent.setData(uri);
                startActivity(startIntent);
                break;
            default:
        }
    }

    /**
     * Sends the form and encoded pictures through STClient and handles the reply in the
     * subscriber. Both onNext and onError close the progress dialog that the submit path opened.
     */
    private void quickask(String name, String sex, String desc, List<String> pictures, String sendMsg) {
        STSubScriber<QuickBean> subScriber = new STSubScriber<QuickBean>() {
            @Override
            public void onNext(QuickBean quickBean) {
                dialog.closeDialog();
                Logger.json(new Gson().toJson(quickBean));
                // A tag of "1" means the call returned a result. Inside it, a RETVAL of "E" means
                // the server rejected the request, and RETMSG is shown; any other RETVAL is
                // treated as success, and OutTable supplies the chat target.
                if ("1".equals(quickBean.getTag())) {
                    //请求成功
                    if ("E".equals(quickBean.getResult().getOutField().getRETVAL())) {
                        showToast(quickBean.getResult().getOutField().getRETMSG(), Toast.LENGTH_SHORT);
                    } else {
                        QuickBean.ResultBean.OutTableBean outTable = quickBean.getResult().getOutTable();
                        // The question fields are read from the views when the reply arrives, not
                        // from the arguments that were submitted.
                        String nnName = mInterrogationNameEtEditText.getText().toString();
                        String nnSex = mUserInfoManRbRadioButton.isChecked() ? "男" : "女";
                        String nnAge = mInterrogationAgeTvTextView.getText().toString();
                        String nnDes = mInterrogationDesEtEditText.getText().toString();
                        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                                .appendPath("conversation").appendPath("private")
                                .appendQueryParameter("targetId", outTable.getHUAN_USERNAME())
                                .appendQueryParameter("user_name", outTable.getUSERNAME())
                                .appendQueryParameter("title", outTable.getUSERNAME())
                                .appendQueryParameter("user_icon", outTable.getPIC())

                                .appendQueryParameter("question_name", nnName)
                                .appendQueryParameter("question_sex", nnSex)
                                .appendQueryParameter("question_age", nnAge)
                                .appendQueryParameter("question_content", nnDes)
                                .appendQueryParameter("user_account", outTable.getACCOUNT())
                                .build();

                        startIntent = new Intent(Intent.ACTION_VIEW);
                        startIntent.setData(uri);
                        // Persisting the target lets the right icon, now made visible, and a later
                        // initView reopen this conversation without submitting again.
                        sp.edit().putString("user_name", outTable.getUSERNAME()).apply();
                        sp.edit().putString("user_icon", outTable.getPIC()).apply();
                        sp.edit().putString("userId", outTable.getHUAN_USERNAME()).apply();
                        sp.edit().putString("user_account", outTable.getACCOUNT()).apply();
                        iv_right.setVisibility(View.VISIBLE);
                        // The picked images go to the chat screen as "imglist", without the
                        // placeholder.
                        if (imgList.contains(null)) {
                            List<ImageItem> newList = imgList.subList(0, imgList.size() - 1);
                            ArrayList<ImageItem> nImgList = new ArrayList<>();
                            nImgList.addAll(newList);
                            startIntent.putExtra("imglist", nImgList);
                        } else {
                            startIntent.putExtra("imglist", imgList);
                        }
                        startActivity(startIntent);
                    }
                } else {
                    // Any tag other than "1" shows the server's message instead.
                    showToast(quickBean.getMessage(), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network or parse failure, the dialog closes, the error is reported to
                // analytics, and a generic retry toast is shown.
                e.printStackTrace();
                dialog.closeDialog();
                MobclickAgent.reportError(mContext, e);
                showToast("网络不稳定，请稍候再试", Toast.LENGTH_SHORT);
            }

            @Override
            public void onComplete() {

            }
        };
        STClient.getInstance().quickask(mContext, name, sex, desc, pictures, subScriber);
    }

    private void showPicDialog() {
        // The first item (position 0) launches the camera with request 1001; the other launches
        // the gallery grid with IMAGE_PICKER. Both dismiss the sheet.
        final ActionSheetDialog dialog = new ActionSheetDialog(this, new String[]{"拍照", "从手机选择"}, null)
                .isTitleShow(false);
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                if (position == 0) {
                    ImagePicker.getInstance().takePicture(QuickInterrogationActivity.this, 1001);
                    dialog.dismiss();

                } else {
                    startIntent = new Intent(QuickInterrogationActivity.this, ImageGridActivity.class);
                    startActivityForResult(startIntent, IMAGE_PICKER);
                    dialog.dismiss();

                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Three results are handled: gallery items (RESULT_CODE_ITEMS with 998), return from
        // preview (RESULT_CODE_BACK with 1003), and the camera (RESULT_OK with 1001).
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            //添加图片返回
            if (data != null && requestCode == IMAGE_PICKER) {
                // The placeholder is removed before appending so it stays last. For example, [a,
                // null] plus picks [b, c] gives [a, b, c]; the limit becomes 5 − 3 = 2, and a null
                // is re-added to give [a, b, c, null].
                if (imgList.contains(null)) {
                    imgList.remove(null);
                }
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                imgList.addAll(images);
                // The limit is set before the placeholder is re-added, so it counts only real
                // images.
                imagePicker.setSelectLimit(5 - imgList.size());
                if (imgList.size() < 5) {
                    imgList.add(null);
                }
                adapter.notifyDataSetChanged();
                mInterrogationAddRlRelativeLayout.setVisibility(View.GONE);
                mInterrogationPicRecyclerView.setVisibility(View.VISIBLE);
            } else {
                // Reached when the picker returns items for another request code or without data.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }

        } else if (data != null && resultCode == ImagePicker.RESULT_CODE_BACK && requestCode == 1003) {
            //预览图片返回
            imgList.clear();
            //noinspection unchecked
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
            imgList.addAll(images);
            imagePicker.setSelectLimit(5 - imgList.size());
            if (imgList.size() == 0) {
                mInterrogationAddRlRelativeLayout.setVisibility(View.VISIBLE);
                mInterrogationPicRecyclerView.setVisibility(View.GONE);
            } else {
                if (imgList.size() < 5) {
                    imgList.add(null);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (resultCode == RESULT_OK && requestCode == 1001) {
            //发送广播通知图片增加了
            ImagePicker.galleryAddPic(this, imagePicker.getTakeImageFile());
            ImageItem imageItem = new ImageItem();
            imageItem.path = imagePicker.getTakeImageFile().getAbsolutePath();
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(0, imageItem, true);
            if (imagePicker.isCrop()) {
                Intent intent = new Intent(this, ImageCropActivity.class);
                startActivityForResult(intent, IMAGE_PICKER);  //需要裁剪，进入裁剪界面
            } else {
                // As in the gallery case, the placeholder is dropped so the new photo is appended
                // after the real images.
                if (imgList.contains(null)) {
                    imgList.remove(null);
                }
                imgList.add(imageItem);
                imagePicker.setSelectLimit(5 - imgList.size());
                if (imgList.size() == 0) {
                    mInterrogationAddRlRelativeLayout.setVisibility(View.VISIBLE);
                    mInterrogationPicRecyclerView.setVisibility(View.GONE);
                } else {
                    // Below five, the grid replaces the add area and the placeholder is appended.
                    // At exactly five, none is added, so the add cell disappears and the limit is
                    // 0.
                    if (imgList.size() < 5) {
                        mInterrogationAddRlRelativeLayout.setVisibility(View.GONE);
                        mInterrogationPicRecyclerView.setVisibility(View.VISIBLE);
                        imgList.add(null);
                    }

                }
                adapter.notifyDataSetChanged();
            }
        }
    }


    private void initListener() {
        // The back button and the add area both route to onClick; the submit, age and right icon
        // listeners are set elsewhere.
        back_btn.setOnClickListener(this);
        mInterrogationAddRlRelativeLayout.setOnClickListener(this);
//        添加编辑框数字改变监听
        mInterrogationDesEtEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 300; for example, 12 characters gives "12/300".
                mInterrogationLengthTextView.setText(s.length() + "/300");
            }
        });
//        RadioGroup选择性别的监听
        mInterrogationSexRgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The neutral icon goes on whichever button is not selected; the selected one gets
                // its own icon and accent colour, and the other turns grey.
                Drawable nacMan = getResources().getDrawable(R.drawable.iconfont_user_info_normal);
                switch (checkedId) {
                    case R.id.user_info_man_rb:
                        Drawable man = getResources().getDrawable(R.drawable.iconfont_user_info_man);
                        mUserInfoManRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(man, null, null, null);
                        mUserInfoWomanRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(nacMan, null, null, null);
                        mUserInfoWomanRbRadioButton.setTextColor(Color.parseColor("#999999"));
                        mUserInfoManRbRadioButton.setTextColor(Color.parseColor("#40a5f3"));
                        break;
                    case R.id.user_info_woman_rb:
                        Drawable woman = getResources().getDrawable(R.drawable.iconfont_user_info_woman);
                        mUserInfoManRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(nacMan, null, null, null);
                        mUserInfoWomanRbRadioButton.setCompoundDrawablesWithIntrinsicBounds(woman, null, null, null);
                        mUserInfoWomanRbRadioButton.setTextColor(Color.parseColor("#b3f83152"));
                        mUserInfoManRbRadioButton.setTextColor(Color.parseColor("#999999"));
                        break;
                    default:
                        break;
                }
            }
        });
        // Checking "man" here fires the listener above, so the initial styling is applied;
        // onCreate may then switch to "woman" from UserInfo.
        mInterrogationSexRgRadioGroup.check(R.id.user_info_man_rb);
        mInterrogationSubmitBtnButton.setOnClickListener(this);
        mInterrogationAgeRlRelativeLayout.setOnClickListener(this);
    }

    /**
     * Binds the form views; the back button, title and right icon are looked up inside the toolbar
     * layout rather than the whole window.
     */
    private void initView() {
        mInterrogationNameEtEditText = (EditText) findViewById(R.id.quick_interrogation_name_et);
        mToolBar = (AppBarLayout) findViewById(R.id.toolbar);
        mUserInfoManRbRadioButton = (RadioButton) findViewById(R.id.user_info_man_rb);
        mUserInfoWomanRbRadioButton = (RadioButton) findViewById(R.id.user_info_woman_rb);
        mInterrogationSexRgRadioGroup = (RadioGroup) findViewById(R.id.quick_interrogation_sex_rg);
        mInterrogationAgeTvTextView = (TextView) findViewById(R.id.quick_interrogation_age_tv);
        mInterrogationAgeRlRelativeLayout = (RelativeLayout) findViewById(R.id.quick_interrogation_age_rl);
        mInterrogationDesEtEditText = (EditText) findViewById(R.id.quick_interrogation_des_et);
        mInterrogationPicRecyclerView = (RecyclerView) findViewById(R.id.quick_interrogation_pic_rv);
        mInterrogationSubmitBtnButton = (Button) findViewById(R.id.quick_interrogation_submit_btn);
        mInterrogationAddIvImageView = (ImageView) findViewById(R.id.quick_interrogation_add_iv);
        mInterrogationAddTitleTextView = (TextView) findViewById(R.id.quick_interrogation_add_title);
        mInterrogationLengthTextView = (TextView) findViewById(R.id.quick_interrogation_length_tv);
        mInterrogationAddRlRelativeLayout = (RelativeLayout) findViewById(R.id.quick_interrogation_add_rl);
        back_btn = (ImageView) mToolBar.findViewById(R.id.toolbar_back);
        iv_right = (ImageView) mToolBar.findViewById(R.id.iv_right);
        TextView title = (TextView) mToolBar.findViewById(R.id.toolbar_title);
        title.setText("快速问诊");
        iv_right.setOnClickListener(this);
        // The right icon is shown only when an earlier successful submission stored a chat target.
        String userId = sp.getString("userId", "");
        iv_right.setImageResource(R.drawable.iconfont_quickask_right);
        if (StringUtils.isEmpty(userId)) {
            iv_right.setVisibility(View.GONE);
        } else {
            iv_right.setVisibility(View.VISIBLE);
        }

    }
}
