/*
 * Immutable pairing of a span object with the start and end offsets it should cover; the values
 * are stored as given, without any checks.
 */
package com.eldario.myview.textview;

/**
 * A span object with the text range it is to cover.
 */
public class SpanItem {
    private final Object span;
    private final int start;
    private final int end;

    public SpanItem(Object span, int start, int end) {
        this.span = span;
        this.start = start;
        this.end = end;
    }

    public Object getSpan() {
        return span;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
