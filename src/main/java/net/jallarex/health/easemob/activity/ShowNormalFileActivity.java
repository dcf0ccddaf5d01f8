/*
 * Downloads the file attached to a chat message and opens it once the download finishes. The
 * launching intent carries the message body under "msgbody". onCreate starts the EMChatManager
 * download with the body's remote URL and local path, and the result arrives through SDK
 * callbacks. Each callback posts its work through runOnUiThread, so bar updates, toasts and finish
 * run on the UI thread. On success the file is opened and the screen closes. On error the partly
 * written local file is deleted, a toast is shown and the screen closes.
 */
package net.jallarex.health.easemob.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.easemob.util.FileUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;

/**
 * 下载文件并且显示
 */
public class ShowNormalFileActivity extends TTBaseActivity {
    private ProgressBar progressBar;
    /**
     * The download target, built once from the body's local URL; the success and error callbacks
     * both read it.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_file);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // The intent must carry a FileMessageBody under "msgbody"; its local URL is both where the
        // download is written and the file opened afterwards.
        FileMessageBody fileMessageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
        file = new File(fileMessageBody.getLocalUrl());

        Map<String, String> maps = new HashMap<String, String>();
        // A share-secret entry is added only for a non-empty secret; otherwise an empty map goes
        // to the download call.
        if (!TextUtils.isEmpty(fileMessageBody.getSecret())) {
            maps.put("share-secret", fileMessageBody.getSecret());
        }
        EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(),
                maps, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Opens the downloaded file, then closes this screen so it is not
                                // left behind the viewer.
                                FileUtils.openFile(file, ShowNormalFileActivity.this);
                                finish();
                            }
                        });

                    }

                    @Override
                    public void onProgress(final int progress, String status) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // The SDK value is passed to the bar unscaled, so it is read
                                // against the bar's own maximum.
                                progressBar.setProgress(progress);
                            }
                        });
                    }

                    @Override
                    public void onError(int error, final String msg) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // Removes whatever part was written, so a broken file is not left
                                // at the local path; a missing path or a directory is skipped.
                                if (file != null && file.exists() && file.isFile()) {
                                    file.delete();
                                }
                                String text = getResources().getString(R.string.Failed_to_download_file);
                                // The localized failure text is followed directly by the SDK's
                                // message, with no separator.
                                Toast.makeText(ShowNormalFileActivity.this, text + msg, Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }
                });
    }

    /**
     * Left empty: this screen needs no work in this hook or in onAfterOnCreate.
     */
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void initStatusBarColor() {
        setStatusBarColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {

    }
}
