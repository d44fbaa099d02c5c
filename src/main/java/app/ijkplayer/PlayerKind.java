/*
 * Lists the two playback engines with a lowercase label each; the static block also creates one
 * shared StreamUtilsKt instance exposed as converter.
 */
package app.ijkplayer;

public enum PlayerKind {

    ExoPlayer("exoplayer"),
    IjkPlayer("ijkplayer");

    public static final StreamUtilsKt converter;


    public final String label;

    PlayerKind(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    static {
        StreamUtilsKt values = new StreamUtilsKt();
        converter = values;
    }
}
