/*
 * Everything PlayerGestureController needs from the player screen: the activity and its lifecycle
 * scope, the player, the play sessions, UI state queries, and overlay, OSD and panel calls.
 * getPlaySession may return null, and the controller checks for it before seeking.
 */
package app.player;

import android.app.Activity;
import androidx.lifecycle.LifecycleCoroutineScope;
import app.ijkplayer.PlayerController;
import g2.PlayerControlsBinding;
import session.PlayerPlaySession;

public interface PlayerHost {

    Activity getActivity();

    LifecycleCoroutineScope getLifecycleScope();

    PlayerControlsBinding getSettings();

    PlayerController getPlayer();

    PlayerPlaySession getPlaySession();

    PlayerPlaySession getCurrentSession();

    boolean isPipMode();

    boolean isFullscreen();

    boolean isControlsAllowed();

    boolean isPanelVisible();

    boolean isControlsVisible();

    boolean isLoading();

    void refreshOverlay();

    void refreshUi();

    void showOsd(String str, boolean z);

    void setControlsVisible(boolean z);

    void hidePanels();
}
