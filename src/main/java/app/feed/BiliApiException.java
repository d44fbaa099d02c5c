/*
 * An IOException that carries an API error code and message, so I/O error handling also catches
 * it; code -400 with message "bad" gives "Bili API code=-400 message=bad".
 */
package app.feed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class BiliApiException extends IOException {

    public final int code;
    public final String apiMessage;

    public BiliApiException(int code, String apiMessage) {
        super("Bili API code=" + code + " message=" + apiMessage);
        Intrinsics.checkNotNullParameter(apiMessage, "apiMessage");
        this.code = code;
        this.apiMessage = apiMessage;
    }

    /** The name the player's loaders read apiMessage under. */
    public final String getMsg() {
        return apiMessage;
    }
}
