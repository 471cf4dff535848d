package app.gohere.core.network;

import app.gohere.core.network.model.IntegrityDto;
import app.gohere.core.network.model.IntegrityResultDto;

import kotlin.coroutines.Continuation;

/**
 * Sends an IntegrityDto to the integrity path and resolves to an IntegrityResultDto.
 */
public interface IntegrityApi {
    @retrofit2.http.o("integrity/")
    Object verifyIntegrity(@retrofit2.http.a IntegrityDto integrityDto, Continuation<? super IntegrityResultDto> continuation);
}
