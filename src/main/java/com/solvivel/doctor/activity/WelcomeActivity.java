/*
 * Runs the launch screen. It initialises app data and shows a privacy prompt until the user has
 * accepted it once. It then requests storage permissions, clears cached images and, after a short
 * timer, opens the login page and closes itself. Acceptance is stored in the first_login
 * preference, so later launches go straight to the permission request. Declining the prompt closes
 * this screen, and denied permissions do not stop startup.
 */
package com.solvivel.doctor.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solvivel.doctor.R;
import com.solvivel.doctor.constant.Constant;
import com.solvivel.doctor.pop.WarmPromptPopup;
import com.solvivel.sdk.utils.FileUtil;
import com.solvivel.sdk.utils.SpUtil;
import com.solvivel.sdk.utils.WindowStatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public class WelcomeActivity extends AppCompatActivity {

    WelcomeActivity mySelf = this;
    CountDownTimer countDownTimer;
    /**
     * Total delay in milliseconds before leaving; with the 1000 ms tick interval the timer
     * finishes after about one second.
     */
    long countTime = 1000;//毫秒

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //设置状态栏
        WindowStatusBarUtil.getInstance().setWindowStatusBar(mySelf);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Constant.initApp(mySelf);// 初始化必要数据
        //如果没有第一次登陆
        if (!(Boolean) SpUtil.getInstance(mySelf).getData("first_login", false)) {//第一次登陆
            showWarmPromptPop();
        } else {
            getPermissions();
        }
    }

    /**
     * 隐私协议的遮罩
     */
    private void showWarmPromptPop() {
        WarmPromptPopup warmPromptPopup = new WarmPromptPopup(mySelf);
        warmPromptPopup.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                // Cancelling ends this activity without requesting permissions or starting the
                // timer.
                finish();
            }
        });
        warmPromptPopup.setOnConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Saved before permissions are requested, so the prompt is not shown again even if
                // the app closes during the request.
                SpUtil.getInstance(mySelf).setData("first_login", true);//不是第一次登陆了
                //获取权限
                getPermissions();
            }
        });
        // Touch outside and the back key are disabled, so the prompt can only be left through its
        // own confirm or cancel action.
        new XPopup.Builder(mySelf)
                .autoDismiss(false)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(warmPromptPopup)
                .show();
    }


    public void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(mySelf);
        // requestEachCombined reports both permissions as one combined result.
        rxPermissions.requestEachCombined("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        //无论是否授权都继续启动
                        if (permission.granted) {
                            startCounting();

                        } else {
                            startCounting();
                        }
                    }
                });

    }

    private void startCounting() {



        // Runs before the timer on every path, including when permissions were denied.
        FileUtil.getInstance(mySelf).clearImageFolder();//每次启动清理图片缓存

        //倒计时
        countDownTimer = new CountDownTimer(countTime, 1000) {
            public void onTick(long millisUntilFinished) {
                countTime -= 1000;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            public void onFinish() {

                //普通跳转
                ARouter.getInstance().build("/page/login").navigation();
                // Finishing removes the welcome screen, so going back from login does not return
                // here.
                finish();
            }
        };
        //开始计时器
        countDownTimer.start();

    }


    private void initView() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when the activity closes before permissions are answered; cancelling
        // it stops onFinish from opening login after this screen is gone.
        if (countDownTimer != null) countDownTimer.cancel();
    }
}
