package app.feed3;

import D0.x0_2;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.profileinstaller.ProfileInstallReceiver;

import app.actions.FocusNavigator;
import app.databinding.DetailListBinding;
import g2.PlayerControlsBinding;
import app.panel.SettingsPanel;
import app.playback.PlaybackSession;
import app.player.CardListKt;
import app.player.PlayerHost;
import app.uistate.FeedUiState;
import app.util.UrlUtils;

import blbl.cat3399.feature.player.PlayerActivity;
import blbl.cat3399.feature.tag.TagDetailActivity;
import blbl.cat3399.feature.video.RegionDetailActivity;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

import v3.F0_2;

import w3.G0_2;
import w3.X0_2;
import w3.e1_2;
import w3.m2_2;
import w3.n2_2;
import w3.o2_2;
import w3.p1_2;
import w3.r2_2;

/**
 * Shared implementation whose behaviour is selected by {@code type};
 * {@code target} holds the object it works on.
 */
public final class DispatchWrapper implements FocusNavigator, okhttp3.Callback, PlayerHost, u0.h_2, v1.J, w1.b_2, e1_2, r2_2, p1_2, D0.m0_2 {
    /**
     * Selects which branch every switch takes; the value is fixed at construction, so one instance
     * always behaves as the same variant.
     */
    public final int type;
    /**
     * Holds the object the chosen variant acts on; each method casts it to the type its variant
     * expects, so a mismatched type and target fails with a ClassCastException at the first call.
     */
    public Object target;

    /**
     * Creates the target itself: an x0.c_2 for type 26, a SparseArray for 28, and an empty
     * LinkedHashSet for every other value.
     */
    public DispatchWrapper(int type) {
        this.type = type;
        switch (type) {
            case 26:
                target = new x0.c_2(5);
                return;
            case 28:
                target = new SparseArray<>();
                return;
            default:
                target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Advances past length bytes while still feeding each of them into the running CRC32, so the
     * checksum stays correct for data that is skipped rather than read.
     */
    public static void skipBytes(DispatchWrapper wrapper, int length) {
        w3.m0_2 buffer = (w3.m0_2) wrapper.target;
        int buffered = buffer.u_3 - buffer.t;
        CRC32 crc = buffer.q;
        int rest;
        // Bytes already buffered are consumed first; only the shortfall is pulled from the
        // underlying source.
        if (buffered > 0) {
            int min = Math.min(buffered, length);
            int start = buffer.t;
            crc.update(buffer.s, start, min);
            buffer.t += min;
            rest = length - min;
        } else {
            rest = length;
        }
        if (rest > 0) {
            // the remainder is read in chunks so the checksum still covers it
            byte[] bs = new byte[512];
            // Example: skipping 1300 bytes with nothing buffered reads chunks of 512, 512 and 276.
            int min;
            for (int skipped = 0; skipped < rest; skipped += min) {
                min = Math.min(rest - skipped, 512);
                buffer.p.x(bs, 0, min);
                crc.update(bs, 0, min);
            }
        }
        // The total count grows by the full length however the bytes were split between buffer and
        // source.
        buffer.B += length;
    }

    private final void noop() {}

    private final void ignore() {}

    private final void skip() {}

    private final void idle() {}

    private final void pass() {}

    private final void rest() {}

    @Override
    public void A(F0_2 status) {
        // Requires the channel's shut-down flag to be set already; otherwise the state check
        // fails.
        UrlUtils.checkState("Channel must have been shut down", ((X0_2) target).G_3.get());
    }

    @Override
    public boolean B() {
        return true;
    }

    /**
     * Returns whether the top-edge key was consumed; only type 2 passes through the helper's own
     * result, every other variant always reports it handled.
     */
    @Override
    public boolean onTopEdge() {
        switch (type) {
            case 0:
                {
                    UrlUtils.handleTopEdge((CardListFragment) target);
                    return true;
                }
            case 1:
                {
                    DetailListBinding binding = ((GridPageFragment) target).binding;
                    S3.h_2.b(binding);
                    binding.header.requestFocus();
                    return true;
                }
            case 2:
                return UrlUtils.handleTopEdge((TabPageFragment) target);
            case 3:
                {
                    UrlUtils.handleTopEdge((FeedPageFragment) target);
                    return true;
                }
            case 4:
                {
                    UrlUtils.handleTopEdge((ListPageFragment) target);
                    return true;
                }
            case 5:
                {
                    UrlUtils.handleTopEdge((PanelPageFragment) target);
                    return true;
                }
            case 18:
                {
                    DetailListBinding binding = ((TagDetailActivity) target).binding;
                    // The binding is cleared outside the view's lifetime; reaching here without
                    // one ends in the null-binding error rather than a silent no-op.
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
            default:
                {
                    DetailListBinding binding = ((RegionDetailActivity) target).binding;
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
        }
    }

    @Override
    public void onRightEdge() {
        switch (type) {
            case 0:
                UrlUtils.handleRightEdge((CardListFragment) target);
                return;
            case 1:
                break;
            case 2:
                UrlUtils.handleRightEdge((TabPageFragment) target);
                break;
            case 3:
                UrlUtils.handleRightEdge((FeedPageFragment) target);
                return;
            case 4:
                UrlUtils.handleRightEdge((ListPageFragment) target);
                return;
            case 5:
                UrlUtils.handleRightEdge((PanelPageFragment) target);
                return;
            default:
                return;
        }
    }

    @Override
    public boolean isControlsVisible() {
        return CardListKt.isControlsVisible((PlayerActivity) target);
    }

    @Override
    public void F() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public long H() {
        return 0L;
    }

    @Override
    public Activity getActivity() {
        return (PlayerActivity) target;
    }

    @Override
    public void J() {}

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        ((m3.o_2) target).p0(e);
    }

    @Override
    public long L(long l) {
        return 1L;
    }

    @Override
    public boolean isFullscreen() {
        return CardListKt.isFullscreen((PlayerActivity) target);
    }

    /**
     * Requests the next page without forcing a refresh; types 2, 4 and 5 do nothing.
     */
    @Override
    public void loadMore() {
        switch (type) {
            case 0:
                ((CardListFragment) target).loadNextPage(false);
                return;
            case 1:
                ((GridPageFragment) target).loadNextPage(false);
                return;
            case 2:
                break;
            case 3:
                FeedPageFragment.loadNextPage$default((FeedPageFragment) target, false, 3);
                break;
            // Type 18 has no break, so after loading it falls through into the empty return of
            // cases 4 and 5; adding code there would also run for type 18.
            case 18:
                {
                    int ignored = TagDetailActivity.instanceCount;
                    ((TagDetailActivity) target).loadNextPage(false);
                }
            case 4:
            case 5:
                return;
            default:
                {
                    int ignored = RegionDetailActivity.instanceCount;
                    ((RegionDetailActivity) target).loadNextPage(false);
                    return;
                }
        }
    }

    @Override
    public long O(long l, long l1) {
        return 1L;
    }

    @Override
    public boolean isSettingsPanelShowing() {
        PlayerActivity activity = (PlayerActivity) this.target;
        S3.h_2.e(activity, "<this>");
        SettingsPanel panel = activity.settingsPanel;
        return panel != null && panel.isShowing();
    }

    /**
     * Drops one reference to the shared instance; when the count reaches zero, destruction is
     * scheduled one second later rather than run at once, so a quick re-acquire can cancel it.
     */
    @Override
    public void Q(Object instance) {
        n2_2 resource = (n2_2) this.target;
        o2_2 holder = o2_2.d;
        // All reference-count changes happen under the holder's lock, matching the acquire path in
        // f().
        synchronized (holder) {
            m2_2 cached = (m2_2) holder.a.get(resource);
            if (cached == null) {
                throw new IllegalArgumentException("No cached instance found for " + resource);
            }
            Object payload = cached.a;
            // The released object must be exactly the cached one, and the count must still be
            // positive, so a double release fails instead of going negative.
            UrlUtils.checkArgument("Releasing the wrong instance", instance == payload);
            UrlUtils.checkState("Refcount has already reached zero", cached.b > 0);
            if (--cached.b == 0) {
                UrlUtils.checkState("Destroy task already scheduled", cached.c == null);
                // The single-thread destroyer executor is created lazily on the first release that
                // reaches zero and is then reused.
                if (holder.c == null) {
                    holder.b.getClass();
                    holder.c = Executors.newSingleThreadScheduledExecutor(w3.l0_2.e("grpc-shared-destroyer-%d"));
                }
                cached.c = holder.c.schedule(new G0_2(new w3.a_2(holder, cached, resource, instance, 3)), 1L, TimeUnit.SECONDS);
            }
        }
    }

    @Override
    public boolean isFullControls() {
        return ((PlayerActivity) target).controlsMode == app.player.ControlsMode.Full;
    }

    /**
     * Builds a display name for a track's language, capitalising its first code point in the
     * display locale; an empty or "und" tag yields no language part, and the label is the last
     * fallback.
     */
    public String describeLanguage(j0.o_2 format) {
        String language = format.d;
        boolean empty = TextUtils.isEmpty(language);
        String s = "";
        String displayName;
        if (!empty && !"und".equals(language)) {
            Locale locale = Locale.forLanguageTag(language);
            String ignored = m0.B_2.a_3;
            Locale displayLocale;
            if (Build.VERSION.SDK_INT >= 24) {
                displayLocale = Locale.getDefault(Locale.Category.DISPLAY);
            } else {
                displayLocale = Locale.getDefault();
            }
            displayName = locale.getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Uses code-point offsets so a first character outside the BMP is uppercased
                    // whole instead of split.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale)
                            + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException e) {
                    // the name is kept as it is
                }
            } else {
                displayName = "";
            }
        } else {
            displayName = "";
        }
        String result = joinNonEmpty(displayName, describeRoles(format));
        if (TextUtils.isEmpty(result)) {
            String label = format.b;
            result = !TextUtils.isEmpty(label) ? label : s;
        }
        return result;
    }

    /**
     * Maps role flag bits 2, 4, 8 and either of 0x40 or 0x400 to localised words, joined in that
     * fixed order.
     */
    public String describeRoles(j0.o_2 format) {
        int alternate = format.f & 2;
        Resources resources = (Resources) this.target;
        String string;
        if (alternate != 0) {
            string = resources.getString(2131820641);
        } else {
            string = "";
        }
        int flags = format.f;
        if ((flags & 4) != 0) {
            string = joinNonEmpty(string, resources.getString(2131820644));
        }
        if ((flags & 8) != 0) {
            string = joinNonEmpty(string, resources.getString(2131820643));
        }
        return (flags & 0x440) != 0 ? joinNonEmpty(string, resources.getString(2131820642)) : string;
    }

    public synchronized void removeRoute(okhttp3.Route route) {
        S3.h_2.e(route, "route");
        ((LinkedHashSet) target).remove(route);
    }

    /**
     * When the MIME type gives no track type, it is inferred: a video codec or any known size
     * means video, an audio codec or channel or sample information means audio.
     */
    public String describeTrack(j0.o_2 format) {
        int trackType = j0.I_2.i(format.o);
        int channelCount = format.G_3;
        int height = format.w;
        int width = format.v;
        if (trackType == -1) {
            String codecs = format.k;
            if (j0.I_2.j(codecs) == null) {
                if (j0.I_2.b(codecs) == null) {
                    if (width != -1 || height != -1) {
                        trackType = 2;
                    } else if (channelCount == -1 && format.H == -1) {
                        trackType = -1;
                    } else {
                        trackType = 1;
                    }
                } else {
                    trackType = 1;
                }
            } else {
                trackType = 2;
            }
        }
        Resources resources = (Resources) this.target;
        String s = "";
        int bitrate = format.j;
        String name;
        if (trackType == 2) {
            // Bitrate is shown in megabits, for example 2500000 becomes 2.5.
            name = joinNonEmpty(describeRoles(format), width != -1 && height != -1 ? resources.getString(2131820640, Integer.valueOf(width), Integer.valueOf(height)) : "",
                    bitrate != -1 ? resources.getString(2131820638, Float.valueOf(bitrate / 1E06F)) : s);
        } else if (trackType == 1) {
            name = joinNonEmpty(describeLanguage(format),
                    channelCount != -1 && channelCount >= 1
                    ? resources.getString(channelCount != 1
                    ? channelCount != 2 ? channelCount != 6 && channelCount != 7 ? channelCount != 8 ? 2131820649 : 2131820651 : 2131820650 : 2131820648
                    : 2131820639) : "", bitrate != -1 ? resources.getString(2131820638, Float.valueOf(bitrate / 1E06F)) : s);
        } else {
            name = describeLanguage(format);
        }
        // If no part produced text, falls back to a string with the raw language tag, or to a
        // generic one when the tag is blank.
        if (!name.isEmpty()) {
            return name;
        }
        String language = format.d;
        return language != null && !language.trim().isEmpty() ? resources.getString(2131820653, language) : resources.getString(2131820652);
    }

    /**
     * Joins non-empty items with a localised separator pattern, pairing the accumulated text with
     * each next item; items must not be null.
     */
    public String joinNonEmpty(String... items) {
        String s = "";
        for (String item : items) {
            if (!item.isEmpty()) {
                if (TextUtils.isEmpty(s)) {
                    s = item;
                } else {
                    Object[] os = {s, item};
                    s = ((Resources) target).getString(2131820637, os);
                }
            }
        }
        return s;
    }

    @Override
    public long a(long l) {
        return 0L;
    }

    @Override
    public long b(long l, long l1) {
        return 0L;
    }

    public void reportAudioSinkError(Exception e) {
        m0.a_2.q("MediaCodecAudioRenderer", "Audio sink error", e);
        J0.M_2 dispatcher = ((t0.E_2) target).Y0;
        Handler handler = dispatcher.b;
        // With no handler the error is only logged and not dispatched.
        if (handler != null) {
            handler.post(new t0.g_2(dispatcher, e, 1));
        }
    }

    @Override
    public void setControlsVisible(boolean visible) {
        CardListKt.setControlsVisible((PlayerActivity) target, visible);
    }

    /**
     * Counts down pending wrappers; only the last one to finish gathers every track group, in
     * wrapper order, and reports the period prepared.
     */
    public void onWrapperPrepared() {
        x0.j_2 period = (x0.j_2) this.target;
        if (--period.I > 0) {
            return;
        }
        x0.p_2[] wrappers = period.K;
        int total = 0;
        for (x0.p_2 wrapper : wrappers) {
            wrapper.k();
            total += wrapper.X.a;
        }
        // The array is sized by a first pass so the second pass can fill it in place; both passes
        // must see the same group counts.
        j0.X_2[] groups = new j0.X_2[total];
        x0.p_2[] wrappers1 = period.K;
        int index = 0;
        for (x0.p_2 wrapper : wrappers1) {
            wrapper.k();
            int count = wrapper.X.a;
            int j = 0;
            while (j < count) {
                wrapper.k();
                groups[index] = wrapper.X.a(j);
                j++;
                index++;
            }
        }
        period.J_2 = new x0_2(groups);
        period.H.G(period);
    }

    @Override
    public boolean onLeftEdge() {
        switch (type) {
            case 0:
                return UrlUtils.handleLeftEdge((CardListFragment) target);
            case 1:
                {
                    DetailListBinding binding = ((GridPageFragment) target).binding;
                    S3.h_2.b(binding);
                    binding.header.requestFocus();
                    return true;
                }
            case 2:
                return UrlUtils.handleLeftEdge((TabPageFragment) target);
            case 3:
                return UrlUtils.handleLeftEdge((FeedPageFragment) target);
            case 4:
                return UrlUtils.handleLeftEdge((ListPageFragment) target);
            case 5:
                return UrlUtils.handleLeftEdge((PanelPageFragment) target);
            case 18:
                {
                    DetailListBinding binding = ((TagDetailActivity) target).binding;
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
            default:
                {
                    DetailListBinding binding = ((RegionDetailActivity) target).binding;
                    if (binding == null) {
                        S3.h_2.i("binding");
                        throw null;
                    }
                    binding.header.requestFocus();
                    return true;
                }
        }
    }

    @Override
    public void e() {
        X0_2 channel = (X0_2) this.target;
        // Completes termination only after shut-down was requested: marks the channel terminated
        // and then runs its cleanup steps in this order.
        UrlUtils.checkState("Channel must have been shut down", channel.G_3.get());
        channel.I = true;
        channel.t(false);
        X0_2.m(channel);
        X0_2.n(channel);
    }

    /**
     * Acquires the shared instance, creating it on first use and cancelling any pending
     * destruction so a released-then-reacquired instance survives.
     */
    @Override
    public Object f() {
        n2_2 resource = (n2_2) this.target;
        o2_2 holder = o2_2.d;
        Object payload;
        synchronized (holder) {
            m2_2 cached = (m2_2) holder.a.get(resource);
            if (cached == null) {
                cached = new m2_2(resource.f());
                holder.a.put(resource, cached);
            }
            Future destroyTask = cached.c;
            if (destroyTask != null) {
                destroyTask.cancel(false);
                cached.c = null;
            }
            cached.b++;
            payload = cached.a;
        }
        return payload;
    }

    @Override
    public DispatchWrapper g() {
        return this;
    }

    /**
     * Takes the byte from the buffer when available, otherwise from the source; either way it is
     * checksummed and counted.
     */
    public int readUnsignedByte() {
        w3.m0_2 buffer = (w3.m0_2) this.target;
        int end = buffer.u_3;
        int pos = buffer.t;
        int value;
        if (end - pos > 0) {
            value = buffer.s[pos] & 0xff;
            pos++;
            buffer.t = pos;
        } else {
            value = buffer.p.A();
        }
        buffer.q.update(value);
        buffer.B++;
        return value;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) {
        ((m3.o_2) target).o0(response);
    }

    /**
     * Little-endian: bytes 0x34 then 0x12 give 0x1234.
     */
    public int readUnsignedShort() {
        return readUnsignedByte() | readUnsignedByte() << 8;
    }

    @Override
    public void i(int code, Serializable data) {
        String s;
        switch (code) {
            case 1:
                s = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                s = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                s = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                s = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                s = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                s = "";
                break;
        }
        // Only results 6, 7 and 8 are logged as errors with the passed object as the cause, so for
        // those codes it must be a Throwable or null.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", s);
        } else {
            Log.e("ProfileInstaller", s, (Throwable) data);
        }
        ((ProfileInstallReceiver) target).setResultCode(code);
    }

    public int readableBytes() {
        w3.m0_2 buffer = (w3.m0_2) this.target;
        // Counts bytes left in the local buffer plus what the source reports available.
        return buffer.u_3 - buffer.t + buffer.p.r;
    }

    @Override
    public void clickPlayPause() {
        ((PlayerActivity) target).requireBinding().playPauseButton.performClick();
    }

    @Override
    public void k(D0.n0_2 loader) {
        x0.p_2 wrapper = (x0.p_2) loader;
        x0.j_2 period = (x0.j_2) this.target;
        period.H.k(period);
    }

    @Override
    public long l(long l, long l1) {
        return l1;
    }

    @Override
    public PlaybackSession getPlaybackSession() {
        return ((PlayerActivity) target).playbackSession;
    }

    @Override
    public boolean canLoadMore() {
        switch (type) {
            case 0:
                return !((FeedUiState) ((CardListFragment) target).uiState.value).loading;
            case 1:
                return !((GridPageFragment) target).loading;
            case 2:
                return false;
            case 3:
                return !((FeedUiState) ((FeedPageFragment) target).uiState.value).loading;
            case 4:
                return false;
            case 5:
                return false;
            case 18:
                return !((TagDetailActivity) target).loading;
            default:
                return !((RegionDetailActivity) target).loading;
        }
    }

    @Override
    public InputStream next() {
        // Hands the stream out once; later calls return null.
        InputStream message = (InputStream) this.target;
        this.target = null;
        return message;
    }

    @Override
    public void hideControls() {
        CardListKt.hideControls((PlayerActivity) target);
    }

    @Override
    public void showHint(String text, boolean emphasized) {
        CardListKt.showHint((PlayerActivity) target, text, emphasized, 900L);
    }

    @Override
    public v3.b_2 q(v3.b_2 attributes) {
        return attributes;
    }

    @Override
    public long r(long l, long l1) {
        return 0L;
    }

    @Override
    public void s(boolean inUse) {
        X0_2 channel = (X0_2) this.target;
        channel.Z.n(channel.E, inUse);
        if (inUse) {
            channel.p();
        }
    }

    @Override
    public LifecycleCoroutineScope getScope() {
        return LifecycleOwnerKt.getLifecycleScope((PlayerActivity) target);
    }

    @Override
    public PlayerControlsBinding getBinding() {
        return ((PlayerActivity) target).requireBinding();
    }

    @Override
    public long v(long l, long l1) {
        // Returns the long value -9223372036854775807, one above Long.MIN_VALUE.
        return -9223372036854775807L;
    }

    @Override
    public void showOsd() {
        CardListKt.showOsd((PlayerActivity) target, 900L);
    }

    @Override
    public v0.j_2 x(long l) {
        return (v0.j_2) target;
    }

    @Override
    public boolean isPlaying() {
        return CardListKt.isPlaying((PlayerActivity) target);
    }

    @Override
    public DispatchWrapper z() {
        return this;
    }

    /**
     * Leaves target null; the flag is ignored.
     */
    public DispatchWrapper(int type, boolean flag) {
        this.type = type;
    }

    public DispatchWrapper(Resources resources) {
        type = 14;
        resources.getClass();
        this.target = resources;
    }

    public DispatchWrapper(PlayerActivity playerActivity) {
        type = 8;
        S3.h_2.e(playerActivity, "playerActivity");
        this.target = playerActivity;
    }

    public DispatchWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
