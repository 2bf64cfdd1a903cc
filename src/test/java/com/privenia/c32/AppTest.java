/*
 * Drives the app's login, register, third-party sign-in and welfare screens under Robolectric
 * against an AppServer on a free local port, which is started before each test and stopped after
 * it. Tests act only through view ids. await polls a condition while running the main looper, so
 * server replies and posted callbacks land. startNext sets up whichever activity the app launched.
 * Code logins read the SMS code straight from the server's codes map.
 */
package com.privenia.c32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privenia.c32.event.SkipStackEvent;
import com.privenia.c32.http.HttpClient;
import com.privenia.c32.ui.activity.HomeActivity;
import com.privenia.c32.ui.activity.my.BindPhoneActivity;
import com.privenia.c32.ui.activity.my.MyLoginActivity;
import com.privenia.c32.ui.activity.my.MyRegisterActivity;
import com.privenia.c32.ui.activity.my.WebViewActivity;
import com.privenia.server.AppServer;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.time.LocalDate;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The jobs of the login screen and the welfare page, each against a fresh stand-in server.
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Eleven digits, as the login screen demands; each test gets a fresh server, so every test can
     * register this number.
     */
    private static final String PHONE = "13800000000";
    /**
     * Read once when the class loads, while the server reads the date on each request; the
     * expected day and rewards come from this value.
     */
    private static final LocalDate TODAY = LocalDate.now();

    private AppServer server;
    private HomeActivity home;
    private SkipStackEvent skipped;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() then reports.
        server = new AppServer(0);
        HttpClient.getInstance().init(server.url());
        Constants.sInstance = null;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each round sleeps 10 ms of real time so the HTTP threads can answer, then runs the
     * main-looper tasks due within 20 ms of shadow time; 1000 failed checks, at least ten seconds,
     * fail the test.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Only the latest toast counts, and it must match exactly.
     */
    private static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * launches; the one-element array lets the lambda keep that intent.
     */
    private static <T extends Activity> T startNext(Class<T> type) {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * The token carries the "Bearer " type the server sends, and id 1 is the first user a fresh
     * server makes.
     */
    private static void assertSignedIn() {
        assertTrue(MMKV.defaultMMKV().decodeString("token").startsWith("Bearer "));
        assertTrue(MMKV.defaultMMKV().decodeString("userInfo").contains("\"id\":1"));
    }

    /**
     * The server deletes a code once it has checked it, so each login or bind needs a fresh code
     * from here.
     */
    private void typeCode(Activity activity) {
        type(activity, R.id.et_phone, PHONE);
        click(activity, R.id.cv_countdown);
        await(() -> server.codes.containsKey(PHONE));
        type(activity, R.id.et_code, server.codes.get(PHONE));
    }

    private void login() {
        MyLoginActivity activity = Robolectric.setupActivity(MyLoginActivity.class);
        click(activity, R.id.login_code);
        typeCode(activity);
        click(activity, R.id.select_protocol_action);
        click(activity, R.id.btn_login);
        await(activity::isFinishing);
        assertSignedIn();
    }

    private void startHome() {
        login();
        home = Robolectric.setupActivity(HomeActivity.class);
        // A non-empty coin text means the welfare reply has arrived.
        await(() -> text(home, R.id.coin).length() > 0);
    }

    /**
     * Counts only laid-out rows and gives null when that row isn't laid out.
     */
    private View item(int list, int position) {
        return ((RecyclerView) home.findViewById(list)).getChildAt(position);
    }

    private Dialog signIn() {
        click(home, R.id.sign);
        await(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Subscribe
    public void onEvent(SkipStackEvent event) {
        skipped = event;
    }

    /**
     * Registers, resets to a second password, then checks that only the second one logs in. The
     * order matters: the server refuses a reset for an unknown number and a registration for a
     * known one.
     */
    @Test
    public void registerResetThenPasswordLogin() {
        MyLoginActivity login = Robolectric.setupActivity(MyLoginActivity.class);
        for (int button : new int[]{R.id.btn_register, R.id.btn_forget_psw}) {
            click(login, button);
            MyRegisterActivity register = startNext(MyRegisterActivity.class);
            typeCode(register);
            type(register, R.id.et_psw, "secret" + button);
            click(register, R.id.btn_commit);
            await(register::isFinishing);
        }
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_psw, "secret" + R.id.btn_register);
        click(login, R.id.select_protocol_action);
        click(login, R.id.btn_login);
        awaitToast("手机号或密码错误");
        type(login, R.id.et_psw, "secret" + R.id.btn_forget_psw);
        click(login, R.id.btn_login);
        await(login::isFinishing);
        assertSignedIn();
    }

    @Test
    public void loginEnabledOnlyOnValidInputOfTheMode() {
        MyLoginActivity login = Robolectric.setupActivity(MyLoginActivity.class);
        View button = login.findViewById(R.id.btn_login);
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_psw, "12345");
        assertFalse(button.isEnabled());
        type(login, R.id.et_psw, "123456");
        assertTrue(button.isEnabled());
        click(login, R.id.login_code);
        assertFalse(button.isEnabled());
        type(login, R.id.et_code, "1234");
        assertTrue(button.isEnabled());
    }

    @Test
    public void agreementGatesLoginAndLinksOpenTheConfigPages() {
        MyLoginActivity login = Robolectric.setupActivity(MyLoginActivity.class);
        type(login, R.id.et_phone, "1380000");
        click(login, R.id.cv_countdown);
        awaitToast("请输入11位手机号");
        click(login, R.id.btn_login);
        awaitToast("请阅读用户协议与隐私政策");
        TextView protocol = login.findViewById(R.id.tv_protocol);
        // The links exist only once the text is Spanned, so that is awaited first; the first two
        // spans should open the two pages named by common/config.
        await(() -> protocol.getText() instanceof Spanned);
        ClickableSpan[] links = ((Spanned) protocol.getText()).getSpans(0, 20, ClickableSpan.class);
        String[] pages = {"agreement", "terms"};
        for (int i = 0; i < pages.length; i++) {
            links[i].onClick(protocol);
            WebView web = startNext(WebViewActivity.class).findViewById(R.id.webview);
            assertEquals(server.url() + "page/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void thirdLoginBindsPhoneOnceThenSignsIn() {
        for (int attempt = 0; attempt < 2; attempt++) {
            MyLoginActivity login = Robolectric.setupActivity(MyLoginActivity.class);
            RecyclerView modes = login.findViewById(R.id.rv_login_mode);
            await(() -> modes.getChildCount() == 2);
            click(login, R.id.select_protocol_action);
            modes.getChildAt(0).performClick();
            if (attempt == 0) {
                BindPhoneActivity bind = startNext(BindPhoneActivity.class);
                typeCode(bind);
                click(bind, R.id.btn_commit);
            }
            await(login::isFinishing);
        }
        assertSignedIn();
    }

    @Test
    public void start() {
        Robolectric.setupActivity(HomeActivity.class);
        startNext(MyLoginActivity.class);
        awaitToast("登录已失效，请重新登录");
        System.out.println("Not signed in: the login screen opens");
        startHome();
        String shown = text(home, R.id.coin) + " " + text(home, R.id.coin_most) + " " + text(home, R.id.day);
        System.out.println("Signed in: " + shown + " " + text(home, R.id.date) + " " + text(home, R.id.week) + " " + text(home, R.id.time));
        // 310 is the sum of SIGN_COIN: 10+20+30+40+50+60+100.
        assertEquals("0书豆 310书豆 " + TODAY.getDayOfMonth(), shown);
    }

    @Test
    public void signOncePerDay() {
        startHome();
        View today = item(R.id.rv_sign, TODAY.getDayOfWeek().getValue() - 1);
        assertTrue(today.isSelected());
        String coin = ((TextView) today.findViewById(R.id.tv_coin)).getText().toString();
        assertEquals("签到成功 " + coin, ((TextView) signIn().findViewById(R.id.tv_shudou)).getText().toString());
        await(() -> text(home, R.id.coin).equals(coin.substring(1) + "书豆"));
        click(home, R.id.sign);
        awaitToast("今日已签到");
    }

    @Test
    public void rewardVideosUntilNoTimesAreLeft() {
        startHome();
        signIn().findViewById(R.id.btn_action).performClick();
        awaitToast("获得奖励成功,今日还能获得2次奖励");
        View watch = item(R.id.rv_song, 0).findViewById(R.id.btn_action);
        watch.performClick();
        awaitToast("获得奖励成功,今日还能获得1次奖励");
        watch.performClick();
        awaitToast("获得奖励成功,今日已获得全部奖励");
        watch.performClick();
        awaitToast("今日观看次数达到上限");
        MMKV.defaultMMKV().encode("token", "");
        watch.performClick();
        startNext(MyLoginActivity.class);
    }

    @Test
    public void withAdsOffVideosAreToCome() {
        // Set before startHome so the config reply carries is_ad 0.
        server.ad = false;
        startHome();
        signIn().findViewById(R.id.btn_action).performClick();
        awaitToast("敬请期待");
    }

    @Test
    public void inviteAndReadEntries() {
        startHome();
        item(R.id.rv_song, 1).findViewById(R.id.btn_action).performClick();
        assertEquals(server.url() + "page/invite?uid=1", startNext(WebViewActivity.class).getIntent().getStringExtra("url"));
        EventBus.getDefault().register(this);
        item(R.id.rv_record, 0).findViewById(R.id.btn_action).performClick();
        EventBus.getDefault().unregister(this);
        assertNotNull(skipped);
    }

    @Test
    public void titleFadesInAsThePageScrolls() {
        startHome();
        View scroll = home.findViewById(R.id.reboundscroll), title = home.findViewById(R.id.titleView);
        // The fade spans 65 dp in pixels: scrolling half of it gives an alpha near 0.5, and
        // scrolling past it leaves the title fully opaque.
        int full = Math.round(65 * home.getResources().getDisplayMetrics().density);
        scroll.scrollTo(0, full / 2);
        assertEquals(0.5f, title.getAlpha(), 0.05f);
        scroll.scrollTo(0, full * 2);
        assertEquals(1f, title.getAlpha(), 0f);
    }
}
