package com.solvivel.doctor.host;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.DoctorApplication;

import java.lang.reflect.Field;

/**
 * The host's application: Robolectric makes a new Application for each test but keeps ARouter's
 * static state, so ARouter is marked uninitialised first and the app's own init binds it to this
 * application, as a new process would.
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
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
