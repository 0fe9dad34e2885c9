/*
 * Checks that every layout in the table inflates and binds through DataBindingUtil to its expected
 * generated class, and that every field declared on that class holds a view. A missing or renamed
 * id therefore fails with the class and field name in the message. @Config swaps in a plain
 * Application, so the program's own application class never starts during this check.
 */
package com.jaltanor.streetview.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ttxxbddh.ditu.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each mapped layout binds through DataBindingUtil to its binding class, with every view field found. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindingLayoutsTest {
    @Test
    public void everyLayoutBindsWithAllItsViews() throws Exception {
        // Each row pairs a layout resource with the binding class it must produce, so a new layout
        // needs a new row here before it is checked.
        Object[][] layouts = {
            {R.layout.activity_about, ActivityAboutBinding.class},
            {R.layout.activity_baidu_street, ActivityBaiduStreetBinding.class},
            {R.layout.activity_buy_vip, ActivityBuyVipBinding.class},
            {R.layout.activity_content, ActivityContentBinding.class},
            {R.layout.activity_gps_speed, ActivityGpsSpeedBinding.class},
            {R.layout.activity_main, ActivityMainBinding.class},
            {R.layout.activity_poi, ActivityPoiBinding.class},
            {R.layout.activity_protocol, ActivityProtocolBinding.class},
            {R.layout.activity_scenic_list, ActivityScenicListBinding.class},
            {R.layout.activity_search_addr, ActivitySearchAddrBinding.class},
            {R.layout.activity_search_scenic, ActivitySearchScenicBinding.class},
            {R.layout.activity_share, ActivityShareBinding.class},
            {R.layout.activity_splash, ActivitySplashBinding.class},
            {R.layout.activity_web, ActivityWebBinding.class},
            {R.layout.activity_yijianfanhui, ActivityYijianfanhuiBinding.class},
            {R.layout.fragment_compass, FragmentCompassBinding.class},
            {R.layout.fragment_ditu, FragmentDituBinding.class},
            {R.layout.fragment_faxian_world, FragmentFaxianWorldBinding.class},
            {R.layout.fragment_gps, FragmentGpsBinding.class},
            {R.layout.fragment_jiaxiang, FragmentJiaxiangBinding.class},
            {R.layout.fragment_vr, FragmentVrBinding.class},
            {R.layout.fragment_wo, FragmentWoBinding.class},
        };
        // Layouts are inflated with the context of a started activity rather than the bare
        // application.
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        for (Object[] layout : layouts) {
            // A null parent inflates the layout as a standalone root, which is what
            // DataBindingUtil.bind expects to receive.
            View root = LayoutInflater.from(activity).inflate((int) layout[0], null);
            // bind returns null for a layout that is not a data-binding layout, and
            // isInstance(null) is false, so such a layout fails on the next line.
            ViewDataBinding binding = DataBindingUtil.bind(root);
            Class<?> bindingClass = (Class<?>) layout[1];
            assertTrue(bindingClass.getSimpleName(), bindingClass.isInstance(binding));
            // Only fields declared on the generated class are read, not the state inherited from
            // ViewDataBinding. field.get is called without setAccessible, so it relies on those
            // fields being public, as generated view fields are.
            for (Field field : bindingClass.getDeclaredFields()) {
                assertNotNull(bindingClass.getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
    }
}
