/*
 * A pre-draw hook that writes one debug log line with the source name, row id and uptime the first
 * time its owner's view is about to draw. The once-only rule lives in the owner's
 * firstPreDrawLogged flag, so every listener sharing that owner logs at most once between them.
 */
package app.detail.load;

import android.os.SystemClock;
import android.view.ViewTreeObserver;

import app.common.LogFormat;
import app.log.AppLog;
import kotlin.jvm.internal.Intrinsics;

public final class FirstPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FavoriteSource owner;

    public FirstPreDrawListener(FavoriteSource favoriteSource) {
        this.owner = favoriteSource;
    }

    public final boolean onPreDraw() {
        FavoriteSource favoriteSource = this.owner;
        Intrinsics.checkNotNullParameter(favoriteSource, "this$0");
        // Setting the flag before logging stops later passes from logging again.
        if (!favoriteSource.firstPreDrawLogged) {
            favoriteSource.firstPreDrawLogged = true;
            AppLog appLog = AppLog.instance;
            AppLog.debug("VideoGrid", LogFormat.format("first preDraw source=", favoriteSource.sourceName(), " rid=", favoriteSource.rowId(), " t=").append(SystemClock.uptimeMillis()).toString());
        }
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
