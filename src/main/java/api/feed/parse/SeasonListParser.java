/*
 * Builds a VideoCollectionSectionsPage from the items_lists object of a JSON payload, merging its
 * seasons_list and series_list arrays into one section list alongside a total. j copies the parser
 * through n with the given continuation and runs p on the copy.
 */
package api.feed.parse;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.video.UgcSeasonKind;

import app.video.VideoCollectionSectionsPage;

import app.video.VideoCollectionSectionsRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SeasonListParser extends K3.i implements R3.p_2 {
    public final FeedRepository repository;
    public final JSONObject data;
    public final VideoCollectionSectionsRequest request;

    public SeasonListParser(FeedRepository feedRepository, JSONObject jSONObject, VideoCollectionSectionsRequest videoCollectionSectionsRequest, I3.d_2 continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = videoCollectionSectionsRequest;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((SeasonListParser) n((kotlinx.coroutines.CoroutineScope) obj, (I3.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new SeasonListParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        // Throws NullPointerException if repository.parser is null; nothing else uses the value.
        this.repository.parser.getClass();
        JSONObject data = this.data;
        Intrinsics.checkNotNullParameter(data, "data");
        VideoCollectionSectionsRequest request = this.request;
        Intrinsics.checkNotNullParameter(request, "request");
        JSONObject itemsLists = data.optJSONObject("items_lists");
        // Each missing level, whether items_lists, page or either array, is replaced by an empty
        // object or array, so an empty payload yields total 0 and no sections.
        if (itemsLists == null) {
            itemsLists = new JSONObject();
        }
        JSONObject page = itemsLists.optJSONObject("page");
        if (page == null) {
            page = new JSONObject();
        }
        // The total comes from items_lists.page, not from a top-level page object, and negative
        // values become 0.
        int total = page.optInt("total", 0);
        if (total < 0) {
            total = 0;
        }
        JSONArray seasonsList = itemsLists.optJSONArray("seasons_list");
        if (seasonsList == null) {
            seasonsList = new JSONArray();
        }
        JSONArray seriesList = itemsLists.optJSONArray("series_list");
        if (seriesList == null) {
            seriesList = new JSONArray();
        }
        G3.b_2 sections = new G3.b_2();
        // Seasons are added before series, so 2 seasons and 3 series give 5 sections with the
        // SEASON ones at indexes 0 and 1; each array's kind is set here, not read from its
        // contents.
        sections.addAll(FeedParser.parseSections(seasonsList, UgcSeasonKind.SEASON));
        sections.addAll(FeedParser.parseSections(seriesList, UgcSeasonKind.SERIES));
        return new VideoCollectionSectionsPage(request, total, a.a_2.e(sections));
    }
}
