/*
 * Media3 transfer listener that forwards network activity to an HttpStatsRecorder, tagging each
 * report with the PlaybackConfig it was built with. onTransferStart reports the lowercased request
 * host and onBytesTransferred reports byte counts; the initializing and end callbacks only check
 * their arguments.
 */
package app.ijkplayer;

import kotlin.jvm.internal.Intrinsics;
import java.util.Locale;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import app.player.PlaybackConfig;

public final class HostTrackingTransferListener implements TransferListener {
    public final HttpStatsRecorder recorder;
    public final PlaybackConfig config;

    public HostTrackingTransferListener(HttpStatsRecorder recorder, PlaybackConfig config) {
        this.recorder = recorder;
        this.config = config;
    }

    @Override
    public void onTransferInitializing(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    }

    @Override
    public void onTransferEnd(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
    }

    @Override
    public void onBytesTransferred(DataSource source, DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        // Non-network reads and empty chunks are skipped, so only bytes actually fetched over the
        // network are counted.
        if (isNetwork && bytesTransferred > 0) {
            HttpStatsRecorder recorder = this.recorder;
            R3.p_2 onBytes = recorder.onBytes;
            // Either recorder callback may be null, in which case that kind of report is dropped.
            if (onBytes != null) {
                onBytes.j(this.config, Long.valueOf((long) bytesTransferred));
            }
        }
    }

    @Override
    public void onTransferStart(DataSource source, DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        String host = null;
        String host2 = dataSpec.uri.getHost();
        if (host2 != null) {
            host = a4.h_2.T0(host2).toString();
        }
        // A URI without a host becomes an empty string before the check below, which can end the
        // call before onHost is reached.
        String host3 = host != null ? host : "";
        if (a4.p_2.i0(host3)) {
            return;
        }
        HttpStatsRecorder recorder = this.recorder;
        R3.p_2 onHost = recorder.onHost;
        if (onHost != null) {
            // Locale.US keeps case folding independent of the device locale, so the same host
            // always yields the same key.
            String lowerCase = host3.toLowerCase(Locale.US);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            onHost.j(this.config, lowerCase);
        }
    }
}
