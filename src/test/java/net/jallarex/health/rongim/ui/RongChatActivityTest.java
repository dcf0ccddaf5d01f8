package net.jallarex.health.rongim.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import net.jallarex.health.R;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RongChatActivityTest extends AppTest {

    @Test
    public void aPhotoTakenWithTheCameraPluginIsSentIntoTheConversation() throws Exception {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://net.jallarex.health/conversation/private"
                + "?targetId=doctor_3211600&user_name=%E5%90%B4%E5%8C%BB%E7%94%9F&user_account=3211600"));
        RongChatActivity chat = Robolectric.buildActivity(RongChatActivity.class, open).setup().get();
        View bar = chat.findViewById(R.id.rc_extension);
        button(bar, "+").performClick();
        button(bar, "相机").performClick();

        ShadowActivity.IntentForResult capture = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri out = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The path is the external storage directory plus xiaozhi plus the output Uri's last
        // segment, so the photo is written under the name the capture intent gave.
        File photo = new File(Environment.getExternalStorageDirectory() + "/xiaozhi", out.getLastPathSegment());
        try (FileOutputStream file = new FileOutputStream(photo)) { // the camera app writes the photo
            // A small 40x30 bitmap compressed at quality 90 makes a valid JPEG. Its content is
            // never checked.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
        }
        // Delivers the capture intent back with RESULT_OK, which drives the activity's result
        // handling.
        shadowOf(chat).receiveResult(capture.intent, Activity.RESULT_OK, null);

        ListView messages = find(chat.findViewById(R.id.conversation), ListView.class).get(0);
        awaitMain(() -> messages.getAdapter().getCount() > 0);
        // The last row is rendered with getView. Exactly one ImageView in it means an image
        // message was appended.
        View row = messages.getAdapter().getView(messages.getAdapter().getCount() - 1, null, messages);
        assertEquals(1, find(row, ImageView.class).size());
    }

    @Test
    public void theQuestionGoesToTheDoctorOnceAlthoughTheScreenIsRecreated() {
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://net.jallarex.health/conversation/private"
                + "?targetId=doctor_3211601&question_name=%E5%BC%A0%E4%B8%89&question_age=30&question_sex=%E7%94%B7"
                + "&question_content=%E5%A4%B4%E7%96%BC"));
        // recreate destroys the activity and rebuilds it with the same intent, so a question sent
        // again on the rebuild would raise the count below.
        Robolectric.buildActivity(RongChatActivity.class, open).setup().recreate();
        assertEquals(1, RongIM.getInstance().getMessages(Conversation.ConversationType.PRIVATE, "doctor_3211601").size());
    }

    /**
     * Matches the exact label. If no button has it, an AssertionError names the label so the
     * failure is clear.
     */
    private static Button button(View bar, String text) {
        for (Button b : find(bar, Button.class)) {
            if (text.contentEquals(b.getText())) {
                return b;
            }
        }
        throw new AssertionError("no button " + text);
    }
}
