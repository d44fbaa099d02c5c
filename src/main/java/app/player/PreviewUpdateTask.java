/*
 * A deferred step that shows a seek-preview sprite frame beside an anchor view, unless a newer
 * request has replaced it.
 */
package app.player;

import android.view.View;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.player.VideoShotPreviewView;

public final class PreviewUpdateTask implements Runnable {

    public final PlayerActivity activity;
    public final long token;
    public final VideoShotPreviewView previewView;
    public final SpriteFrame frame;
    public final View anchorView;
    public final int position;

    public PreviewUpdateTask(
            PlayerActivity activity,
            long token,
            VideoShotPreviewView previewView,
            SpriteFrame frame,
            View anchorView,
            int position
    ) {
        this.activity = activity;
        this.token = token;
        this.previewView = previewView;
        this.frame = frame;
        this.anchorView = anchorView;
        this.position = position;
    }

    @Override
    public final void run() {
        // A changed activity token means a later preview request has superseded this one, so the
        // task does nothing.
        if (this.activity.previewToken != this.token) {
            return;
        }
        // The task also stops if the view now holds a different frame object; the check compares
        // identity, not equality.
        if (this.previewView.getSpriteFrame$app_release() != this.frame) {
            return;
        }
        PlayerUiHelper.showPreviewFrame(this.previewView, this.anchorView, this.position);
    }
}
