/*
 * Lazily builds one Retrofit client for the app and hands the same instance to every caller, so
 * all services share its base URL, its Gson converter and its main-thread callback executor.
 */
package com.zenritro.digitalsolutions.FileUploadModel;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    private static final String BASE_URL = "https://backend.example/";

    private static Retrofit retrofit;

    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks touch views, so they run on the main thread, as Retrofit does on its own
            // only when it finds a Dalvik VM.
            Handler handler = new Handler(Looper.getMainLooper());
            // Built on the first call only; later calls skip this block and return the cached
            // client unchanged.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(handler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
