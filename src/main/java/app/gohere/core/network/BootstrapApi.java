/*
 * Single call with no parameters that fetches DtoBootstrap from the bootstrap path.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.response.DtoBootstrap;

import kotlin.coroutines.Continuation;

public interface BootstrapApi {
    @retrofit2.http.f("bootstrap/")
    Object getBootstrap(Continuation<? super DtoBootstrap> continuation);
}
