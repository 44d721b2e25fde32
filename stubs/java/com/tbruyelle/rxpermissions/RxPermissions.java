// Stand-in for RxPermissions (library not served here; shortened name com.b.a.d): checks each permission with
// ContextCompat.checkSelfPermission; missing ones are requested with ActivityCompat.requestPermissions, and their
// state is read again when the activity resumes after the system dialog, then delivered and the stream completes.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits true once if every permission is granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> results) {
                for (Permission p : results) {
                    if (!p.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Emits one Permission per requested name. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Permission>() {
            @Override
            public void call(final Subscriber<? super Permission> subscriber) {
                final List<String> missing = new ArrayList<>();
                for (String name : permissions) {
                    if (isGranted(name)) {
                        subscriber.onNext(new Permission(name, true));
                    } else {
                        missing.add(name);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onCompleted();
                    return;
                }
                final Application app = activity.getApplication();
                app.registerActivityLifecycleCallbacks(new ResumeCallback() {
                    @Override
                    public void onActivityResumed(Activity resumed) {
                        if (resumed != activity) {
                            return;
                        }
                        app.unregisterActivityLifecycleCallbacks(this);
                        for (String name : missing) {
                            subscriber.onNext(new Permission(name, isGranted(name)));
                        }
                        subscriber.onCompleted();
                    }
                });
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), REQUEST_CODE);
            }
        });
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private abstract static class ResumeCallback implements Application.ActivityLifecycleCallbacks {
        public void onActivityCreated(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityDestroyed(Activity a) {
        }
    }
}
