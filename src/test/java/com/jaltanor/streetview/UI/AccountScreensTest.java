/*
 * UI tests of the WoDeActivity account screen and the policy page against the in-process
 * ApiServer. Each test gets a fresh activity and a random user name. The helpers open the login
 * dialog, fill it in and press a button, and awaitOnMain then waits for the background answer that
 * is posted to the main looper. The server persists across tests, so names must stay unique.
 */
package com.jaltanor.streetview.UI;

import static com.jaltanor.net.net.TestApiServer.awaitOnMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.TestApiServer;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.LoginDto;
import com.jaltanor.streetview.UI.act.PolicyActivity;
import com.jaltanor.streetview.UI.act.WoDeActivity;
import com.ttxxbddh.ditu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own name, e.g.
     * "u3f2a9c1b", on the shared server.
     */
    private final String name = "u" + UUID.randomUUID().toString().substring(0, 8);
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestApiServer.start(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(WoDeActivity.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Expects the clicked view to open an AlertDialog and returns the most recent one.
     */
    private AlertDialog click(int id) {
        activity.findViewById(id).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper so work the button posted is done before the caller asserts.
     */
    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Does not wait for the server's answer; callers follow up with awaitOnMain. With a new name
     * only a registration can succeed, which is why the first login in each test uses the neutral
     * button.
     */
    private AlertDialog submitLogin(String password, int button) {
        AlertDialog dialog = click(R.id.llHeadContainer);
        ((EditText) dialog.findViewById(R.id.etUserName)).setText(name);
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(password);
        dialog.getButton(button).performClick();
        return dialog;
    }

    @Test
    public void registerLogOutAndLogInAgain() throws Exception {
        // Text shown while no user is logged in.
        assertEquals("你还未登录！", text(R.id.tvWoState));
        submitLogin("secret", AlertDialog.BUTTON_NEUTRAL);
        awaitOnMain(CacheUtils::isLogin);
        assertEquals(name, text(R.id.tvName));
        assertEquals("退出登录", text(R.id.tvLoginText));

        // While logged in, the login card acts as logout, confirmed by the positive button.
        press(click(R.id.cardWoLogin), AlertDialog.BUTTON_POSITIVE);
        assertFalse(CacheUtils.isLogin());
        assertEquals("你还未登录！", text(R.id.tvWoState));
        assertEquals(View.GONE, activity.findViewById(R.id.cardWoLogout).getVisibility());

        // A wrong password must show the error toast and leave the login dialog open for another
        // try.
        AlertDialog wrong = submitLogin("wrong", AlertDialog.BUTTON_POSITIVE);
        awaitOnMain(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wrong.isShowing());
        submitLogin("secret", AlertDialog.BUTTON_POSITIVE);
        awaitOnMain(CacheUtils::isLogin);
        assertEquals("用户名:", text(R.id.tvWoState));
    }

    @Test
    public void cancellingTheAccountRemovesItFromTheServer() throws Exception {
        submitLogin("secret", AlertDialog.BUTTON_NEUTRAL);
        awaitOnMain(CacheUtils::isLogin);
        // Account cancellation takes two confirmations: the first dialog's positive button opens a
        // second dialog, whose positive button cancels the account.
        press(click(R.id.cardWoLogout), AlertDialog.BUTTON_POSITIVE);
        AlertDialog cancel = (AlertDialog) ShadowDialog.getLatestDialog();
        cancel.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitOnMain(() -> !CacheUtils.isLogin());
        assertEquals("你还未登录！", text(R.id.tvWoState));
        // After cancellation the server no longer accepts the old credentials.
        assertFalse(HttpUtils.getInstance().getService(CommonApiService.class)
                .login(new LoginDto(name, "secret")).success());
    }

    @Test
    public void theCombinedPolicyPageAgreesOnlyWhenTicked() {
        // Opened with type 3, the page shows the agree button but keeps it disabled until the box
        // is ticked, and disables it again when the box is cleared.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class,
                new Intent(activity, PolicyActivity.class).putExtra("type", 3)).setup().get();
        View agree = policy.findViewById(R.id.btnAgree);
        CheckBox tick = policy.findViewById(R.id.cbAgree);
        assertEquals(View.VISIBLE, agree.getVisibility());
        assertFalse(agree.isEnabled());
        tick.setChecked(true);
        assertTrue(agree.isEnabled());
        tick.setChecked(false);
        assertFalse(agree.isEnabled());
    }
}
