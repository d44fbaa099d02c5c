package app.feed3;

/** What the pages under the "my" root ask of it: open a series' detail screen, open a favourite folder. */
public interface MyPageNavigator {
    void openBangumiDetail(long seasonId, boolean isDrama, Long continueEpId, Integer continueEpIndex);

    void openFolder(String title, long mediaId);
}
