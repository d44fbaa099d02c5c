/*
 * Implementers write only openBangumiDetail and openFolder. The two default methods rename them
 * and pass every argument through unchanged, so card code may call either name and reach the same
 * implementation.
 */
package app.feed3;

/** What the pages under the "my" root ask of it: open a series' detail screen, open a favourite folder. */
public interface MyPageNavigator {
    void openBangumiDetail(long seasonId, boolean isDrama, Long continueEpId, Integer continueEpIndex);

    void openFolder(String title, long mediaId);

    /** openBangumiDetail under the name the season cards call. */
    default void playSeason(long seasonId, boolean isDrama, Long epId, Integer progress) {
        openBangumiDetail(seasonId, isDrama, epId, progress);
    }

    /** openFolder under the name the folder cards call. */
    default void openFavFolder(String title, long folderId) {
        openFolder(title, folderId);
    }
}
