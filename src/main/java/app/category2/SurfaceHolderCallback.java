/*
 * Keeps a player's output surface in step with a SurfaceHolder: creation and every change hand it
 * the holder's current surface, and destruction clears it with null. Both kind branches run the
 * same code, so kind does not change behavior.
 */
package app.category2;

import android.view.SurfaceHolder;

import kotlin.jvm.internal.Intrinsics;
import app.ijkplayer.PlayerController;

public final class SurfaceHolderCallback implements SurfaceHolder.Callback {
    /**
     * Any value takes the same path; it is only stored.
     */
    public final int kind;
    public final PlayerController player;

    public SurfaceHolderCallback(PlayerController playerController, int kind) {
        this.kind = kind;
        this.player = playerController;
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                // Format, width and height are unused; the surface is simply set again on each
                // change.
                this.player.setSurface(surfaceHolder.getSurface());
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                this.player.setSurface(surfaceHolder.getSurface());
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                this.player.setSurface(surfaceHolder.getSurface());
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                this.player.setSurface(surfaceHolder.getSurface());
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                // The player is given null here because the holder's surface must not be used
                // after this callback returns.
                this.player.setSurface(null);
                return;
            default:
                Intrinsics.checkNotNullParameter(surfaceHolder, "holder");
                this.player.setSurface(null);
                return;
        }
    }
}
