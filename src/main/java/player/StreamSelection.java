/*
 * Five values fixed at construction. There is no equals or hashCode of its own, so two selections
 * compare by identity.
 */
package player;

import app.player.AudioKind;

/** The stream the start picked: its quality, video codec, Dolby Vision flag and audio track. */
public final class StreamSelection {
    public final int pickedQn;
    public final int codecId;
    public final boolean dolbyVision;
    public final AudioKind audioKind;
    public final int audioId;

    public StreamSelection(int pickedQn, int codecId, boolean dolbyVision, AudioKind audioKind, int audioId) {
        this.pickedQn = pickedQn;
        this.codecId = codecId;
        this.dolbyVision = dolbyVision;
        this.audioKind = audioKind;
        this.audioId = audioId;
    }
}
