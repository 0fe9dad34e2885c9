package com.selvorio.act;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvorio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Safety help: the categories of assets/safehelp.json, a category's numbers, and dialling one. */
@RunWith(RobolectricTestRunner.class)
public class SafeHelpTest {

    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void categoriesComeFromTheAssetAndACallAsksForThePermissionBeforeDialling() {
        UI4SafeHelpActivity activity = Robolectric.buildActivity(UI4SafeHelpActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(5, list.getAdapter().getItemCount());
        View police = item(list, 0);
        assertEquals("报警求助", text(police, R.id.tvCategory));

        police.findViewById(R.id.btCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        assertNotEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:110", dial.getDataString());
    }

    @Test
    public void moreListsAllNumbersOfTheCategoryUnderItsName() {
        UI4SafeHelpActivity activity = Robolectric.buildActivity(UI4SafeHelpActivity.class).setup().get();
        item(activity.findViewById(R.id.recyclerView), 1).findViewById(R.id.tvMore).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        UI4SafeHelpMoreActivity more = Robolectric.buildActivity(UI4SafeHelpMoreActivity.class, intent).setup().get();
        assertEquals("医疗急救", ((TextView) more.findViewById(R.id.centerTitle)).getText().toString());
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("红十字会急救", text(item(list, 1), R.id.tvName));
        assertEquals("999", text(item(list, 1), R.id.tvPhone));
    }
}
