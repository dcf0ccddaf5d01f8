/*
 * Runs a QR scanner screen that reads codes from the live camera fragment or from a gallery photo,
 * and sends each decoded result to toBindDoctor. Codes that carry the expected host and an id
 * parameter open ServerWebActivity with a doctor id, in a binding mode or a plain mode chosen by
 * an intent flag. Any other text is opened as a link. The screen also toggles the flashlight,
 * vibrates after a camera scan and closes on a matching MessageEvent.
 */
package net.jallarex.health.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.STActivity;
import net.jallarex.health.models.MessageEvent;
import net.jallarex.health.server.ServerWebActivity;
import net.jallarex.health.utils.URLTools;

public class ScanQRCodeActivity extends STActivity implements View.OnClickListener {


    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 0x0011;

    private LinearLayout qrcodemycode;
    private LinearLayout qrcodeflashlight;
    private LinearLayout qrcodrgallery;
    private ImageView leftback;

    private TextView mScanTitleTextView;
    /**
     * Starts off and flips on each tap, and drives both the button's selected look and the torch.
     */
    private boolean opeanLight = false;

    private CaptureFragment captureFragment;
    private int medicalId;
    /**
     * Read from the "binding" extra. When true, the title changes and doctor codes go to server
     * code 12 together with the medical id.
     */
    private boolean binding = false; //是否为首诊


    /**
     * Callback for camera scans. On success it dispatches the text and then vibrates; on failure
     * it only shows a toast.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Logger.i("result:" + result);
            toBindDoctor(result);
            vibrate();
        }

        @Override
        public void onAnalyzeFailed() {
            showToast("二维码识别失败", Toast.LENGTH_SHORT);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_qrcode);

        qrcodemycode = (LinearLayout) findViewById(R.id.qrcode_mycode);
        qrcodeflashlight = (LinearLayout) findViewById(R.id.qrcode_flashlight);
        qrcodrgallery = (LinearLayout) findViewById(R.id.qrcodr_gallery);

        leftback = (ImageView) findViewById(R.id.left_back);

        mScanTitleTextView = (TextView) findViewById(R.id.scan_qrcode_title);


        // Defaults to 0 when the caller passes no MEDICALID extra, and is forwarded only in
        // binding mode.
        medicalId = getIntent().getIntExtra("MEDICALID", 0);

        qrcodemycode.setOnClickListener(this);
        qrcodeflashlight.setOnClickListener(this);
        qrcodrgallery.setOnClickListener(this);
        leftback.setOnClickListener(this);

        binding = getIntent().getBooleanExtra("binding", false);


        // The fragment gets the custom camera layout and this activity's callback before it is
        // placed in the container, so scan results come back here.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_canmera);

        captureFragment.setAnalyzeCallback(analyzeCallback);

        /**
         * 替换我们的扫描控件
         */
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();

        if (binding) {
            mScanTitleTextView.setText("首诊信息");
        }


        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        if (!inputMethodManager.isActive()) {
            //输入法未激活时切换显示
            inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // A 200 ms vibration confirms a successful camera scan.
        vibrator.vibrate(200);
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    private void link(String url) {
        // The stock browser activity is named first, so the link skips the app chooser when it
        // is present.
        Intent intent = new Intent("android.intent.action.VIEW");
        Uri mUtiUri = Uri.parse(url);
        intent.setData(mUtiUri);
        intent.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the component turns this into an implicit VIEW intent, so any installed
            // browser or chooser can handle it; if none exists, the URL is only logged.
            intent.setComponent(null);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                Logger.e("No activity to open: " + url);
            }
        }
    }

    /**
     * Text without the expected host, or without an id query parameter in the map from
     * URLTools.URLRequest, is opened as a link. Everything else opens the doctor page.
     */
    private void toBindDoctor(String result) {
        if (result.contains("365tang.cn")) {
            Map<String, String> params = URLTools.URLRequest(result);
            String doctorId = "";
            if (params.containsKey("id")) {
                String qrString = params.get("id");
                // The doctor id is the text after the first underscore. For example, id "doc_1024"
                // gives indexOf 3 and substring(4) = "1024". With no underscore, doctorId stays
                // empty but the page still opens.
                int qrStringFromIndex = qrString.indexOf("_");
                if (qrStringFromIndex >= 0) {
                    doctorId = qrString.substring(qrStringFromIndex + 1);
                }
                // Binding mode sends server code 12 with the medical id; otherwise code 9 is sent
                // without it.
                if (binding) {
                    Intent intent = new Intent(this, ServerWebActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("MEDICALID", medicalId);
                    intent.putExtra("server", 12);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, ServerWebActivity.class);
                    intent.putExtra("doctorId", doctorId);
                    intent.putExtra("server", 9);
                    startActivity(intent);
                }
            } else {
                link(result);
            }
        } else {
            link(result);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressedSupport();
                break;
            case R.id.qrcode_mycode:
                Logger.e("My code");
                break;
            case R.id.qrcode_flashlight:
                // Flipping first keeps the button state and the torch request in step with the new
                // value.
                opeanLight = !opeanLight;
                qrcodeflashlight.setSelected(opeanLight);
                CodeUtils.isLightEnable(opeanLight);
                break;
            case R.id.qrcodr_gallery:
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image's Uri comes back in onActivityResult under this request code.
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY);
                break;
        }
    }

    @Override
    public void onEventMainThread(MessageEvent event) {
        super.onEventMainThread(event);
        // Only type 97 closes the screen; other events are left to the base class handler.
        if (event != null && event.getType() == 97) {  //关闭
            finish();
        }
    }

    /**
     * 处理选择的图片
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a null data intent are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY && resultCode == RESULT_OK && null != data) {
            String photo_path;
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumns = {MediaStore.Images.Media.DATA};
                // Resolves the picked Uri to a file path through the DATA column. A null cursor
                // throws on moveToFirst and lands in the catch below, and the finally closes any
                // cursor that was opened.
                Cursor c = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                try {
                    c.moveToFirst();
                    int columnIndex = c.getColumnIndex(filePathColumns[0]);
                    photo_path = c.getString(columnIndex);
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }

            } catch (Exception e) {
                // The Uri's own path names a real file mainly for file Uris; for a content Uri it
                // usually fails the exists check below.
                photo_path = data.getData().getPath();
            }

            // A missing or nonexistent file ends the flow silently, with no dialog or toast.
            if (photo_path != null && new File(photo_path).exists()) {
                // The inherited progress dialog stays up until decoding reports back, and both
                // callbacks dismiss it before acting.
                dialog.show("正在识别");
                CodeUtils.analyzeBitmap(photo_path, new CodeUtils.AnalyzeCallback() {
                    @Override
                    public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                        dialog.disMiss();
                        toBindDoctor(result);
                    }

                    @Override
                    public void onAnalyzeFailed() {
                        dialog.disMiss();
                        Toast.makeText(ScanQRCodeActivity.this, R.string.qrcode_no_find, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

}
