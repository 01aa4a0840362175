/*
 * Submits a complaint to the student API and reports the outcome through LiveData. putNewComplain
 * builds the request parameter and enqueues the call. Its callback maps each outcome branch to a
 * ResponseWrapper error kind, fills one shared wrapper, and posts it. The view model keeps no
 * state, and each call returns its own LiveData.
 */
package np.net.dynamic.dynamiccems.ui.student.complain;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.io.IOException;

import np.net.dynamic.dynamiccems.data.remote.ResponseWrapper;
import np.net.dynamic.dynamiccems.data.remote.request.AddComplainParam;
import np.net.dynamic.dynamiccems.network.ErrorHandlingAdapter;
import np.net.dynamic.dynamiccems.network.RetrofitNetworkClient;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class AddComplainViewModel extends ViewModel {

    public AddComplainViewModel() {

    }

    /**
     * Returns at once with an empty LiveData. The wrapper arrives later through postValue, which
     * may be called from any thread and delivers on the main thread.
     */
    public MutableLiveData<ResponseWrapper<ResponseBody>> putNewComplain(String title, String message){
        MutableLiveData<ResponseWrapper<ResponseBody>> mutableLiveData = new MutableLiveData<>();
        AddComplainParam addComplainParam = AddComplainParam.getDefault(title, message);

        // One wrapper is shared by every callback branch; prepareError overwrites all four of its
        // fields before each post.
        final ResponseWrapper<ResponseBody> responseWrapper = new ResponseWrapper<>();

        RetrofitNetworkClient.getStudentClient()
                .putComplain(addComplainParam).enqueue(new ErrorHandlingAdapter.CemsCallback<ResponseBody>() {
            @Override
            public void success(@NonNull Response<ResponseBody> response, int code) {
                // A successful response with no body is reported as EMPTY rather than SUCCESS,
                // with data left null.
                if (response.body() == null) {
                    prepareError(ResponseWrapper.Error.EMPTY, null, code);
                    mutableLiveData.postValue(responseWrapper);
                } else {
                    prepareError(ResponseWrapper.Error.SUCCESS, response.body(), code);
                    mutableLiveData.postValue(responseWrapper);
                }

            }

            @Override
            public void unauthenticated(@Nullable Response<?> response) {
                // The code is fixed at 401 here rather than read from the response.
                prepareError(ResponseWrapper.Error.UNAUTHENTICATED, null, 401);
                mutableLiveData.postValue(responseWrapper);
            }

            @Override
            public void clientError(@Nullable Response<?> response, int code) {
                Timber.d("response status [ " + response.message() + " ] ");
                prepareError(ResponseWrapper.Error.CLIENT, null, code);
                mutableLiveData.postValue(responseWrapper);
            }

            @Override
            public void serverError(@Nullable Response<?> response, int code) {
                prepareError(ResponseWrapper.Error.SERVER, null, code);
                mutableLiveData.postValue(responseWrapper);
            }

            @Override
            public void networkError(IOException e) {
                // -1 marks outcomes with no HTTP status, used for both network and unexpected
                // errors.
                prepareError(ResponseWrapper.Error.NETWORK, null, -1);
                mutableLiveData.postValue(responseWrapper);
            }

            @Override
            public void unexpectedError(Throwable t) {
                prepareError(ResponseWrapper.Error.UNEXPECTED, null, -1);
                mutableLiveData.postValue(responseWrapper);
            }

            // Sets the status code and error kind, derives the reason text from that error kind,
            // and attaches the body, which is non-null only on success. The return value is not
            // used by these callers.
            ResponseWrapper<ResponseBody> prepareError(ResponseWrapper.Error error, ResponseBody body, int code) {
                responseWrapper.setHttpCode(code);
                responseWrapper.setError(error);
                responseWrapper.setReason(responseWrapper.getReasonFromError(responseWrapper.getError()));
                responseWrapper.setData(body);
                return responseWrapper;
            }
        });


        return mutableLiveData;
    };

}
