// Stand-in for the video service used in runs and tests: the native engine download of the replacement server (stubs/server).
package stubs.server.areas;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Router;
import stubs.server.StubError;

/**
 * The native engine archive the app downloads and installs: a zip of the files under
 * data/engine, made on each request, with its length set.
 */
public final class EngineArea implements Area {
    @Override
    public void register(Router router, Catalog catalog) {
        router.get("/ijkplayer/engine.zip", this::engine);
    }

    private Object engine(Call call) throws IOException, StubError {
        Path root = call.catalog.dataDir.resolve("engine");
        if (!Files.isDirectory(root)) {
            throw new StubError(-404, "no engine");
        }
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace('\\', '/')));
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return new Call.Raw(200, "application/zip", bytes.toByteArray());
    }
}
