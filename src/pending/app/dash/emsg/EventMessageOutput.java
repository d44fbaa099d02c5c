/*
 * Receives sample data and metadata as a CustomPagesController and buffers it in a FocusRunnable
 * sample queue. The data-writing methods forward straight to that queue. Each sampleMetadata call
 * commits a sample and then drains every ready sample, decoding each one through the owner's
 * bufferPool. For DASH player event messages whose value converts to a time, it posts an EventTime
 * to the owner's handler. It then hands a byte position taken from the queue to the queue's a.b.
 */
package app.dash.emsg;

import D0.FocusRunnable;

import L0.CryptoInfo;
import L0.CustomPagesController;

import j0.DataReader;
import j0.FetchResult2;
import j0.Metadata;
import j0.Selection;

import m0.Constants;
import m0.OnNoopClick;

import o0.LoadException;
import o0.OpenException;
import o0.ReadException;
import o0.SourceException;
import o0.StreamException;
import o0.TransferException;

import H0.Allocator;

import U0.SampleBuffer;

import W0.EventMessage;

import z.FormatHolder;

import java.io.EOFException;

public final class EventMessageOutput implements CustomPagesController {
    public final EventMessageHandler owner;
    public final FocusRunnable sampleQueue;
    public final FormatHolder formatHolder;
    public final SampleBuffer buffer;
    public long lastTimeUs;

    public EventMessageOutput(EventMessageHandler eventMessageHandler, Allocator allocator) {
        this.owner = eventMessageHandler;
        this.sampleQueue = new FocusRunnable(allocator, null, null);
        this.formatHolder = new FormatHolder();
        this.buffer = new SampleBuffer(1);
        this.lastTimeUs = -9223372036854775807L;
    }

    @Override
    public final void format(Selection selection) {
        this.sampleQueue.a(selection);
    }

    @Override
    public final void appendData(OnNoopClick parsableByteArray, int length, int extra) {
        FocusRunnable sampleQueue = this.sampleQueue;
        sampleQueue.getClass();
        // The extra argument is not forwarded; the queue always receives 0 in its place.
        sampleQueue.b(parsableByteArray, length, 0);
    }

    @Override
    public final int readFrom(DataReader dataReader, int length, boolean allowEndOfInput) throws EOFException, TransferException, OpenException, SourceException, ReadException, StreamException, LoadException {
        FocusRunnable sampleQueue = this.sampleQueue;
        sampleQueue.getClass();
        return sampleQueue.c(dataReader, length, allowEndOfInput);
    }

    @Override
    public final void sampleData(int length, OnNoopClick parsableByteArray) {
        // Delegates to appendData, so both entry points write to the same queue.
        appendData(parsableByteArray, length, 0);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo cryptoInfo) {
        this.sampleQueue.e(timeUs, flags, size, offset, cryptoInfo);
        // y(false) is polled until it returns false. The same buffer object is reused on every
        // pass.
        while (this.sampleQueue.y(false)) {
            SampleBuffer decoderInputBuffer = this.buffer;
            decoderInputBuffer.m();
            // Only a -4 result yields a buffer to decode. Any other result sets it to null, and
            // that pass is skipped.
            if (this.sampleQueue.D(this.formatHolder, decoderInputBuffer, 0, false) == -4) {
                decoderInputBuffer.p();
            } else {
                decoderInputBuffer = null;
            }
            if (decoderInputBuffer != null) {
                long sampleTimeUs = decoderInputBuffer.v; // Presentation time
                Metadata metadata = this.owner.bufferPool.t(decoderInputBuffer);
                if (metadata != null) {
                    // Only the first entry of the decoded metadata is examined, and it is cast to
                    // EventMessage.
                    EventMessage eventMessage = (EventMessage) metadata.a[0];
                    if (isPlayerMessageEvent(eventMessage)) {
                        long eventTimeUs = -9223372036854775807L;
                        try {
                            eventTimeUs = Constants.R(Constants.o(eventMessage.e));
                        } catch (FetchResult2 ignored) {
                            // An unparseable value leaves the time unset
                        }
                        if (eventTimeUs != -9223372036854775807L) {
                            // The message carries the sample time first and the converted time
                            // second, in EventTime's field order. The handler stores them as value
                            // and key respectively.
                            this.owner.handler.sendMessage(this.owner.handler.obtainMessage(1, new EventTime(sampleTimeUs, eventTimeUs)));
                        }
                    }
                }
            }
        }

        FocusRunnable sampleQueue = this.sampleQueue;

        long totalBytesWrittenLow;
        // The sample count and the position derived from it are read together inside the queue's
        // monitor.
        synchronized (sampleQueue) {
            int count = sampleQueue.s;

            // An empty queue gives -1 as the position.
            if (count == 0) {
                totalBytesWrittenLow = -1L;
            } else {
                totalBytesWrittenLow = sampleQueue.i(count);
            }
        }
        sampleQueue.a.b(totalBytesWrittenLow);
    }

    @Override
    public final int readFromInput(DataReader dataReader, int length, boolean allowEndOfInput) throws EOFException, TransferException, OpenException, SourceException, ReadException, StreamException, LoadException {
        return readFrom(dataReader, length, allowEndOfInput);
    }

    private boolean isPlayerMessageEvent(EventMessage eventMessage) {
        String schemeId = eventMessage.a;
        String value = eventMessage.b;
        // Matches only the MPEG-DASH 2012 event scheme with value 1, 2 or 3. Any other scheme or
        // value, including null, returns false.
        if ("urn:mpeg:dash:event:2012".equals(schemeId)) {
            if ("1".equals(value) || "2".equals(value) || "3".equals(value)) {
                return true;
            }
        }

        return false;
    }
}
