/*
 * Builds a web VideoCardPage from one archive-list JSON object, taking paging values from its page
 * object and falling back to the request's pageNumber and pageSize. j copies the parser through n
 * with the given continuation and runs p.
 */
package api.feed.parse;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import model.ArchiveListRequest;

import app.video.VideoCardPage;

import app.feed.PlaySource;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PagedResultParser extends K3.i implements R3.p_2 {
    public final FeedRepository repository;
    public final JSONObject data;
    public final ArchiveListRequest request;

    public PagedResultParser(FeedRepository feedRepository, JSONObject jSONObject, ArchiveListRequest archiveListRequest, I3.d_2 continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = archiveListRequest;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((PagedResultParser) n((kotlinx.coroutines.CoroutineScope) obj, (I3.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new PagedResultParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        this.repository.parser.getClass();
        JSONObject data = this.data;
        Intrinsics.checkNotNullParameter(data, "data");
        ArchiveListRequest request = this.request;
        Intrinsics.checkNotNullParameter(request, "request");
        JSONObject page = data.optJSONObject("page");
        if (page == null) {
            page = new JSONObject();
        }
        // A missing total reads as 0 and a negative one is clamped to 0, so 0 means unknown in the
        // hasMore test below.
        int total = page.optInt("total", 0);
        if (total < 0) {
            total = 0;
        }
        int numValue = page.optInt("num", request.pageNumber);
        // Number and size are both forced to at least 1, so a size of 0 from the server becomes 1.
        int pageNum = numValue >= 1 ? numValue : 1;
        int sizeValue = page.optInt("size", request.pageSize);
        int pageSize = sizeValue >= 1 ? sizeValue : 1;
        JSONArray archives = data.optJSONArray("archives");
        if (archives == null) {
            archives = new JSONArray();
        }
        ArrayList list = FeedParser.parseArchives(archives);
        // without a known total, a full page suggests more results
        boolean hasMore = !list.isEmpty() && (total > 0 ? pageSize * pageNum < total : archives.length() >= pageSize);
        return new VideoCardPage(PlaySource.WEB, request, list, pageNum, hasMore, total);
    }
}
