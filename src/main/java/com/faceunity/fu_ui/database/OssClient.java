package com.faceunity.fu_ui.database;

import com.google.android.gms.internal.measurement.h4_2;

import converter.JsonConverterFactory;
import http.ApiBuilder;

import java.util.List;

/**
 * Holds one FuOSSServices, built when the class initializes.
 */
public final class OssClient {

    public static final OssClient instance = new OssClient();

    public final static FuOSSServices ossServices;

    static {
        final ApiBuilder builder = new ApiBuilder(3);
        // If the callback has not been set yet, class initialization throws. Later uses of this
        // class then fail too.
        if (((FuCallbackHolder) FuCallbackHolder.callbackLazy.getValue()).callback == null) {
            h4_2.g0("fuCallback");
            throw null;
        }
        // The base URL ends in the resource path and a trailing slash.
        builder.baseUrl("https://bundles.storage.example/FaceUnityCamera/" + FuCallbackHolder.resourcePath + "/");
        final com.google.gson.j_2 gson = new com.google.gson.j_2();
        JsonConverterFactory factory = new JsonConverterFactory(gson);
        ((List) builder.converterFactories).add(factory);
        Object service = builder.build().create(FuOSSServices.class);
        h4_2.h(service, "create(...)");
        ossServices = (FuOSSServices) service;
    }
}
