/*
 * Asks for Android runtime permissions and reports the outcome as an RxJava Observable. request()
 * answers true at once when PermissionRequester finds every permission already held. Otherwise it
 * finds or adds a PermissionFragment without a view, gives it a fresh PublishSubject, and has the
 * fragment make the system request. The fragment's result callback folds the grant codes into one
 * boolean, emits it on that subject and completes it. Each fragment holds at most one pending
 * subject, so a new request completes the previous one without a value.
 */
package com.gartador.core.widget.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.gartador.core.utils.PermissionRequester;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Runtime permissions as Observables: request() asks the system through a fragment without a
 * view, added to the activity, and emits true when every permission was granted.
 */
public final class RxPermissionHelper {
    private static final String TAG = "RxPermissionHelper";
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    private RxPermissionHelper(Activity activity) {
        this.activity = activity;
    }

    public static RxPermissionHelper create(Activity activity) {
        return new RxPermissionHelper(activity);
    }

    /** Emits once: true when all the permissions are (or get) granted. */
    public Observable<Boolean> request(final String... permissions) {
        if (PermissionRequester.hasPermissions(activity, permissions)) {
            return Observable.just(true);
        }
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        // The fragment is looked up by tag and reused, so repeated requests share one fragment per
        // activity.
        PermissionFragment fragment = (PermissionFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionFragment();
            // commitNow attaches the fragment before requestPermissions runs below; an unattached
            // fragment cannot make the request.
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        PublishSubject<Boolean> result = PublishSubject.create();
        if (fragment.subject != null) {
            // The earlier caller's stream ends empty, since only the newest subject will get the
            // result.
            fragment.subject.onComplete();
        }
        fragment.subject = result;
        fragment.requestPermissions(permissions, REQUEST_CODE);
        return result;
    }

    /** Emits once: true when the system advises to explain one of the permissions first. */
    public Observable<Boolean> shouldShowRationale(Activity activity, String... permissions) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return Observable.just(true);
            }
        }
        return Observable.just(false);
    }

    public static class PermissionFragment extends Fragment {
        PublishSubject<Boolean> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Results for another request code, or with nothing pending, are ignored.
            if (requestCode != REQUEST_CODE || subject == null) {
                return;
            }
            // An empty result array counts as denied; otherwise one non-granted code is enough,
            // e.g. GRANTED then DENIED folds to false.
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                granted = granted && r == PackageManager.PERMISSION_GRANTED;
            }
            PublishSubject<Boolean> s = subject;
            // The field is cleared before emitting, so a request started from a subscriber's
            // onNext keeps its new subject.
            subject = null;
            s.onNext(granted);
            s.onComplete();
        }
    }
}
