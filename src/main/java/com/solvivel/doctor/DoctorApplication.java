/*
 * Initialises ARouter once for the whole process in onCreate, before any activity can route to a
 * page or inject its fields.
 */
package com.solvivel.doctor;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 应用入口：初始化路由
 */
public class DoctorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // 页面跳转（/page/...）和 /bean/object 序列化服务都要先初始化路由
        ARouter.init(this);
    }
}
