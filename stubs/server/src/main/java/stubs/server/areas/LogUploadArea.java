// Stand-in for the video service used in runs and tests: the log-upload area of the replacement server (stubs/server).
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
 * Where the app's settings send their log archive: POST /logs/upload?name=NAME with the zip as the
 * body. The server keeps each archive (name, bytes) in upload order; GET /stub/logs lists them
 * (name and size) for a test.
 */
public final class LogUploadArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.post("/logs/upload", this::upload);
        router.get("/stub/logs", this::list);
    }

    private static List<Object[]> uploads(Catalog catalog) {
        return catalog.state("logs.uploads", ArrayList::new);
    }

    private Object upload(Call call) throws StubError {
        String name = call.param("name", "").trim();
        if (name.isEmpty() || call.body.length == 0) {
            throw new StubError(-400, "name or archive missing");
        }
        List<Object[]> uploads = uploads(call.catalog);
        synchronized (uploads) {
            uploads.add(new Object[]{name, call.body});
        }
        return Call.ok(Json.map("name", name, "size", call.body.length));
    }

    private Object list(Call call) {
        List<Object> list = new ArrayList<>();
        List<Object[]> uploads = uploads(call.catalog);
        synchronized (uploads) {
            for (Object[] upload : uploads) {
                list.add(Json.map("name", upload[0], "size", ((byte[]) upload[1]).length));
            }
        }
        return Call.ok(Json.map("list", list));
    }
}
