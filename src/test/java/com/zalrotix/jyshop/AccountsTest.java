/*
 * Drives the app's account screens end to end under Robolectric, each test building real
 * activities, typing into their fields, clicking and then checking toasts, saved preferences and
 * the in-memory token in JyApplication. The token and the default preferences (read through prefs
 * and pref) are the state that carries a login from one screen to the next. SMS codes come from
 * the shop server's log file rather than a phone, and WeChat's replies are built with WeChat's own
 * SDK channel and fed to WXEntryActivity. Helpers run in a fixed order inside a test: a register
 * screen must exist before acceptAgreement, and a login must happen before any screen that needs a
 * token.
 */
package com.zalrotix.jyshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zalrotix.jyshop.Shop.click;
import static com.zalrotix.jyshop.Shop.open;
import static com.zalrotix.jyshop.Shop.send;
import static com.zalrotix.jyshop.Shop.started;
import static com.zalrotix.jyshop.Shop.text;
import static com.zalrotix.jyshop.Shop.type;
import static com.zalrotix.jyshop.Shop.waitForToast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zalrotix.jyshop.config.AppPermissions;
import com.zalrotix.jyshop.ui.home.activity.AgreementActivity;
import com.zalrotix.jyshop.ui.home.activity.FindPasswordFirstActivity;
import com.zalrotix.jyshop.ui.home.activity.FindPasswordSecondActivity;
import com.zalrotix.jyshop.ui.home.activity.GuideActivity;
import com.zalrotix.jyshop.ui.home.activity.HomeActivity;
import com.zalrotix.jyshop.ui.home.activity.LoginActivity;
import com.zalrotix.jyshop.ui.home.activity.RegisterActivity;
import com.zalrotix.jyshop.ui.home.bean.request.PersonalInfoReq;
import com.zalrotix.jyshop.ui.home.bean.request.TokenReq;
import com.zalrotix.jyshop.ui.mine.activity.AccountAndSafeActivity;
import com.zalrotix.jyshop.ui.mine.activity.BindPhoneActivity;
import com.zalrotix.jyshop.ui.mine.activity.PersonalInfoActivity;
import com.zalrotix.jyshop.ui.mine.activity.SettingActivity;
import com.zalrotix.jyshop.wxapi.WXEntryActivity;
import com.zalrotix.wzluelib.http.HttpHelper;
import com.zalrotix.wzluelib.http.JsonStrResponse;
import com.zalrotix.wzluelib.util.CryptoUtils;
import com.zalrotix.wzluelib.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Accounts: log in, WeChat/QQ/Weibo, the splash's auto-login, register with an SMS code
 * and the agreement, recover the password, log out, bindings, bound phone, profile. Through the
 * app's screens against stubs/shop-server; the SMS codes are read from the server's log.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends ShopCase {

    /**
     * Robolectric gives each test a fresh Application, so both fields are rebuilt per test
     * instance.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * getInstance makes a new helper whenever the application context differs from the cached one,
     * so this always reads the current test's preferences rather than a previous test's.
     */
    private final PreferenceHelper prefs = PreferenceHelper.getInstance(app);

    /**
     * Runs before every test, so each test starts logged out unless it logs in itself.
     */
    @Before
    public void noOneLoggedIn() {
        // Clears only the in-memory token; saved preferences are left as they are.
        JyApplication.setToken("");
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static String toast() {
        // Only the newest toast is returned. Local input checks show their toast during the click
        // itself, so tests read it right away, while answers that need the server go through
        // waitForToast instead.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last SMS code the server wrote to its log for this phone (no SMS is sent). */
    private static String smsCode(String phone) throws Exception {
        // Stays null until a matching log line is seen; the assertion below turns that into a
        // failure that names the phone.
        String code = null;
        String mark = "SMS to " + phone + ": code ";
        // The loop keeps overwriting code, so after several requests for one phone the newest code
        // wins. ISO_8859_1 maps every byte to a character, so reading the log cannot fail on its
        // encoding.
        for (String line : Files.readAllLines(Paths.get("stubs/shop-server/target/server.log"),
                StandardCharsets.ISO_8859_1)) {
            int at = line.indexOf(mark);
            if (at >= 0) {
                // Takes exactly six characters after the marker. For example, a line ending "SMS
                // to 13808000100: code 482913" gives "482913". A line with fewer than six
                // characters after the marker throws StringIndexOutOfBoundsException.
                code = line.substring(at + mark.length(), at + mark.length() + 6);
            }
        }
        assertNotNull("no SMS code logged for " + phone, code);
        return code;
    }

    /**
     * Logs in through the screen itself, so the name, the encrypted password and the token are
     * saved the same way a user would save them.
     */
    private static LoginActivity logInOnScreen(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_password, password);
        click(login, R.id.loginCommit);
        // A successful login closes the screen (logInWithNameAndPassword asserts this), so waiting
        // for isFinishing means the login has finished.
        Shop.waitUntil(login::isFinishing);
        return login;
    }

    private String pref(String key) {
        // A missing key and a key holding "" both read as "" here, which is why cleared values are
        // compared with "".
        return prefs.getString(key, "");
    }

    /**
     * The Intent with which the WeChat app answers a sign-in request: WeChat's SDK channel
     * (MMessageActV2, what the WeChat app sends with) carrying the SendAuth.Resp's bundle to the
     * app's WXEntryActivity.
     */
    private Intent weChatAnswer(int errCode, String code, String state) {
        // The code, the error code and the state are the only answer fields that the tests change.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // Sets the SDK token key in the bundle beside the response fields that toBundle wrote.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Points the SDK's send at this app's WXEntryActivity, so the answer goes to the app and
        // not to another package.
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        args.bundle = bundle;
        // Fails the test if the SDK refuses to send, for example when an argument is missing.
        assertTrue(MMessageActV2.send(app, args));
        // Under Robolectric the started activity is only recorded, so the Intent is taken back
        // here and used to build WXEntryActivity directly.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The state argument is "wx_login_example" in the sign-in tests and "wx_login_shop" when
     * binding from the account screen.
     */
    private WXEntryActivity weChatSignIn(int errCode, String code, String state) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(errCode, code, state)).setup().get();
        // WXEntryActivity closes once it has handled the answer, so this waits for the whole
        // exchange with the server to finish.
        Shop.waitUntil(entry::isFinishing);
        return entry;
    }

    /** Opens the agreement from the register screen, accepts it and hands the answer back. */
    private static AgreementActivity acceptAgreement(RegisterActivity register) {
        // The link starts the agreement for a result.
        click(register, R.id.registerAgreement);
        // peek leaves the started Intent in the queue, and the same Intent is later passed to
        // receiveResult so the result matches the request.
        Intent asked = shadowOf(register).peekNextStartedActivityForResult().intent;
        AgreementActivity agreement = open(register, AgreementActivity.class);
        // The HTML arrives from the server, so the test waits until the WebView has been given
        // data before it accepts.
        Shop.waitUntil(() -> shadowOf((WebView) agreement.findViewById(R.id.agreementTv)).getLastLoadDataWithBaseURL() != null);
        click(agreement, R.id.right_text);
        assertTrue(agreement.isFinishing());
        // Passes back the agreement's own result code and Intent, so the register screen gets
        // exactly what the agreement set.
        shadowOf(register).receiveResult(asked, shadowOf(agreement).getResultCode(),
                shadowOf(agreement).getResultIntent());
        // Returned so that callers can check the loaded HTML.
        return agreement;
    }

    // ---- log in --------------------------------------------------------------------------------

    /** Name and password, the code's checks, the server's answer, the saved login. */
    @Test
    public void logInWithNameAndPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the name is checked first.
        click(login, R.id.loginCommit);
        assertEquals("请填写登录名", toast());
        type(login, R.id.login_phone, "13808000001");
        click(login, R.id.loginCommit);
        assertEquals("请输入密码", toast());
        // A wrong password gets past the local checks and is refused by the server, so the screen
        // stays open.
        type(login, R.id.login_password, "wrong1");
        click(login, R.id.loginCommit);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());

        type(login, R.id.login_password, "i8pass01");
        click(login, R.id.loginCommit);
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        // The token is saved in two places, memory and preferences, and the two must agree.
        String token = JyApplication.getToken();
        assertEquals(token, pref("token"));
        assertEquals("13808000001", pref("login_name"));
        // The password is stored encrypted, with the token's first eight characters as the key. It
        // can only be decrypted with the token that was current when it was saved, and a token
        // shorter than eight characters would throw here.
        assertEquals("i8pass01", CryptoUtils.decrypt(pref("login_pass"), token.substring(0, 8)));

        // the next time the screen opens with the saved name and password
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new login screen fills both fields from the saved name and the decrypted password.
        assertEquals("13808000001", text(again, R.id.login_phone));
        assertEquals("i8pass01", text(again, R.id.login_password));
    }

    /**
     * The WeChat button asks the WeChat app (absent here) and closes the screen; WeChat's
     * answer with a code reaches WXEntryActivity, which gets the account from WeChat's server
     * (stand-in) and signs in the user bound to it through /api/thirdLogin.
     */
    @Test
    public void logInWithWeChat() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen closes as soon as it has asked WeChat, before any answer comes.
        click(login, R.id.loginWeixin);
        assertTrue(login.isFinishing());

        // The server links this code to open id wxoI8wx3 and to the user with phone 13808000003,
        // as the asserts below show.
        weChatSignIn(BaseResp.ErrCode.ERR_OK, "i8-wx-code-3", "wx_login_example");
        assertEquals("wxoI8wx3", pref("WxOpenId"));
        assertEquals(JyApplication.getToken(), pref("token"));
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        // The account screen showing that phone proves the new token belongs to that user.
        Shop.waitUntil(() -> "13808000003".equals(text(account, R.id.acountBindPhone)));
    }

    /** WeChat answers other than a good code: cancelled, or a code WeChat's server refuses. */
    @Test
    public void weChatWithoutAGoodCodeSignsNobodyIn() {
        // A cancelled answer carries no code and only shows a toast.
        weChatSignIn(BaseResp.ErrCode.ERR_USER_CANCEL, null, "wx_login_example");
        assertEquals("登录取消", toast());
        // The answer reports success, but the server refuses the code, so no token or open id may
        // be saved.
        weChatSignIn(BaseResp.ErrCode.ERR_OK, "no-such-code", "wx_login_example");
        assertEquals("", pref("token"));
        assertEquals("", pref("WxOpenId"));
    }

    /** The splash logs in again with the saved name and encrypted password. */
    @Test
    public void splashLogsInWithTheSavedLogin() throws Exception {
        logInOnScreen("13808000008", "i8pass08");
        // Kept so the test can tell when the splash has stored a newer token.
        String before = pref("token");
        JyApplication.setToken(""); // the app starts again

        // Nothing is typed here; the splash logs in only from what is saved.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Shop.waitUntil(() -> !before.equals(pref("token")));
        String token = pref("token");
        assertEquals(token, JyApplication.getToken());
        // The password is encrypted again with the new token. Decrypting it with the new token's
        // first eight characters shows that it was re-saved and not just left with the old key.
        assertEquals("i8pass08", CryptoUtils.decrypt(pref("login_pass"), token.substring(0, 8)));
        // The server itself accepts the new token.
        assertTrue(send(tokenReq(token), HttpHelper::get).isSuccess());
        // Moves the main looper on two seconds so that navigation the splash has posted can run
        // before HomeActivity is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        started(guide, HomeActivity.class);
    }

    /**
     * With only a saved WeChat open id the splash logs in with it; beside a saved login
     * it logs in too and keeps the saved password.
     */
    @Test
    public void splashLogsInWithASavedOpenId() throws Exception {
        // Saves only an open id; no name or password exists for this test's application yet.
        prefs.putString2("WxOpenId", "wxoI8wx6");
        Robolectric.buildActivity(GuideActivity.class).setup();
        Shop.waitUntil(() -> !pref("token").isEmpty());
        assertEquals(pref("token"), JyApplication.getToken());

        // User 13808000006 owns open id wxoI8wx6 (see viewTheBindings), so both a saved login and
        // an open id exist from here on.
        logInOnScreen("13808000006", "i8pass06");
        String before = pref("token");
        JyApplication.setToken(""); // the app starts again
        Robolectric.buildActivity(GuideActivity.class).setup();
        Shop.waitUntil(() -> !before.equals(pref("token")));
        String token = pref("token");
        assertEquals(token, JyApplication.getToken());
        // Even with an open id saved, the saved password is kept and encrypted again under the new
        // token.
        assertEquals("i8pass06", CryptoUtils.decrypt(pref("login_pass"), token.substring(0, 8)));
    }

    private static TokenReq tokenReq(String token) {
        TokenReq req = new TokenReq();
        req.token = token;
        return req;
    }

    /** Log out clears the saved login, ends the session, and the splash has nothing to log in with. */
    @Test
    public void logOutClearsTheSavedLogin() throws Exception {
        logInOnScreen("13808000007", "i8pass07");
        String token = JyApplication.getToken();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting, R.id.setting_loginout);
        Shop.waitUntil(setting::isFinishing);
        // The "unset" default tells a removed key apart from an empty one. Each of these six keys
        // must still exist and hold "", not be removed.
        for (String key : new String[]{"token", "login_name", "login_pass", "WxOpenId", "QqopenId", "WbopenId"}) {
            assertEquals(key, "", prefs.getString(key, "unset"));
        }
        assertEquals("", JyApplication.getToken());
        started(setting, HomeActivity.class);
        // The server now reports the old token as expired, so the session ended on the server too,
        // not only on the device.
        assertTrue(send(tokenReq(token), HttpHelper::get).isOutTime());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A real half-second pause gives any background request from the splash time to finish
        // before the looper is run and the token checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", pref("token"));
        // With nothing saved the splash still goes home, just without a login.
        started(guide, HomeActivity.class);
    }

    // ---- register, SMS code, agreement ---------------------------------------------------------

    /** The code is sent (to the server's log); the button waits 60 s, then works again. */
    @Test
    public void smsCodeForRegistration() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        TextView button = register.findViewById(R.id.register_getmess);
        // Seven digits fail PhoneUtils' 11-digit rule, so the request is refused locally with no
        // call to the server.
        type(register, R.id.register_phonenumber, "1380800");
        click(button);
        assertEquals("请输入正确的手机号", toast());
        type(register, R.id.register_phonenumber, "13808000100");
        click(button);
        waitForToast("发送成功");
        // The server logged a six-digit code for this phone.
        assertEquals(6, smsCode("13808000100").length());
        assertFalse(button.isClickable());
        // Sixty-one seconds goes past the 60-second countdown, after which the button's label and
        // its clickability come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isClickable());
    }

    /** The agreement (HTML from the server) is shown; 确定 accepts it on the register screen. */
    @Test
    public void readAndAcceptTheAgreement() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        AgreementActivity agreement = acceptAgreement(register);
        String html = shadowOf((WebView) agreement.findViewById(R.id.agreementTv)).getLastLoadDataWithBaseURL().data;
        // The HTML comes from the server, so its first heading shows the right document loaded.
        assertTrue(html, html.startsWith("<h3>示例商城用户注册协议</h3>"));
        // Accepting changes the link's text on the register screen.
        assertEquals("已阅读并同意《示例商城协议》", text(register, R.id.registerAgreement));
    }

    /** The register screen's checks, a wrong code, then registering logs in and goes home. */
    @Test
    public void registerThenLogIn() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.register_phonenumber, "13808000101");
        // A code is requested first so the server has one for this phone to check later.
        click(register, R.id.register_getmess);
        waitForToast("发送成功");
        type(register, R.id.register_newpassword, "abc123");
        type(register, R.id.register_cirformpassword, "abc123");
        // The local checks run in a fixed order: nickname, matching passwords, code, then
        // agreement. Each one answers at once through toast().
        click(register, R.id.register_register);
        assertEquals("请输入昵称", toast());
        type(register, R.id.register_nickname, "新会员");
        type(register, R.id.register_cirformpassword, "abc124");
        click(register, R.id.register_register);
        assertEquals("密码不一致", toast());
        type(register, R.id.register_cirformpassword, "abc123");
        click(register, R.id.register_register);
        assertEquals("请填写验证码", toast());
        // A five-digit code passes the local check; only the server refuses it.
        type(register, R.id.register_mess, "12345");
        click(register, R.id.register_register);
        assertEquals("请阅读并同意示例商城协议", toast());

        acceptAgreement(register);
        click(register, R.id.register_register);
        // Only now, with every local check passed, does the request reach the server.
        waitForToast("验证码错误");
        type(register, R.id.register_mess, smsCode("13808000101"));
        click(register, R.id.register_register);
        waitForToast("登录成功");
        assertTrue(register.isFinishing());
        assertEquals("13808000101", pref("login_name"));
        assertEquals(JyApplication.getToken(), pref("token"));
        // assertEquals on the whole flags value means CLEAR_TOP is the only flag set on the home
        // Intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started(register, HomeActivity.class).getFlags());
    }

    // ---- recover the password ------------------------------------------------------------------

    /** Verify the phone by SMS code, then set a new password; log in with it. */
    @Test
    public void recoverThePasswordInTwoSteps() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.loginForgetPass);
        FindPasswordFirstActivity first = open(login, FindPasswordFirstActivity.class);
        assertEquals("找回密码", text(first, R.id.title));
        // Next cannot be clicked until a code is typed.
        assertFalse(first.findViewById(R.id.forgetpassword_next).isClickable());
        click(first, R.id.forgetpassword_getmess);
        assertEquals("请输入手机号", toast());
        type(first, R.id.forgetpassword_phonenumber, "13808000002");
        click(first, R.id.forgetpassword_getmess);
        waitForToast("发送成功");
        type(first, R.id.forgetpassword_mess, "12345");
        // Typing any code makes Next clickable; the code is checked only by the server.
        assertTrue(first.findViewById(R.id.forgetpassword_next).isClickable());
        click(first, R.id.forgetpassword_next);
        waitForToast("验证码错误");
        type(first, R.id.forgetpassword_mess, smsCode("13808000002"));
        click(first, R.id.forgetpassword_next);
        // Waits until the first step has started the second one, which happens after the server
        // accepts the code.
        Shop.waitUntil(() -> shadowOf(first).peekNextStartedActivity() != null);

        FindPasswordSecondActivity second = open(first, FindPasswordSecondActivity.class);
        // The verified phone is passed on to the second step as an extra.
        assertEquals("13808000002", second.getIntent().getStringExtra("phone"));
        type(second, R.id.forgetpassword_newpassword, "newpass2");
        type(second, R.id.forgetpassword_cirformpassword, "newpass2");
        click(second, R.id.forgetpassword_finish);
        Shop.waitUntil(second::isFinishing);
        assertEquals("修改成功,请重新登录", toast());
        // Changing the password also logs the user out.
        assertEquals("", pref("token"));
        started(second, HomeActivity.class);
        // Logging in with the new password proves the server stored it.
        Shop.login("13808000002", "newpass2");
    }

    /** The second recovery step's own checks on the new password, before anything is sent. */
    @Test
    public void theNewPasswordIsChecked() {
        Intent intent = new Intent(app, FindPasswordSecondActivity.class)
                .putExtra("phone", "13808000009").putExtra("sessionId", "none");
        FindPasswordSecondActivity second = Robolectric.buildActivity(FindPasswordSecondActivity.class, intent)
                .setup().get();
        // Each row holds the new password, the confirmation and the expected toast. abc12 has five
        // characters, one below the six-character minimum.
        String[][] cases = {
                {"", "", "请输入新密码"},
                {"abc123", "", "请确认新密码"},
                {"abc12", "abc12", "密码长度为6-32位，包含字母和数字"},
                {"abc123", "abc124", "您两次输入的密码不相同，请重新输入"}};
        for (String[] c : cases) {
            // Both fields are retyped in every round, so no value carries over from the row
            // before.
            type(second, R.id.forgetpassword_newpassword, c[0]);
            type(second, R.id.forgetpassword_cirformpassword, c[1]);
            click(second, R.id.forgetpassword_finish);
            assertEquals(c[2], toast());
        }
        // No case got far enough to close the screen.
        assertFalse(second.isFinishing());
    }

    // ---- account and safety --------------------------------------------------------------------

    /** The bound phone and which third-party accounts are bound; the open ids are saved. */
    @Test
    public void viewTheBindings() {
        Shop.login("13808000006", "i8pass06");
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        // Waits for the server's answer before checking the labels, which are filled from that
        // same answer.
        Shop.waitUntil(() -> "13808000006".equals(text(account, R.id.acountBindPhone)));
        // WeChat and QQ are bound for this user and show the same label; Weibo is not bound.
        assertEquals("点击可更换", text(account, R.id.accountBindWXText));
        assertEquals("点击可更换", text(account, R.id.accountBindQQText));
        assertEquals("未绑定", text(account, R.id.accountBindWeiBoText));
        assertEquals("wxoI8wx6", pref("WxOpenId"));
        // Loading the screen also saves the open ids of the bound accounts.
        assertEquals("qqI8qq6", pref("QqopenId"));
    }

    /** The change-password entry opens the recovery steps titled 修改密码. */
    @Test
    public void changePasswordEntry() {
        AccountAndSafeActivity account = Robolectric.buildActivity(AccountAndSafeActivity.class).setup().get();
        click(account, R.id.accountModifyPassword);
        FindPasswordFirstActivity first = open(account, FindPasswordFirstActivity.class);
        // The change-password entry passes modify=1, and that changes the first step's title.
        assertEquals(1, first.getIntent().getIntExtra("modify", 0));
        assertEquals("修改密码", text(first, R.id.title));
    }

    /**
     * Binding QQ fails (stand-in), Weibo is not offered. WeChat's answer to the screen's request
     * binds its account to the logged-in user, keeping the other ids.
     */
    @Test
    public void bindingWeChatCompletesQqAndWeiboDoNot() {
        String token = Shop.login("13808000001", "i8pass01");
        ActivityController<AccountAndSafeActivity> screen = Robolectric.buildActivity(AccountAndSafeActivity.class).setup();
        AccountAndSafeActivity account = screen.get();
        // User 13808000001 has Weibo bound, so this label changing shows that the account data has
        // loaded.
        Shop.waitUntil(() -> "点击可更换".equals(text(account, R.id.accountBindWeiBoText)));
        click(account, R.id.accountBindQQ);
        assertEquals("授权失败", toast());
        click(account, R.id.accountBindWeiBo);
        assertEquals("暂未开放", toast());
        // WeChat is not bound before the test.
        assertEquals("未绑定", text(account, R.id.accountBindWXText));

        click(account, R.id.accountBindWeiXin);
        // The "wx_login_shop" state marks this answer as a binding request from the account
        // screen, not a sign-in.
        weChatSignIn(BaseResp.ErrCode.ERR_OK, "i8-wx-code-new", "wx_login_shop");
        assertEquals("绑定成功", toast());
        // Binding keeps the current session; the token does not change.
        assertEquals(token, JyApplication.getToken());
        assertEquals("wxoI8wxNew", pref("WxOpenId"));
        // Pausing and resuming the screen is what the test relies on to show the new binding.
        screen.pause().resume();
        Shop.waitUntil(() -> "点击可更换".equals(text(account, R.id.accountBindWXText)));
        // The Weibo id is still saved after WeChat is bound.
        assertEquals("wbI8wb1", pref("WbopenId"));
        assertEquals("未绑定", text(account, R.id.accountBindQQText));
    }

    /** A code to the new phone, the checks, a wrong code, then the new phone logs in. */
    @Test
    public void changeTheBoundPhone() throws Exception {
        Shop.login("13808000004", "i8pass04");
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        TextView codeButton = bind.findViewById(R.id.codeText);
        // The local checks come first: a valid phone, then a code.
        click(bind, R.id.commit);
        assertEquals("请输入正确的手机号", toast());
        type(bind, R.id.phone, "13808000104");
        click(bind, R.id.commit);
        assertEquals("请输入验证码", toast());
        click(codeButton);
        waitForToast("发送成功");
        // Lets the 60-second countdown run out so the button works again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(codeButton.isClickable());

        type(bind, R.id.code, "12345");
        click(bind, R.id.commit);
        // The wrong code is refused by the server, and the screen stays open.
        waitForToast("验证码错误");
        type(bind, R.id.code, smsCode("13808000104"));
        click(bind, R.id.commit);
        Shop.waitUntil(bind::isFinishing);
        // The account now logs in with the new phone and its unchanged password.
        Shop.login("13808000104", "i8pass04");
    }

    // ---- profile -------------------------------------------------------------------------------

    /** Member level and sex from the server. */
    @Test
    public void viewPersonalInfo() {
        Shop.login("13808000005", "i8pass05");
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Waits on the level label, which the server's answer fills in.
        Shop.waitUntil(() -> "银卡会员".equals(text(info, R.id.vipLevel)));
        assertEquals("男", text(info, R.id.sexText));
    }

    /** Pick and crop an avatar, choose 女, save: the picture is uploaded and both are kept. */
    @Test
    public void editAvatarAndSex() throws Exception {
        Shop.login("13808000009", "i8pass09");
        // Granted up front so the avatar picker starts without a permission prompt.
        shadowOf(app).grantPermissions(AppPermissions.IMAGE_PERMISSIONS);
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // 保密 is the sex shown before the change.
        Shop.waitUntil(() -> "保密".equals(text(info, R.id.sexText)));

        click(info, R.id.headImageLayout);
        File picked = new File(app.getExternalFilesDir(null), "picked.jpg");
        // Writes a real 40×40 JPEG so the picked path points to a file that can be decoded.
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The avatar click started the picker for a result. Its reply lists the picked paths under
        // "select_result".
        Intent pickerAsked = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pickerAsked, Activity.RESULT_OK, new Intent().putExtra("select_result", paths));
        // The picker result leads straight to a system crop request.
        Intent cropAsked = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", cropAsked.getAction());
        // The crop replies with a 30×30 bitmap in "data".
        shadowOf(info).receiveResult(cropAsked, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        // avatarFile is private, so reflection is used to see when the cropped picture has been
        // stored.
        Field avatar = PersonalInfoActivity.class.getDeclaredField("avatarFile");
        avatar.setAccessible(true);
        // The field is filled only after the crop result has been handled, so the test waits.
        // IllegalAccessException is wrapped because the lambda cannot throw a checked exception.
        Shop.waitUntil(() -> {
            try {
                return avatar.get(info) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        click(info, R.id.sexLayout);
        // The sex choice is a dialog, so its option is found on the latest dialog and not on the
        // activity.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.girlLayout));
        assertEquals("女", text(info, R.id.sexText));
        click(info, R.id.commit);
        Shop.waitUntil(info::isFinishing);
        assertEquals("修改成功", toast());

        PersonalInfoReq req = new PersonalInfoReq();
        req.token = JyApplication.getToken();
        // Reads the profile back from the server, so the check is on what was saved and not on the
        // screen.
        JsonStrResponse saved = send(req, HttpHelper::get);
        // The server stores 女 as 2.
        assertEquals(2, saved.data.getAsJsonObject().get("sex").getAsInt());
        // The picture was uploaded: the server now points to a file under its uploads path.
        assertTrue(saved.data.getAsJsonObject().get("picImg").getAsString().startsWith("http://www.shop.example/uploads/"));
    }
}
