/*
 * Declares page cache operations. savePage, findPage and deleteAll take a Continuation and return
 * Object. saveAll takes a plain List and returns nothing. observeAll returns a g.
 */
package app.gohere.core.storage.cache;

import app.gohere.core.model.UserConnectionStatus;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.g;

public interface PageCacheDao {
    Object savePage(UserConnectionStatus status, Continuation continuation);

    void saveAll(List pages);

    Object findPage(String pageId, Continuation continuation);

    g observeAll();

    Object deleteAll(Continuation continuation);
}
