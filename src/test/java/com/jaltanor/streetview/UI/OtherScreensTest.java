/*
 * Robolectric tests of four smaller screens: logout from About, the share screen's QR code and
 * share intent, feedback phone validation, and the compass heading. Only the logout test needs the
 * ApiServer and a logged-in user; the others run against the screens alone. Results are checked
 * through toasts, snackbars, started intents, view text and rotation.
 */
package com.jaltanor.streetview.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.TestApiServer;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.UI.act.AboutActivity;
import com.jaltanor.streetview.UI.act.CompassActivity;
import com.jaltanor.streetview.UI.act.ShareActivity;
import com.jaltanor.streetview.UI.act.YiJianFanhuiActivity;
import com.ttxxbddh.ditu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * Application context used to reach system services such as the sensor manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void aboutsLogoutClearsTheLogin() throws Exception {
        TestApiServer.start(app);
        TestApiServer.logInNewUser();
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        activity.findViewById(R.id.btnLogout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(CacheUtils.isLogin());
        // Logout clears the stored user name as well as the login.
        assertEquals("", CacheUtils.getUserPassword().getUserName());
        assertEquals("已退出当前登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareShowsTheAppAsAQrCodeAndSharesIt() throws Exception {
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // Takes the bitmap back out of the ImageView so its pixels can be decoded.
        Bitmap qr = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qrCodeImage)).getDrawable()).getBitmap();
        // One ARGB int per pixel, e.g. 300×300 gives 90000 entries; a stride of the width fills
        // them row by row.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // ZXing decoding path: luminance from the pixels, hybrid binarization, then the QR reader.
        // The decoded text must be the app name.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(PublicUtil.getAppName(activity), text);

        activity.findViewById(R.id.btShare).performClick();
        // Sharing starts a chooser whose EXTRA_INTENT is the ACTION_SEND intent, and its text
        // begins with the QR content.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith(text));
    }

    @Test
    public void feedbackNeedsAMobileNumber() {
        YiJianFanhuiActivity activity = Robolectric.buildActivity(YiJianFanhuiActivity.class).setup().get();
        EditText phone = activity.findViewById(R.id.etPhone);
        // An empty phone number gives the first message, an 11-digit number starting with 2 is
        // rejected, and one starting with 13 is accepted.
        assertEquals("请输入手机号码", snackbarAfterCommit(activity));
        phone.setText("23812345678");
        assertEquals("请输入正确的手机号码", snackbarAfterCommit(activity));
        phone.setText("13812345678");
        ((EditText) activity.findViewById(R.id.etContent)).setText("很好用");
        activity.findViewById(R.id.btCommit).performClick();
        // Three simulated seconds let the delayed success toast and finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("提交成功，谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Presses submit and returns the snackbar's text, or null when no snackbar is shown.
     */
    private static String snackbarAfterCommit(YiJianFanhuiActivity activity) {
        activity.findViewById(R.id.btCommit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void theCompassShowsTheSensorsHeading() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // The orientation sensor is added before the activity is created so that the activity can
        // find it and register for its events.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        CompassActivity activity = Robolectric.buildActivity(CompassActivity.class).setup().get();
        // values[0] is the heading: 90 is shown as "90°" and turns the dial by -90 degrees, the
        // opposite way.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(orientation, new float[] {90f, 0f, 0f}).build());
        assertEquals("90°", ((TextView) activity.findViewById(R.id.tvHeading)).getText().toString());
        assertEquals(-90f, activity.findViewById(R.id.ivDial).getRotation(), 0.01f);
    }
}
