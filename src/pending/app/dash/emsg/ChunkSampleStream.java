/*
 * Serves the timed samples of a SegmentIndex as a readable stream. readData hands out the format
 * first and then one sample per call, each with its time from sampleTimesUs and bytes produced by
 * the ApiClient's z from the matching entry of the index's a array. sampleIndex is the read cursor
 * shared by readData, skipData and updateManifest. updateManifest swaps in a new index while
 * relocating the cursor by time, or resolves pendingSeekUs when that is not the unset sentinel.
 */
package app.dash.emsg;

import A3.ApiClient;

import D0.ItemClickHandler;

import j0.Selection;

import m0.Constants;

import q0.DecoderInputBuffer;

import v0.SegmentIndex;

import z.FormatHolder;

public final class ChunkSampleStream implements ItemClickHandler {
    public final Selection format;
    public SegmentIndex manifest;
    public final ApiClient decoder;
    public long[] sampleTimesUs;
    public boolean live;
    public long pendingSeekUs;
    public int sampleIndex;
    public boolean formatSent;

    public ChunkSampleStream(SegmentIndex segmentIndex, Selection selection, boolean live) {
        this.format = selection;
        this.manifest = segmentIndex;
        this.decoder = new ApiClient(15);
        // -9223372036854775807L serves throughout as the "no time" sentinel; here it means no seek
        // is pending.
        this.pendingSeekUs = -9223372036854775807L;
        this.sampleTimesUs = segmentIndex.b;
        // sampleIndex is still 0 here, so updateManifest only installs the index and the live flag
        // without relocating the cursor.
        updateManifest(segmentIndex, live);
    }

    public final void updateManifest(SegmentIndex segmentIndex, boolean live) {
        long previousTimeUs;
        int resolveTime;
        // The time of the last sample handed out is read from the old array before it is replaced.
        // For example, old times {0,1000,2000} with sampleIndex 2 give 1000, which then relocates
        // the cursor in the new array.
        if (this.sampleIndex == 0) {
            previousTimeUs = -9223372036854775807L;
        } else {
            previousTimeUs = this.sampleTimesUs[this.sampleIndex - 1];
        }
        this.live = live;
        this.manifest = segmentIndex;
        long[] timesUs = segmentIndex.b;
        this.sampleTimesUs = timesUs;
        if (this.pendingSeekUs != -9223372036854775807L) {
            resolveTime = this.sampleIndex = Constants.a(timesUs, this.pendingSeekUs, true);
            // In live mode, a seek that resolves to the end of the array stays pending for the
            // next update; otherwise it is cleared.
            this.pendingSeekUs = (this.live && resolveTime == this.sampleTimesUs.length) ? this.pendingSeekUs : -9223372036854775807L;
        } else if (previousTimeUs != -9223372036854775807L) {
            this.sampleIndex = Constants.a(this.sampleTimesUs, previousTimeUs, false);
        }
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void maybeThrowError() {
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer decoderInputBuffer, int readFlags) {
        int index = this.sampleIndex;
        // The cursor equal to the array length means every sample is consumed. A non-live stream
        // then reports end of stream; a live stream returns -3 once the format has been sent.
        boolean endOfStream = index == this.sampleTimesUs.length;
        if (endOfStream && !this.live) {
            decoderInputBuffer.q = 4;
            return -4;
        }
        // Flag bit 2, or a format not yet sent, makes this call send the format instead of a
        // sample. So the first call yields the format unless a non-live stream has no samples.
        if ((readFlags & 2) == 0 && this.formatSent) {
            if (endOfStream) {
                return -3;
            }
            // Bit 1 reads the sample without advancing the cursor, so the same sample is returned
            // next time.
            if ((readFlags & 1) == 0) {
                this.sampleIndex = index + 1;
            }
            // Bit 4 skips copying the payload, but the time and flag are still set.
            if ((readFlags & 4) == 0) {
                byte[] workingBuffer = this.decoder.z(this.manifest.a[index]);
                decoderInputBuffer.o(workingBuffer.length);
                decoderInputBuffer.t.put(workingBuffer);
            }
            decoderInputBuffer.v = this.sampleTimesUs[index];
            decoderInputBuffer.q = 1;
            return -4;
        }
        formatHolder.b = this.format;
        this.formatSent = true;
        return -5;
    }

    @Override
    public final int skipData(long positionUs) {
        // Math.max keeps the cursor from moving backwards when positionUs lies before the current
        // sample. The return value is the number of samples skipped: cursor 2 with target index 5
        // returns 3, and a target before the cursor returns 0.
        int max = Math.max(this.sampleIndex, Constants.a(this.sampleTimesUs, positionUs, true));
        int skipped = max - this.sampleIndex;
        this.sampleIndex = max;
        return skipped;
    }
}
