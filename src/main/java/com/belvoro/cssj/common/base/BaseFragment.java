/*
 * Base fragment that inflates the layout id given by fragmentLayout() and keeps the root view and
 * parent for subclasses. It tracks request subscriptions and shows one loading dialog for
 * HttpLoadable callers. onDestroy unsubscribes everything and dismisses the dialog, matching
 * BaseActivity, though this class has no progress dialog and does not listen for network changes.
 */
package com.belvoro.cssj.common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raltedor.http.dialog.HttpLoadable;
import com.raltedor.http.utils.RetrofitUtils;
import com.belvoro.cssj.common.utils.umeng.UmengUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment基类：布局由fragmentLayout()给出，fragmentView在onActivityCreated时已可用
 */
public abstract class BaseFragment extends Fragment implements HttpLoadable {

    protected RetrofitUtils retrofit = RetrofitUtils.getInstance();
    protected View fragmentView;
    /**
     * onCreateView传入的父布局
     */
    protected ViewGroup container;
    protected MaterialDialog dialog;
    private CompositeSubscription compositeSubscription;

    protected abstract int fragmentLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.container = container;
        // attachToRoot is false because the fragment manager attaches the returned view itself;
        // the parent is passed only so layout parameters resolve.
        fragmentView = inflater.inflate(fragmentLayout(), container, false);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Statistics calls are made only while the fragment is attached to an activity.
        if (getActivity() != null) {
            UmengUtils.onResumeToFragment(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            UmengUtils.onPauseToFragment(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        // Pending requests are unsubscribed before the dialog is dismissed, so a late response
        // cannot reopen or update it.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
        dismissDialogLoading();
        super.onDestroy();
    }

    /**
     * 保存请求的订阅，销毁时统一取消。null直接忽略
     */
    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        // Created on first use; clear in onDestroy leaves it reusable.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void showDialogLoading() {
        // Does nothing while detached or while the host activity is finishing, since the dialog
        // needs a live activity window.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Built once with the activity as its context and reused. The user cannot cancel it.
        if (dialog == null) {
            dialog = new MaterialDialog.Builder(getActivity())
                    .content("加载中，请稍候……")
                    .progress(true, 0)
                    .cancelable(false)
                    .build();
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void dismissDialogLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean isKeepShowing() {
        return false;
    }

    @Override
    public void setDialogTitle(String title) {
        // Ignored until showDialogLoading has built the dialog, and for empty text, so early calls
        // are lost and not queued.
        if (dialog != null && !TextUtils.isEmpty(title)) {
            dialog.setTitle(title);
        }
    }

    @Override
    public void setDialogContent(String content) {
        if (dialog != null && !TextUtils.isEmpty(content)) {
            dialog.setContent(content);
        }
    }
}
