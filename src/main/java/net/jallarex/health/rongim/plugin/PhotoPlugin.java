/*
 * Adds a photo entry to the chat extension bar that lets the user pick up to six images,
 * compresses them and sends each as an image message. onClick checks read-storage permission, and
 * only when the check passes does it store the conversation type and target and open the Daguerre
 * picker with request code 101. onActivityResult reads those fields, so it only works after such a
 * click on the same instance. Each compressed file gets a 250 by 250 thumbnail and is sent through
 * RongIM; a successful send to a private target whose id contains "patient" then has its request
 * fields assembled by sendWeChatMessage.
 */
package net.jallarex.health.rongim.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jay.daguerre.Daguerre;
import com.jay.daguerre.provider.ImageLoader;
import com.lzy.okgo.model.HttpParams;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.ArrayList;

import net.jallarex.health.R;
import net.jallarex.health.utils.ImageUtils;
import net.jallarex.health.utils.LogUtil;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class PhotoPlugin implements IPluginModule {
    /**
     * Set on every click, even when permission is not granted; used by Luban, ImageUtils and the
     * toast.
     */
    private Context mContext;
    String targetId;
    Conversation.ConversationType conversationType;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_chat_photo);
    }

    @Override
    public String obtainTitle(Context context) {
        return "照片";
    }

    @Override
    public void onClick(final Fragment fragment, final RongExtension extension) {
        String [] permission=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        mContext=fragment.getActivity();
        // When the check returns false, this tap opens no picker and does not update the target
        // fields.
        if (PermissionCheckUtil.requestPermissions(fragment, permission)) {
            conversationType = extension.getConversationType();
            targetId = extension.getTargetId();
            extension.startActivityForPluginResult(Daguerre.with(fragment.getActivity())
                    .mimeType(1)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void loadImage(Context context, ImageView imageView, String imagePath, boolean hasAnimation, boolean hasShadow) {
                            Glide.with(context).load(imagePath).into(imageView);
                        }

                        @Override
                        public void loadPreviewImage(Context context, ImageView imageView, String imagePath, boolean hasAnimation, boolean hasShadow) {
                            Glide.with(context).load(imagePath).into(imageView);
                        }

                        @Override
                        public void loadAlbumImage(Context context, ImageView imageView, String imagePath) {
                            Glide.with(context).load(imagePath).into(imageView);
                        }
                    })
                    .maxSelectable(6)
                    .getIntent(), 101, PhotoPlugin.this);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes and a cancelled pick send nothing.
        if(requestCode==101){
            if (resultCode == Activity.RESULT_OK) {
                // The paths of the images the user picked, at most six.
                ArrayList<String> selected = Daguerre.obtainResultSet(data);
                // Luban calls onSuccess once for each compressed file, so picking three images
                // sends three messages; files under 500 KB are left uncompressed.
                Luban.with(mContext).load(selected).ignoreBy(500).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // The 250 by 250 bitmap becomes the thumbnail URI, and the compressed file
                        // is the local full-size image.
                        Bitmap bitmap = ImageUtils.getBitmap(file, 250, 250);
                        ImageMessage imageMessage = ImageMessage.obtain(ImageUtils.bitmap2uri(mContext, bitmap), Uri.fromFile(file));
                        io.rong.imlib.model.Message message1=io.rong.imlib.model.Message.obtain(targetId,conversationType,imageMessage);
                        // The second and third arguments are the push content and push data for
                        // the message.
                        RongIM.getInstance().sendImageMessage(message1, "图片信息", "", new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                LogUtil.e("onError: "+message.toString()+" errorCode:"+errorCode);
                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {
                                // A target such as "patient_12" in a private conversation triggers
                                // the extra step; a group conversation is skipped.
                                if (message.getTargetId().contains("patient") && message.getConversationType()== Conversation.ConversationType.PRIVATE)
                                    sendWeChatMessage(message.getTargetId(), message.getSenderUserId(), "image", "", file);
                            }

                            @Override
                            public void onProgress(io.rong.imlib.model.Message message, int i) {
                            }
                        });
                    }
                    // A failed compression is logged and shown to the user; that picture is not sent.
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
