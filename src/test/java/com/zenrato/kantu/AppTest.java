/*
 * Robolectric tests that drive screens by taps and check toasts, started activities and stored
 * state. Tests that need answers run ApiServer on port 8765 with 3.8.219 as the newest version; in
 * the others, ApiUtils calls fail. Results come back from a background thread, so await keeps
 * draining the main looper until they arrive.
 */
package com.zenrato.kantu;

import static android.os.Looper.getMainLooper;
import static com.zenrato.kantu.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;
import static org.robolectric.shadows.ShadowToast.*;

import android.app.*;
import android.content.Intent;
import android.widget.*;

import com.zenrato.kantu.data.Sp;
import com.zenrato.kantu.ui.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.function.BooleanSupplier;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Stopped after each test so that a later test can bind port 8765 again.
     */
    ApiServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    static Activity start(Class<? extends Activity> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Clicks a view in a dialog or an activity, then runs all posted main-thread work so the
     * click's effects show before the next step.
     */
    static TextView tap(Object screen, int id) {
        TextView view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((Activity) screen).findViewById(id);
        view.performClick();
        shadowOf(getMainLooper()).idle();
        return view;
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s), running posted main-thread work each round,
     * and fails if done is still false.
     */
    static void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Accepts the splash dialog through its btn and waits until the splash has started another
     * activity.
     */
    static Activity agree() throws Exception {
        Activity splash = start(SplashActivity.class);
        tap(getLatestDialog(), btn);
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return splash;
    }

    /** Also the README's start: prints the screen reached. */
    @Test
    public void startAgreesAndGoesOnToMain() throws Exception {
        server = new ApiServer(8765, "3.8.219");
        Activity splash = agree();
        Activity main = Robolectric.buildActivity(MainActivity.class, next(splash)).setup().get();
        System.out.println(main.getLocalClassName() + ": " + tap(main, my_tv).getText());
        assertEquals(".ui.MyActivity", next(main).getComponent().getShortClassName());
        start(SplashActivity.class);
        assertFalse(getLatestDialog().isShowing());
    }

    @Test
    public void failedCallsToastAndGoOn() throws Exception {
        agree();
        // With no server running, the toast carries ApiUtils' network-failure prefix.
        assertTrue(getTextOfLatestToast().startsWith("网络连接失败"));
        Activity feedback = start(FeedBackActivity.class);
        tap(feedback, content_et).setText("太慢");
        tap(feedback, send_btn);
        // A second toast means the feedback call failed too, and the screen is expected to stay
        // open.
        await(() -> shownToastCount() == 2);
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void dialogLinkOpensItsPageAndCloseLeaves() {
        Activity splash = start(SplashActivity.class);
        TextView content = getLatestDialog().findViewById(content_tv);
        ((android.text.Spanned) content.getText()).getSpans(33, 33, android.text.style.ClickableSpan.class)[0].onClick(content);
        assertEquals("file:///android_asset/yonghuxieyi.html", next(splash).getStringExtra("url"));
        tap(getLatestDialog(), close_tv);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void accountScreensFollowTheLogin() {
        start(SplashActivity.class);
        // An account is expected to be logged in after the splash start alone, with no login step
        // before it.
        assertEquals("示例用户", tap(start(PersonActivity.class), name_tv).getText());
        Activity verify = start(VerifyPhoneActivity.class);
        tap(verify, phone_et).setText("13912345678");
        // This must match the logged-in account's stored password, because check compares them.
        tap(verify, password_et).setText("123456");
        tap(verify, ok_btn);
        assertEquals("已绑定1391****5678", tap(start(AccountActivity.class), phone_tv).getText());
        tap(start(MyActivity.class), out_login);
        tap(getLatestDialog(), android.R.id.button1);
        Activity my = start(MyActivity.class);
        tap(my, name_tv);
        tap(getLatestDialog(), phone_et).setText("13912345678");
        tap(getLatestDialog(), ok_btn);
        // Only the phone is filled in, so check stops at the password and the dialog stays open.
        assertEquals("请输入密码", getTextOfLatestToast());
        assertFalse(my.findViewById(account_layout).isShown());
        tap(getLatestDialog(), password_et).setText("123456");
        tap(getLatestDialog(), ok_btn);
        assertTrue(my.findViewById(account_layout).isShown());
    }

    @Test
    public void serverTakesFeedbackAndCancellation() throws Exception {
        server = new ApiServer(8765, "3.8.219");
        Activity feedback = start(FeedBackActivity.class);
        // Empty text is refused in the app, so only the second send reaches the server, as the
        // final list check shows.
        tap(feedback, send_btn);
        tap(feedback, content_et).setText("太慢");
        tap(feedback, send_btn);
        await(feedback::isFinishing);
        start(SplashActivity.class);
        tap(start(AccountActivity.class), clear_layout);
        tap(getLatestDialog(), android.R.id.button1);
        // Waits for the login to clear, which the test expects once the cancel call has answered.
        await(() -> !Sp.isLogin());
        assertTrue(server.cancelled.contains("13800000000"));
        assertEquals("[太慢]", server.feedback.toString());
    }

    @Test
    public void mySettingsAndLinks() {
        Activity my = start(MyActivity.class);
        tap(my, view_switch);
        my.findViewById(push_layout).performClick();
        my = start(MyActivity.class);
        // The recreated screen is expected to show push off and the switch unchecked, so both
        // survive recreation.
        assertEquals("已关闭", tap(my, push_tv).getText());
        assertFalse(((Switch) my.findViewById(view_switch)).isChecked());
        my.findViewById(push_layout).performClick();
        assertEquals("v3.8.219", tap(my, version_tv).getText());
        tap(my, tuijian_layout);
        // createChooser wraps the share Intent in EXTRA_INTENT, so the text is read from there.
        assertEquals("下载这个app吧", next(my).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        tap(my, yinsi_layout);
        assertEquals("file:///android_asset/yinsi.html", next(my).getStringExtra("url"));
    }
}
