/*
 * Bundles a DanmakuRenderer with the ActionHandler read from it once at construction, so both
 * fields stay fixed for the controller's life.
 */
package danmaku;

import app.compat.ActionHandler;
import chat.ui.DanmakuRenderer;

/**
 * The danmaku layer's renderer as the player drives it: its handler takes the layer's commands
 * on the renderer's action thread (message codes in app.compat.ActionHandler).
 */
public final class DanmakuController {
    public final DanmakuRenderer renderer;
    public final ActionHandler handler;

    public DanmakuController(DanmakuRenderer renderer) {
        this.renderer = renderer;
        // The handler is copied here once; if the renderer's field later changed, this field would
        // keep the old handler.
        this.handler = renderer.actionHandler;
    }
}
