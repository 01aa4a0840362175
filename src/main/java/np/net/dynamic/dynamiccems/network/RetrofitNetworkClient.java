/*
 * Each getter builds a fresh Retrofit instance and creates the endpoint proxy from it. Nothing is
 * cached, so every call repeats the build and reads whatever getBaseUrl returns at that moment.
 */
package np.net.dynamic.dynamiccems.network;

import np.net.dynamic.dynamiccems.ui.informatics.network.ObjServiceGenerator;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Admin and student API clients. Besides Retrofit's Call and suspend functions, their endpoints may
 * return ErrorHandlingAdapter.CemsCall.
 */
public class RetrofitNetworkClient {

    public static AdminApiEndpoints getAdminClient() {
        return createRetrofit().create(AdminApiEndpoints.class);
    }

    public static StudentApiEndpoints getStudentClient() {
        return createRetrofit().create(StudentApiEndpoints.class);
    }

    private static Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(ObjServiceGenerator.getBaseUrl())
                .addCallAdapterFactory(new ErrorHandlingAdapter.ErrorHandlingCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
