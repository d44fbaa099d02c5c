/*
 * Splits a season's episode lists into a main list and titled groups, returned as a Pair.
 * invokeSuspend first parses the sections array: entries with section_type 0 or none, whose labels
 * carry no trailer-like marker, go to the main list, and the rest are held back. It then builds
 * one group per object in the episodes array, and finally collects held-back entries not yet
 * placed into a trailing group. One shared id set keeps each episode id at most once across the
 * result, with placement following that order.
 */
package app.feed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import collection.ObjectIterator;
import collection.StringList;
import common.CoroutineUtils;
import helper.ColorResolver;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.Episode;
import model.EpisodeGroup;
import text.NumberParsing;
import text.StringUtils;
import text.Strings;
import util.FloatHashing;

public final class SectionMerger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final JSONArray sections;
    public final JSONArray episodes;

    public SectionMerger(JSONArray sections, JSONArray episodes, Continuation continuation) {
        super(2, continuation);
        this.sections = sections;
        this.episodes = episodes;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SectionMerger) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SectionMerger(this.sections, this.episodes, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean excluded;
        CoroutineUtils.throwOnFailure(obj);
        JSONArray sections = this.sections;
        // Shared by all three passes; a successful add is what admits an episode, so whichever
        // pass sees an id first keeps it.
        HashSet<Long> seenIds = new HashSet<>(sections.length() * 3 + 64);
        ArrayList mainEpisodes = new ArrayList(sections.length());
        ArrayList otherEpisodes = new ArrayList(32);

        for (int i = 0; i < sections.length(); i++) {
            JSONObject item = sections.optJSONObject(i);
            if (item != null) {
                Episode episode = parseEpisode(item);
                if (episode != null) {
                    Object sectionTypeValue = item.opt("section_type");
                    // section_type may be a number, a numeric string (trimmed, so " 2 " reads as
                    // 2), or absent or JSON null; an unparsable string such as "x" yields null.
                    Integer sectionType = (sectionTypeValue != null && !sectionTypeValue.equals(JSONObject.NULL)) ? sectionTypeValue instanceof Number ? Integer.valueOf(((Number) sectionTypeValue).intValue()) : sectionTypeValue instanceof String ? NumberParsing.toIntOrNull(Strings.trim((String) sectionTypeValue).toString()) : null : null;
                    // Null counts as type 0, so entries without a usable section_type are
                    // candidates for the main list; any other type, for example 2, goes straight
                    // to the held-back list.
                    if (sectionType == null || sectionType.intValue() == 0) {
                        StringList labels = new StringList();
                        labels.add(DynamicFeedRepository.nonBlank(episode.badge));
                        JSONObject badgeInfo = item.optJSONObject("badge_info");
                        labels.add(DynamicFeedRepository.nonBlank(badgeInfo != null ? badgeInfo.optString("text") : null));
                        JSONObject badgeInfoCamel = item.optJSONObject("badgeInfo");
                        labels.add(DynamicFeedRepository.nonBlank(badgeInfoCamel != null ? badgeInfoCamel.optString("text") : null));
                        // Labels checked for markers are the episode badge, both badge-info texts,
                        // show_title and share_copy; nulls from nonBlank are read as empty text
                        // below and ignored.
                        labels.add(item.optString("show_title"));
                        labels.add(item.optString("share_copy"));
                        StringList builtLabels = ColorResolver.normalize(labels);
                        // Trailers, extras and PVs are moved to the trailing group
                        if (!(builtLabels instanceof Collection) || !builtLabels.isEmpty()) {
                            ListIterator<String> labelIterator = builtLabels.listIterator(0);
                            while (true) {
                                ObjectIterator iterator = (ObjectIterator) labelIterator;
                                if (iterator.hasNext()) {
                                    String label = (String) iterator.next();
                                    String trimmed = Strings.trim(label != null ? label : "").toString();
                                    if (!StringUtils.isBlank(trimmed)) {
                                        // The first label containing one of the four marker words,
                                        // or PV anywhere after upper-casing, stops the scan and
                                        // holds the entry back; for example a share_copy of
                                        // "Official pv 1" matches.
                                        if (!Strings.contains(trimmed, "预告", false) && !Strings.contains(trimmed, "花絮", false) && !Strings.contains(trimmed, "番外", false) && !Strings.contains(trimmed, "幕后", false)) {
                                            Locale locale = Locale.ROOT;
                                            // Locale.ROOT keeps upper-casing independent of the
                                            // device locale.
                                            String upperCase = trimmed.toUpperCase(locale);
                                            if (Strings.contains(upperCase, "PV", false)) {
                                                excluded = true;
                                                break;
                                            }
                                        } else {
                                            excluded = true;
                                            break;
                                        }
                                    }
                                } else {
                                    // Running out of labels without a match keeps the entry
                                    // eligible for the main list.
                                    excluded = false;
                                    break;
                                }
                            }
                        } else {
                            excluded = false;
                        }
                        // Held-back entries are not added to seenIds here, so an id that also
                        // appears in a later group lands in that group instead; for example id 7
                        // marked as a trailer here and listed under a titled section ends up in
                        // that section's group.
                        if (excluded) {
                            otherEpisodes.add(episode);
                        } else if (seenIds.add(Long.valueOf(episode.id))) {
                            mainEpisodes.add(episode);
                        }
                    } else {
                        otherEpisodes.add(episode);
                    }
                }
            }
        }

        JSONArray episodes = this.episodes;
        // Sized one above the section count to leave room for the trailing group.
        ArrayList groups = new ArrayList(episodes.length() + 1);

        for (int j = 0; j < episodes.length(); j++) {
            JSONObject section = episodes.optJSONObject(j);
            if (section != null) {
                String title = FloatHashing.optStringOrDefault(section, "title", "", "optString(...)");
                JSONArray sectionEpisodes = section.optJSONArray("episodes");
                if (sectionEpisodes != null) {
                    ArrayList groupEpisodes = new ArrayList(sectionEpisodes.length());

                    for (int k = 0; k < sectionEpisodes.length(); k++) {
                        JSONObject sectionEpisode = sectionEpisodes.optJSONObject(k);
                        if (sectionEpisode != null) {
                            Episode parsed = parseEpisode(sectionEpisode);
                            // Episodes already in the main list or an earlier group are skipped,
                            // and unparsable entries drop out through a null from parseEpisode.
                            if (parsed != null && seenIds.add(Long.valueOf(parsed.id))) {
                                groupEpisodes.add(parsed);
                            }
                        }
                    }

                    // A section whose episodes are all duplicates or invalid produces no group.
                    if (!groupEpisodes.isEmpty()) {
                        groups.add(new EpisodeGroup(title, groupEpisodes));
                    }
                }
            }
        }

        // Held-back episodes are deduplicated only now, against everything placed so far and
        // against each other, keeping the first occurrence.
        ArrayList remaining = new ArrayList(otherEpisodes.size());

        for (Episode episode : (ArrayList<Episode>) otherEpisodes) {
            long id = episode.id;
            if (seenIds.add(Long.valueOf(id))) {
                remaining.add(episode);
            }
        }

        // The trailing group is added last, only when non-empty, under a fixed title.
        if (!remaining.isEmpty()) {
            groups.add(new EpisodeGroup("其他内容", remaining));
        }

        // First is the flat main list; second holds the titled groups in array order, then the
        // trailing group.
        return new Pair(mainEpisodes, groups);
    }

    // Returns null when the entry has neither a positive "id" nor a positive "ep_id".
    public static final Episode parseEpisode(JSONObject json) {
        // The id comes from "id", falling back to "ep_id"; both must be positive, as optLong gives
        // 0 for a missing key. For example {"id": 0, "ep_id": 42} gives 42.
        long idValue = json.optLong("id");
        Long id = Long.valueOf(idValue);
        if (id.longValue() <= 0) {
            id = null;
        }
        if (id == null) {
            long epIdValue = json.optLong("ep_id");
            id = Long.valueOf(epIdValue);
            if (id.longValue() <= 0) {
                id = null;
            }
            if (id == null) {
                return null;
            }
        }
        long episodeId = id;
        // Badge order is badge, then badge_info.text, then badgeInfo.text, each passed through
        // nonBlank.
        String badge = DynamicFeedRepository.nonBlank(json.optString("badge"));
        if (badge == null) {
            JSONObject badgeInfo = json.optJSONObject("badge_info");
            String badgeText = DynamicFeedRepository.nonBlank(badgeInfo != null ? badgeInfo.optString("text") : null);
            if (badgeText == null) {
                JSONObject badgeInfoCamel = json.optJSONObject("badgeInfo");
                badge = DynamicFeedRepository.nonBlank(badgeInfoCamel != null ? badgeInfoCamel.optString("text") : null);
            } else {
                badge = badgeText;
            }
        }
        // aid falls back to avid; if both are absent or non-positive, avId stays null, as does cid
        // at or below zero.
        long aidValue = json.optLong("aid");
        Long aid = Long.valueOf(aidValue);
        if (aid.longValue() <= 0) {
            aid = null;
        }
        if (aid == null) {
            long avidValue = json.optLong("avid");
            aid = Long.valueOf(avidValue);
            if (aid.longValue() <= 0) {
                aid = null;
            }
        }
        Long avId = aid;
        long cidValue = json.optLong("cid");
        Long cid = cidValue > 0 ? cidValue : null;
        String bvid = json.optString("bvid");
        String title = json.optString("title", "");
        String longTitle = json.optString("long_title", "");
        String cover = json.optString("cover");
        // bvid and cover become null when blank or missing, while title and long_title keep an
        // empty-string default.
        return new Episode(episodeId, avId, cid, bvid != null && StringUtils.isBlank(bvid) ? null : bvid, title, longTitle, cover != null && StringUtils.isBlank(cover) ? null : cover, badge);
    }
}
