package app.gohere.core.storage;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend-style storage operations; results are delivered through the trailing {@link Continuation}.
 */
public interface ListMerger {
    /**
     * The returned Object may be the coroutine suspension marker; the result then arrives through
     * completion.
     */
    Object replaceCategories(final Object originCategoryId,
                             final List fetched,
                             final Continuation completion);

    Object saveCategories(List fetched,
                          Continuation completion);
}
