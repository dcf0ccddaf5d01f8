/*
 * Adds a camera entry to the chat extension bar that takes a photo, compresses it and sends it as
 * an image message. onClick stores the conversation type, target and a new output file in fields
 * and starts the capture with request code 100; onActivityResult reads those fields, so it only
 * works after onClick on the same instance. The photo is compressed by Luban, a 250 by 250
 * thumbnail is made, and both go out through RongIM. After a successful send to a private target
 * whose id contains "patient", sendWeChatMessage assembles the request fields.
 */
package net.jallarex.health.rongim.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.lzy.okgo.model.HttpParams;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;

import net.jallarex.health.R;
import net.jallarex.health.utils.ImageUtils;
import net.jallarex.health.utils.IntentUtils;
import net.jallarex.health.utils.LogUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraPlugin implements IPluginModule {


    /**
     * Holds the File the camera writes to; set in onClick and compressed in onActivityResult.
     */
    private File outPutUri;
    private Context mContext;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_chat_camera);
    }

    @Override
    public String obtainTitle(Context context) {
        return "相机";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        mContext = currentFragment.getActivity();
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        // Photos are kept in a "xiaozhi" folder under the external storage root, created if it is
        // missing.
        String folder = Environment.getExternalStorageDirectory().toString() + "/xiaozhi";
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        }
        // The current time in milliseconds names the file, so two captures get different names
        // unless they fall in the same millisecond.
        outPutUri = new File(folderFile, System.currentTimeMillis() + ".jpg");
        // Request code 100 is the code onActivityResult checks for; the extension routes the
        // result back to this plugin.
        extension.startActivityForPluginResult(IntentUtils.getCaptureIntent(IntentUtils.getUriForFile(mContext, outPutUri)), 100, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("融云连接", "onActivityResult" + requestCode + "  " + resultCode);
        // Other request codes and any result other than RESULT_OK, such as a cancelled capture,
        // send nothing.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // ignoreBy(500) tells Luban to leave files below that size in KB uncompressed.
                Luban.with(mContext).load(outPutUri).ignoreBy(500).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The 250 by 250 bitmap becomes the thumbnail URI, and the compressed file
                        // is the local full-size image.
                        Bitmap bitmap = ImageUtils.getBitmap(file, 250, 250);
                        ImageMessage imageMessage = ImageMessage.obtain(ImageUtils.bitmap2uri(mContext, bitmap), Uri.fromFile(file));
                        io.rong.imlib.model.Message message1 = io.rong.imlib.model.Message.obtain(targetId, conversationType, imageMessage);
                        // The second and third arguments are the push content and push data for
                        // the message.
                        RongIM.getInstance().sendImageMessage(message1, "图片信息", "", new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                LogUtil.e("onError: " + message.toString() + " errorCode:" + errorCode);
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                Log.e("融云连接", "success");
                                // A target such as "patient_12" in a private conversation triggers
                                // the extra step; a group conversation with the same id does not.
                                if (message.getTargetId().contains("patient") && message.getConversationType() == Conversation.ConversationType.PRIVATE)
                                    sendWeChatMessage(message.getTargetId(), message.getSenderUserId(), "image", "", file);
                            }

                            @Override
                            public void onProgress(io.rong.imlib.model.Message message, int i) {

                            }
                        });
                    }

                    // Compression failure is logged and shown to the user; nothing is sent.
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e("compress onError: " + e);
                        Toast.makeText(mContext, "图片压缩失败", Toast.LENGTH_SHORT).show();
                    }
                }).launch();

            }
        }
    }

    // 只组装请求参数，不发出请求
    private void sendWeChatMessage(String targetId, String senderId, String type, String message, File file) {
        HttpParams params = new HttpParams();
        // Takes the part after the first underscore as a number: "patient_12" gives 12. An id with
        // no underscore throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
        // NumberFormatException.
        params.put("to_patient", Integer.parseInt(targetId.split("_")[1]));
        params.put("from_user", Integer.parseInt(senderId.split("_")[1]));
        params.put("type", type);
        params.put("message", message);
        // The material field is added only when a file is given.
        if (file != null)
            params.put("material", file);
    }
}
