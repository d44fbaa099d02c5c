/*
 * Holds one static FocusState, created at class load from DefaultVideoRepository and then
 * PlayUrlRepository.
 */
package app.video;

import app.focus.FocusState;
import app.playurl.PlayUrlRepository;
import app.repository.DefaultVideoRepository;

public abstract class NetworkClientHolder {
    public static final FocusState client = new FocusState(F3.n_2.j0(new VideoRepository[]{new DefaultVideoRepository(), new PlayUrlRepository()}));
}
