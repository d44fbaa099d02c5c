/*
 * Immutable description of one video entry for the feed: identifiers, type fields, title and
 * cover, owner, counters, dates, badge texts, season and watch progress, and a tracking id. key
 * picks one identifier by a fixed priority to name the item, while equals and hashCode compare all
 * twenty-three fields, so two infos can share a key without being equal. Two extra constructors
 * fill subType with null and forward to the full one; one of them also swaps chosen arguments for
 * defaults through a bit mask.
 */
package app.feed.card;

import java.util.Objects;
import text.TextChecks;

public final class VideoCardInfo {
    public final String bvid;
    /**
     * The Long id fields are nullable; key skips any that is null, zero or negative.
     */
    public final Long cid;
    public final Long aid;
    public final Long epId;
    public final String business;
    public final Integer subType;
    public final String title;
    public final String coverUrl;
    /**
     * durationSec is a primitive int and enters hashCode as its plain value.
     */
    public final int durationSec;
    public final String ownerName;
    public final String ownerFace;
    public final Long ownerMid;
    public final Long view;
    public final Long danmaku;
    public final Long pubDate;
    public final String pubDateText;
    public final boolean isChargingArc;
    public final String coverLeftBottomText;
    public final String accessBadgeText;
    /**
     * seasonId ranks above aid and cid but below epId when key chooses an identifier.
     */
    public final Long seasonId;
    /**
     * progressSec is nullable and progressFinished is a separate flag; nothing ties one to the
     * other.
     */
    public final Long progressSec;
    public final boolean progressFinished;
    /**
     * trackId is part of equality and hashing but never of key.
     */
    public final String trackId;

    /**
     * Stores all twenty-three arguments unchanged, with no checks; the other constructors delegate
     * here.
     */
    public VideoCardInfo(String bvid, Long cid, Long aid, Long epId, String business, Integer subType, String title, String coverUrl, int durationSec, String ownerName, String ownerFace, Long ownerMid, Long view, Long danmaku, Long pubDate, String pubDateText, boolean isChargingArc, String coverLeftBottomText, String accessBadgeText, Long seasonId, Long progressSec, boolean progressFinished, String trackId) {
        this.bvid = bvid;
        this.cid = cid;
        this.aid = aid;
        this.epId = epId;
        this.business = business;
        // subType is nullable and is always null when either secondary constructor is used.
        this.subType = subType;
        this.title = title;
        this.coverUrl = coverUrl;
        this.durationSec = durationSec;
        this.ownerName = ownerName;
        this.ownerFace = ownerFace;
        this.ownerMid = ownerMid;
        this.view = view;
        this.danmaku = danmaku;
        this.pubDate = pubDate;
        this.pubDateText = pubDateText;
        this.isChargingArc = isChargingArc;
        this.coverLeftBottomText = coverLeftBottomText;
        this.accessBadgeText = accessBadgeText;
        this.seasonId = seasonId;
        this.progressSec = progressSec;
        this.progressFinished = progressFinished;
        this.trackId = trackId;
    }

    // Uses the bvid when present, else the first positive of epId, seasonId, aid and cid, else the title's hash.
    public final String key() {
        // A bvid that TextChecks.isBlank does not flag wins outright and is used verbatim after
        // the bvid: prefix.
        final String bvid = this.bvid;
        if (!TextChecks.isBlank(bvid)) {
            return "bvid:" + bvid;
        }
        final Long epId = this.epId;
        String key;
        // Each fallback id counts only when non-null and above zero; with a blank bvid, epId 0 and
        // seasonId 12, the ep branch is skipped and the key is sid:12.
        if (epId != null && epId > 0L) {
            final StringBuilder sb = new StringBuilder();
            sb.append("ep:");
            sb.append(epId);
            key = sb.toString();
        } else {
            final Long seasonId = this.seasonId;
            if (seasonId != null && seasonId > 0L) {
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("sid:");
                sb2.append(seasonId);
                key = sb2.toString();
            } else {
                // aid is checked only after epId and seasonId, so a card carrying both an episode
                // id and an aid is keyed by the episode.
                final Long aid = this.aid;
                if (aid != null && aid > 0L) {
                    final StringBuilder sb3 = new StringBuilder();
                    sb3.append("aid:");
                    sb3.append(aid);
                    key = sb3.toString();
                } else {
                    final Long cid = this.cid;
                    if (cid != null && cid > 0L) {
                        final StringBuilder sb4 = new StringBuilder();
                        sb4.append("cid:");
                        sb4.append(cid);
                        // cid 7 with every other id absent or not positive gives cid:7.
                        key = sb4.toString();
                    } else {
                        // Reached only when every id is missing or not positive; title must be
                        // non-null, and two such cards with equal titles get the same key.
                        key = "title:" + this.title.hashCode();
                    }
                }
            }
        }
        // Each path puts a different prefix on the key, bvid:, ep:, sid:, aid:, cid: or title:,
        // each starting with a different letter, so keys from different branches never equal each
        // other.
        return key;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof VideoCardInfo)) {
            return false;
        }
        final VideoCardInfo other = (VideoCardInfo) object;
        // Compares all twenty-three fields in declaration order, using Objects.equals for
        // references, so null equals only null, and == for the int and the two booleans.
        if (!Objects.equals(this.bvid, other.bvid)) {
            return false;
        }
        if (!Objects.equals(this.cid, other.cid)) {
            return false;
        }
        if (!Objects.equals(this.aid, other.aid)) {
            return false;
        }
        if (!Objects.equals(this.epId, other.epId)) {
            return false;
        }
        if (!Objects.equals(this.business, other.business)) {
            return false;
        }
        // subType is compared like the ids, so a null subType from the shorter constructors
        // matches only another null.
        if (!Objects.equals(this.subType, other.subType)) {
            return false;
        }
        if (!Objects.equals(this.title, other.title)) {
            return false;
        }
        if (!Objects.equals(this.coverUrl, other.coverUrl)) {
            return false;
        }
        if (this.durationSec != other.durationSec) {
            return false;
        }
        if (!Objects.equals(this.ownerName, other.ownerName)) {
            return false;
        }
        if (!Objects.equals(this.ownerFace, other.ownerFace)) {
            return false;
        }
        if (!Objects.equals(this.ownerMid, other.ownerMid)) {
            return false;
        }
        if (!Objects.equals(this.view, other.view)) {
            return false;
        }
        if (!Objects.equals(this.danmaku, other.danmaku)) {
            return false;
        }
        if (!Objects.equals(this.pubDate, other.pubDate)) {
            return false;
        }
        if (!Objects.equals(this.pubDateText, other.pubDateText)) {
            return false;
        }
        if (this.isChargingArc != other.isChargingArc) {
            return false;
        }
        if (!Objects.equals(this.coverLeftBottomText, other.coverLeftBottomText)) {
            return false;
        }
        if (!Objects.equals(this.accessBadgeText, other.accessBadgeText)) {
            return false;
        }
        if (!Objects.equals(this.seasonId, other.seasonId)) {
            return false;
        }
        // Watch progress and trackId take part, so the same video with different progress or
        // tracking is not equal.
        if (!Objects.equals(this.progressSec, other.progressSec)) {
            return false;
        }
        if (this.progressFinished != other.progressFinished) {
            return false;
        }
        return Objects.equals(this.trackId, other.trackId);
    }

    @Override
    public final int hashCode() {
        // hashCode needs a non-null bvid; key, by contrast, moves on to other ids when bvid is
        // blank.
        final int bvidHash = this.bvid.hashCode();
        final Long cid = this.cid;
        // For a Long, Long.hashCode folds high XOR low 32 bits, so cid 5 adds 5.
        int cidHash;
        if (cid == null) {
            cidHash = 0;
        } else {
            cidHash = cid.hashCode();
        }
        // Chains the fields in the equals order with result = (result + fieldHash) * 31 at each
        // step, nulls adding 0; bvid then cid gives (bvidHash * 31 + cidHash) * 31.
        int result = (bvidHash * 31 + cidHash) * 31;
        final Long aid = this.aid;
        int aidHash;
        if (aid == null) {
            aidHash = 0;
        } else {
            aidHash = aid.hashCode();
        }
        result = (result + aidHash) * 31;
        final Long epId = this.epId;
        int epIdHash;
        if (epId == null) {
            epIdHash = 0;
        } else {
            epIdHash = epId.hashCode();
        }
        result = (result + epIdHash) * 31;
        final String business = this.business;
        int businessHash;
        if (business == null) {
            businessHash = 0;
        } else {
            businessHash = business.hashCode();
        }
        result = (result + businessHash) * 31;
        final Integer subType = this.subType;
        int subTypeHash;
        if (subType == null) {
            subTypeHash = 0;
        } else {
            subTypeHash = subType.hashCode();
        }
        result = (result + subTypeHash) * 31;
        // title, coverUrl and ownerName are dereferenced directly and must be non-null;
        // durationSec adds its int value, so 90 seconds adds 90 before the next multiply.
        result = (result + this.title.hashCode()) * 31;
        result = ((result + this.coverUrl.hashCode()) * 31 + this.durationSec) * 31;
        result = (result + this.ownerName.hashCode()) * 31;
        final String ownerFace = this.ownerFace;
        int ownerFaceHash;
        if (ownerFace == null) {
            ownerFaceHash = 0;
        } else {
            ownerFaceHash = ownerFace.hashCode();
        }
        result = (result + ownerFaceHash) * 31;
        final Long ownerMid = this.ownerMid;
        int ownerMidHash;
        if (ownerMid == null) {
            ownerMidHash = 0;
        } else {
            ownerMidHash = ownerMid.hashCode();
        }
        result = (result + ownerMidHash) * 31;
        final Long view = this.view;
        int viewHash;
        if (view == null) {
            viewHash = 0;
        } else {
            viewHash = view.hashCode();
        }
        // The counters view and danmaku, then pubDate and pubDateText, follow ownerFace and
        // ownerMid; each may be null.
        result = (result + viewHash) * 31;
        final Long danmaku = this.danmaku;
        int danmakuHash;
        if (danmaku == null) {
            danmakuHash = 0;
        } else {
            danmakuHash = danmaku.hashCode();
        }
        result = (result + danmakuHash) * 31;
        final Long pubDate = this.pubDate;
        int pubDateHash;
        if (pubDate == null) {
            pubDateHash = 0;
        } else {
            pubDateHash = pubDate.hashCode();
        }
        result = (result + pubDateHash) * 31;
        final String pubDateText = this.pubDateText;
        int pubDateTextHash;
        if (pubDateText == null) {
            pubDateTextHash = 0;
        } else {
            pubDateTextHash = pubDateText.hashCode();
        }
        // Booleans add 1231 for true and 1237 for false, the Boolean.hashCode values.
        result = ((result + pubDateTextHash) * 31 + (this.isChargingArc ? 1231 : 1237)) * 31;
        final String coverLeftBottomText = this.coverLeftBottomText;
        int coverLeftBottomTextHash;
        if (coverLeftBottomText == null) {
            coverLeftBottomTextHash = 0;
        } else {
            coverLeftBottomTextHash = coverLeftBottomText.hashCode();
        }
        result = (result + coverLeftBottomTextHash) * 31;
        final String accessBadgeText = this.accessBadgeText;
        int accessBadgeTextHash;
        if (accessBadgeText == null) {
            accessBadgeTextHash = 0;
        } else {
            accessBadgeTextHash = accessBadgeText.hashCode();
        }
        result = (result + accessBadgeTextHash) * 31;
        final Long seasonId = this.seasonId;
        int seasonIdHash;
        if (seasonId == null) {
            seasonIdHash = 0;
        } else {
            seasonIdHash = seasonId.hashCode();
        }
        result = (result + seasonIdHash) * 31;
        final Long progressSec = this.progressSec;
        int progressSecHash;
        if (progressSec == null) {
            progressSecHash = 0;
        } else {
            progressSecHash = progressSec.hashCode();
        }
        // progressSec, then progressFinished as 1231 or 1237.
        result = ((result + progressSecHash) * 31 + (this.progressFinished ? 1231 : 1237)) * 31;
        final String trackId = this.trackId;
        int trackIdHash;
        if (trackId == null) {
            trackIdHash = 0;
        } else {
            trackIdHash = trackId.hashCode();
        }
        // trackId closes the chain and is added without a last multiply.
        return result + trackIdHash;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        // The printed label is VideoCard; all twenty-three fields follow in declaration order,
        // with nulls as null.
        sb.append("VideoCard(bvid=");
        sb.append(this.bvid);
        sb.append(", cid=");
        sb.append(this.cid);
        sb.append(", aid=");
        sb.append(this.aid);
        sb.append(", epId=");
        sb.append(this.epId);
        sb.append(", business=");
        sb.append(this.business);
        sb.append(", subType=");
        sb.append(this.subType);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", coverUrl=");
        sb.append(this.coverUrl);
        sb.append(", durationSec=");
        sb.append(this.durationSec);
        sb.append(", ownerName=");
        sb.append(this.ownerName);
        sb.append(", ownerFace=");
        sb.append(this.ownerFace);
        sb.append(", ownerMid=");
        sb.append(this.ownerMid);
        sb.append(", view=");
        sb.append(this.view);
        sb.append(", danmaku=");
        sb.append(this.danmaku);
        sb.append(", pubDate=");
        sb.append(this.pubDate);
        sb.append(", pubDateText=");
        sb.append(this.pubDateText);
        sb.append(", isChargingArc=");
        sb.append(this.isChargingArc);
        sb.append(", coverLeftBottomText=");
        sb.append(this.coverLeftBottomText);
        sb.append(", accessBadgeText=");
        sb.append(this.accessBadgeText);
        sb.append(", seasonId=");
        sb.append(this.seasonId);
        sb.append(", progressSec=");
        sb.append(this.progressSec);
        sb.append(", progressFinished=");
        sb.append(this.progressFinished);
        sb.append(", trackId=");
        sb.append(this.trackId);
        sb.append(')');
        return sb.toString();
    }

    // Each bit set in defaultMask replaces the matching argument with its default; subType is always null.
    public VideoCardInfo(String bvid, Long cid, Long aid, Long epId, String business, String title, String coverUrl, int durationSec, String ownerName, String ownerFace, Long ownerMid, Long view, Long danmaku, Long pubDate, String pubDateText, boolean isChargingArc, String coverLeftBottomText, String accessBadgeText, Long seasonId, Long progressSec, boolean progressFinished, String trackId, int defaultMask) {
        // Only these bits are read: 0x4 aid, 0x8 epId, 0x10 business, 0x10000 isChargingArc,
        // 0x20000 coverLeftBottomText, 0x40000 accessBadgeText, 0x80000 seasonId, 0x100000
        // progressSec, 0x200000 progressFinished, 0x400000 trackId. A set bit yields null, or
        // false for the two booleans, and every other argument, bvid and title included, passes
        // through; defaultMask 0x400004 thus drops aid and trackId.
        this(bvid, cid, (defaultMask & 4) != 0 ? null : aid, (defaultMask & 8) != 0 ? null : epId, (defaultMask & 0x10) != 0 ? null : business, null, title, coverUrl, durationSec,
                ownerName, ownerFace, ownerMid, view, danmaku, pubDate, pubDateText, (defaultMask & 0x10000) != 0 ? false : isChargingArc, (defaultMask & 0x20000) != 0 ? null : coverLeftBottomText,
                (defaultMask & 0x40000) != 0 ? null : accessBadgeText, (defaultMask & 0x80000) != 0 ? null : seasonId, (defaultMask & 0x100000) != 0 ? null : progressSec,
                (defaultMask & 0x200000) != 0 ? false : progressFinished, (defaultMask & 0x400000) != 0 ? null : trackId);
    }

    /** A card without a sub type (the series parts list builds these). */
    public VideoCardInfo(String bvid, Long cid, Long aid, Long epId, String business, String title, String coverUrl, int durationSec, String ownerName, String ownerFace, Long ownerMid, Long view, Long danmaku, Long pubDate, String pubDateText, boolean isChargingArc, String coverLeftBottomText, String accessBadgeText, Long seasonId, Long progressSec, boolean progressFinished, String trackId) {
        // Forwards every argument in place, inserting null for subType between business and title;
        // the result matches the masked constructor with defaultMask 0.
        this(bvid, cid, aid, epId, business, null, title, coverUrl, durationSec, ownerName, ownerFace, ownerMid, view, danmaku, pubDate, pubDateText, isChargingArc, coverLeftBottomText, accessBadgeText, seasonId, progressSec, progressFinished, trackId);
    }
}
