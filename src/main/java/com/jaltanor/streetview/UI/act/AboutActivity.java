/*
 * Shows the About screen: the app icon and name, a fixed version label, a support contact read
 * from app config, and buttons for viewing user info and logging out. Both buttons decide whether
 * someone is logged in the same way: the user name cached in CacheUtils must be non-empty, and
 * otherwise they only show a short toast. Logout goes through a ConfirmDialog whose confirm
 * callback runs logout(), which clears the cached credentials and login data before notifying
 * LoginHelper.
 */
package com.jaltanor.streetview.UI.act;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import com.ttxxbddh.ditu.R;
import com.selvorio.login.LoginHelper;
import com.selvorio.base.BaseActivity;
import com.jaltanor.streetview.databinding.ActivityAboutBinding;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.selvorio.dialog.UserInfoDialog;
import com.selvorio.util.AppInfo;
import com.selvorio.util.ToastUtils;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.common.vo.LoginVO;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        initTitle();
        viewBinding.ivAppIcon.setImageResource(AppInfo.getAppIconRes());
        viewBinding.tvAppName.setText(AppInfo.getAppName());
        viewBinding.tvVersion.setText("v4");
        // The contact text is looked up in the app configuration by the key KEFU_QQ, not taken
        // from string resources.
        viewBinding.tvKefuQq.setText(AppInfo.getConfigValue("KEFU_QQ"));

        viewBinding.btnUserInfo.setOnClickListener(v -> {
            String userName = CacheUtils.getUserPassword().getUserName();
            // TextUtils.isEmpty treats both null and "" as not logged in, so the dialog opens only
            // when a user name is cached.
            if (!TextUtils.isEmpty(userName)) {
                new UserInfoDialog(this).setListener(() -> {
                }).show();
            } else {
                Toast.makeText(AboutActivity.this, "还未登录", Toast.LENGTH_SHORT).show();
            }
        });

        viewBinding.btnLogout.setOnClickListener(v -> {
            String userName = CacheUtils.getUserPassword().getUserName();
            if (!TextUtils.isEmpty(userName)) {
                new ConfirmDialog(AboutActivity.this)
                        .setMessage("确定退出当前登录吗？")
                        .setConfirmText("确认")
                        .setCancelText("取消")
                        .setConfirmListener(new ConfirmDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                logout();
                            }

                            // Cancelling does nothing here, so the cached login stays as it was.
                            @Override
                            public void onCancel() {

                            }
                        }).show();
            } else {
                Toast.makeText(AboutActivity.this, "还未登录", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //退出当前登录
    final void logout() {
        // Blanks the cached user name and password and swaps in an empty LoginVO before calling
        // LoginHelper.onLogout, so the cache is already cleared when onLogout runs.
        ToastUtils.show(this, "已退出当前登录");
        CacheUtils.setUserNamePassword("", "");
        CacheUtils.setLoginData(new LoginVO());
        LoginHelper.onLogout();
    }

    private void initTitle() {
        setCenterTitle("关于");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button is handled as a back press and consumed; other items go to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }
}
