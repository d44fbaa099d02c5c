/*
 * Defers applying a subtitle padding fraction to a SubtitleView. The activity, view and fraction
 * are captured at construction and handed unchanged to PlayerUiHelper.applySubtitlePadding when
 * the task runs.
 */
package app.player;

import androidx.media3.ui.SubtitleView;

import kotlin.jvm.internal.Intrinsics;

import blbl.cat3399.feature.player.PlayerActivity;

public final class SubtitlePaddingTask implements Runnable {
    public final float fraction;
    public final PlayerActivity player;
    public final SubtitleView subtitleView;

    public SubtitlePaddingTask(PlayerActivity playerActivity, SubtitleView subtitleView2, float f) {
        this.player = playerActivity;
        this.subtitleView = subtitleView2;
        this.fraction = f;
    }

    @Override
    public final void run() {
        PlayerActivity playerActivity = this.player;
        // Both checks throw if the captured activity or view is null, before any padding is
        // applied.
        Intrinsics.checkNotNullParameter(playerActivity, "$this_applySubtitlePaddingFraction");
        SubtitleView subtitleView2 = this.subtitleView;
        Intrinsics.checkNotNullParameter(subtitleView2, "$subtitleView");
        PlayerUiHelper.applySubtitlePadding(playerActivity, subtitleView2, this.fraction);
    }
}
