/*
 * Turns one image-index JSON object into an ImageIndexPage for the given ImageIndexRequest. j
 * makes a fresh copy through n bound to the supplied continuation and runs p, which reads the
 * image, index, pvdata and grid fields and uses defaults for any that are absent.
 */
package api.feed.parse;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import model.ImageIndexPage;

import model.ImageIndexRequest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageIndexParser extends K3.i implements R3.p_2 {
    public final FeedRepository repository;
    public final JSONObject data;
    public final ImageIndexRequest request;

    public ImageIndexParser(FeedRepository feedRepository, JSONObject jSONObject, ImageIndexRequest imageIndexRequest, I3.d_2 continuation) {
        super(2, continuation);
        this.repository = feedRepository;
        this.data = jSONObject;
        this.request = imageIndexRequest;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((ImageIndexParser) n((kotlinx.coroutines.CoroutineScope) obj, (I3.d_2) obj2)).p(Unit.INSTANCE);
    }

    @Override
    public final I3.d_2 n(Object obj, I3.d_2 continuation) {
        return new ImageIndexParser(this.repository, this.data, this.request, continuation);
    }

    @Override
    public final Object p(Object obj) {
        k0.c_2.c0(obj);
        // Throws NullPointerException when repository.parser is null; the returned class is
        // unused.
        this.repository.parser.getClass();
        JSONObject data = this.data;
        Intrinsics.checkNotNullParameter(data, "data");
        ImageIndexRequest request = this.request;
        Intrinsics.checkNotNullParameter(request, "request");
        G3.b_2 imageList = new G3.b_2();
        // A missing image array leaves imageList empty, so images is an empty list rather than
        // null.
        JSONArray imageArray = data.optJSONArray("image");
        if (imageArray != null) {
            int length = imageArray.length();
            for (int i = 0; i < length; i++) {
                String item = imageArray.optString(i);
                Intrinsics.checkNotNullExpressionValue(item, "optString(...)");
                String trimmed = a4.h_2.T0(item).toString();
                // blank entries are skipped
                if (!a4.p_2.i0(trimmed)) {
                    imageList.add(trimmed);
                }
            }
        }
        G3.b_2 images = a.a_2.e(imageList);
        JSONArray indexArray = data.optJSONArray("index");
        // indexes stays null when the index key is missing but becomes an empty list for an empty
        // array, so the two cases remain distinguishable in the page.
        G3.b_2 indexes = null;
        if (indexArray != null) {
            G3.b_2 indexList = new G3.b_2();
            int length2 = indexArray.length();
            for (int i = 0; i < length2; i++) {
                // optInt stores 0 for an entry that is not a number, so a bad entry still keeps
                // its position in the list.
                indexList.add(Integer.valueOf(indexArray.optInt(i)));
            }
            indexes = a.a_2.e(indexList);
        }
        // optString returns an empty string when pvdata is absent, and the same check that drops
        // image entries then turns it into null.
        String pvdata = data.optString("pvdata");
        Intrinsics.checkNotNull(pvdata);
        // Grid counts default to 10 and pixel sizes to 0, so a payload holding only image and
        // pvdata yields a 10 by 10 grid with zero sizes.
        return new ImageIndexPage(request, a4.p_2.i0(pvdata) ? null : pvdata, data.optInt("img_x_len", 10), data.optInt("img_y_len", 10), data.optInt("img_x_size", 0), data.optInt("img_y_size", 0), images, indexes);
    }
}
