/*
 * Checks that one push, delivered as an intent whose "body" extra holds a JSON message, makes the
 * message service post exactly one notification carrying that message's title and text.
 * Robolectric builds the service and runs handleIntent on the test thread, so the notification
 * manager's shadow can be read as soon as that call returns.
 */
package net.jallarex.health.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import net.jallarex.health.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UmengMessageServiceTest extends AppTest {

    @Test
    public void aPushShowsOneNotificationWithItsTitleAndText() {
        // The shown title and text sit under the inner "body" object; the "extra" object with a
        // doctor id goes along but nothing here checks it.
        Intent push = new Intent().putExtra("body",
                "{\"body\":{\"title\":\"医生回复\",\"text\":\"请按时测血糖\"},\"extra\":{\"DOCTORID\":\"7\"}}");
        Robolectric.buildIntentService(UmengMessageService.class, push).create().handleIntent();

        ShadowNotificationManager shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        assertEquals(1, shown.size());
        Notification n = shown.getAllNotifications().get(0);
        assertEquals("医生回复", n.extras.getCharSequence(Notification.EXTRA_TITLE));
        assertEquals("请按时测血糖", n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }
}
