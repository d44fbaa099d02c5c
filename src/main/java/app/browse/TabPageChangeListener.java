/*
 * Reacts to ViewPager2 page changes for a CustomPageFragment host. It logs the selected page's
 * title and uptime, then either continues a pending return to the first page or clears a pending
 * exit once the current page is at the top.
 */
package app.browse;

import android.os.SystemClock;

import app.log.AppLog;
import app.util.ListUtils;
import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

public final class TabPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final CustomPageFragment host;
    public final List pages;

    public TabPageChangeListener(List list, CustomPageFragment customPageFragment) {
        this.pages = list;
        this.host = customPageFragment;
    }

    @Override
    public void onPageSelected(int position) {
        CustomPageResolvedTab customPageResolvedTab = (CustomPageResolvedTab) ListUtils.getOrNull(position, this.pages);
        AppLog appLog = AppLog.instance;
        AppLog.debug("CustomPage", "page selected pos=" + position + " title=" + (customPageResolvedTab != null ? customPageResolvedTab.title : null) + " t=" + SystemClock.uptimeMillis());
        // A pending return to the first page takes precedence, and on that path pendingExit is
        // left as it is.
        if (this.host.returnToFirstPending) {
            CustomPageFragment.focusFirstPageWhenReady(this.host);
        } else {
            if (this.host.pendingExit && this.host.isCurrentPageAtTop()) {
                this.host.pendingExit = false;
            }
        }
    }
}
