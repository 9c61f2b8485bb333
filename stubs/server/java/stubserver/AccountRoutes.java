package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Objects;
import java.util.Random;

import static stubserver.Store.str;

/**
 * Accounts: the codes the server "sent" (SMS, voice, picture), log-in by code or by name and
 * password, tokens it issued and the account claims behind them, IM accounts.
 */
public class AccountRoutes {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        Store store = s.store();
        // A token the server issued is replaced by a new one and comes back with its claims; no
        // token or an unknown one gives an answer without a result.
        s.on("POST", ".*/api/auth/refresh", ex -> {
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            if (user == null) {
                return status("401", "未登录或登录已过期");
            }
            store.tokens.remove(ex.header("Authorization"));
            return account(store, user);
        });
        // SMS and voice codes: /jcaptcha/msg|voice/{mobile}/{key}; the code is kept for that pair.
        s.on("GET", ".*/api/public/jcaptcha/(msg|voice)/([^/]*)/([^/]+)", ex -> {
            if (!ex.path(2).matches("1\\d{10}")) {
                return status("2000", "手机号格式不正确");
            }
            sendCode(store, ex.path(2), ex.path(3));
            return status("1000", "voice".equals(ex.path(1)) ? "语音验证码已发送" : "短信验证码已发送");
        });
        // The picture code for the name and password log-in, kept under its key.
        s.on("GET", ".*/api/public/jcaptcha/img/([^/]+)", ex -> {
            ex.contentType("image/png");
            return Captcha.png(sendCode(store, null, ex.path(1)));
        });
        // Log-in: {validCode, validKey, mobileNo} by SMS code, or {username, password, validCode,
        // validKey} by name and picture code.
        s.on("POST", ".*/api/public/mobile", ex -> {
            JsonObject body = ex.json();
            String mobile = str(body, "mobileNo");
            boolean byCode = mobile != null && !mobile.isEmpty();
            if (!takeCode(store, byCode ? mobile : null, str(body, "validKey"), str(body, "validCode"))) {
                return status("2000", "验证码错误或已过期");
            }
            JsonObject user = byCode ? userOfMobile(store, mobile, str(body, "username")) : store.find("users", "username", str(body, "username"));
            if (user == null) {
                return status("2001", byCode ? "该手机号下没有此账号" : "用户名或密码错误");
            }
            if (!byCode && !user.get("password").getAsString().equals(str(body, "password"))) {
                return status("2001", "用户名或密码错误");
            }
            return account(store, user);
        });
        // The IM account of a user: made on the first call, the same afterwards.
        s.on("POST", ".*/api/bbt/regist", ex -> {
            JsonObject body = ex.json();
            JsonObject user = store.find("users", "id", str(body, "userId"));
            if (user == null) {
                return status("2000", "用户不存在");
            }
            if (!user.has("yunxinId")) {
                user.addProperty("yunxinId", "yx" + user.get("id").getAsString());
                user.addProperty("yxToken", Long.toHexString(RANDOM.nextLong()));
            }
            JsonObject result = new JsonObject();
            for (String key : new String[]{"yunxinId", "yxToken", "username", "mobile"}) {
                result.add(key, user.get(key));
            }
            result.addProperty("userId", user.get("id").getAsString());
            JsonObject answer = status("1000", "成功");
            answer.add("result", result);
            return answer;
        });
        // The code sent to a mobile, checked against the key it was sent under.
        s.on("GET", ".*/api/sys/users/mobiles/([^/]+)/confirm/([^/]+)/key/([^/]+)", ex ->
                takeCode(store, ex.path(1), ex.path(3), ex.path(2)) ? status("1000", "验证成功") : status("2000", "验证码错误"));
        // A user's details, for a signed-in user.
        s.on("GET", ".*/api/sys/users/([^/]+)/r", ex -> {
            JsonObject user = store.find("users", "id", ex.path(1));
            if (store.userOfToken(ex.header("Authorization")) == null || user == null) {
                return status("401", "未登录或用户不存在");
            }
            JsonObject answer = status("1000", "成功");
            user = user.deepCopy();
            user.remove("password");
            answer.add("result", user);
            return answer;
        });
        // A new password {oUserEntity: {password, confirmPassword}}, for a signed-in user; on
        // app.example the same path records an admin's review decision (VerifyRoutes).
        s.on("POST", ".*/api/sys/users/([^/]+)/u", ex -> {
            if ("app.example".equals(ex.host())) {
                return VerifyRoutes.decide(store, ex);
            }
            JsonObject user = store.find("users", "id", ex.path(1));
            JsonObject change = ex.json().getAsJsonObject("oUserEntity");
            if (store.userOfToken(ex.header("Authorization")) == null || user == null || change == null) {
                return status("401", "未登录或用户不存在");
            }
            String password = str(change, "password");
            if (password == null || !password.equals(str(change, "confirmPassword"))) {
                return status("2000", "两次输入的密码不一致");
            }
            user.addProperty("password", password);
            return status("1000", "修改成功");
        });
        // Binds a WeChat account (form: openid, accessToken, userId, unionid...) to the signed-in user.
        s.on("POST", ".*/api/wechat/binding", ex -> {
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            if (user == null || !user.get("id").getAsString().equals(ex.params.get("userId"))) {
                return status("401", "未登录");
            }
            JsonObject other = store.find("users", "wxOpenId", ex.params.get("openid"));
            if (other != null && other != user) {
                return status("2000", "该微信已绑定其他账号");
            }
            user.addProperty("wxOpenId", ex.params.get("openid"));
            user.addProperty("wxUnionid", ex.params.get("unionid"));
            JsonObject result = new JsonObject();
            result.addProperty("userId", user.get("id").getAsInt());
            for (String key : new String[]{"username", "mobile", "yunxinId", "yxToken"}) {
                result.add(key, user.get(key));
            }
            JsonObject answer = status("1000", "绑定成功");
            answer.add("result", result);
            return answer;
        });
        // Identity check, step 1 {userId, userName, orgName}: the organisation and a hint of its admin.
        // Failures of /api/auth/* carry their message in result, where the app reads it.
        s.on("POST", ".*/api/auth/checkAdminInfo", ex -> {
            JsonObject admin = adminOf(store, ex.jsonString("orgName"));
            if (admin == null) {
                return answer("2000", "未找到该单位或该单位暂无管理员，请核对单位全称");
            }
            String mobile = admin.get("mobile").getAsString();
            return answer("1000", "请填写本单位管理员信息（管理员：" + admin.get("fullName").getAsString().charAt(0)
                    + "*，手机尾号" + mobile.substring(mobile.length() - 4) + "）");
        });
        // Step 2, the admin's name and mobile: the user joins the organisation under its real name.
        s.on("POST", ".*/api/auth/mobile", ex -> {
            JsonObject body = ex.json(), admin = adminOf(store, str(body, "orgName"));
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            if (user == null || !user.get("id").getAsString().equals(str(body, "userId"))) {
                return answer("401", "未登录");
            }
            if (admin == null || !admin.get("fullName").getAsString().equals(str(body, "adminUserName"))
                    || !admin.get("mobile").getAsString().equals(str(body, "adminUserMobile"))) {
                return answer("2001", "管理员姓名或手机号不正确");
            }
            JsonObject org = store.find("orgDomains", "id", admin.get("orgId").getAsString());
            for (String key : new String[]{"areaId", "areaCode", "areaName", "areaLvl", "orgType", "orgBaseId"}) {
                user.add(key, org.get(key));
            }
            user.add("orgId", org.get("id"));
            user.add("orgName", org.get("name"));
            user.add("fullName", body.get("userName"));
            return account(store, user);
        });
        // A web sign-in by a scanned code (signInCodes; its info is /c/a/{id}): /c/b/{id} confirms
        // it for the signed-in user (state "1"), /c/d/{id} cancels it (state "2").
        s.on("GET", ".*/c/([bd])/([^/]+)", ex -> {
            JsonObject code = store.find("signInCodes", "id_code", ex.path(2));
            JsonObject user = store.userOfToken(ex.header("Authorization"));
            String num = code == null ? "2" : code.get("expired").getAsBoolean() || !"0".equals(str(code, "state")) ? "3"
                    : user == null ? "1" : "0";
            JsonObject error = new JsonObject();
            error.addProperty("errornum", num);
            error.addProperty("errormsg", new String[]{"", "请先登录", "二维码不存在", "二维码已经过期，请重新刷新！"}[Integer.parseInt(num)]);
            JsonObject answer = new JsonObject();
            if ("0".equals(num)) {
                code.addProperty("state", "b".equals(ex.path(1)) ? "1" : "2");
                code.addProperty("username", user.get("username").getAsString());
                answer.add("state", code.get("state"));
            }
            answer.add("error", error);
            return answer;
        });
        registerSignUp(s);
    }

    /** The admin user of the organisation of that name, or null. */
    private static JsonObject adminOf(Store store, String orgName) {
        JsonObject org = store.find("orgDomains", "name", orgName);
        for (JsonElement e : store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            if (org != null && "1".equals(str(user, "isAdmin")) && org.get("id").getAsString().equals(str(user, "orgId"))) {
                return user;
            }
        }
        return null;
    }

    /** {code, msg, result}: the message in both, as /api/auth/* answers it. */
    private static JsonObject answer(String code, String msg) {
        JsonObject o = status(code, msg);
        o.addProperty("result", msg);
        return o;
    }

    /** Registration (type 1) and account retrieval (type 2): codes, the code check, new users. */
    private static void registerSignUp(StubServer s) {
        Store store = s.store();
        // /reginfo/msg|voice/{mobile}/{key}/{type}: retrieval needs an account on that mobile.
        s.on("GET", ".*/api/public/reginfo/(msg|voice)/([^/]+)/([^/]+)/(\\d)", ex -> {
            if ("2".equals(ex.path(4)) && store.find("users", "mobile", ex.path(2)) == null) {
                return status("2002", "该手机号未注册，是否注册新用户？");
            }
            sendCode(store, ex.path(2), ex.path(3));
            return status("1000", "验证码已发送");
        });
        // {mobile, key, type, msgCode}: for retrieval the answer lists the mobile's accounts.
        s.on("POST", ".*/api/public/check/reginfo/msgcode", ex -> {
            JsonObject body = ex.json();
            String mobile = str(body, "mobile");
            if (!takeCode(store, mobile, str(body, "key"), str(body, "msgCode"))) {
                return status("2000", "验证码错误或已过期");
            }
            JsonArray accounts = new JsonArray();
            for (JsonElement e : store.list("users")) {
                JsonObject user = e.getAsJsonObject();
                JsonObject org = store.find("orgDomains", "id", str(user, "orgId"));
                if ("2".equals(str(body, "type")) && mobile.equals(str(user, "mobile")) && org != null) {
                    JsonObject account = org.deepCopy();
                    account.add("fullName", user.get("fullName"));
                    account.addProperty("isAdmin", user.get("isAdmin").getAsInt());
                    accounts.add(account);
                }
            }
            JsonObject answer = status("1000", accounts.size() > 0 || !"2".equals(str(body, "type")) ? "验证成功" : "该手机号下没有账号");
            answer.add("result", accounts);
            return answer;
        });
        // The organisations of an area, with their domain names.
        s.on("GET", ".*/api/public/orginfos/bb/([^/]+)", ex -> {
            JsonArray orgs = new JsonArray();
            for (JsonElement e : store.list("orgDomains")) {
                if (ex.path(1).equals(str(e.getAsJsonObject(), "areaId"))) {
                    orgs.add(e);
                }
            }
            JsonObject answer = status("1000", "成功");
            answer.add("result", orgs);
            return answer;
        });
        // A new user: {userEntity{depts}, userExtEntity{mobile, orgId, fullName}, userAreaEntity};
        // its account is "name.org domain name", waiting for review ("01").
        s.on("POST", ".*/api/public/users/c", ex -> {
            JsonObject body = ex.json(), ext = body.getAsJsonObject("userExtEntity");
            JsonObject org = store.find("orgDomains", "id", str(ext, "orgId"));
            if (org == null) {
                return status("2000", "单位不存在");
            }
            String username = str(ext, "fullName") + "." + str(org, "orgDomainName");
            if (store.find("users", "username", username) != null) {
                return status("2001", "账号" + username + "已存在");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", String.valueOf(100 + store.list("users").size() + 1));
            user.addProperty("username", username);
            user.add("mobile", ext.get("mobile"));
            user.add("fullName", ext.get("fullName"));
            user.add("nickName", ext.get("fullName"));
            user.add("depts", body.getAsJsonObject("userEntity").get("depts"));
            user.addProperty("userType", 1);
            user.addProperty("isComplete", "0");
            user.addProperty("isAdmin", "0");
            user.addProperty("isPublic", 1);
            user.addProperty("isRepeat", store.find("users", "mobile", str(ext, "mobile")) == null ? "0" : "1");
            user.addProperty("isTrialPoints", 0);
            user.addProperty("status", "01");
            for (String key : new String[]{"areaId", "areaCode", "areaName", "areaLvl", "orgType", "orgBaseId"}) {
                user.add(key, org.get(key));
            }
            user.add("orgId", org.get("id"));
            user.add("orgName", org.get("name"));
            user.add("authorities", new JsonArray());
            store.list("users").add(user);
            return status("1000", "注册成功");
        });
    }

    /** {code, msg}: the envelope of every answer. */
    static JsonObject status(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }


    /**
     * The account of the mobile that the name picks (its user name, or its account name as the
     * retrieval lists it: the org's domain name for an admin, "full name.domain name" otherwise);
     * for no name, the mobile's first account.
     */
    private static JsonObject userOfMobile(Store store, String mobile, String name) {
        for (JsonElement e : store.list("users")) {
            JsonObject user = e.getAsJsonObject();
            JsonObject org = store.find("orgDomains", "id", str(user, "orgId"));
            String domain = org == null ? null : str(org, "orgDomainName");
            String account = "1".equals(str(user, "isAdmin")) ? domain : str(user, "fullName") + "." + domain;
            if (mobile.equals(str(user, "mobile"))
                    && (name == null || name.isEmpty() || name.equals(str(user, "username")) || name.equals(account))) {
                return user;
            }
        }
        return null;
    }

    /** An Account answer: a new token for the user and its claims. */
    static JsonObject account(Store store, JsonObject user) {
        JsonObject account = status("1000", "登录成功");
        account.addProperty("result", store.issueToken(user.get("username").getAsString()));
        account.add("claims", claims(user));
        return account;
    }

    /** Keeps a new code for the mobile (null for a picture code) and key, and returns it. */
    static String sendCode(Store store, String mobile, String key) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        JsonObject sent = new JsonObject();
        sent.addProperty("mobile", mobile);
        sent.addProperty("key", key);
        sent.addProperty("code", code);
        store.list("sentCodes").add(sent);
        return code;
    }

    /** True, and the code is used up, when it was sent to that mobile under that key. */
    static boolean takeCode(Store store, String mobile, String key, String code) {
        for (Iterator<JsonElement> it = store.list("sentCodes").iterator(); it.hasNext(); ) {
            JsonObject sent = it.next().getAsJsonObject();
            if (Objects.equals(mobile, str(sent, "mobile")) && sent.get("key").getAsString().equals(key)
                    && sent.get("code").getAsString().equals(code)) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    /** The last code sent to the mobile (null: the last picture code), for the tests. */
    public static String lastCode(Store store, String mobile) {
        String code = null;
        for (JsonElement e : store.list("sentCodes")) {
            if (Objects.equals(mobile, str(e.getAsJsonObject(), "mobile"))) {
                code = e.getAsJsonObject().get("code").getAsString();
            }
        }
        return code;
    }

    /** The claims of a user: {sub, created, exp, user: JwtUser}. */
    static JsonObject claims(JsonObject user) {
        JsonObject claims = new JsonObject();
        long now = System.currentTimeMillis();
        claims.addProperty("sub", user.get("username").getAsString());
        claims.addProperty("created", now);
        claims.addProperty("exp", now + 7L * 24 * 3600 * 1000);
        JsonObject jwtUser = user.deepCopy();
        jwtUser.remove("mobile");
        claims.add("user", jwtUser);
        return claims;
    }
}
