/*
 * Bridges TextureView surface events to the hosting player activity's bindSurface, binding the new
 * SurfaceTexture when it becomes available and binding null when it is destroyed. Kind 0 casts the
 * activity to LivePlayerActivity and any other value to PlayerActivity, so the activity passed in
 * must match kind or the cast throws ClassCastException. Size changes and frame updates only check
 * their argument.
 */
package app.category2;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import app.actions.BaseActivity;
import blbl.cat3399.feature.live.LivePlayerActivity;
import blbl.cat3399.feature.player.PlayerActivity;
import kotlin.jvm.internal.Intrinsics;
import app.ijkplayer.PlayerController;

public final class SurfaceTextureCallback implements TextureView.SurfaceTextureListener {
    public final int kind;
    public final BaseActivity activity;
    public final PlayerController player;

    public SurfaceTextureCallback(BaseActivity baseActivity, PlayerController playerController, int kind) {
        this.kind = kind;
        this.activity = baseActivity;
        this.player = playerController;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                // Width and height are not used; the texture itself is handed to bindSurface along
                // with the player.
                LivePlayerActivity.bindSurface((LivePlayerActivity) this.activity, this.player, surfaceTexture);
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                PlayerActivity.bindSurface((PlayerActivity) this.activity, this.player, surfaceTexture);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                LivePlayerActivity.bindSurface((LivePlayerActivity) this.activity, this.player, null);
                // Returning true lets the TextureView release the SurfaceTexture itself once this
                // returns, so nothing should use it after unbinding.
                return true;
            default:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                PlayerActivity.bindSurface((PlayerActivity) this.activity, this.player, null);
                return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                // No rebinding is done on resize, since the same SurfaceTexture stays bound.
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                // Called for every new frame, so it does nothing beyond the null check.
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceTexture, "surface");
                return;
        }
    }
}
