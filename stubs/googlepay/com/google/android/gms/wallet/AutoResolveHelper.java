// Stand-in for Google Pay (not served): delivers a payment task's outcome to the activity's onActivityResult; shows no payment sheet.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    private static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /**
     * When the task completes (the listener runs on the main thread), calls the activity's
     * onActivityResult(requestCode, ...): RESULT_OK with the PaymentData JSON for a successful
     * PaymentData task, RESULT_CANCELED for a cancelled task, otherwise RESULT_ERROR with the
     * failure's Status in the Intent (read back with getStatusFromIntent).
     */
    public static <TResult> void resolveTask(Task<TResult> task, Activity activity, int requestCode) {
        task.addOnCompleteListener(completed -> {
            int resultCode;
            Intent data = new Intent();
            if (completed.isCanceled()) {
                resultCode = Activity.RESULT_CANCELED;
            } else if (completed.isSuccessful()) {
                TResult result = completed.getResult();
                resultCode = Activity.RESULT_OK;
                if (result instanceof PaymentData) {
                    data.putExtra(PaymentData.EXTRA_PAYMENT_DATA_JSON, ((PaymentData) result).toJson());
                }
            } else {
                Exception exception = completed.getException();
                Status status = exception instanceof ApiException
                        ? ((ApiException) exception).getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, String.valueOf(exception));
                resultCode = RESULT_ERROR;
                data.putExtra(EXTRA_STATUS, status);
            }
            deliver(activity, requestCode, resultCode, data);
        });
    }

    /** The Status put into a RESULT_ERROR Intent by resolveTask, or null. */
    public static Status getStatusFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        return data.getParcelableExtra(EXTRA_STATUS);
    }

    private static void deliver(Activity activity, int requestCode, int resultCode, Intent data) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot deliver the Google Pay result to " + activity, e);
        }
    }
}
