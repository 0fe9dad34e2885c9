/*
 * Shows the bundled safehelp.json safety-help categories as a vertical list with dividers, and
 * lets the user phone a number picked from a row. A call tap requests the CALL_PHONE permission
 * and dials only when it is granted.
 */
package com.selvorio.act;

import android.Manifest;
import android.text.TextUtils;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvorio.R;
import com.selvorio.adapter.SafeHelpAdapter;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.SafeHelpBinding;
import com.selvorio.util.AppInfo;
import com.selvorio.model.SafeHelpBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class UI4SafeHelpActivity extends BaseActivity<SafeHelpBinding> {

    private List<SafeHelpBean> list;
    private SafeHelpAdapter safeHelpAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_safe_help;
    }

    @Override
    protected void initView() {
        setTitle("");
        setCenterTitle("安全助手");
        // Must run before initData, which calls setData on the adapter created here; the other
        // order would hit a null adapter.
        initAdapter();
        initData();
    }

    private void initAdapter(){
        safeHelpAdapter = new SafeHelpAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(linearLayoutManager);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        viewBinding.recyclerView.setAdapter(safeHelpAdapter);
        // Ask for the call permission before dialing the selected number
        safeHelpAdapter.setOnCallClickListener(phoneNumber -> {
            Disposable subscribe = new RxPermissions(UI4SafeHelpActivity.this)
                    .request(Manifest.permission.CALL_PHONE)
                    .subscribe(aBoolean -> {
                        // A denied request does nothing: no call is placed and no message is
                        // shown.
                        if(aBoolean){
                            AppInfo.callPhone(UI4SafeHelpActivity.this,phoneNumber);
                        }
                    });
            // Kept in the base class's composite disposable so that the permission subscription is
            // tracked with the activity.
            compositeDisposable.add(subscribe);
        });
    }
    private void initData(){
        String json = AppInfo.readAsset(this, "safehelp.json");
        // A null or empty string skips parsing, so the list stays empty.
        if(!TextUtils.isEmpty(json)) {
            SafeHelpBean safeHelpBean = new Gson().fromJson(json, SafeHelpBean.class);
            if(safeHelpBean != null) {
                // Only the nested category list is given to the adapter.
                safeHelpAdapter.setData(safeHelpBean.getSafehelp().getCategoryList());
            }
        }
    }
}
