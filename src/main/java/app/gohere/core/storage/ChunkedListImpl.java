/*
 * Implements ListMerger by loading a list into a fresh ListChunkBuilder of chunkSize and returning
 * its build result; merge also appends an item and marks it. Only chunkSize is kept between calls.
 */
package app.gohere.core.storage;

import app.gohere.core.ui.utils.ListChunkBuilder;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class ChunkedListImpl implements ListMerger {
    private final int chunkSize;

    public ChunkedListImpl(int chunkSize) {
        this.chunkSize = chunkSize;
    }

    @Override
    public Object merge(String item, List src, Continuation continuation) {
        // plus returns a new list with item last, leaving src unchanged.
        List items = kotlin.collections.CollectionsKt.plus(src, item);
        ListChunkBuilder builder = new ListChunkBuilder(chunkSize);
        builder.addAll(items);
        builder.markItem(item);
        return builder.build();
    }

    @Override
    public Object build(List src, Continuation continuation) {
        ListChunkBuilder builder = new ListChunkBuilder(chunkSize);
        builder.addAll(src);
        return builder.build();
    }
}
