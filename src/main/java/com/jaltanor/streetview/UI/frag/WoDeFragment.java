/*
 * Builds the account screen: each row gets a click handler in initData, and refreshUserUi redraws
 * the user label, name, avatar and row states from CacheUtils on every onResume and after each
 * login, logout or account-cancel dialog confirms. Login goes through LoginPromptDialog, logout
 * through a ConfirmDialog followed by CacheUtils.exitLogin, and account cancellation through a
 * ConfirmDialog followed by CancelAccountDialog. The VIP row opens BuyVipActivity, asking the user
 * to log in first when needed.
 */
package com.jaltanor.streetview.UI.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.streetview.UI.act.AboutActivity;
import com.jaltanor.streetview.UI.act.BuyVipActivity;
import com.jaltanor.streetview.UI.act.PolicyActivity;
import com.jaltanor.streetview.UI.act.ShareActivity;
import com.jaltanor.streetview.UI.act.YiJianFanhuiActivity;
import com.jaltanor.streetview.widget.dialog.CancelAccountDialog;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.jaltanor.streetview.widget.dialog.LoginPromptDialog;
import com.jaltanor.streetview.databinding.FragmentWoBinding;
import com.ttxxbddh.ditu.R;

public class WoDeFragment extends BaseFragment<FragmentWoBinding> {


    @Override
    public void initData() {
        super.initData();

        binding.btnBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        //开通会员
        binding.layoutVip.setOnClickListener(v -> {
            onVipClick(v);
        });
        //意见反馈
        binding.layoutFeedback.setOnClickListener(v -> {
            openFeedback(v);
        });
        //隐私政策
        binding.layoutPrivacyPolicy.setOnClickListener(v -> {
            openPrivacyPolicy(v);
        });
        //用户协议
        binding.layoutUserAgreement.setOnClickListener(v -> {
            openUserAgreement(v);
        });
        //关于我们
        binding.layoutAbout.setOnClickListener(v -> {
            openAbout(v);
        });
        //推荐分享
        binding.layoutShare.setOnClickListener(v -> {
            openShare(v);
        });
        //退出登录
        binding.layoutLogout.setOnClickListener(v -> {
            onLogoutClick(v);
        });
        //注销账号
        binding.layoutCancelAccount.setOnClickListener(v -> {
            showCancelAccountDialog(v);
        });
        //登录
        binding.layoutLogin.setOnClickListener(v -> {
            showLoginDialog(v);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redrawing on every resume picks up state changed on other screens, for example a VIP
        // avatar after returning from BuyVipActivity.
        refreshUserUi();
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_wo;
    }


    /**
     * 返回
     */
    private void onBackClick(View v) {
        // Back finishes the whole host activity rather than popping this fragment.
        requireActivity().finish();
    }


    /**
     * 开通会员
     */
    private void onVipClick(View v) {
        // Three outcomes: logged in with MAP_VR usable shows a toast, logged in without it opens
        // the purchase page, and logged out shows the login prompt first.
        if (CacheUtils.isLogin()) {
            if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                Toast.makeText(context, "当前已是VIP会员", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent(context, BuyVipActivity.class);
                context.startActivity(intent);
            }
        } else {
            Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
            //创建登录提示框
            LoginPromptDialog loginPromptDialog = new LoginPromptDialog(context);
            // 显示对话框
            loginPromptDialog.setOnConfirmListener(() -> {
                openBuyVipAfterLogin();
            });

            loginPromptDialog.show();
        }
    }

    /**
     * The screen is redrawn for the new login before the purchase page opens, so it is already
     * current when the user comes back.
     */
    private void openBuyVipAfterLogin() {
        refreshUserUi();
        //登陆成功后，打开购买页面
        Intent intent = new Intent(context, BuyVipActivity.class);
        context.startActivity(intent);
    }

    /**
     * 意见反馈
     */
    private void openFeedback(View view) {
        Intent intent = new Intent(context, YiJianFanhuiActivity.class);
        context.startActivity(intent);
    }

    /**
     * 隐私政策
     */
    private void openPrivacyPolicy(View view) {
        // PROTOCOL and USER_AGREEMENT choose which policy document PolicyActivity shows.
        PolicyActivity.startIntent(context, PolicyActivity.PROTOCOL);
    }

    /**
     * 用户协议
     */
    private void openUserAgreement(View view) {
        PolicyActivity.startIntent(context, PolicyActivity.USER_AGREEMENT);
    }

    /**
     * 关于我们
     */
    private void openAbout(View view) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    /**
     * 推荐分享
     */
    private void openShare(View view) {
        Intent intent = new Intent(context, ShareActivity.class);
        context.startActivity(intent);
    }

    /**
     * 退出登录
     */
    private void onLogoutClick(View view) {
        // When logged out this row reads 立即登录, so a tap opens the login prompt instead of logging
        // out.
        if (!CacheUtils.isLogin()) {
            //创建登录提示框
            LoginPromptDialog loginPromptDialog = new LoginPromptDialog(context);
            // 显示对话框
            loginPromptDialog.setOnConfirmListener(() -> {
                refreshUserUi();
            });

            loginPromptDialog.show();
        } else {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setMessage("是否退出登录状态？");
            dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    // The login is cleared first, so refreshUserUi then draws the logged-out
                    // state.
                    CacheUtils.exitLogin();
                    refreshUserUi();
                }

                @Override
                public void onCancel() {
                }
            });
            dialog.show();
        }
    }

    /**
     * 显示注销账号弹框
     */
    private void showCancelAccountDialog(View v) {
        // A confirm dialog comes first: the CancelAccountDialog cancels the account when confirmed.
        confirmCancelAccount();
    }

    /**
     * 确定注销
     */
    private void confirmCancelAccount() {
        //二次确认弹窗
        ConfirmDialog dialog = new ConfirmDialog(context);
        // Cancelling here ends the chain; only a confirm goes on to CancelAccountDialog.
        dialog.setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！");
        dialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                //注销弹窗
                CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(context);
                cancelAccountDialog.setOnConfirmListener(() -> {
                    // Redraws once CancelAccountDialog confirms, so the screen shows the result of
                    // the cancellation.
                    refreshUserUi();
                });
                cancelAccountDialog.show();
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();

    }

    /**
     * 显示登录弹框
     */
    private void showLoginDialog(View v) {
        // A tap while logged in does nothing; refreshUserUi also disables this row in that state.
        if (CacheUtils.isLogin()) {
            return;
        }
        LoginPromptDialog loginPromptDialog = new LoginPromptDialog(context);
        loginPromptDialog.setOnConfirmListener(() -> {
            refreshUserUi();
        });

        loginPromptDialog.show();
    }

    private void refreshUserUi() {
        // Every line asks CacheUtils.isLogin again, so the labels, visibility and avatar all
        // follow the same current login state.
        binding.tvUserLabel.setText(CacheUtils.isLogin() ? "用户名:" : "你还未登录！");
        // getLoginData is read only when logged in; logged out, the name is cleared.
        binding.tvUserName.setText(CacheUtils.isLogin() ? CacheUtils.getLoginData().getUserName() : "");
        binding.tvLogout.setText(CacheUtils.isLogin() ? "退出登录" : "立即登录");
        binding.layoutCancelAccount.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the VIP row's space in the layout when payment is not
        // needed.
        binding.layoutVip.setVisibility(CacheUtils.isNeedPay() ?  View.VISIBLE:View.INVISIBLE);
        binding.layoutLogin.setEnabled(!CacheUtils.isLogin());
        // Three avatars: logged out, logged in without MAP_VR, and logged in with MAP_VR usable.
        if (!CacheUtils.isLogin()) {
            binding.ivAvatar.setImageResource(R.mipmap.ic_wo_login);
        } else {
            binding.ivAvatar.setImageResource(CacheUtils.canUse(FeatureEnum.MAP_VR) ? R.mipmap.ic_wo_vip_user : R.mipmap.ic_wo_normal_user);
        }
    }
}
