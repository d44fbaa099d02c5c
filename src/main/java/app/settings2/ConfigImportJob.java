/*
 * Runs one of three background jobs for a PlayerSession, chosen by mode. Mode 0 writes a
 * PreparedExport through ColorResolver.writeExport using a ConfigStreamWriter. Mode 1 hands a
 * PreparedLogsExport to LogExporter.export. Any other mode reads a configuration file from a
 * content Uri and validates it into a ParsedBackup. b builds a fresh copy of the job bound to a
 * new continuation and runs p on it, so owner, input and mode carry over unchanged. Validation
 * failures surface as exceptions carrying Chinese messages.
 */
package app.settings2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;

import app.files.ColorResolver;
import app.log.LogExporter;
import app.settings.ParsedBackup;
import app.settings.PreparedExport;
import blbl.cat3399.feature.settings.SettingsActivity;

import java.nio.charset.Charset;

import org.json.JSONObject;

public final class ConfigImportJob extends K3.i implements R3.l_2 {
    /**
     * Selects the branch in both b and p; input must be the type that branch casts it to.
     */
    public final int mode;
    public final PlayerSession owner;
    public final Object input;

    public ConfigImportJob(PlayerSession playerSession, Object input, I3.d_2 continuation, int type) {
        super(1, continuation);
        this.mode = type;
        this.owner = playerSession;
        this.input = input;
    }

    @Override
    public final Object b(Object continuation) {
        // Each case casts input to its mode's type, so a mismatched input fails with
        // ClassCastException here, before p runs.
        switch (this.mode) {
            case 0:
                return new ConfigImportJob(this.owner, (PreparedExport) this.input, (I3.d_2) continuation, 0).p(Unit.INSTANCE);
            case 1:
                return new ConfigImportJob(this.owner, (PreparedLogsExport) this.input, (I3.d_2) continuation, 1).p(Unit.INSTANCE);
            default:
                return new ConfigImportJob(this.owner, (Uri) this.input, (I3.d_2) continuation, 2).p(Unit.INSTANCE);
        }
    }

    @Override
    public final Object p(Object obj) {
        try {
            int type = this.mode;
            k0.c_2.c0(obj);
            switch (type) {
                case 0:
                    SettingsActivity activity = this.owner.activity;
                    PreparedExport export = (PreparedExport) this.input;
                    return ColorResolver.writeExport(activity, export.fileName, new ConfigStreamWriter(export, 0));
                case 1:
                    SettingsActivity activity_2 = this.owner.activity;
                    PreparedLogsExport logsExport = (PreparedLogsExport) this.input;
                    return LogExporter.export(activity_2, logsExport.nowMs, logsExport.fileName, logsExport.extras);
                default: {
                    // ContentResolver.openInputStream can return null, and that case becomes an
                    // explicit error instead of a later NullPointerException.
                    java.io.InputStream inputStream = this.owner.activity.getContentResolver().openInputStream((Uri) this.input);
                    if (inputStream == null) {
                        throw new IllegalStateException("无法读取配置文件".toString());
                    }
                    String text;
                    try {
                        // The whole file is read into memory and decoded with the charset
                        // a4.a_2.a. The decoded text is then passed to a4.h_2.F0 together with the
                        // U+FEFF byte-order-mark character.
                        byte[] sourceBytes = k0.c_2.R(inputStream);
                        Charset charset = a4.a_2.a;
                        text = a4.h_2.F0(new String(sourceBytes, charset), "\ufeff");
                    } catch (Throwable th) {
                        // On a read or decode failure, s4.d_2.m gets the stream together with the
                        // error, which is then rethrown; after a successful read it gets null
                        // instead.
                        try {
                            throw th;
                        } finally {
                            s4.d_2.m(inputStream, th);
                        }
                    }
                    s4.d_2.m(inputStream, null);
                    String trimmedText = a4.h_2.T0(text).toString();
                    // Content that a4.p_2.i0 reports as blank after a4.h_2.T0 is rejected before
                    // any JSON parsing.
                    if (a4.p_2.i0(trimmedText)) {
                        throw new IllegalStateException("配置文件为空".toString());
                    }
                    Object parsedJson;
                    try {
                        parsedJson = new JSONObject(trimmedText);
                    } catch (Throwable e) {
                        parsedJson = k0.c_2.p(e);
                    }
                    if (E3.f_2.a(parsedJson) != null) {
                        throw new IllegalArgumentException("配置文件不是有效的 JSON");
                    }
                    JSONObject root = (JSONObject) parsedJson;
                    // optInt gives -1 when schema is absent or not numeric. So only files
                    // declaring schema 2 pass; for example, schema 1 and a missing field both
                    // fail.
                    int schema = root.optInt("schema", -1);
                    if (schema != 2) {
                        throw new IllegalStateException("不支持的配置文件版本".toString());
                    }
                    String kind = root.optString("kind", "");
                    Intrinsics.checkNotNullExpressionValue(kind, "optString(...)");
                    String kindValue = a4.h_2.T0(kind).toString();
                    if (!Intrinsics.areEqual(kindValue, "blbl_config_backup")) {
                        throw new IllegalStateException("不是 blbl 配置文件".toString());
                    }
                    JSONObject config = root.optJSONObject("config");
                    if (config == null) {
                        throw new IllegalStateException("配置文件缺少 config 字段".toString());
                    }
                    JSONObject credentialsObj = null;
                    // A credentials value that is present but is not an object is an error, while
                    // an absent one means a config-only backup.
                    if (root.has("credentials")) {
                        credentialsObj = root.optJSONObject("credentials");
                        if (credentialsObj == null) {
                            throw new IllegalStateException("配置文件 credentials 字段无效".toString());
                        }
                    }
                    boolean includesCredentials = credentialsObj != null;
                    JSONObject prefs = config.optJSONObject("prefs");
                    if (prefs == null) {
                        throw new IllegalStateException("配置文件缺少 config.prefs 字段".toString());
                    }
                    // Missing credential prefs and cookies default to empty objects, but accounts
                    // is passed as null when absent or when there are no credentials.
                    JSONObject credPrefs = credentialsObj != null ? credentialsObj.optJSONObject("prefs") : null;
                    JSONObject credentialsPrefs = credPrefs != null ? credPrefs : new JSONObject();
                    JSONObject cookies = credentialsObj != null ? credentialsObj.optJSONObject("cookies") : null;
                    JSONObject credentialsCookies = cookies != null ? cookies : new JSONObject();
                    JSONObject accounts = credentialsObj != null ? credentialsObj.optJSONObject("accounts") : null;
                    return new ParsedBackup(includesCredentials, prefs, credentialsPrefs, credentialsCookies, accounts);
                }
            }
        } catch (Throwable e) {
            // Every exception, including the validation errors above and checked IO failures,
            // reaches the caller unchanged.
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
