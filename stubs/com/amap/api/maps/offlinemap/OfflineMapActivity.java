// Stand-in for AMap's offline map screen: a plain screen with its title and a back button (there is no offline map data to list or download); it asks for needPermissions.
package com.amap.api.maps.offlinemap;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class OfflineMapActivity extends Activity implements View.OnClickListener {
    protected String[] needPermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(this);
        root.addView(back);
        TextView title = new TextView(this);
        title.setText("离线地图");
        title.setTextSize(20);
        root.addView(title);
        setContentView(root);
    }

    /** Runs after the subclass's onCreate, so its permission lists are the ones asked for. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        requestPermissions(needPermissions, 0);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
