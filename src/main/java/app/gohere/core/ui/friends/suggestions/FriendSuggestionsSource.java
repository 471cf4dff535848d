/*
 * Three suspend-style operations, each taking a Continuation and returning Object: dismiss by id,
 * fetch, and refresh friend suggestions.
 */
package app.gohere.core.ui.friends.suggestions;

import kotlin.coroutines.Continuation;

public interface FriendSuggestionsSource {
    Object dismissSuggestions(String id, Continuation continuation);

    Object fetchSuggestions(Continuation continuation);

    Object refreshSuggestions(Continuation continuation);
}
