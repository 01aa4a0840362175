/*
 * Builds Retrofit implementations of a service interface such as MyNetworkClient, creating a new
 * OkHttp client, Gson instance and Retrofit object on every call rather than caching them. The
 * one-argument form takes its base address from getBaseUrl, which reads the base_url preference
 * through the Pref that passContext stores, falls back to Pref.getInstance, and then to a fixed
 * school address. The two-argument form uses the address it is given. passContext must run before
 * the two-argument form, which reads prefWeakRef without a null check.
 */
package np.net.dynamic.dynamiccems.ui.informatics.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.util.concurrent.TimeUnit;

import np.net.dynamic.dynamiccems.utils.Pref;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Creates Retrofit service instances.
 */

public class ObjServiceGenerator<K> {

    /**
     * Connect timeout is applied with TimeUnit.MINUTES, so 1 means one minute, while read and
     * write use seconds: 30 and 15.
     */
    private static final int CONNECTION_TIMEOUT = 1;
    private static final int READ_TIMEOUT = 30;
    private static final int WRITE_TIMEOUT = 15;

    /**
     * Held weakly so the Pref can be collected; getBaseUrl then falls back to Pref.getInstance.
     */
    private static WeakReference<Pref> prefWeakRef;

    /**
     * Preference key of the server's API address, the one setting every server address comes from.
     */
    public static final String BASE_URL_KEY = "base_url";

    /**
     * The stored API address, or the school's own when none is stored. Files are served from the
     * same address less "api/".
     */
    public static String getBaseUrl() {
        Pref pref = prefWeakRef != null ? prefWeakRef.get() : null;
        if (pref == null) pref = Pref.getInstance();
        String url = pref != null ? pref.getString(BASE_URL_KEY) : null;
        // Retrofit rejects a base URL that has a path but does not end in a slash, so any stored
        // value must end with "/" as the fallback does.
        return url != null ? url : "https://school.example/api/";
    }

    public static <K> K createRequestGson(Class<K> service){

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MINUTES);
        httpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(message -> {
            Timber.tag("OkHttp").d(message);
        });

        // With level NONE the interceptor logs nothing; a higher level would route request lines
        // through Timber under the tag OkHttp.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        httpBuilder.addInterceptor(loggingInterceptor);
        OkHttpClient okHttpClient = httpBuilder.build();

        // This list replaces Gson's default exclusions, so final fields are skipped as well as
        // transient and static ones and are neither sent nor filled from replies.
        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT,
                Modifier.FINAL, Modifier.STATIC).create();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        return retrofit.create(service);

    }

    /**
     * Creates request according to the given url
     * */
    public static <K> K createRequestGson(Class<K> service, String url){
        // Throws NullPointerException if passContext has never been called, because prefWeakRef is
        // still null.
        Pref pref = prefWeakRef.get();
        if(pref!=null){
            pref.getString("https://school.example/api/");
        }

        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MINUTES);
        httpBuilder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);
        OkHttpClient okHttpClient = httpBuilder.build();

        Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.TRANSIENT,
                Modifier.FINAL, Modifier.STATIC).create();
        // The given url is used as is and must end in "/" for relative endpoint paths to resolve
        // beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson)).build();

        return retrofit.create(service);

    }

    /**
     * Each call builds a new Pref from the context and replaces any earlier reference.
     */
    public static void passContext(Context context){
        prefWeakRef = new WeakReference<>(new Pref(context));
    }
}
