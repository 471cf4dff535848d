/*
 * Updates or deletes a device by string id. Only delete takes an Authorization string, as its
 * first argument, while update sends a DtoUpdateUserDevice and resolves to DtoUserDevice.
 */
package app.gohere.core.network;

import app.gohere.core.network.model.request.DtoUpdateUserDevice;
import app.gohere.core.network.model.response.DtoUserDevice;

import kotlin.coroutines.Continuation;

import retrofit2.J;
import retrofit2.http.s;

public interface DeviceApi {
    @retrofit2.http.b("users/devices/{id}/")
    Object deleteDevice(@retrofit2.http.i("Authorization") String authorization, @s("id") String id, Continuation<? super J<kotlin.J>> continuation);

    @retrofit2.http.n("users/devices/{id}/")
    Object updateDevice(@s("id") String id, @retrofit2.http.a DtoUpdateUserDevice dtoUpdateUserDevice, Continuation<? super DtoUserDevice> continuation);
}
