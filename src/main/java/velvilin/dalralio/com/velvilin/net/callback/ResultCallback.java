/*
 * Adapts a Retrofit string call to optional listeners: a successful HTTP response goes to the
 * success listener, a non-2xx one to the error listener with its code and message, and a transport
 * failure to the failure listener and then the cancel listener's onFinish. On both paths the
 * shared loading dialog is closed through DialogHelper when a loading style was supplied, so a
 * caller passes null to leave any dialog open.
 */
package velvilin.dalralio.com.velvilin.net.callback;

import velvilin.dalralio.com.velvilin.ui.dialog.DialogHelper;
import velvilin.dalralio.com.velvilin.ui.dialog.DialogStyle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResultCallback implements Callback<String> {
    private final SuccessCallback successListener;
    private final FailureCallback failureListener;
    private final DownloadStateListener cancelListener;
    private final ErrorCallback errorListener;
    private final DialogStyle loadingView;

    public ResultCallback(DownloadStateListener cancelListener, SuccessCallback success, FailureCallback failure, ErrorCallback error,
                          DialogStyle mLoading) {
        this.cancelListener = cancelListener;
        this.successListener = success;
        this.failureListener = failure;
        this.errorListener = error;
        this.loadingView = mLoading;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (response.isSuccessful()) {
            // The body is passed on as it is, so for a 2xx response with no content the listener
            // may receive null.
            if (call.isExecuted() && successListener != null) {
                successListener.onSuccess(response.body());
            }
        } else if (errorListener != null) {
            errorListener.onError(response.code(), response.message());
        }
        // Only whether the style is present matters; its value does not choose which dialog gets
        // dismissed.
        if (loadingView != null) {
            DialogHelper.dismissLoading();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable throwable) {
        if (failureListener != null) {
            failureListener.onFailure();
        }
        if (cancelListener != null) {
            cancelListener.onFinish();
        }
        if (loadingView != null) {
            DialogHelper.dismissLoading();
        }
    }
}
