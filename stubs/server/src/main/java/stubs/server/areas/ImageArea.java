// Stand-in for the video service used in runs and tests: the image area of the replacement server (stubs/server).
package stubs.server.areas;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import stubs.server.Area;
import stubs.server.Call;
import stubs.server.Catalog;
import stubs.server.Router;

/**
 * Every image that the data files name under /stub/img/ (covers, faces, live rooms, areas,
 * episodes, seek-bar sheets ...), served as a plain placeholder, also under the avatar size
 * suffix: one solid colour per kind (the name up to its first '_'), made on each request. Faces
 * are small squares, seek-bar sheets a 10 by 10 grid of 160 by 90 frames, the rest 16:9 covers.
 */
public final class ImageArea implements Area {
    private static final Pattern IMAGE = Pattern.compile("/stub/img/([A-Za-z0-9_.-]+)\\.(png|jpg)");
    /** The size suffix the app adds to avatar addresses; the same placeholder answers it. */
    private static final String SIZED = "@80w_80h_1c.webp";
    private static final Map<String, Color> COLOURS = Map.of(
            "cover", new Color(0x3f7fbf), "face", new Color(0xd08040), "live", new Color(0xc04060),
            "season", new Color(0x50a060), "ep", new Color(0x8060c0), "area", new Color(0x40a0a0),
            "videoshot", new Color(0x707070));

    @Override
    public void register(Router router, Catalog catalog) {
        TreeSet<String> names = new TreeSet<>();
        try (Stream<Path> files = Files.list(catalog.dataDir)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".json"))::iterator) {
                Matcher m = IMAGE.matcher(Files.readString(file));
                while (m.find()) {
                    names.add(m.group(1) + "." + m.group(2));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String name : names) {
            router.get("/stub/img/" + name, call -> image(name));
            // The suffix asks for an 80 by 80 WebP image, but this stub ignores it and returns the
            // same placeholder at its own size, as PNG or JPEG by the base name, with that content
            // type.
            router.get("/stub/img/" + name + SIZED, call -> image(name));
        }
    }

    private static Object image(String name) throws IOException {
        String kind = name.substring(0, name.indexOf('_') < 0 ? name.indexOf('.') : name.indexOf('_'));
        boolean jpeg = name.endsWith(".jpg");
        int width = kind.equals("face") ? 64 : kind.equals("videoshot") ? 1600 : 160;
        int height = kind.equals("face") ? 64 : kind.equals("videoshot") ? 900 : 90;
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(COLOURS.getOrDefault(kind, new Color(kind.hashCode() & 0x7f7f7f | 0x404040)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, jpeg ? "jpg" : "png", out);
        return new Call.Raw(200, jpeg ? "image/jpeg" : "image/png", out.toByteArray());
    }
}
