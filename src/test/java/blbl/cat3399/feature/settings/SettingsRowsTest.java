/*
 * Drives SettingsActivity row by row against the StubServerRule server and checks each row's
 * effect beyond the settings screen. Covered are a choice that LivePlayerActivity's settings list
 * reads back, the UI scale used by ViewExtensions.applyUserFontScale, and an input validated
 * before it is stored. Also covered are the GaiaVgate result turned into a cookie, a backup
 * exported then imported, log export and upload, and a custom page appearing in MainActivity's
 * sidebar. Activities started for result are answered by hand with receiveResult, after
 * ContentResolver streams are registered for the file Uri.
 */
package blbl.cat3399.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.ScaledContextWrapper;
import app.actions.ViewExtensions;
import app.browse.CustomPageFragment;
import app.browse.PageKindFragment;
import app.feed3.GridFragment;
import app.keys.AppSession;
import app.mainactivity.tasks.NavItem;
import app.player.SettingItem;
import app.player.VideoCardAdapter;
import app.settings.dialog.PopupOnScreen;
import app.settings2.FollowItem;
import app.settings2.UserId;
import blbl.cat3399.R;
import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.risk.GaiaVgateActivity;
import blbl.cat3399.ui.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServerRule;

/** Each kind of settings row through the settings screen: a choice, the UI scale, a text input, the captcha, backup and log upload, the custom page. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void aChoiceRowWritesItsSettingAndTheLivePlayerShowsIt() throws Exception {
        // Section 1 holds AudioBalance, and the popup choice is picked by its label.
        SettingsActivity activity = open(1);
        click(activity, UserId.AudioBalance);
        PopupOnScreen.click(activity, "\u9ad8");
        assertEquals("\u9ad8", row(activity, UserId.AudioBalance).value);

        // A new LivePlayerActivity must show the label chosen above on its audio_balance item. The
        // loop returns on the first match, and reaching the end without one fails the test.
        Intent room = new Intent(RuntimeEnvironment.getApplication(), LivePlayerActivity.class).putExtra("room_id", 30001L);
        LivePlayerActivity live = Robolectric.buildActivity(LivePlayerActivity.class, room).setup().get();
        idle();
        // The items come from the adapter's differ, which is the list the adapter shows once the
        // looper has run.
        for (Object item : ((VideoCardAdapter) live.binding.recyclerView.getAdapter()).differ.getCurrentList()) {
            if (((SettingItem) item).key.equals("audio_balance")) {
                assertEquals("\u9ad8", ((SettingItem) item).subtitle);
                return;
            }
        }
        throw new AssertionError("no audio balance row");
    }

    @Test
    public void theScaleRowStoresTheScaleThatTheScreenDrawsWith() throws Exception {
        SettingsActivity activity = open(0);
        click(activity, UserId.UiScale);
        PopupOnScreen.click(activity, "120%");
        // Picking 120% stores 1.2, and the context wrapper returned by applyUserFontScale carries
        // that same scale within 0.001.
        assertEquals(1.2f, AppSession.prefs.uiScale(), 0.001f);
        assertEquals("\u754c\u9762\u5927\u5c0f\uff1a120%", ShadowToast.getTextOfLatestToast());
        assertEquals(1.2f, ((ScaledContextWrapper) ViewExtensions.applyUserFontScale(activity)).scale, 0.001f);
    }

    @Test
    public void anInputRowRefusesABadAddressAndStoresAGoodOne() throws Exception {
        SettingsActivity activity = open(0);
        click(activity, UserId.SkipServer);
        // The first EditText found in the popup is the address field.
        EditText input = (EditText) PopupOnScreen.find(PopupOnScreen.of(activity), view -> view instanceof EditText);
        // A text with no http or https scheme is refused with a toast, and the popup stays so the
        // same field can be reused.
        input.setText("not a url");
        PopupOnScreen.click(activity, "\u786e\u5b9a");
        assertEquals("\u8bf7\u8f93\u5165\u6709\u6548\u7684 http:// \u6216 https:// \u5730\u5740", ShadowToast.getTextOfLatestToast());

        // The trailing slash is dropped on save, so both the sponsor_block_server pref and the row
        // read baseUrl without it.
        input.setText(server.baseUrl() + "/");
        PopupOnScreen.click(activity, "\u786e\u5b9a");
        assertEquals(server.baseUrl(), AppSession.prefs.prefs.getString("sponsor_block_server", null));
        assertEquals(server.baseUrl(), row(activity, UserId.SkipServer).value);
    }

    @Test
    public void theCaptchaRowOpensTheCheckAndKeepsItsTicket() throws Exception {
        // The stored voucher is what the row passes on as the v_voucher extra of the activity it
        // starts for result.
        AppSession.prefs.setVoucher("voucher-1");
        SettingsActivity activity = open(0);
        click(activity, UserId.GaiaVgate);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("voucher-1", started.getStringExtra("v_voucher"));

        // The check runs as its own activity, built from the started intent and confirmed on the
        // server. Its result code and intent are then handed back to the settings screen.
        GaiaVgateActivity check = Robolectric.buildActivity(GaiaVgateActivity.class, started).setup().get();
        waitFor(() -> check.register != null);
        AppSession.apiClient.postApi("/stub/confirm-gaia", Map.of("token", check.register.token));
        check.actionButton.performClick();
        waitFor(check::isFinishing);
        shadowOf(activity).receiveResult(started, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        idle();
        // Once the result arrives, the row shows its verified label and the x-bili-gaia-vtoken
        // cookie exists.
        assertEquals("\u5df2\u9a8c\u8bc1", row(activity, UserId.GaiaVgate).value);
        assertTrue(AppSession.cookies.getCookie("x-bili-gaia-vtoken") != null);
    }

    @Test
    public void anExportedBackupImportsBack() throws Exception {
        // commit writes synchronously, so 3 is in the prefs before the export reads them.
        AppSession.prefs.prefs.edit().putInt("grid_span", 3).commit();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "backup.json");
        Uri uri = Uri.fromFile(file);
        SettingsActivity activity = open(3);
        click(activity, UserId.ExportConfig);
        // The output stream is registered before the result is delivered, so the export writes
        // into file when it opens the Uri.
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(uri));
        // The export counts as done only once the toast carries the exported prefix and
        // playerSession allows a new transfer; both must hold before the import starts.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("\u5df2\u5bfc\u51fa\uff1a") && activity.playerSession.canStartTransfer());

        // Changing grid_span to 5 makes the final check prove that the import restored the
        // exported 3.
        AppSession.prefs.prefs.edit().putInt("grid_span", 5).commit();
        click(activity, UserId.ImportConfig);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new FileInputStream(file));
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().setData(uri));
        // The import first shows a popup with this message; pressing its start label runs the
        // import, and the activity finishes when it is done.
        waitFor(() -> !dialogMessage(activity, "\u8be5\u6587\u4ef6\u4ec5\u5305\u542b\u914d\u7f6e\u90e8\u5206").isEmpty());
        PopupOnScreen.click(activity, "\u5f00\u59cb\u5bfc\u5165");
        waitFor(activity::isFinishing);
        assertEquals(3, AppSession.prefs.prefs.getInt("grid_span", 0));
    }

    @Test
    public void theLogExportWritesTheArchiveToThePickedDocument() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logs.zip");
        Uri uri = Uri.fromFile(file);
        SettingsActivity activity = open(3);
        click(activity, UserId.ExportLogs);
        shadowOf(activity.getContentResolver()).registerOutputStream(uri, new FileOutputStream(file));
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(uri));
        // The toast names the exported archive, which starts with logs_. The archive's summary.txt
        // must then hold this install's device_id.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("\u5df2\u5bfc\u51fa\uff1alogs_"));
        try (ZipFile zip = new ZipFile(file)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("summary.txt")).readAllBytes()).contains("device_id: " + AppSession.prefs.deviceId()));
        }
    }

    @Test
    public void theLogUploadReachesTheServer() throws Exception {
        SettingsActivity activity = open(3);
        // The upload uses no picker, and its result popup shows the name the server stored.
        click(activity, UserId.UploadLogs);
        waitFor(() -> !dialogMessage(activity, "\u5df2\u4e0a\u4f20\uff1a").isEmpty());
        String shown = dialogMessage(activity, "\u5df2\u4e0a\u4f20\uff1a");
        // /stub/logs lists the uploads the server kept; there must be exactly one, a .zip whose
        // name matches the popup.
        JSONArray kept = AppSession.apiClient.getApi("/stub/logs", null).getJSONObject("data").getJSONArray("list");
        assertEquals(1, kept.length());
        assertEquals("\u5df2\u4e0a\u4f20\uff1a" + kept.getJSONObject(0).getString("name"), shown);
        assertTrue(kept.getJSONObject(0).getString("name").endsWith(".zip"));
    }

    @Test
    public void theCustomPageRowShowsThePageInTheSidebarUntilItsTabsAreCleared() throws Exception {
        StubServerRule.login(1001L);
        // These prefs are set before MainActivity is created, so its first setup already sees
        // them.
        AppSession.prefs.prefs.edit().putBoolean("disclaimer_accepted", true).putString("auto_update_ignored_version_name", "0.1.30").commit();
        // MainActivity is created, then paused and stopped, so the settings screen is in front.
        // restart and resume later let it take up what the settings changed.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        SettingsActivity activity = open(0);
        click(activity, UserId.CustomPageTabs);
        // Three popup choices in turn add a tab to the custom page.
        PopupOnScreen.click(activity, "\u65b0\u589e");
        PopupOnScreen.click(activity, "\u6211\u7684");
        PopupOnScreen.click(activity, "\u5386\u53f2\u8bb0\u5f55");
        main.restart().resume();
        idle();
        // The custom page becomes sidebar item 5 with the custom label, and clicking it opens a
        // CustomPageFragment.
        assertEquals("\u81ea\u5b9a\u4e49", ((NavItem) main.get().navAdapter.items.get(5)).title);
        main.get().binding.recycler.findViewHolderForAdapterPosition(5).itemView.performClick();
        CustomPageFragment page = (CustomPageFragment) main.get().currentFragment();
        // Polls for a resumed PageKindFragment whose GridFragment in page_kind_container holds 4
        // items.
        waitFor(() -> page.getChildFragmentManager().getFragments().stream().filter(tab -> tab instanceof PageKindFragment && tab.isResumed())
                .map(tab -> (GridFragment) tab.getChildFragmentManager().findFragmentById(R.id.page_kind_container))
                .anyMatch(history -> history != null && history.adapter.getItemCount() == 4));

        // MainActivity goes back to the background before clearing, so the change is picked up on
        // the next restart.
        main.pause().stop();
        // The clear label is clicked twice before MainActivity comes back.
        PopupOnScreen.click(activity, "\u6e05\u7a7a");
        PopupOnScreen.click(activity, "\u6e05\u7a7a");
        main.restart().resume();
        idle();
        // After clearing, no nav item has id 6, and selection falls back to id 1.
        assertFalse(main.get().navAdapter.items.stream().anyMatch(item -> ((NavItem) item).id == 6));
        assertEquals(Integer.valueOf(1), main.get().selectedNavId);
    }

    private static SettingsActivity open(int section) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        holder(activity.binding.recyclerLeft, section).itemView.performClick();
        idle();
        return activity;
    }

    private static void click(SettingsActivity activity, UserId id) {
        holder(activity.binding.recyclerRight, activity.rightAdapter.findPositionById(id)).itemView.performClick();
        idle();
    }

    /** The text of the popup on screen that starts with start, or "" when none shows one. */
    private static String dialogMessage(SettingsActivity activity, String start) {
        return PopupOnScreen.texts(activity).stream().filter(text -> text.startsWith(start)).findFirst().orElse("");
    }

    private static FollowItem row(SettingsActivity activity, UserId id) {
        return (FollowItem) activity.rightAdapter.items.get(activity.rightAdapter.findPositionById(id));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView recycler, int position) {
        // The same tall layout as the other settings tests, so rows far down a section still get
        // holders.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1280, 4000);
        return recycler.findViewHolderForAdapterPosition(position);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 10 s of wall-clock time and advances the looper by 50 ms between 20 ms
        // sleeps, failing with "timed out" when time runs out.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
