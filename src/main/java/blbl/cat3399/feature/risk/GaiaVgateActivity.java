/*
 * Runs the gaia-vgate check in two steps. Each step is a POST on a new background thread, and its
 * result is applied through runOnUiThread. onCreate posts the v_voucher extra to the register
 * endpoint and keeps the returned gt, challenge and token in register. The button stays disabled
 * until then; it calls validate, which posts token and challenge to the validate endpoint. Only a
 * valid answer with a grisk_id ends the screen, returning that id as gaia_vtoken. A validate
 * failure re-enables the button for another try, while a register failure leaves it disabled.
 */
package blbl.cat3399.feature.risk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.feed.GaiaVgateRegister;
import app.keys.AppSession;
import blbl.cat3399.R;
import host.HostActivity;

/**
 * The risk-control captcha screen (a stand-in: the server's challenge is solved by a test's own
 * call). Opened with extra v_voucher; registers it for a challenge, and on the button asks the
 * server to validate it. A valid answer finishes with RESULT_OK and extra gaia_vtoken.
 */
public final class GaiaVgateActivity extends HostActivity {
    public TextView statusText;
    public TextView detailText;
    public MaterialButton actionButton;
    /** The challenge of the voucher; null until the register answer arrives. */
    public GaiaVgateRegister register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gaia_vgate);
        statusText = findViewById(R.id.tv_status);
        detailText = findViewById(R.id.tv_detail);
        actionButton = findViewById(R.id.btn_action);
        // Kept off until register is set; validate also returns early while it is null.
        actionButton.setEnabled(false);
        actionButton.setOnClickListener(v -> validate());
        statusText.setText(R.string.gaia_vgate_loading);
        String voucher = getIntent().getStringExtra("v_voucher");
        new Thread(() -> {
            try {
                Map<String, Object> form = new HashMap<>();
                // A missing extra is sent as an empty string.
                form.put("v_voucher", voucher != null ? voucher : "");
                JSONObject data = AppSession.apiClient.postApi("/x/gaia-vgate/v1/register", form).getJSONObject("data");
                JSONObject geetest = data.getJSONObject("geetest");
                GaiaVgateRegister answer = new GaiaVgateRegister(geetest.getString("gt"), geetest.getString("challenge"), data.getString("token"));
                runOnUiThread(() -> {
                    register = answer;
                    statusText.setText(R.string.gaia_vgate_pending);
                    detailText.setText(answer.challenge);
                    actionButton.setEnabled(true);
                    actionButton.requestFocus();
                });
            } catch (Exception e) {
                // After a register failure the button stays disabled, so the screen can only show
                // the error.
                runOnUiThread(() -> statusText.setText(getString(R.string.gaia_vgate_error, e.getMessage())));
            }
        }).start();
    }

    private void validate() {
        // Read once so the background thread uses the challenge that was current at click time.
        GaiaVgateRegister challenge = register;
        if (challenge == null) {
            return;
        }
        // Disabled while the request runs so a second press cannot send another validate.
        actionButton.setEnabled(false);
        statusText.setText(R.string.gaia_vgate_checking);
        new Thread(() -> {
            try {
                Map<String, Object> form = new HashMap<>();
                form.put("token", challenge.token);
                form.put("challenge", challenge.challenge);
                JSONObject data = AppSession.apiClient.postApi("/x/gaia-vgate/v1/validate", form).getJSONObject("data");
                String ticket = data.optString("grisk_id", "");
                // Example: is_valid 1 with no grisk_id gives ticket "" and so counts as invalid; a
                // missing is_valid counts as 0.
                boolean valid = data.optInt("is_valid", 0) == 1 && !ticket.isEmpty();
                runOnUiThread(() -> {
                    if (valid) {
                        setResult(RESULT_OK, new Intent().putExtra("gaia_vtoken", ticket));
                        finish();
                    } else {
                        statusText.setText(R.string.gaia_vgate_failed);
                        // Re-enabled so the same challenge can be validated again.
                        actionButton.setEnabled(true);
                    }
                });
            } catch (Exception e) {
                runOnUiThread(() -> {
                    statusText.setText(getString(R.string.gaia_vgate_error, e.getMessage()));
                    actionButton.setEnabled(true);
                });
            }
        }).start();
    }
}
