// Small stand-in for the RxPermissions library (com.tbruyelle.rxpermissions2), written for this project; not the library.
// Checks with ContextCompat.checkSelfPermission; asks the missing ones through the activity's
// ActivityResultRegistry, whose answer arrives with the activity's onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits one Permission for all the given ones together, then completes. */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        // With no permissions the library throws IllegalArgumentException; this stub emits one
        // granted result and completes.
        return Observable.create(emitter -> {
            final List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (!isGranted(p)) missing.add(p);
            }
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(TextUtils.join(", ", permissions), true, false));
                emitter.onComplete();
                return;
            }
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            // The library asks through a headless fragment it adds to the activity; this stub
            // registers a one-off registry entry instead.
            launcher[0] = activity.getActivityResultRegistry().register(
                    "rx_permissions#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        boolean granted = true, rationale = false;
                        for (String p : missing) {
                            if (!Boolean.TRUE.equals(result.get(p)) && !isGranted(p)) {
                                granted = false;
                                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
                            }
                        }
                        emitter.onNext(new Permission(TextUtils.join(", ", permissions), granted, rationale));
                        emitter.onComplete();
                    });
            launcher[0].launch(missing.toArray(new String[0]));
        });
    }
}
