package com.solvivel.doctor.host;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.DoctorApplication;

import java.lang.reflect.Field;

/**
 * The host's application: Robolectric makes a new Application for each test but keeps ARouter's
 * static state, so ARouter is marked uninitialised first and the app's own init binds it to this
 * application, as a new process would. ButterKnife's click debounce flag is static too: a click whose
 * re-enabling post was dropped with the last test's looper would leave every later click ignored.
 */
public class HostApplication extends DoctorApplication {

    @Override
    public void onCreate() {
        try {
            for (Class<?> type : new Class<?>[]{ARouter.class, Class.forName("com.alibaba.android.arouter.launcher._ARouter")}) {
                Field hasInit = type.getDeclaredField("hasInit");
                hasInit.setAccessible(true);
                hasInit.setBoolean(null, false);
            }
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
