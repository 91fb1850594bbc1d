/*
 * An Application subclass that resets static flags in ARouter and ButterKnife by reflection before
 * it hands over to DoctorApplication's own startup.
 */
package com.solvivel.doctor.host;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.DoctorApplication;

import java.lang.reflect.Field;

/**
 * The host's application: Robolectric makes a new Application for each test but keeps ARouter's
 * static state, so ARouter is marked uninitialised first and the app's own init binds it to this
 * application, as a new process would. ButterKnife's click debounce is static too and is re-enabled
 * only by a main looper task, which the end of a test drops: it starts enabled, as in a new process.
 */
public class HostApplication extends DoctorApplication {

    @Override
    public void onCreate() {
        try {
            // ARouter and its internal _ARouter each keep a static hasInit flag, so both are
            // cleared; the target is null because the fields are static.
            for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = type.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found or set stops every test at startup instead of leaving
            // the old state in place.
            throw new IllegalStateException(e);
        }
        // Called after the resets so that the app's own init sees ARouter as uninitialised.
        super.onCreate();
    }
}
