/*
 * Builds the Retrofit FuCDNServices once, at class load, with a Gson JSON converter and the
 * ContentClient HTTP client. Its base URL ends with FuCallbackHolder.resourcePath.
 * FuCallbackHolder's callback must be set before this class is first used. Otherwise the static
 * block throws UninitializedPropertyAccessException, the class fails to initialise, and later uses
 * fail as well.
 */
package com.faceunity.fu_ui.database;

import kotlin.jvm.internal.Intrinsics;

import converter.JsonConverterFactory;
import com.fenvaro.lib.photos.download.remote.ContentClient;
import retrofit2.Retrofit;


public final class CdnClient {
    public final static FuCDNServices cdnServices;
    public static final CdnClient instance = new CdnClient();

    static {
        Retrofit.Builder builder = new Retrofit.Builder();
        if (((FuCallbackHolder) FuCallbackHolder.callbackLazy.getValue()).callback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fuCallback");
            throw null;
        }
        builder.baseUrl("https://media.cdn.example/FaceUnityCamera/" + FuCallbackHolder.resourcePath + "/");
        final com.google.gson.Gson gson = new com.google.gson.Gson();
        JsonConverterFactory factory = new JsonConverterFactory(gson);
        builder.addConverterFactory(factory).client(ContentClient.create());
        Object service = builder.build().create(FuCDNServices.class);
        Intrinsics.checkNotNullExpressionValue(service, "create(...)");
        cdnServices = (FuCDNServices) service;
    }
}
