package com.solvivel.doctor.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solvivel.doctor.R;
import com.solvivel.doctor.activity.MainActivity;
import com.solvivel.doctor.activity.MenopauseDetailsActivity;
import com.solvivel.sdk.bean.TbMenopauseMain;
import com.solvivel.sdk.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagesSmokeTmpTest {
    static void idle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(100); } catch (InterruptedException e) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        Screen.server();
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).setData("hos_id", "1001");
        SpUtil.getInstance(RuntimeEnvironment.getApplication()).setData("doctor_id", "D1001");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        System.out.println("=== main ===");
        System.out.print(Screen.texts(main.getWindow().getDecorView()));
        System.out.println("=== dialog ===");
        System.out.print(Screen.dialogTexts());
        main.findViewById(R.id.tv_tab_special_medical).performClick();
        idle();
        System.out.println("=== main tab 2 ===");
        System.out.print(Screen.texts(main.getWindow().getDecorView()));
        main.findViewById(R.id.tv_about).performClick();
        idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("about -> " + next);
        // row 1 of menopause list
        main.findViewById(R.id.tv_tab_menopause).performClick();
        idle();
        ListView lv = main.findViewById(R.id.xListView);
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        idle();
        next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("row -> " + next);
        Activity det = Robolectric.buildActivity(MenopauseDetailsActivity.class, next).setup().get();
        idle();
        System.out.println("=== details ===");
        System.out.print(Screen.texts(det.getWindow().getDecorView()));
        androidx.viewpager.widget.ViewPager vp = det.findViewById(R.id.viewPager);
        for (int t = 1; t < 6; t++) {
            vp.setCurrentItem(t);
            idle();
            System.out.println("=== tab " + t + " ===");
            System.out.print(Screen.texts(vp));
        }
        vp.setCurrentItem(1);
        idle();
        View inspect = vp.getChildAt(1);
        System.out.println("inspect page found: " + inspect);
    }
}
