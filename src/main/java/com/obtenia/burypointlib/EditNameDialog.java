/*
 * Lets the user rename a tracked item, either a single view keyed by the page-view id from
 * ViewPathUtil or a page keyed by its page name. The constructor picks the mode by setting either
 * view or pageName. initViews then hides the other mode's rows and pre-fills the input from
 * EventNameCache under the same key. Save posts an EditNameRequest to ApiConfig.EDIT_NAME_URL.
 * Only a response code of "200" writes the new name back into EventNameCache and closes the
 * dialog; other codes and network errors show a toast and are logged.
 */
package com.obtenia.burypointlib;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import net.jalvovia.ApiClient;
import network.ApiResponse;
import net.jalvovia.TypedCallback;

import tracking.EventNameCache;
import tracking.TraceLog;
import tracking.ToastUtil2;
import tracking.ViewPathUtil;

import config.ApiConfig;
import request.EditNameRequest;

public class EditNameDialog extends Dialog {


    public TextView tvComponentName;
    public TextView tvPageName;
    public TextView tvSave;
    public TextView tvCancel;
    public EditText etAlias;
    public EditText etPageName;
    public LinearLayout linOldPage;
    public LinearLayout linOldView;
    public LinearLayout linEditPage;
    public LinearLayout linEditView;
    public Activity activity;
    /**
     * Set only by the view constructor; when non-null the dialog works in view mode, and this
     * view's class name and page-view id drive the label and the request key.
     */
    public View view;
    /**
     * Set only by the page constructor and used as the page key when view is null.
     */
    public String pageName;

    public EditNameDialog(Activity activity, View view) {
        super(activity);
        // Both fields must be assigned before initViews runs, because initViews reads view and
        // pageName to choose which rows to hide.
        this.activity = activity;
        this.view = view;
        initViews();
    }

    public EditNameDialog(Activity activity, String pageName) {
        super(activity);
        this.activity = activity;
        this.pageName = pageName;
        initViews();
    }


    private void onCancelClick(View view) {
        dismiss();
    }


    private void onSaveClick(View view) {
        // View mode wins when view is set. If neither view nor pageName is set, for example when a
        // null page name is passed in, Save does nothing and the dialog stays open.
        if (this.view != null) {
            String viewPageId = ViewPathUtil.getPageViewId(activity, this.view);
            String viewCode = etAlias.getText().toString();
            // The page-view id is recomputed with the same call used in initViews, so the saved
            // key matches the key the alias was pre-filled from; 2 is sent for a view rename and 1
            // for a page rename.
            submitPageName(viewPageId, viewCode, 2);
        } else if (this.pageName != null) {
            String viewCode = etPageName.getText().toString();
            submitPageName(this.pageName, viewCode, 1);
        }
    }


    public final void initViews() {
        setContentView(R.layout.dialog_editname);
        linOldPage = (LinearLayout) findViewById(R.id.lin_oldPage);
        linOldView = (LinearLayout) findViewById(R.id.lin_oldView);
        linEditPage = (LinearLayout) findViewById(R.id.lin_editPage);
        linEditView = (LinearLayout) findViewById(R.id.lin_editView);
        tvComponentName = (TextView) findViewById(R.id.tv_componentName);
        tvSave = (TextView) findViewById(R.id.tv_sava);
        etAlias = (EditText) findViewById(R.id.et_alias);
        tvPageName = (TextView) findViewById(R.id.tv_pageName);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        etPageName = (EditText) findViewById(R.id.et_pageName);
        // In view mode the page rows are hidden, the component label shows the view's simple class
        // name, and the alias box is pre-filled with the cached name for the same page-view id
        // that Save later sends.
        if (view != null) {
            String viewPageId = ViewPathUtil.getPageViewId(activity, view);
            linOldPage.setVisibility(View.GONE);
            linEditPage.setVisibility(View.GONE);
            String componentName = view.getClass().getSimpleName();
            tvComponentName.setText(componentName);
            String eventName = EventNameCache.getValue(viewPageId);
            etAlias.setText(eventName);
        }
        // In page mode the view rows are hidden and the page-name box is pre-filled from the cache
        // under the page name itself.
        if (pageName != null) {
            linOldView.setVisibility(View.GONE);
            linEditView.setVisibility(View.GONE);
            tvPageName.setText(pageName);
            String pageValue = EventNameCache.getValue(pageName);
            etPageName.setText(pageValue);
        }

        tvSave.setOnClickListener(v -> onSaveClick(v));
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }


    @Override
    public void show() {
        // Touches outside the dialog do not dismiss it.
        this.setCanceledOnTouchOutside(false);
        try {
            // Any exception from super.show() is swallowed, so a failed show leaves the dialog
            // hidden instead of crashing the caller.
            super.show();
        } catch (Exception e) {
        }
    }

    /**
     * The pageName parameter shadows the field and holds whichever key the caller passes, a page
     * name or a page-view id; that same key is what gets written to EventNameCache on success.
     */
    public final void submitPageName(String pageName, String viewCode, int isPage) {
        ApiClient.post(ApiConfig.EDIT_NAME_URL, new EditNameRequest(pageName, viewCode, isPage), new TypedCallback(new TypeToken<Object>() {
        }.getType()) {
            @Override
            public void onError(String msg) {
                ToastUtil2.showToast(EditNameDialog.this.getContext(), msg);
                TraceLog.logError(msg);
            }

            @Override
            public void onSuccess(ApiResponse data) {
                // Success is decided by the body's code, not by onSuccess being called. Any other
                // code leaves the old cached name in place and the dialog open.
                if ("200".equals(data.getCode())) {
                    EventNameCache.put(pageName, viewCode);
                    ToastUtil2.showToast(EditNameDialog.this.getContext(), data.getMsg());
                    EditNameDialog.this.dismiss();
                } else {
                    ToastUtil2.showToast(EditNameDialog.this.getContext(), data.getMsg());
                    TraceLog.logError(data.getMsg());
                }
            }
        });
    }
}
