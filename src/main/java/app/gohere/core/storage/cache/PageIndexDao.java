/*
 * Declares page index operations: lookup by page number, observeCount returning a g, and
 * clearIndex, with Continuation-taking methods returning Object.
 */
package app.gohere.core.storage.cache;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.g;

public interface PageIndexDao {
    Object findByPageNumber(int pageNumber, Continuation continuation);

    g observeCount();

    Object clearIndex(Continuation continuation);
}
