/*
 * Declares the Retrofit calls for one device record, named by its id in the path. Removal returns
 * the raw Response so its status can be checked, while the PATCH answers with the stored device.
 */
package app.gohere.core.network

import app.gohere.core.network.model.request.DtoUpdateUserDevice
import app.gohere.core.network.model.response.DtoUserDevice
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * Device endpoints. Delete takes an explicit Authorization header value.
 */
interface DeviceApi {
    /**
     * The header is passed per call, so a caller can delete a device with a token other than the
     * current one.
     */
    @DELETE("users/devices/{id}/")
    suspend fun deleteDevice(@Header("Authorization") authorization: String, @Path("id") deviceId: String): Response<Unit>

    /**
     * The body is the same DtoUpdateUserDevice type that AuthApi.registerDevice posts, and the
     * reply is parsed as DtoUserDevice.
     */
    @PATCH("users/devices/{id}/")
    suspend fun updateDevice(@Path("id") id: String, @Body dtoUpdateUserDevice: DtoUpdateUserDevice): DtoUserDevice
}
