/*
 * Single-argument callbacks that MainActivity hands out. Kind 0 handles a sidebar item click and
 * returns whether the click was handled. Any other kind opens the update dialog for a chosen
 * update. The activity reference and the kind are fixed at construction.
 */
package app.mainactivity.tasks;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.SystemClock;

import blbl.cat3399.ui.MainActivity;

import app.log.AppLog;
import app.update.UpdateChecker;
import app.update.UpdateDialog;
import app.update.UpdateInfo;

public final class SidebarCallback extends S3.i implements R3.l_2 {
    public final int kind;
    public final MainActivity activity;

    public SidebarCallback(MainActivity activity, int i) {
        super(1);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object b(Object obj) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                NavItem item = (NavItem) obj;
                Intrinsics.checkNotNullParameter(item, "item");
                AppLog appLog = AppLog.INSTANCE;
                long uptimeMillis = SystemClock.uptimeMillis();
                int i = item.id;
                // Every click is logged with its id, title and uptime millis before any check
                // runs.
                AppLog.d("Nav", "sidebar click id=" + i + " title=" + item.title + " t=" + uptimeMillis);
                int i2 = MainActivity.initMarker;
                mainActivity.getClass();
                // Ids that are not root pages return false, which leaves the click unhandled here.
                if (!MainActivity.isRootNavId(i)) {
                    return Boolean.FALSE;
                }
                Integer num = mainActivity.selectedNavId;
                if (num != null && num.intValue() == i) {
                    // Re-selecting the current root page lets the page handle it itself.
                    androidx.fragment.app.Fragment fragment = mainActivity.currentFragment();
                    if (fragment != null) {
                        // The lookup with true runs first, and the lookup with false runs only
                        // when the first finds nothing. The handler's own return value is ignored,
                        // and the click counts as handled either way.
                        BackHandler backHandler = MainActivity.findBackHandler(fragment, true);
                        if (backHandler == null) {
                            backHandler = MainActivity.findBackHandler(fragment, false);
                        }
                        if (backHandler != null) {
                            backHandler.handleBack();
                        }
                    }
                    return Boolean.TRUE;
                }
                // A different root id goes to selectNav, and its result becomes the result of the
                // click.
                return Boolean.valueOf(mainActivity.selectNav(i, true));
            default:
                UpdateInfo selectedUpdate = (UpdateInfo) obj;
                Intrinsics.checkNotNullParameter(selectedUpdate, "selectedUpdate");
                UpdateChecker updateChecker = UpdateChecker.INSTANCE;
                String version = selectedUpdate.version;
                // The version string supplies both the dialog's version and, through
                // UpdateChecker.titleFor, its title. The last argument is null.
                UpdateDialog.show(mainActivity, version, updateChecker.titleFor(version), null);
                return Unit.INSTANCE;
        }
    }
}
