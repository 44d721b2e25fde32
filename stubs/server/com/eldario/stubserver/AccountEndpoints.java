package com.eldario.stubserver;

import com.google.gson.JsonObject;

import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.mockwebserver.MockResponse;

import static com.eldario.stubserver.StandInServer.API;
import static com.eldario.stubserver.StandInServer.GSON;
import static com.eldario.stubserver.StandInServer.JSON_TYPE;
import static com.eldario.stubserver.StandInServer.envelope;
import static com.eldario.stubserver.StandInServer.fail;
import static com.eldario.stubserver.StandInServer.ok;

/**
 * Accounts (QuickLoginActivity, AccountLoginActivity, RegisterActivity, FindUserPwdActivity, the
 * password and phone screens): captcha check, SMS codes, logins, registration, password reset,
 * password change and initial password, bound phone. Logins and registration check the sign the
 * app computes (SignUtils: MD5 of the fields + "&key=" + SIGN_KEY); the captcha is sent
 * AES/ECB/PKCS5 + Base64 encrypted with the key of CryptoUtils, as the app decrypts it. From the
 * third SMS code for one phone on, a captcha is asked before a code is sent.
 */
class AccountEndpoints {
    /** SignUtils.SIGN_KEY, the same placeholder value. */
    static final String SIGN_KEY = "REPLACE_ME_SIGN_KEY";
    /** CryptoUtils.AES_KEY, the same placeholder value. */
    static final String CAPTCHA_KEY = "REPLACE_ME_16_CH";
    static final int CAPTCHA_AFTER = 2;

    private final State state;

    AccountEndpoints(State state) {
        this.state = state;
    }

    void register(StandInServer s) {
        s.route(API + "message/checkCode/login", this::checkCode);
        s.route(API + "message/checkCode", this::checkCode);
        s.route(API + "message/sendSmsCode/login", this::sendSmsCode);
        s.route(API + "message/sendSmsCode", this::sendSmsCode);
        s.route(API + "message/checkSmsCode", this::checkSmsCode);
        s.route(API + "user/checkUserIsExit", this::userExists);
        s.route(API + "user/appLogin/sms", this::smsLogin);
        s.route(API + "user/appLogin", this::passwordLogin);
        s.route(API + "user/register", this::register);
        s.route(API + "user/appForgetPwd", this::resetPassword);
        s.route(API + "user/updatePwd", this::changePassword);
        s.route(API + "app/account/password", this::initialPassword);
        s.route(API + "user/check/password", this::checkPassword);
        s.route(API + "user/bindPhoneNumber", this::bindPhone);
    }

    /** GET message/checkCode[/login]?phoneNumber -> "" (no captcha needed) or the encrypted captcha. */
    MockResponse checkCode(Exchange ex) throws Exception {
        String phone = ex.param("phoneNumber");
        if (sent(phone) < CAPTCHA_AFTER) {
            return ok("");
        }
        return ok(encrypt(state.issueCaptcha(phone)));
    }

    /** message/sendSmsCode[/login] (phoneNumber, checkCode[, smsTemplateCode]) -> true: a code is issued. */
    MockResponse sendSmsCode(Exchange ex) {
        String phone = ex.param("phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(400, "手机号不正确");
        }
        if (sent(phone) >= CAPTCHA_AFTER) {
            String captcha = state.captchas.remove(phone);
            if (captcha == null || !captcha.equalsIgnoreCase(String.valueOf(ex.param("checkCode")))) {
                return fail(400, "图形验证码错误");
            }
        }
        state.smsSent.put(phone, sent(phone) + 1);
        state.smsChecked.remove(phone);
        state.issueSmsCode(phone);
        return ok(true);
    }

    /** POST message/checkSmsCode (phoneNumber, smsCode) -> whether the code is the last one sent. */
    MockResponse checkSmsCode(Exchange ex) {
        String phone = ex.param("phoneNumber");
        boolean right = codeMatches(phone, ex.param("smsCode"));
        if (right) {
            state.smsChecked.add(phone);
        }
        return ok(right);
    }

    /** GET user/checkUserIsExit?phoneNumber -> whether an account has that phone. */
    MockResponse userExists(Exchange ex) {
        return ok(state.accountByPhone(String.valueOf(ex.param("phoneNumber"))) != null);
    }

    /** POST user/appLogin/sms (phoneNumber, smsCode, sign, deviceId): a new phone gets an account without password. */
    MockResponse smsLogin(Exchange ex) {
        String phone = ex.param("phoneNumber");
        String code = ex.param("smsCode");
        if (!signed(ex, "phone=" + phone + "&code=" + code)) {
            return fail(400, "签名错误");
        }
        if (!codeMatches(phone, code)) {
            return fail(400, "验证码错误或已失效");
        }
        state.smsCodes.remove(phone);
        State.Account account = state.accountByPhone(phone);
        if (account == null) {
            account = newAccount(phone, "");
        }
        return session(account);
    }

    /** POST user/appLogin (phoneNumber, passWord, sign). */
    MockResponse passwordLogin(Exchange ex) {
        String phone = ex.param("phoneNumber");
        String password = ex.param("passWord");
        if (!signed(ex, "phone=" + phone + "&password=" + password)) {
            return fail(400, "签名错误");
        }
        State.Account account = state.accountByPhone(String.valueOf(phone));
        if (account == null || account.password.isEmpty() || !account.password.equals(password)) {
            return fail(400, "账号或密码错误");
        }
        return session(account);
    }

    /** POST user/register (phoneNumber, passWord, sign, deviceId): the phone's SMS code must have been checked. */
    MockResponse register(Exchange ex) {
        String phone = ex.param("phoneNumber");
        String password = ex.param("passWord");
        if (!signed(ex, "phone=" + phone + "&password=" + password)) {
            return fail(400, "签名错误");
        }
        if (state.accountByPhone(String.valueOf(phone)) != null) {
            return fail(400, "该手机号已经注册");
        }
        if (!state.smsChecked.remove(phone)) {
            return fail(400, "请先验证手机号");
        }
        state.smsCodes.remove(phone);
        return session(newAccount(phone, password));
    }

    /** POST user/appForgetPwd (phoneNumber, newPassWord, smsCode) -> logged in with the new password. */
    MockResponse resetPassword(Exchange ex) {
        String phone = ex.param("phoneNumber");
        State.Account account = state.accountByPhone(String.valueOf(phone));
        if (account == null) {
            return fail(400, "该手机号还没注册");
        }
        if (!codeMatches(phone, ex.param("smsCode"))) {
            return fail(400, "验证码错误或已失效");
        }
        state.smsCodes.remove(phone);
        account.password = ex.param("newPassWord");
        return session(account);
    }

    /** POST user/updatePwd (oldPassWord, newPassWord) -> whether the old one matched and the new one is set. */
    MockResponse changePassword(Exchange ex) {
        State.Account user = ex.requireUser();
        if (user.password.isEmpty() || !user.password.equals(ex.param("oldPassWord"))) {
            return envelope(200, 200, "原密码不正确", false, false);
        }
        user.password = ex.param("newPassWord");
        return ok(true);
    }

    /** POST app/account/password (password): the first password of an account made by SMS login. */
    MockResponse initialPassword(Exchange ex) {
        State.Account user = ex.requireUser();
        if (!user.password.isEmpty()) {
            return fail(400, "密码已设置");
        }
        user.password = ex.param("password");
        return ok(true);
    }

    /** POST user/check/password (passWord) -> success tells whether it is the user's password. */
    MockResponse checkPassword(Exchange ex) {
        State.Account user = ex.requireUser();
        boolean right = !user.password.isEmpty() && user.password.equals(ex.param("passWord"));
        return envelope(200, 200, right ? "ok" : "密码错误", right, null);
    }

    /** POST user/bindPhoneNumber (phoneNumber, smsCode): the code sent to the new phone binds it. */
    MockResponse bindPhone(Exchange ex) {
        State.Account user = ex.requireUser();
        String phone = ex.param("phoneNumber");
        if (!codeMatches(phone, ex.param("smsCode"))) {
            return fail(400, "验证码错误或已失效");
        }
        State.Account other = state.accountByPhone(phone);
        if (other != null && other != user) {
            return fail(400, "该手机号已绑定其他账号");
        }
        state.smsCodes.remove(phone);
        user.phone = phone;
        return ok(phone);
    }

    // ---- helpers

    private int sent(String phone) {
        Integer n = state.smsSent.get(phone);
        return n == null ? 0 : n;
    }

    private boolean codeMatches(String phone, String code) {
        String last = phone == null ? null : state.lastSmsCode(phone);
        return last != null && last.equals(code);
    }

    private State.Account newAccount(String phone, String password) {
        State.Account account = new State.Account();
        account.pid = state.nextId();
        account.phone = phone;
        account.password = password;
        account.name = "用户" + phone.substring(phone.length() - 4);
        account.headSculpture = "";
        state.accounts.add(account);
        return account;
    }

    /** The login answer: envelope, top-level userTypeId (1 user, 2 writer) and data Person/PersonWriter. */
    private MockResponse session(State.Account account) {
        boolean writer = account.userType == 1;
        JsonObject data = new JsonObject();
        data.addProperty("pid", account.pid);
        data.addProperty("token", state.newToken(account));
        data.addProperty("headSculpture", account.headSculpture);
        if (writer) {
            data.addProperty("writerName", account.name);
            data.addProperty("introduction", account.introduction);
        } else {
            data.addProperty("userName", account.name);
            data.addProperty("registerPhoneNumber", account.phone);
            data.addProperty("userTypeId", 1);
        }
        JsonObject body = new JsonObject();
        body.addProperty("statusCode", 200);
        body.addProperty("message", "ok");
        body.addProperty("success", true);
        body.addProperty("userTypeId", writer ? 2 : 1);
        body.add("data", data);
        return new MockResponse().setHeader("Content-Type", JSON_TYPE).setBody(GSON.toJson(body));
    }

    private static boolean signed(Exchange ex, String fields) {
        return md5(fields + "&key=" + SIGN_KEY).equals(ex.param("sign"));
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(CAPTCHA_KEY.getBytes("UTF-8"), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes("UTF-8")));
    }
}
