/*
 * Opens the AMap offline map screen without change, except that after the base onCreate runs it
 * replaces the inherited needPermissions list with storage read and write.
 */
package com.selvorio.act;

import android.Manifest;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

public class UI4OfflineMapActivity2 extends OfflineMapActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		needPermissions = new String[] {
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE };
	}
}
