/*
 * Gives position 0 a span of headerSpan and every other position a span of 1.
 */
package app.detail.load;

import streamRepository.SpanSizeLookupBase;

public final class HeaderSpanSizeLookup extends SpanSizeLookupBase {
    public final int headerSpan;

    public HeaderSpanSizeLookup(int i) {
        this.headerSpan = i;
    }

    @Override
    public final int getSpanSize(int i) {
        return i == 0 ? this.headerSpan : 1;
    }
}
