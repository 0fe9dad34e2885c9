/*
 * Checks a feedback form, then runs a timed submit. initView titles the page and routes btCommit
 * to onClick. onClick checks the phone field, then its format through PhoneUtils, then the
 * content, and shows a Snackbar for the first check that fails. commitInfo runs only when all
 * three pass: it shows progress, waits on a CountDownTimer and then finishes the activity. An ad
 * is placed into adContainer on every resume, not only the first.
 */
package com.jaltanor.streetview.UI.act;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.ttxxbddh.ditu.R;
import com.selvorio.base.BaseActivity;
import com.jaltanor.streetview.databinding.ActivityYijianfanhuiBinding;
import com.selvorio.util.PhoneUtils;

/**
 * Feedback screen that validates the phone number and content, then shows a timed success message
 * and closes.
 */
public class YiJianFanhuiActivity extends BaseActivity<ActivityYijianfanhuiBinding> implements View.OnClickListener {

    @Override
    protected void initView() {
        setCenterTitle("意见反馈");
        viewBinding.btCommit.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示广告
        adControl.showAd(viewBinding.adContainer,this);
    }

    @Override
    public void onClick(View view) {
        // Checks stop at the first failure, so an empty phone gets its own message before the
        // format check, and content is checked only after the phone passes.
        if (view.getId()==R.id.btCommit){
            // 提交
            if (TextUtils.isEmpty(viewBinding.etPhone.getEditableText().toString().trim())){
                viewBinding.etPhone.setError("");
                Snackbar.make(viewBinding.etPhone,"请输入手机号码",Snackbar.LENGTH_SHORT).show();
            }else if (!PhoneUtils.isMobileNumber(viewBinding.etPhone.getEditableText().toString().trim())){
                viewBinding.etPhone.setError("");
                Snackbar.make(viewBinding.etPhone,"请输入正确的手机号码",Snackbar.LENGTH_SHORT).show();
            }else if (TextUtils.isEmpty(viewBinding.etContent.getEditableText().toString().trim())){
                Snackbar.make(viewBinding.etContent,"请输入反馈内容",Snackbar.LENGTH_SHORT).show();
            }else{
                commitInfo();
            }
        }
    }

    /**
     * Nothing is sent; progress shows for two seconds, then the page closes.
     */
    private void commitInfo(){
        showProgress();
        // 模拟提交：延时两秒后提示成功并关闭页面
        new CountDownTimer(2000,1000){

            // With the 1000 ms interval, onTick fires about once a second and does nothing;
            // onFinish follows after the full 2000 ms.
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                // Progress is hidden before finish so the dialog does not stay up after the page
                // closes.
                hideProgress();
                Toast.makeText(YiJianFanhuiActivity.this,"提交成功，谢谢您的反馈！",Toast.LENGTH_SHORT).show();
                finish();
            }
        }.start();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_yijianfanhui;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
