package com.jaltanor.streetview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Both R classes come from the one res/ folder, and the app theme is an AppCompat one. */
@RunWith(RobolectricTestRunner.class)

public class BuildResourcesTest {
    @Test
    public void bothPackagesShareIdsAndTheThemeResolves() {
        assertEquals(com.ttxxbddh.ditu.R.transition.slide, com.selvorio.R.transition.slide);
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, value, true);
        assertEquals(activity.getResources().getColor(com.ttxxbddh.ditu.R.color.colorPrimary), value.data);
    }
}
