/*
 * Retrofit asks the factory for a call adapter once per endpoint method. The factory answers only
 * for CemsCall return types and wraps each Retrofit Call, so that enqueue sends every result to
 * one CemsCallback method. HTTP responses are sorted by status code and transport failures by
 * exception type. The callbacks run on whatever thread Retrofit delivers its own Callback.
 */
package np.net.dynamic.dynamiccems.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets endpoints return CemsCall, whose callback is told the kind of outcome: 2xx, 401, other 4xx,
 * 5xx, a network failure or anything else.
 */
public class ErrorHandlingAdapter {

    /**
     * success always receives a non-null Response. The error methods are annotated to allow null,
     * though this adapter always passes the actual response.
     */
    public interface CemsCallback<T> {
        void success(@NonNull Response<T> response, int code);

        void unauthenticated(@Nullable Response<?> response);

        void clientError(@Nullable Response<?> response, int code);

        void serverError(@Nullable Response<?> response, int code);

        void networkError(IOException e);

        void unexpectedError(Throwable t);
    }

    public interface CemsCall<T> {
        void enqueue(CemsCallback<T> callback);
    }

    public static class ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
        @Nullable
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit to try the next factory. Endpoints that return a plain
            // Call, or suspend functions, fall through to the built-in adapters.
            if (getRawType(returnType) != CemsCall.class) {
                return null;
            }
            // The return type must be parameterized, as in CemsCall<Foo>; a raw CemsCall fails
            // this cast. For CemsCall<List<X>>, index 0 gives List<X>, which Gson then uses as the
            // body type.
            final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, CemsCall<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public CemsCall<Object> adapt(Call<Object> call) {
                    // Each Call gets its own wrapper, so, like a Call, a CemsCall can be enqueued
                    // only once.
                    return new CemsCallAdapter<>(call);
                }
            };
        }
    }

    static class CemsCallAdapter<T> implements CemsCall<T> {
        private final Call<T> call;

        CemsCallAdapter(Call<T> call) {
            this.call = call;
        }

        @Override
        public void enqueue(final CemsCallback<T> callback) {
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    int code = response.code();
                    // The range checks run in order, so 401 is caught before the general 4xx
                    // branch. For example, 404 goes to clientError and 503 to serverError. A 1xx
                    // or 3xx code that reaches here falls to unexpectedError.
                    if (code >= 200 && code < 300) {
                        callback.success(response, code);
                    } else if (code == 401) {
                        callback.unauthenticated(response);
                    } else if (code >= 400 && code < 500) {
                        callback.clientError(response, code);
                    } else if (code >= 500 && code < 600) {
                        callback.serverError(response, code);
                    } else {
                        callback.unexpectedError(new RuntimeException("Unexpected response " + response));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // IOException covers timeouts, dropped connections and unreachable hosts.
                    // Anything else, such as a RuntimeException raised while converting the body,
                    // goes to unexpectedError.
                    if (t instanceof IOException) {
                        callback.networkError((IOException) t);
                    } else {
                        callback.unexpectedError(t);
                    }
                }
            });
        }
    }
}
