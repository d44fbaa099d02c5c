/*
 * Builds a UgcSeasonArchivesPage from one JSON object, pairing the request with the archives
 * parsed by FeedParser.parseArchives and an optional total. j makes a copy through n bound to the
 * given continuation and runs p on it.
 */
package api.feed.parse;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.video.UgcSeasonArchivesPage;

import app.video.UgcSeasonArchivesRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PageSummaryParser extends K3.i implements R3.p_2 {
    public final FeedRepository repository;
    public final JSONObject data;
    public final UgcSeasonArchivesRequest request;

    public PageSummaryParser(FeedRepository feedRepository, JSONObject jSONObject, UgcSeasonArchivesRequest ugcSeasonArchivesRequest, I3.d_2 continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = ugcSeasonArchivesRequest;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((PageSummaryParser) n((kotlinx.coroutines.CoroutineScope) obj, (I3.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new PageSummaryParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        // Throws NullPointerException if repository.parser is null; otherwise it has no effect.
        this.repository.parser.getClass();
        JSONObject data = this.data;
        Intrinsics.checkNotNullParameter(data, "data");
        UgcSeasonArchivesRequest request = this.request;
        Intrinsics.checkNotNullParameter(request, "request");
        JSONObject page = data.optJSONObject("page");
        // total stays null unless the page reports a positive count
        Integer total = null;
        if (page != null) {
            // optInt gives 0 for a missing or non-numeric total, which the test below treats the
            // same as a negative count.
            int pageTotal = page.optInt("total", 0);
            if (pageTotal > 0) {
                total = Integer.valueOf(pageTotal);
            }
        }
        JSONArray archives = data.optJSONArray("archives");
        // An absent archives key becomes an empty array, so the page carries an empty list instead
        // of failing.
        if (archives == null) {
            archives = new JSONArray();
        }
        return new UgcSeasonArchivesPage(request, FeedParser.parseArchives(archives), total);
    }
}
