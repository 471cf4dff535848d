/*
 * Declares one Retrofit POST that sends IntegrityDto as the JSON body and parses the reply into
 * IntegrityResultDto.
 */
package app.gohere.core.network

import app.gohere.core.network.model.IntegrityDto
import app.gohere.core.network.model.IntegrityResultDto
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Posts an integrity payload and returns the verification result.
 */
interface IntegrityApi {
    @POST("integrity/")
    suspend fun verifyIntegrity(@Body integrityDto: IntegrityDto): IntegrityResultDto
}
