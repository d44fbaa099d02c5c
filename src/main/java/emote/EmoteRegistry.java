/*
 * A process-wide table from emote codes to URLs, filled as texts that carry emote maps are shown.
 */
package emote;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The emote codes known to the app ("[code]" as written in text) and the image URL of each. */
public final class EmoteRegistry {
    public static final ConcurrentHashMap<String, String> codeToUrl = new ConcurrentHashMap<>();
    /** How many codes are registered; 0 until the first emotes arrive. */
    public static volatile int loadedCount;

    private EmoteRegistry() {
    }

    /** Adds the code to URL pairs of one text's emote map. */
    public static void register(Map<String, String> emotes) {
        // A later map overwrites the URL of a code already present, and loadedCount then recounts
        // the distinct codes, so registering the same map again leaves it unchanged.
        codeToUrl.putAll(emotes);
        loadedCount = codeToUrl.size();
    }
}
