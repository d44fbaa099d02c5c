// Stand-in for the video service used in runs and tests: the login area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.HashMap;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * QR login and the login state. A generated QR token stays unscanned until a test's own call
 * scans (POST /stub/scan-qr) or confirms it (POST /stub/confirm-qr, optional mid, default the
 * catalogue's account_mid); the next poll of a confirmed token opens a session and sets the login
 * cookies. Tokens last 180 s and serve one login. The navigation endpoint tells the login state
 * and the user's name, coins, level and request-signing keys.
 */
public final class LoginArea implements Area {
    private static final long QR_LIFETIME_MS = 180_000L;
    private static final long COOKIE_MAX_AGE_SEC = 30L * 24 * 3600;

    /** A generated QR token and what the test did with it. */
    private static final class QrToken {
        final long createdAtMs = System.currentTimeMillis();
        boolean scanned;
        Long confirmedMid;
        boolean used;
    }

    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/passport-login/web/qrcode/generate", this::generate);
        router.get("/x/passport-login/web/qrcode/poll", this::poll);
        router.post("/stub/scan-qr", this::scan);
        router.post("/stub/confirm-qr", this::confirm);
        router.get("/x/web-interface/nav", this::nav);
    }

    private static Map<String, QrToken> tokens(Catalog catalog) {
        return catalog.state("login.qr", HashMap::new);
    }

    private Object generate(Call call) {
        String key = call.catalog.token();
        tokens(call.catalog).put(key, new QrToken());
        return Call.ok(Json.map("url", call.baseUrl() + "/stub/qr?qrcode_key=" + key, "qrcode_key", key));
    }

    private Object poll(Call call) {
        QrToken token = tokens(call.catalog).get(call.param("qrcode_key", ""));
        if (token == null || token.used || System.currentTimeMillis() - token.createdAtMs > QR_LIFETIME_MS) {
            return Call.ok(pollData(86038, "二维码已失效", "", ""));
        }
        if (token.confirmedMid != null) {
            token.used = true;
            Catalog.Session session = call.catalog.openSession(token.confirmedMid);
            call.setCookie(Catalog.SESSION_COOKIE, session.token, COOKIE_MAX_AGE_SEC);
            call.setCookie(Catalog.MID_COOKIE, String.valueOf(session.mid), COOKIE_MAX_AGE_SEC);
            call.setCookie(Catalog.CSRF_COOKIE, session.csrf, COOKIE_MAX_AGE_SEC);
            return Call.ok(pollData(0, "", call.baseUrl() + "/stub/login-done", call.catalog.token()));
        }
        if (token.scanned) {
            return Call.ok(pollData(86090, "二维码已扫码未确认", "", ""));
        }
        return Call.ok(pollData(86101, "未扫码", "", ""));
    }

    private static Map<String, Object> pollData(int code, String message, String url, String refreshToken) {
        return Json.map("url", url, "refresh_token", refreshToken, "timestamp", System.currentTimeMillis(),
                "code", code, "message", message);
    }

    private Object scan(Call call) throws StubError {
        token(call).scanned = true;
        return Call.ok(null);
    }

    private Object confirm(Call call) throws StubError {
        QrToken token = token(call);
        long mid = call.longParam("mid", call.catalog.accountMid());
        if (call.catalog.user(mid) == null) {
            throw new StubError(-400, "no user " + mid + " in the catalogue");
        }
        token.scanned = true;
        token.confirmedMid = mid;
        return Call.ok(Json.map("mid", mid));
    }

    private static QrToken token(Call call) throws StubError {
        QrToken token = tokens(call.catalog).get(call.param("qrcode_key", ""));
        if (token == null || token.used) {
            throw new StubError(-400, "unknown or used qrcode_key");
        }
        return token;
    }

    private Object nav(Call call) {
        Map<String, Object> keys = Json.obj(call.catalog.data.get("sign_keys"));
        Map<String, Object> wbiImg = Json.map(
                "img_url", call.baseUrl() + "/stub/img/" + Json.str(keys, "img_key", "") + ".png",
                "sub_url", call.baseUrl() + "/stub/img/" + Json.str(keys, "sub_key", "") + ".png");
        Catalog.Session session = call.session();
        Map<String, Object> user = session == null ? null : call.catalog.user(session.mid);
        if (user == null) {
            Map<String, Object> answer = Call.error(-101, "账号未登录");
            answer.put("data", Json.map("isLogin", false, "wbi_img", wbiImg));
            return answer;
        }
        Map<String, Object> level = Json.map(
                "current_level", Json.lng(user, "level", 0),
                "current_exp", Json.lng(user, "current_exp", 0),
                "next_exp", Json.lng(user, "next_exp", 0));
        return Call.ok(Json.map(
                "isLogin", true,
                "mid", session.mid,
                "uname", Json.str(user, "name", ""),
                "face", call.absolute(Json.str(user, "face", "")),
                "money", user.get("money"),
                "level_info", level,
                "wbi_img", wbiImg));
    }
}
