/*
 * Shows a vertical list of safety-help entries for one category and lets the user call a listed
 * number. startIntent packs the entries and the category title into the launching intent, and
 * initView reads them back, sets the title and fills the adapter. A tap on a call button first
 * requests the phone-call permission and dials only when it is granted. Each permission
 * subscription is added to the inherited compositeDisposable.
 */
package com.selvorio.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.selvorio.R;
import com.selvorio.adapter.SafeHelpAdapter2;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.ActivitySafeHelpMoreBinding;
import com.selvorio.util.AppInfo;
import com.selvorio.model.SafeHelpBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class UI4SafeHelpMoreActivity extends BaseActivity<ActivitySafeHelpMoreBinding> {
    private SafeHelpAdapter2 safeHelpAdapter;
    private List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> list;
    private String category;

    /**
     * The list must really be an ArrayList of Parcelable entries, because it is cast before being
     * stored under the "list" key that initExtras reads back.
     */
    public static void startIntent(Context mContext, List<SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean> list, String category){
        Intent intent = new Intent(mContext, UI4SafeHelpMoreActivity.class);
        intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
        intent.putExtra("category", category);
        mContext.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_safe_help_more;
    }

    @Override
    protected void initView() {
        // Extras are read first because initViews needs the category and initAdapter needs the
        // list.
        initExtras();
        initViews();
        initAdapter();
    }

    private void initExtras() {
        if(getIntent()!=null){
            // Both fields stay null when the intent carries no such extras.
            list = getIntent().getParcelableArrayListExtra("list");
            category = getIntent().getStringExtra("category");
        }
    }

    private void initViews() {
        setCenterTitle(category);
    }

    private void initAdapter() {
        safeHelpAdapter = new SafeHelpAdapter2(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        viewBinding.recyclerView.setLayoutManager(layoutManager);
        viewBinding.recyclerView.setAdapter(safeHelpAdapter);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        // Ask for the call permission before dialing the selected number
        safeHelpAdapter.setOnCallClickListener(new SafeHelpAdapter2.OnCallClickListener() {
            @Override
            public void onCallClick(String phone) {
                RxPermissions rxPermissions = new RxPermissions(UI4SafeHelpMoreActivity.this);
                Disposable disposable = rxPermissions
                        .request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object o) {
                                // The raw Consumer receives the grant flag as an Object, so it is
                                // cast back to Boolean before use.
                                onPermissionResult((Boolean)o);
                            }

                            private void onPermissionResult(Boolean aBoolean) {
                                // When the permission is denied, nothing happens and no call is
                                // placed.
                                if (aBoolean) {
                                    AppInfo.callPhone(UI4SafeHelpMoreActivity.this, phone);

                                }
                            }
                        });
                compositeDisposable.add(disposable);
            }
        });
        // Without a list extra, setData is skipped and the adapter is left as constructed.
        if (list!=null) {
            safeHelpAdapter.setData(list);
        }
    }




}
