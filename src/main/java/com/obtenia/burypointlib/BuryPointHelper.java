/*
 * Static entry point of the tracking library. setDebug must run before init, because init builds
 * the base URL and network logging from its flags and then fetches the alias table into
 * DataManager. After init, onClick sends a click event keyed by the activity plus a view-path
 * hash, and sendPVEvent sends page views; before init both only log. showEditDialog opens the
 * alias editor only when editing is on and permission has been granted.
 */
package com.obtenia.burypointlib;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.obtenia.burypointlib.http.ApiContants;
import com.obtenia.burypointlib.http.requestBean.ListDataRequest;
import com.obtenia.burypointlib.http.responseBean.ListBeanResponse;
import com.obtenia.hnet.BaseResponse;
import com.obtenia.hnet.NetCallBack;
import com.obtenia.hnet.YdlNetUtil;
import com.obtenia.pushserver.pushagent.YdlPushAgent;
import com.obtenia.pushserver.pushagent.network.pack.RegisterEventBean;

import java.util.HashMap;
import java.util.List;

public class BuryPointHelper {
    private static boolean isTest = false;//是否测试环境
    private static boolean openEdit = false;//是否开启可编辑
    private static boolean isLog = false;//是否打印日志
    private static boolean isChecked = false;//是否通过校验。控制穿透页面和页面名的编辑

    /**
     * isTry is inverted into isChecked: with isTry false, edit permission counts as already
     * granted and no server check happens.
     */
    public static void setDebug(boolean isTest, boolean openEdit, boolean isTry, boolean islog) {
        BuryPointHelper.isTest = isTest;
        BuryPointHelper.openEdit = openEdit;
        BuryPointHelper.isChecked = !isTry;
        BuryPointHelper.isLog = islog;
        HLog.isLog = islog;
    }

    private static boolean inited = false;

    public static RegisterEventBean getRegisterEventBean() {
        return YdlPushAgent.getRegisterEventBean();
    }

    public static void init() {
        netInit();
        // inited is set before the alias request returns, so events can go out while DataManager
        // is still empty.
        inited = true;
        YdlNetUtil.post(ApiContants.getSpecifyList,
                new ListDataRequest(),
                new NetCallBack<List<ListBeanResponse>>(new TypeToken<List<ListBeanResponse>>() {
                }.getType()) {
                    @Override
                    public void failure(String errStr) {
                        HLog.e(errStr);
                    }

                    @Override
                    public void success(BaseResponse<List<ListBeanResponse>> data) {
                        // Only the string code "200" counts as success; any other code leaves the
                        // previous alias table untouched.
                        if ("200".equals(data.getCode())) {
                            HLog.i("全局别名配置表拉去成功");
                            DataManager.addAll(data.getData());
                        } else {
                            HLog.i("全局别名配置表拉去失败：" + data.getMsg());
                        }
                    }
                });
    }

    public static void onClick(View v1) {

        if (!isInited()) return;
        try {
            Activity activity = VIewPathUtil.getActivity(v1);
            String viewPath = VIewPathUtil.getViewPath(activity, v1);
            // In edit mode each tap opens the alias editor for that view before the click event is
            // sent.
            if (openEdit) {
                showEditDialog(activity, null, v1);
            }
            HLog.i("onClick view:" + viewPath);
            YdlPushAgent.sendClickEvent(viewPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //正常view显示或其他自动生成打点
    public static void sendPVEvent(String pageName) {
        if (!isInited()) return;
        HLog.i("pv:" + pageName);
        YdlPushAgent.sendPvEvent(pageName);
    }

    private static boolean isInited() {
        // Logs through android.util.Log directly, so the warning does not depend on the isLog
        // flag.
        if (!inited)
            Log.e("[tracepoint]", "please call method BuryPointHelper.init() at Application");
        return inited;
    }

    /**
     * 显示编辑别名的dialog
     *
     * @param activity 可编辑的页面
     */
    public static void showEditDialog(Activity activity, String pageName, View v1) {

        if (!inited) {
            HLog.e("please call method BuryPointHelper.init() at Application");
            return;
        }
        if (!openEdit) {//非debug环境
            HLog.e("非debug环境不允许编辑");
            return;
        }
        if (isChecked) {//获取到编辑权限
            HLog.i("已获取编辑权限");
            // Once permission is granted, a non-null view gets its own alias editor; otherwise the
            // page name is edited.
            if (v1 != null) {
                new EditNameDialog(activity, v1).show();
            } else {
                new EditNameDialog(activity, pageName).show();
            }
        } else {//请求鉴权接口

            // The check needs a registered push user whose uid is non-empty and not "0"; otherwise
            // it returns with only a log line.
            if (getRegisterEventBean() == null) {
                HLog.e("getRegisterEventBean()==null");
                return;
            }
            if (TextUtils.isEmpty(getRegisterEventBean().getUid()) || getRegisterEventBean().getUid().equals("0")) {
                HLog.e("getRegisterEventBean().getUid()==0");
                return;
            }
            HLog.i("开始获取编辑权限");
            final HashMap<String, Object> params = new HashMap<>();
            params.put("uid", Integer.valueOf(getRegisterEventBean().getUid()));
            // The response only sets isChecked, and no dialog opens on this call; the editor
            // appears on the next showEditDialog call after a true answer.
            YdlNetUtil.get(ApiContants.accountCheck, params,
                    new NetCallBack<Boolean>(new TypeToken<Boolean>() {
                    }.getType()) {
                        @Override
                        public void failure(String errStr) {
                            HLog.e("获取编辑权限失败："+errStr);
                        }

                        @Override
                        public void success(BaseResponse<Boolean> data) {
                            if ("200".equals(data.getCode())) {
                                if (data.getData()) {
                                    isChecked = true;
                                    HLog.i("已获取编辑权限");
                                } else {
                                    HLog.i("此账号无编辑权限");
                                }
                            } else {
                                HLog.e(data.getMsg());
                            }
                        }
                    });
        }
    }


    private static void netInit() {
        YdlNetUtil.setBaseUrl(isTest ? "https://testapi.burypoint.example/api/" : "https://api.burypoint.example/api/");
        YdlNetUtil.setPrintLog(isLog);
    }

}
