/*
 * Two-argument callbacks for the up-detail screen, chosen by mode. Mode 0 opens a card from the
 * archive list and honors the open-detail-first preference. Mode 1 asks for the next page of a
 * section and records where focus should land afterwards. Any other mode opens the detail view
 * directly at an index. Mode 1 shares paging state and pending positions with the activity and
 * starts a coroutine in its lifecycle scope.
 */
package app.up.detail;

import kotlin.coroutines.Continuation;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function2;
import app.coroutines.CoroutineRunner;
import g2.UpDetailBinding;
import detail.DetailBinding;
import app.feed.card.VideoCardInfo;
import app.detail.load.CardKeyMapper;
import app.detail.load.FetchResultMapper;
import app.detail.load.ViewBindings;
import app.keys.AppSession;
import app.settings.AppSettings;
import text.Strings;
import kotlin.jvm.internal.Intrinsics;
import app.util.Lambda;
import blbl.cat3399.feature.following.UpDetailActivity;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Iterator;

public final class SectionSelectHandler extends Lambda implements Function2 {
    public final int mode;
    public final UpDetailActivity activity;

    public SectionSelectHandler(UpDetailActivity upDetailActivity, int i) {
        super(2);
        this.mode = i;
        this.activity = upDetailActivity;
    }

    @Override // callbacks.Function2
    public final Object invoke(Object video, Object obj) {
        Object found;
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                VideoCardInfo videoCardInfo = (VideoCardInfo) video;
                int intValue = ((Number) obj).intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo, "<anonymous parameter 0>");
                UpDetailActivity upDetailActivity = this.activity;
                DetailBinding source = UpDetailActivity.buildArchiveSource(upDetailActivity);
                AppSettings appSettings = AppSession.prefs;
                if (appSettings == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                ViewBindings.openCard(upDetailActivity, source, intValue, appSettings.shouldOpenDetailFirst(), CardKeyMapper.ALWAYS_TRUE, FetchResultMapper.NO_OP_INTENT_CONSUMER);
                return unit;
            case 1:
                UpSectionRequest upSectionRequest = (UpSectionRequest) video;
                int intValue2 = ((Number) obj).intValue();
                Intrinsics.checkNotNullParameter(upSectionRequest, "section");
                int i = UpDetailActivity.INIT_FLAG;
                UpDetailActivity upDetailActivity2 = this.activity;
                upDetailActivity2.getClass();
                // The section passed in may be an older copy. The activity's current list is
                // therefore searched by key, not by equals, because equals also compares the
                // loaded videos. If no section matches, the one passed in is used.
                String key = upSectionRequest.getKey();
                Iterator it = upDetailActivity2.sections.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        found = null;
                        break;
                    }
                    found = it.next();
                    if (Intrinsics.areEqual(((UpSectionRequest) found).getKey(), key)) {
                        break;
                    }
                }
                UpSectionRequest upSectionRequest2 = (UpSectionRequest) found;
                if (upSectionRequest2 == null) {
                    upSectionRequest2 = upSectionRequest;
                }
                SectionPagingState pagingState = upDetailActivity2.pagingStateFor(upSectionRequest2);
                // Nothing happens while a page is loading or after the last page has been reached,
                // so repeated requests during a load are dropped.
                if (!pagingState.isLoading && !pagingState.endReached) {
                    HashMap hashMap = upDetailActivity2.pendingPositions;
                    // Negative positions are stored as 0 under the section key, overwriting any
                    // earlier pending position.
                    if (intValue2 < 0) {
                        intValue2 = 0;
                    }
                    hashMap.put(key, Integer.valueOf(intValue2));
                    if (!pagingState.isLoading && !pagingState.endReached) {
                        // The activity's loadGeneration is read here, at launch time, and passed
                        // to the task.
                        int loadGeneration = upDetailActivity2.loadGeneration;
                        // A non-positive nextPage starts from page 1.
                        int page = pagingState.nextPage > 0 ? pagingState.nextPage : 1;
                        // isLoading is set before the launch, so a second call that arrives before
                        // the task finishes sees it and returns early.
                        pagingState.isLoading = true;
                        UpDetailBinding upDetailBinding = upDetailActivity2.binding;
                        if (upDetailBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The keyword filter comes from the input field. Null is treated as empty
                        // and the text is trimmed; for example, "  cat " becomes "cat".
                        CharSequence text = upDetailBinding.keywordInput.getText();
                        String query = text != null ? text.toString() : null;
                        UpSectionLoadTask task = new UpSectionLoadTask(upSectionRequest2, upDetailActivity2, page, Strings.trim(query == null ? "" : query).toString(), loadGeneration, pagingState);
                        CoroutineRunner.launch(LifecycleOwnerKt.getLifecycleScope(upDetailActivity2), null, (Function2) (scope, cont) -> task.run((Continuation) cont), 3);
                        return unit;
                    }
                }
                return unit;
            default:
                VideoCardInfo videoCardInfo2 = (VideoCardInfo) video;
                int intValue3 = ((Number) obj).intValue();
                Intrinsics.checkNotNullParameter(videoCardInfo2, "<anonymous parameter 0>");
                UpDetailActivity upDetailActivity3 = this.activity;
                // Unlike mode 0, this ignores the open-detail-first preference and opens the
                // detail view at the index.
                ViewBindings.openDetailAt(upDetailActivity3, UpDetailActivity.buildArchiveSource(upDetailActivity3), intValue3);
                return unit;
        }
    }
}
