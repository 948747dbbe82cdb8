/*
 * Part of the stand-in for the shop's backend (see ShopServer): sign-in and sessions.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class AccountApi {

    private AccountApi() {
    }

    /**
     * /api/login (LoginReq: loginName, loginPassword, deviceType, deviceId, openId). With an
     * openId, signs in the user that openId is bound to; otherwise checks phone and password.
     * data = LoginRes: {"token", "userId"}.
     */
    static Reply login(Req req) {
        State s = req.state;
        String openId = req.str("openId");
        Model.User user;
        if (openId != null && !openId.trim().isEmpty()) {
            user = s.userByOpenId(openId.trim());
            if (user == null) {
                return Reply.fail("该账号未绑定，请先登录或注册");
            }
        } else {
            String loginName = req.need("loginName", "请输入手机号");
            String password = req.need("loginPassword", "请输入密码");
            user = s.userByPhone(loginName);
            if (user == null || !password.equals(user.password)) {
                return Reply.fail("账号或密码错误");
            }
        }
        user.deviceId = req.str("deviceId");
        JsonObject data = new JsonObject();
        data.addProperty("token", s.newToken(user));
        data.addProperty("userId", user.id);
        return Reply.ok("登录成功", data);
    }

    /** /api/keepActive (TokenReq): status 1 while the token is known, -1 otherwise. */
    static Reply keepActive(Req req) {
        req.user();
        return Reply.ok(null);
    }

    // ---- Register, SMS codes, password reset, logout, bindings, profile, uploads -------

    private static final SecureRandom RANDOM = new SecureRandom();

    private static String randomHex() {
        byte[] b = new byte[16];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /**
     * /api/sms/sendVerifyCode (VerifyCodeReq: telephone). Makes a 6-digit code for the phone and
     * "sends" it: no SMS goes out, the code is written to the server's log (the SMS gateway's
     * stand-in). data = VerifyCodeRes {"token", "sessionId"}, sent back with the code.
     */
    static Reply sendVerifyCode(Req req) {
        String phone = req.need("telephone", "请输入手机号");
        Model.SmsCode sms = new Model.SmsCode();
        sms.sessionId = randomHex();
        sms.token = randomHex();
        sms.phone = phone;
        sms.code = String.format("%06d", RANDOM.nextInt(1000000));
        req.state.smsCodes.add(sms);
        ShopServer.log("SMS to " + phone + ": code " + sms.code + " (session " + sms.sessionId + ")");
        JsonObject data = new JsonObject();
        data.addProperty("token", sms.token);
        data.addProperty("sessionId", sms.sessionId);
        return Reply.ok("发送成功", data);
    }

    /** The SMS code sent in this session to this phone, if code is its code; else stops. */
    private static Model.SmsCode checkCode(State s, String sessionId, String phone, String code) {
        if (sessionId == null || sessionId.trim().isEmpty()) {
            throw Reply.failNow("请先获取验证码");
        }
        for (Model.SmsCode sms : s.smsCodes) {
            if (sms.sessionId.equals(sessionId.trim())) {
                if (!sms.phone.equals(phone) || !sms.code.equals(code == null ? "" : code.trim())) {
                    throw Reply.failNow("验证码错误");
                }
                return sms;
            }
        }
        throw Reply.failNow("验证码错误");
    }

    /**
     * /api/register (RegistReq: telephone, loginPassword, userName, verificationCode, sessionId,
     * token = the SMS token). Checks the SMS code and makes the user.
     */
    static Reply register(Req req) {
        State s = req.state;
        String phone = req.need("telephone", "请输入手机号");
        String password = req.need("loginPassword", "请输入密码");
        checkCode(s, req.str("sessionId"), phone, req.str("verificationCode"));
        if (s.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        Model.User user = new Model.User();
        user.id = s.newId();
        user.phone = phone;
        user.password = password;
        user.nickName = req.str("userName");
        s.users.add(user);
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.id);
        return Reply.ok("注册成功", data);
    }

    /** /api/agreement/appRegistAgreement (AgreementReq): data = the agreement as an HTML string. */
    static Reply registAgreement(Req req) {
        return Reply.ok(req.state.registAgreement);
    }

    /**
     * /api/forgetPassword (FindPassFirstReq: telephone, verificationCode, sessionId). Checks the
     * code of a registered phone; the session may then set a new password.
     */
    static Reply forgetPassword(Req req) {
        State s = req.state;
        String phone = req.need("telephone", "请输入手机号");
        if (s.userByPhone(phone) == null) {
            return Reply.fail("该手机号未注册");
        }
        checkCode(s, req.str("sessionId"), phone, req.str("verificationCode")).verified = true;
        return Reply.ok("验证成功", null);
    }

    /**
     * /api/forgetUpdatePassword (FindPassSecondReq: loginPassword, telephone, sessionId). Sets the
     * password of the phone whose code this session has checked.
     */
    static Reply forgetUpdatePassword(Req req) {
        State s = req.state;
        String phone = req.need("telephone", "请输入手机号");
        String password = req.need("loginPassword", "请输入新密码");
        String sessionId = req.str("sessionId");
        for (Model.SmsCode sms : s.smsCodes) {
            if (sms.sessionId.equals(sessionId) && sms.verified && sms.phone.equals(phone)) {
                s.userByPhone(phone).password = password;
                return Reply.ok("密码修改成功", null);
            }
        }
        return Reply.fail("请先验证手机号");
    }

    /**
     * /api/thirdLogin (ThirdLoginReq: loginType 1 WeChat / 2 QQ / 3 Weibo, openId, nickname,
     * picImg, deviceId, deviceType). Signs in the user the open id is bound to; an open id seen
     * for the first time gets a new user with that nickname and picture. data = LoginRes.
     */
    static Reply thirdLogin(Req req) {
        State s = req.state;
        String openId = req.need("openId", "缺少第三方账号");
        Model.User user = s.userByOpenId(openId);
        if (user == null) {
            user = new Model.User();
            user.id = s.newId();
            user.nickName = req.str("nickname");
            user.avatar = req.str("picImg");
            user.openIds.add(openId);
            s.users.add(user);
        }
        user.deviceId = req.str("deviceId");
        JsonObject data = new JsonObject();
        data.addProperty("token", s.newToken(user));
        data.addProperty("userId", user.id);
        return Reply.ok("登录成功", data);
    }

    /**
     * /api/logout (LoginOutReq: deviceId, no token). Ends the sessions of the user(s) last signed
     * in on that device.
     */
    static Reply logout(Req req) {
        State s = req.state;
        String deviceId = req.need("deviceId", "缺少设备号");
        for (Model.User u : s.users) {
            if (deviceId.equals(u.deviceId)) {
                u.deviceId = null;
                Iterator<Map.Entry<String, Integer>> it = s.tokens.entrySet().iterator();
                while (it.hasNext()) {
                    if (it.next().getValue() == u.id) {
                        it.remove();
                    }
                }
            }
        }
        return Reply.ok("退出成功", null);
    }

    /** /api/user/info (PersonalInfoReq: token): data = PersonalInfoRes {picImg, levelName, sex}. */
    static Reply userInfo(Req req) {
        Model.User user = req.user();
        JsonObject data = new JsonObject();
        data.addProperty("picImg", user.avatar);
        data.addProperty("levelName", user.levelName);
        data.addProperty("sex", user.sex);
        return Reply.ok(data);
    }

    /** /api/user/updateInfo (ChangeUserInfoReq: picImg, sex, token): a null picImg keeps the avatar. */
    static Reply updateInfo(Req req) {
        Model.User user = req.user();
        String picImg = req.str("picImg");
        if (picImg != null && !picImg.trim().isEmpty()) {
            user.avatar = picImg.trim();
        }
        user.sex = req.integer("sex", user.sex);
        return Reply.ok("修改成功", null);
    }

    /**
     * /api/user/bindPhone (BindNewPhoneReq: telphone, verificationCode, sessionId, token). Checks
     * the code sent to the new phone and makes it the user's phone.
     */
    static Reply bindPhone(Req req) {
        State s = req.state;
        Model.User user = req.user();
        String phone = req.need("telphone", "请输入手机号");
        checkCode(s, req.str("sessionId"), phone, req.str("verificationCode"));
        Model.User other = s.userByPhone(phone);
        if (other != null && other != user) {
            return Reply.fail("该手机号已被其他账号绑定");
        }
        user.phone = phone;
        return Reply.ok("绑定成功", null);
    }

    /**
     * /api/user/bindThirdAccount (BindThirdACountReq: wxOpenId, qqOpenId, wbOpenId, token). The
     * non-empty ids become the user's bound accounts.
     */
    static Reply bindThirdAccount(Req req) {
        State s = req.state;
        Model.User user = req.user();
        List<String> ids = new ArrayList<>();
        for (String name : new String[]{"wxOpenId", "qqOpenId", "wbOpenId"}) {
            String id = req.str(name);
            if (id != null && !id.trim().isEmpty()) {
                Model.User other = s.userByOpenId(id.trim());
                if (other != null && other != user) {
                    return Reply.fail("该第三方账号已绑定其他账号");
                }
                ids.add(id.trim());
            }
        }
        user.openIds = ids;
        return Reply.ok("绑定成功", null);
    }

    /** The user's bound open id of one platform: the one with the app's prefix ("wx", "qq", "wb"). */
    private static String openId(Model.User user, String prefix) {
        for (String id : user.openIds) {
            if (id.startsWith(prefix)) {
                return id;
            }
        }
        return null;
    }

    /**
     * /api/user/portal (PortalInfoReq: token): data = PortalInfoRes {userName, telephone, picImg,
     * money, score, wxOpenId, qqOpenId, wbOpenId} and the Mine tab's counters, each what its
     * screen lists: usable coupons, the orders of the 待付款 and 待收货 tabs, after-sale
     * applications still open, custom orders 待承接 (-1), 待付款 (1) and 待收货 (4).
     */
    static Reply portal(Req req) {
        State s = req.state;
        Model.User user = req.user();
        int coupons = 0;
        for (Model.UserCoupon held : s.userCoupons) {
            Model.Coupon c = BuyApi.coupon(s, held.couponId);
            coupons += held.userId == user.id && c != null && BuyApi.usable(held, c, null, -1) ? 1 : 0;
        }
        JsonObject data = new JsonObject();
        data.addProperty("couponsCount", coupons);
        data.addProperty("orderWaitPayCount", OrderApi.ofTab(s, user, "1").size());
        data.addProperty("orderWaitDeliverCount", OrderApi.ofTab(s, user, "4").size());
        data.addProperty("saleAfterCount", AfterSaleApi.openApplications(s, user, -1));
        data.addProperty("customWaitCount", CustomApi.ofStatus(s, user, "-1").size());
        data.addProperty("customWaitPayCount", CustomApi.ofStatus(s, user, "1").size());
        data.addProperty("customWaitReceiveCount", CustomApi.ofStatus(s, user, "4").size());
        data.addProperty("userName", user.nickName);
        data.addProperty("telephone", user.phone);
        data.addProperty("picImg", user.avatar);
        data.addProperty("money", user.balance);
        data.addProperty("score", user.points);
        data.addProperty("wxOpenId", openId(user, "wx"));
        data.addProperty("qqOpenId", openId(user, "qq"));
        data.addProperty("wbOpenId", openId(user, "wb"));
        return Reply.ok(data);
    }

    /**
     * /api/uploads/files (multipart: files, token). Keeps each file and gives it a URL. data =
     * FileUrlRes {"fileUrls", "fileOriUrls"}: the URLs of this upload's files, comma-joined.
     */
    static Reply uploadFiles(Req req) {
        State s = req.state;
        List<Req.Upload> files = req.files.get("files");
        if (files == null || files.isEmpty()) {
            return Reply.fail("请选择文件");
        }
        Model.User user = req.userOrNull();
        StringBuilder urls = new StringBuilder();
        for (Req.Upload f : files) {
            Model.Upload up = new Model.Upload();
            up.id = s.newId();
            up.userId = user == null ? 0 : user.id;
            up.fileName = f.fileName;
            up.contentType = f.contentType;
            up.bytes = f.bytes;
            int dot = f.fileName == null ? -1 : f.fileName.lastIndexOf('.');
            up.url = "http://www.shop.example/uploads/" + up.id + (dot < 0 ? "" : f.fileName.substring(dot));
            s.uploads.add(up);
            urls.append(urls.length() == 0 ? "" : ",").append(up.url);
        }
        JsonObject data = new JsonObject();
        data.addProperty("fileUrls", urls.toString());
        data.addProperty("fileOriUrls", urls.toString());
        return Reply.ok("上传成功", data);
    }
}
