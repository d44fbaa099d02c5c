// Stand-in for the video service used in runs and tests: the risk-control captcha area of the replacement server (stubs/server).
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
 * The risk-control captcha. Registering a voucher hands out a challenge (gt, challenge, token);
 * it stays unsolved until a test's own call confirms it (POST /stub/confirm-gaia with the token).
 * Validating a confirmed challenge answers is_valid 1 with the ticket (grisk_id); any other
 * answers is_valid 0. A ticket serves one validation.
 */
public final class VerifyArea implements Area {

    /** A handed-out challenge and what the test did with it. */
    private static final class Challenge {
        final String challenge;
        boolean confirmed;
        boolean used;

        Challenge(String challenge) {
            this.challenge = challenge;
        }
    }

    @Override
    public void register(Router router, Catalog catalog) {
        router.post("/x/gaia-vgate/v1/register", this::register);
        router.post("/x/gaia-vgate/v1/validate", this::validate);
        router.post("/stub/confirm-gaia", this::confirm);
    }

    private static Map<String, Challenge> challenges(Catalog catalog) {
        return catalog.state("verify.gaia", HashMap::new);
    }

    private Object register(Call call) throws StubError {
        if (call.param("v_voucher", "").trim().isEmpty()) {
            throw new StubError(-400, "v_voucher missing");
        }
        String token = call.catalog.token();
        Challenge challenge = new Challenge(call.catalog.token());
        challenges(call.catalog).put(token, challenge);
        return Call.ok(Json.map("type", "geetest", "token", token,
                "geetest", Json.map("gt", "stub-gt", "challenge", challenge.challenge)));
    }

    private Object validate(Call call) {
        Challenge challenge = challenges(call.catalog).get(call.param("token", ""));
        boolean valid = challenge != null && !challenge.used && challenge.confirmed
                && challenge.challenge.equals(call.param("challenge", ""));
        if (valid) {
            challenge.used = true;
        }
        return Call.ok(Json.map("is_valid", valid ? 1 : 0, "grisk_id", valid ? call.param("token", "") : ""));
    }

    private Object confirm(Call call) throws StubError {
        Challenge challenge = challenges(call.catalog).get(call.param("token", ""));
        if (challenge == null || challenge.used) {
            throw new StubError(-400, "unknown or used token");
        }
        challenge.confirmed = true;
        return Call.ok(null);
    }
}
