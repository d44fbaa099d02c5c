// Stand-in for the video service used in runs and tests: the danmaku block rules of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * The logged-in user's own danmaku block rules ("dm_filter_rules" of data/dmfilter.json, by mid):
 * data.rule lists each rule's id, type (0 keyword, 1 regular expression, 2 sender mid hash) and
 * filter text. Without a login: -101.
 */
public final class DmFilterArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/x/dm/filter/user", this::rules);
    }

    private Object rules(Call call) throws StubError {
        long mid = call.requireLogin();
        List<Object> rules = new ArrayList<>();
        for (Map<String, Object> rule : call.catalog.list("dm_filter_rules")) {
            if (Json.lng(rule, "mid", 0L) == mid) {
                rules.add(Json.map("id", Json.lng(rule, "id", 0L), "mid", mid, "type", Json.lng(rule, "type", 0L),
                        "filter", String.valueOf(rule.get("filter"))));
            }
        }
        return Call.ok(Json.map("rule", rules));
    }
}
