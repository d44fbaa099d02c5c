/*
 * Exports SharedPreferences to a JSON object of typed entries, imports them back, and builds login
 * sessions from JSON. toJson and fromJson share one entry shape, {"type": ..., "value": ...}, with
 * the types boolean, int, long, float, string and string_set. Both filter keys through
 * isKeyAllowed. fromJson checks and converts every entry before it opens an editor, so a bad entry
 * throws without touching stored values. parseToken reads a session kept in a flat form, and
 * buildToken turns a login response into a session; both use the small opt, firstNonBlank and
 * stringList helpers.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PrefsJson {

    /**
     * A bit set in i replaces an argument with its default. Bit 2 sets allowKeys to null, which
     * means no allow filter, and bit 4 sets excludeKeys to the empty set. A JSONException is
     * rethrown unchecked through sneakyThrow.
     */
    public static JSONObject toJson(SharedPreferences prefs, Set allowKeys, Set excludeKeys, int i) {
        try {
            if ((i & 2) != 0) {
                allowKeys = null;
            }
            if ((i & 4) != 0) {
                excludeKeys = EmptySet.INSTANCE;
            }
            Intrinsics.checkNotNullParameter(prefs, "prefs");
            Intrinsics.checkNotNullParameter(excludeKeys, "excludeKeys");
            Map all = prefs.getAll();
            Intrinsics.checkNotNullExpressionValue(all, "getAll(...)");
            // Only allowed keys are copied; the values are converted in the loop below.
            LinkedHashMap filtered = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) all.entrySet()) {
                if (isKeyAllowed((String) entry.getKey(), allowKeys, excludeKeys)) {
                    filtered.put(entry.getKey(), entry.getValue());
                }
            }
            JSONObject result = new JSONObject();
            // Keys are visited in natural String order. When two keys hold unsupported values, the
            // error always names the one that sorts first.
            for (String key : (List<String>) CollectionsKt.sorted(filtered.keySet())) {
                Object value = filtered.get(key);
                // Entries whose value is null are skipped, not exported.
                if (value == null) {
                    continue;
                }
                String typeName;
                JSONObject json;
                if (value instanceof Boolean) {
                    typeName = "boolean";
                    json = typedEntry(value, "boolean");
                } else if (value instanceof Integer) {
                    typeName = "int";
                    json = typedEntry(value, "int");
                } else if (value instanceof Long) {
                    typeName = "long";
                    json = typedEntry(value, "long");
                } else if (value instanceof Float) {
                    typeName = "float";
                    json = typedEntry(value, "float");
                } else if (value instanceof String) {
                    typeName = "string";
                    json = typedEntry(value, "string");
                } else if (value instanceof Set) {
                    JSONArray arr = new JSONArray();
                    Iterable<?> set = (Iterable<?>) value;
                    ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(set, 10));
                    for (Object elem : set) {
                        String str;
                        if (elem instanceof String) {
                            str = (String) elem;
                        } else {
                            str = null;
                        }
                        if (str == null) {
                            throw new IllegalStateException(("不支持导出的字符串集合类型: key=" + key).toString());
                        }
                        list.add(str);
                    }
                    for (String s : (List<String>) CollectionsKt.sorted(list)) {
                        arr.put(s);
                    }
                    json = typedEntry(arr, "string_set");
                } else {
                    throw new IllegalStateException(("不支持导出的配置类型: key=" + key + " type=" + value.getClass().getName()).toString());
                }
                result.put(key, json);
            }
            return result;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Bit 4 of i sets allowKeys to null (no allow filter) and bit 8 sets excludeKeys to the empty
     * set. Nothing is written unless every entry in root is valid.
     */
    public static void fromJson(SharedPreferences prefs, JSONObject root, Set allowKeys, Set excludeKeys, int i) {
        Object value;
        if ((i & 4) != 0) {
            allowKeys = null;
        }
        if ((i & 8) != 0) {
            excludeKeys = EmptySet.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(root, "root");
        Intrinsics.checkNotNullParameter(excludeKeys, "excludeKeys");

        // First pass: every key in root is parsed and typed into parsed, including keys the
        // filters later skip. An invalid entry under an excluded key therefore still makes the
        // import throw.
        Map parsed = new LinkedHashMap();
        ArrayList keys = new ArrayList(root.length());
        Iterator<String> it = root.keys();
        while (it.hasNext()) {
            keys.add(it.next());
        }
        // Sorting makes the checks run in a fixed order, so the first error reported does not
        // depend on the order of keys in the JSON.
        if (keys.size() > 1) {
            Collections.sort(keys);
        }
        for (Object element : keys) {
            String key = (String) element;
            // Each value must be an object entry; a bare value such as "k": 5 throws.
            JSONObject entryJson2 = root.optJSONObject(key);
            if (entryJson2 == null) {
                throw new IllegalStateException(("配置项格式无效: " + key).toString());
            }
            Intrinsics.checkNotNull(key);
            Object rawValue = entryJson2.opt("value");
            String type = entryJson2.optString("type", "");
            Intrinsics.checkNotNullExpressionValue(type, "optString(...)");
            switch (type) {
                case "string": {
                    String s = rawValue instanceof String ? (String) rawValue : null;
                    if (s == null) {
                        throw new IllegalStateException(("字符串配置项无效: " + key).toString());
                    }
                    value = s;
                    break;

                }
                case "int": {
                    // Numbers are narrowed with intValue, so 3.7 gives 3 and a value beyond the
                    // Integer range wraps. Strings are trimmed and must parse in full, so " 42 "
                    // gives 42 and "42a" throws.
                    Integer parsedInt = rawValue instanceof Number
                            ? Integer.valueOf(((Number) rawValue).intValue())
                            : rawValue instanceof String
                                    ? StringsKt.toIntOrNull(StringsKt.trim((CharSequence) rawValue).toString())
                                    : null;
                    if (parsedInt == null) {
                        throw new IllegalStateException(("整型配置项无效: " + key).toString());
                    }
                    value = parsedInt;
                    break;

                }
                case "long": {
                    // Same rules as int but with the long range; 1.9 truncates to 1 and "9x"
                    // throws.
                    Long parsedLong = rawValue instanceof Number
                            ? Long.valueOf(((Number) rawValue).longValue())
                            : rawValue instanceof String
                                    ? StringsKt.toLongOrNull(StringsKt.trim((CharSequence) rawValue).toString())
                                    : null;
                    if (parsedLong == null) {
                        throw new IllegalStateException(("长整型配置项无效: " + key).toString());
                    }
                    value = parsedLong;
                    break;

                }
                case "boolean": {
                    // Accepted forms are a JSON boolean, a number, or the strings true, false, 1
                    // and 0 in any case and with surrounding spaces. A number is narrowed with
                    // intValue, so 2 gives true and 0.5 narrows to 0 and gives false. Anything
                    // else throws, including a missing value.
                    if (rawValue instanceof Boolean) {
                        value = (Boolean) rawValue;
                    } else if (rawValue instanceof Number) {
                        value = ((Number) rawValue).intValue() != 0;
                    } else if (rawValue instanceof String) {
                        switch (StringsKt.trim((CharSequence) rawValue).toString().toLowerCase(Locale.ROOT)) {
                            case "true":
                            case "1":
                                value = true;
                                break;
                            case "false":
                            case "0":
                                value = false;
                                break;
                            default:
                                throw new IllegalStateException(("布尔配置项无效: " + key).toString());
                        }
                    } else {
                        throw new IllegalStateException(("布尔配置项无效: " + key).toString());
                    }
                    break;

                }
                case "float": {
                    Float parsedFloat = rawValue instanceof Number
                            ? Float.valueOf(((Number) rawValue).floatValue())
                            : rawValue instanceof String
                                    ? StringsKt.toFloatOrNull(StringsKt.trim((CharSequence) rawValue).toString())
                                    : null;
                    // A null here means the value was neither a number nor a parseable string.
                    // Finite values pass. NaN and infinities become null and are rejected below;
                    // for example, 1e40 turns into infinity as a float.
                    if (parsedFloat == null) {
                        value = parsedFloat;
                    } else {
                        float floatValue = parsedFloat.floatValue();
                        Float valueOf = Float.isInfinite(floatValue) || Float.isNaN(floatValue)
                                ? null
                                : parsedFloat;
                        value = valueOf;
                    }

                    if (value == null) {
                        throw new IllegalStateException(("浮点配置项无效: " + key).toString());
                    }
                    break;

                }
                case "string_set": {
                    // Every element must be a JSON string. A LinkedHashSet keeps array order and
                    // drops duplicates, so ["a","a"] stores one element.
                    JSONArray jsonArray = entryJson2.optJSONArray("value");
                    if (jsonArray == null) {
                        throw new IllegalStateException(("字符串集合配置项无效: " + key).toString());
                    }
                    LinkedHashSet target = new LinkedHashSet(jsonArray.length());
                    int i2 = 0;
                    for (int length = jsonArray.length(); i2 < length; length = length) {
                        Object item = jsonArray.opt(i2);
                        String str = item instanceof String ? (String) item : null;
                        if (str == null) {
                            throw new IllegalStateException(("字符串集合配置项无效: " + key).toString());
                        }
                        target.add(str);
                        i2++;
                    }
                    value = target;
                    break;

                }
                default: {
                    throw new IllegalStateException(("不支持的配置项类型: key=" + key + " type=" + entryJson2.optString("type", "")).toString());

                }
            }
            parsed.put(key, value);
        }
        // Second pass, reached only after every entry parsed. Each stored key that passes the
        // filters is removed, so allowed keys missing from the JSON are deleted. Excluded or
        // unallowed keys keep their values.
        SharedPreferences.Editor editor = prefs.edit();
        for (Object key2 : prefs.getAll().keySet()) {
            Intrinsics.checkNotNull(key2);
            String key3 = (String) key2;
            if (isKeyAllowed(key3, allowKeys, excludeKeys)) {
                editor.remove(key3);
            }
        }
        // Parsed entries are then written, again only for allowed keys. The removals above and
        // these puts go through the same editor and are stored by one commit.
        for (Map.Entry entry : (Set<Map.Entry>) parsed.entrySet()) {
            String key4 = (String) entry.getKey();
            Object mapValue = entry.getValue();
            if (isKeyAllowed(key4, allowKeys, excludeKeys)) {
                if (mapValue instanceof Boolean) {
                    editor.putBoolean(key4, ((Boolean) mapValue).booleanValue());
                } else if (mapValue instanceof Integer) {
                    editor.putInt(key4, ((Number) mapValue).intValue());
                } else if (mapValue instanceof Long) {
                    editor.putLong(key4, ((Number) mapValue).longValue());
                } else if (mapValue instanceof Float) {
                    editor.putFloat(key4, ((Number) mapValue).floatValue());
                } else if (mapValue instanceof String) {
                    editor.putString(key4, (String) mapValue);
                } else if (mapValue instanceof Set) {
                    Iterable setValues = (Iterable) mapValue;
                    ArrayList strings = new ArrayList();
                    for (Object item : setValues) {
                        if (item instanceof String) {
                            strings.add(item);
                        }
                    }
                    editor.putStringSet(key4, CollectionsKt.toMutableSet(strings));
                } else {
                    throw new IllegalStateException(("不支持导入的配置类型: key=" + key4 + " type=" + mapValue.getClass().getName()).toString());
                }
            }
        }
        // commit, not apply, is used so that a failed write is reported by throwing.
        if (!editor.commit()) {
            throw new IllegalStateException("保存配置失败".toString());
        }
    }

    /**
     * Rebuilds a session from its flat stored form. Returns null unless three fields are present:
     * a non-blank access_token (or access_key), an issued_at_ms number and a non-blank appkey. All
     * other fields are optional.
     */
    public static AppAuthSession parseToken(JSONObject root) {
        String accessToken = firstNonBlank(optNonBlankString("access_token", root), optNonBlankString("access_key", root));
        if (accessToken == null) {
            return null;
        }
        Long issuedAtMs = optLong("issued_at_ms", root);
        if (issuedAtMs == null) {
            return null;
        }
        long created = issuedAtMs.longValue();
        String appKey = optNonBlankString("appkey", root);
        if (appKey == null) {
            return null;
        }
        Long rawExpiresInSec = optLong("expires_in_sec", root);

        // Zero or negative values for the lifetime and for mid are treated as absent.
        Long expiresInSec = (rawExpiresInSec != null && rawExpiresInSec.longValue() > 0) ? rawExpiresInSec : null;
        String refreshToken = optNonBlankString("refresh_token", root);
        Long rawMid = optLong("mid", root);

        Long mid = (rawMid != null && rawMid.longValue() > 0) ? rawMid : null;
        // Example: with expires_at_ms missing or 0, expires_in_sec 3600 and issued_at_ms 1000, the
        // expiry is 3600 * 1000 + 1000 = 3601000 ms.
        Long rawExpiresAtMs = optLong("expires_at_ms", root);

        // A stored positive expiry wins; otherwise it is derived from the lifetime.
        Long expiresAtMs = (rawExpiresAtMs != null && rawExpiresAtMs.longValue() > 0)
                ? rawExpiresAtMs
                : expiresInSec != null
                        ? Long.valueOf(expiresInSec.longValue() * 1000 + created)
                        : null;
        String mobiApp = optNonBlankString("mobi_app", root);
        String platform = optNonBlankString("platform", root);
        String localId = optNonBlankString("local_id", root);
        // is_new stays null when it is absent or JSON null, so a missing flag is kept apart from
        // false.
        Boolean isNew = root.has("is_new") && !root.isNull("is_new")
                ? Boolean.valueOf(root.optBoolean("is_new"))
                : null;
        List ssoUrls = stringList(root.optJSONArray("sso"));
        List cookieInfoDomains = stringList(root.optJSONArray("cookie_info_domains"));
        // Without raw_data, the session stores the text of a new, empty JSONObject instead of
        // null.
        String rawJson = optNonBlankString("raw_data", root);
        if (rawJson == null) {
            JSONObject obj = new JSONObject();
            rawJson = obj.toString();
            Intrinsics.checkNotNullExpressionValue(rawJson, "toString(...)");
        }
        return new AppAuthSession(
                accessToken,
                refreshToken,
                mid,
                expiresInSec,
                created,
                expiresAtMs,
                appKey,
                mobiApp,
                platform,
                localId,
                isNew,
                ssoUrls,
                cookieInfoDomains,
                rawJson
        );
    }

    /**
     * Builds a session from a login response, stamped with the current time. Fields are looked up
     * in token_info when it exists, then in root. Returns null when neither holds a non-blank
     * access token. A JSONException is rethrown unchecked.
     */
    public static AppAuthSession buildToken(JSONObject root, String mobiApp, String platform, String fallbackLocalId) {
        try {
            long createdAtMs = System.currentTimeMillis();
            JSONObject tokenInfo = root.optJSONObject("token_info");
            JSONObject source = tokenInfo != null ? tokenInfo : root;
            // Candidate order is access_token, then access_key inside source, then the same two in
            // root. When token_info is absent, source is root and the checks just repeat.
            String accessToken = firstNonBlank(optNonBlankString("access_token", source), optNonBlankString("access_key", source), optNonBlankString("access_token", root), optNonBlankString("access_key", root));
            if (accessToken == null) {
                return null;
            }
            String refreshToken = firstNonBlank(optNonBlankString("refresh_token", source), optNonBlankString("refresh_token", root));
            Long[] longArray = new Long[]{optLong("mid", source), optLong("mid", root)};
            // First positive candidate, or null.
            int index = 0;
            Long mid;
            while (true) {
                if (index >= 2) {
                    mid = null;
                    break;
                }
                mid = longArray[index];
                if (mid != null && mid.longValue() > 0) {
                    break;
                }
                index++;
            }
            // expires_in is in seconds and is picked like mid: the first positive value from
            // source, then from root.
            Long[] longArray2 = new Long[]{optLong("expires_in", source), optLong("expires_in", root)};
            int i = 0;
            Long expiresInSec;
            while (true) {
                if (i >= 2) {
                    expiresInSec = null;
                    break;
                }
                expiresInSec = longArray2[i];
                if (expiresInSec != null && expiresInSec.longValue() > 0) {
                    break;
                }
                i++;
            }

            // Example: expires_in 7200 read at createdAtMs 1000 gives 7200 * 1000 + 1000 =
            // 7201000.
            Long expiresAtMs = expiresInSec != null
                    ? Long.valueOf(expiresInSec.longValue() * 1000 + createdAtMs)
                    : null;
            JSONObject cookieInfo = root.optJSONObject("cookie_info");
            // Blank values become null.
            String trimmedMobiApp = mobiApp != null ? StringsKt.trim((CharSequence) mobiApp).toString() : null;
            if (trimmedMobiApp != null && StringsKt.isBlank(trimmedMobiApp)) {
                trimmedMobiApp = null;
            }
            String trimmedPlatform = platform != null ? StringsKt.trim((CharSequence) platform).toString() : null;
            if (trimmedPlatform != null && StringsKt.isBlank(trimmedPlatform)) {
                trimmedPlatform = null;
            }
            String trimmedLocalId = fallbackLocalId != null ? StringsKt.trim((CharSequence) fallbackLocalId).toString() : null;
            if (trimmedLocalId != null && StringsKt.isBlank(trimmedLocalId)) {
                trimmedLocalId = null;
            }
            Boolean isNew = root.has("is_new") && !root.isNull("is_new")
                    ? Boolean.valueOf(root.optBoolean("is_new"))
                    : null;
            List ssoUrls = stringList(root.optJSONArray("sso"));
            // Cookie domains come only from cookie_info.domains in root, never from token_info.
            List cookieInfoDomains = stringList(cookieInfo != null ? cookieInfo.optJSONArray("domains") : null);
            // root is copied by reparsing its text, so cookies can be stripped from the stored raw
            // JSON without changing the caller's object. Only cookie_info.cookies is removed.
            JSONObject jsonObject = new JSONObject(root.toString());
            JSONObject cookieInfoClone = jsonObject.optJSONObject("cookie_info");

            if (cookieInfoClone != null) {
                cookieInfoClone.remove("cookies");
            }
            String rawJsonWithoutCookies = jsonObject.toString();
            Intrinsics.checkNotNullExpressionValue(rawJsonWithoutCookies, "toString(...)");
            // The session's app key is the fixed constant given here, not a value from the
            // response, while parseToken requires appkey in its input.
            return new AppAuthSession(
                    accessToken,
                    refreshToken,
                    mid,
                    expiresInSec,
                    createdAtMs,
                    expiresAtMs,
                    "YOUR_APP_KEY",
                    trimmedMobiApp,
                    trimmedPlatform,
                    trimmedLocalId,
                    isNew,
                    ssoUrls,
                    cookieInfoDomains,
                    rawJsonWithoutCookies
            );
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // Returns the first non-blank value, trimmed, or null.
    public static String firstNonBlank(String... values) {
        String value;
        int i = 0;
        int length = values.length;
        while (true) {
            if (i >= length) {
                value = null;
                break;
            }
            value = values[i];
            // Blankness is tested on the raw value, so "  x " is chosen and then trimmed to "x".
            if (value == null || StringsKt.isBlank(value)) {
                i++;
            } else {
                break;
            }
        }
        if (value != null) {
            return StringsKt.trim((CharSequence) value).toString();
        }
        return null;
    }

    /**
     * A null array gives an empty list. Otherwise each element is read as a string and trimmed,
     * and non-blank results are kept in order; for example, [" a ", "", "b"] gives ["a", "b"].
     */
    public static List stringList(JSONArray array) {
        if (array == null) {
            return EmptyList.INSTANCE;
        }
        List list = new ArrayList(array.length());
        int i = 0;
        for (int length = array.length(); i < length; length = length) {
            String opt = array.optString(i, "");
            Intrinsics.checkNotNullExpressionValue(opt, "optString(...)");
            String it = StringsKt.trim((CharSequence) opt).toString();
            if (!StringsKt.isBlank(it)) {
                list.add(it);
            }
            i++;
        }
        return list;
    }

    /**
     * Numbers are narrowed with longValue, so 2.9 gives 2. Strings are trimmed and parsed in full,
     * so " 5 " gives 5 and "5s" gives null. A missing, JSON-null or other-typed value gives null.
     */
    public static Long optLong(String key, JSONObject root) {
        Long result;

        if (!root.has(key) || root.isNull(key)) {
            return null;
        }
        Object opt = root.opt(key);
        if (opt instanceof Number) {
            result = Long.valueOf(((Number) opt).longValue());
        } else if (opt instanceof String) {
            Intrinsics.checkNotNull(opt);
            result = StringsKt.toLongOrNull(StringsKt.trim((CharSequence) opt).toString());
        } else {
            return null;
        }

        return result;
    }

    /**
     * Returns the value as text without trimming, or null when the key is missing, JSON null or
     * blank. Callers that need a trimmed value get it through firstNonBlank.
     */
    public static String optNonBlankString(String key, JSONObject root) {
        String string;
        if (!root.has(key) || root.isNull(key)) {
            return null;
        }
        string = root.optString(key, "");
        Intrinsics.checkNotNullExpressionValue(string, "optString(...)");
        if (StringsKt.isBlank(string)) {
            return null;
        }
        return string;
    }

    /**
     * Wraps a value in the type/value entry shape that fromJson reads back.
     */
    public static JSONObject typedEntry(Object value, String type) throws JSONException {
        JSONObject result = new JSONObject();
        result.put("type", type);
        result.put("value", value);
        Intrinsics.checkNotNullExpressionValue(result, "put(...)");
        return result;
    }

    /**
     * Exclusion always wins, and a null allowKeys allows every key that is not excluded. Example:
     * with allowKeys {a, b} and excludeKeys {b}, only a passes.
     */
    public static boolean isKeyAllowed(String key, Set allowKeys, Set excludeKeys) {
        return !excludeKeys.contains(key) && (allowKeys == null || allowKeys.contains(key));
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred type parameter is unchecked, so the original exception
        // propagates unchanged. The declared RuntimeException return only lets callers write throw
        // sneakyThrow(e).
        throw (T) thrown;
    }
}
