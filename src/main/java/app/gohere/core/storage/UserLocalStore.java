/*
 * Local store contract for an OwnProfile: one observe method, plus clear, save, increment and
 * decrement, each taking a Continuation.
 */
package app.gohere.core.storage;

import app.gohere.core.model.OwnProfile;

import kotlin.coroutines.Continuation;

public interface UserLocalStore {

    kotlinx.coroutines.flow.g observeUserInfo();

    Object clear(Continuation continuation);

    Object saveUser(OwnProfile user, Continuation continuation);

    Object decrementReviewCount(Continuation continuation);

    Object incrementReviewCount(Continuation continuation);
}
