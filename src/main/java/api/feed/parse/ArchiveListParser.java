/*
 * Runs FeedParser.parseArchives over one captured JSONArray as a two-argument block. j builds a
 * fresh copy bound to the given continuation through n, then runs p on that copy with Unit.
 */
package api.feed.parse;

import kotlin.Unit;
import org.json.JSONArray;

public final class ArchiveListParser extends K3.i implements R3.p_2 {
    public final FeedRepository repository;
    public final JSONArray archives;

    public ArchiveListParser(FeedRepository feedRepository, JSONArray jSONArray, I3.d_2 continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.archives = jSONArray;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((ArchiveListParser) n((kotlinx.coroutines.CoroutineScope) obj, (I3.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new ArchiveListParser(this.repository, this.archives, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        // getClass only throws NullPointerException when repository.parser is null; the static
        // parseArchives call needs no instance.
        this.repository.parser.getClass();
        return FeedParser.parseArchives(this.archives);
    }
}
