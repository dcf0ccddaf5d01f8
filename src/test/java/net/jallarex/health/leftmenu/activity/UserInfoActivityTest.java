/*
 * Tests the profile screen and the pickers it opens. Each test signs in through the fake backend,
 * whose returned row map is the stored profile, so edits made through the screen can be checked
 * directly on it and on the cached UserInfo. Flows that go through another activity are played by
 * building that activity from the started intent and passing its result code and intent back to
 * the screen that asked.
 */
package net.jallarex.health.leftmenu.activity;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageCropActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.awt.image.BufferedImage;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

import net.jallarex.health.R;
import net.jallarex.health.leftmenu.setting.BindPhoneActivity;
import net.jallarex.health.models.UserInfo;
import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest extends AppTest {

    /**
     * Reads the text of a TextView found by id under the given root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileShowsWhatIsStoredAndSavesEdits() throws Exception {
        Map<String, Object> user = signIn("13400000001", "secret12");
        user.put("USERNAME", "老张");
        user.put("DIABETESTYPE", "2");
        user.put("HEIGHT", "170");
        user.put("WEIGHT", "68");
        UserInfoActivity a = Robolectric.setupActivity(UserInfoActivity.class);
        // The profile loads asynchronously; a non-empty name means it has been shown.
        awaitMain(() -> text(a.getWindow().getDecorView(), R.id.user_info_name_tv).length() > 0);
        View root = a.getWindow().getDecorView();

        // The phone is shown with its middle four digits masked.
        assertEquals("134****0001", text(root, R.id.user_info_phone_tv));
        assertEquals("2型糖尿病", text(root, R.id.user_info_type_tv));
        assertEquals("170cm", text(root, R.id.user_info_height_tv));

        a.findViewById(R.id.user_info_name_rl).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The name dialog's first EditText takes the new name before its positive button is
        // pressed.
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText("张大哥");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs what the dialog posted, so the new name is on screen before saving.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.tv_save).performClick();
        awaitMain(a::isFinishing);

        assertEquals("张大哥", user.get("USERNAME"));
        assertEquals("2", user.get("DIABETESTYPE"));
        // The height round-trips as a number, so the saved value reads 170.0, not the 170 stored
        // before.
        assertEquals("170.0", user.get("HEIGHT"));
        assertEquals("张大哥", UserInfo.getInstance(context).getUSERNAME());
    }

    @Test
    public void theIllnessYearShownIsSavedAsItIs() throws Exception {
        Map<String, Object> user = signIn("13400000002", "secret12");
        user.put("USERNAME", "老王");
        user.put("ILLYEARS", "2010");
        UserInfoActivity a = Robolectric.setupActivity(UserInfoActivity.class);
        awaitMain(() -> text(a.getWindow().getDecorView(), R.id.user_info_name_tv).length() > 0);
        // The year is shown with a suffix but must go back to the store without it.
        assertEquals("2010年", text(a.getWindow().getDecorView(), R.id.user_info_time_tv));

        a.findViewById(R.id.tv_save).performClick();
        awaitMain(a::isFinishing);

        assertEquals("2010", user.get("ILLYEARS"));
    }

    @Test
    public void aPhoneBoundFromTheProfileShowsThere() throws Exception {
        // An empty phone means the account has none bound, so binding is offered from the profile.
        signIn("", "secret12");
        UserInfoActivity a = Robolectric.setupActivity(UserInfoActivity.class);
        awaitMain(() -> a.findViewById(R.id.load_view).getVisibility() == View.GONE);
        a.findViewById(R.id.user_info_phone_rl).performClick();
        Intent bind = shadowOf(a).getNextStartedActivity();
        BindPhoneActivity b = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        ((EditText) b.findViewById(R.id.et_phone)).setText("13400000009");
        b.findViewById(R.id.btn_sendCode).performClick();
        awaitMain(() -> !b.findViewById(R.id.btn_sendCode).isEnabled());
        ((EditText) b.findViewById(R.id.et_code)).setText(backend.store.smsSessions.values().iterator().next().get("CODE"));
        ((EditText) b.findViewById(R.id.et_pass)).append("phonepass1");
        b.findViewById(R.id.toolbar_right).performClick();
        awaitMain(b::isFinishing);

        // The bind screen's result is passed back to the profile, which then shows the new phone,
        // masked.
        shadowOf(a).receiveResult(bind, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());

        assertEquals("134****0009", text(a.getWindow().getDecorView(), R.id.user_info_phone_tv));
    }

    @Test
    public void anAvatarPickedFromTheGalleryAndCroppedIsUploaded() throws Exception {
        // the picker's settings are the process's (the food record turns its crop off): a fresh process
        ReflectionHelpers.setStaticField(ImagePicker.class, "instance", null);
        Map<String, Object> user = signIn("13400000003", "secret12");
        // a photo in the phone's gallery
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The gallery photo is inserted through the content resolver so the picker's grid can list
        // it.
        Uri photo = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = context.getContentResolver().openOutputStream(photo)) {
            // A blank 1200 by 900 RGB image is enough, written as JPEG through the desktop ImageIO
            // available in the test JVM.
            ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        UserInfoActivity a = Robolectric.setupActivity(UserInfoActivity.class);
        awaitMain(() -> a.findViewById(R.id.load_view).getVisibility() == View.GONE);

        a.findViewById(R.id.user_info_icon_rl).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick).setup().get();
        GridView cells = grid.findViewById(android.R.id.list);
        // The grid adapter's view at position 1 is built and clicked, which opens the crop screen.
        cells.performItemClick(cells.getAdapter().getView(1, null, cells), 1, 1);
        Intent cropping = shadowOf(grid).getNextStartedActivity();
        ImageCropActivity crop = Robolectric.buildActivity(ImageCropActivity.class, cropping).setup().get();
        crop.findViewById(android.R.id.button1).performClick();
        // Results are passed back in the order the screens were opened: crop to grid, then grid to
        // profile.
        shadowOf(grid).receiveResult(cropping, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        shadowOf(a).receiveResult(pick, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The upload has finished once the backend row has a picture and the loading view is
        // hidden again.
        awaitMain(() -> !"".equals(user.get("PIC")) && a.findViewById(R.id.load_view).getVisibility() == View.GONE);

        // The cached profile holds the same picture value as the backend.
        assertEquals(user.get("PIC"), UserInfo.getInstance(context).getRET_FACE());
    }

    @Test
    public void noTherapyCannotGoWithAnother() {
        // The screen is opened with two therapies already chosen.
        Intent intent = new Intent(context, TherapyActivity.class)
                .putExtra("data", new ArrayList<>(Arrays.asList("饮食控制", "运动控制")));
        TherapyActivity a = Robolectric.buildActivity(TherapyActivity.class, intent).setup().get();
        assertTrue(((CheckBox) a.findViewById(R.id.cb_therapy_sport)).isChecked());

        ((CheckBox) a.findViewById(R.id.cb_therapy_no)).setChecked(true);
        a.findViewById(R.id.toolbar_back).performClick();

        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Arrays.asList("暂无"), result.getSerializableExtra("data"));
    }
}
