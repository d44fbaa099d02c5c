// Stand-in for the video service used in runs and tests: the update-check area of the replacement server (stubs/server).
package stubs.server.areas;

import java.util.Map;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Json;
import stubs.server.Router;

/**
 * The release answer the app's update check reads at /update/latest.json: a plain JSON object
 * (no service envelope) with the newest version, its notes and its date, from update_latest. A
 * test may replace the version with POST /stub/update/publish?version=..., as a new release would.
 */
public final class UpdateArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/update/latest.json", this::latest);
        router.post("/stub/update/publish", this::publish);
    }

    private static Map<String, Object> release(Catalog catalog) {
        return catalog.state("update.latest", () -> new java.util.LinkedHashMap<>(Json.obj(catalog.data.get("update_latest"))));
    }

    private Object latest(Call call) {
        Map<String, Object> release = release(call.catalog);
        return Json.map(
                "version", Json.str(release, "version", ""),
                "notes", Json.str(release, "notes", ""),
                "published_at", Json.lng(release, "published_at", 0L));
    }

    private Object publish(Call call) {
        Map<String, Object> release = release(call.catalog);
        release.put("version", call.param("version", "").trim());
        release.put("published_at", System.currentTimeMillis() / 1000);
        return Call.ok(Json.map("version", release.get("version")));
    }
}
