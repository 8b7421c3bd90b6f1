/*
 * Static entry point for event tracking. setConfig stores environment, edit and log flags, and
 * init applies them to ApiClient, marks the helper ready and fetches the alias table into
 * EventNameCache. After that, page views and clicks are posted through EventPoster. showEditDialog
 * opens the naming dialog only when both initialized and debugMode are set; without editMode it
 * asks the server whether the registered user may edit and turns editMode on if allowed. setConfig
 * must run before init because applyConfig reads testEnv and verbose at that moment.
 */
package tracking;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.obtenia.burypointlib.EditNameDialog;
import com.obtenia.pushserver.pushagent.network.pack.RegisterEventBean;

import java.util.HashMap;
import java.util.List;

import bean.EventAlias;
import config.ApiConfig;
import event.EventPoster;
import net.jalvovia.ApiClient;
import network.ApiResponse;
import net.jalvovia.TypedCallback;
import request.AliasConfigRequest;

public class BuryPointHelper {
    /**
     * Becomes true in init before the alias request returns; reportPageView and onClick do nothing
     * while it is false.
     */
    public static boolean initialized;
    /**是否开启测试环境*/
    public static boolean testEnv;
    /**是否开启v编辑环境*/
    public static boolean debugMode;
    /**是否开启编辑*/
    public static boolean editMode;
    /**是否开启log*/
    public static boolean verbose;
    /**
     * 初始化页面参数
     */
    public static void init(){
        // Sets the base URL before the post below, so the alias request goes to the chosen
        // environment.
        applyConfig();
        // Set before the network call, so tracking starts even if the alias table never loads.
        initialized=true;
        ApiClient.post(ApiConfig.ALIAS_CONFIG_PATH, new AliasConfigRequest(), new TypedCallback(new TypeToken<List<EventAlias>>() {}.getType()) {
            @Override
            public void onSuccess(ApiResponse data) {
                // The response code is compared as the string "200".
                if (("200").equals(data.getCode())) {
                    TraceLog.logInfo("全局别名配置表拉去成功");
                    // Replaces the whole cache with the fetched list.
                    EventNameCache.addAll((List) data.getData());
                } else {
                    TraceLog.logInfo("全局别名配置表拉去失败："+data.getMsg());
                }
            }

            @Override
            public void onError(String message) {
                TraceLog.logError(message);
            }
        });
    }

    public static void applyConfig() {
        if(testEnv){
            ApiClient.setBaseUrl("https://testapi.tracking.example/api/");
        }else{
            ApiClient.setBaseUrl("https://api.tracking.example/api/");
        }
        // ApiClient debug output follows the same verbose flag as TraceLog.
        ApiClient.setDebugEnabled(verbose);

    }

    public static void reportPageView(String pageId){
        if(!isInitialized()){
            return;
        }
        TraceLog.logInfo("pv:"+pageId);
        // Page views are posted under the full class name passed in by the trackers.
        EventPoster.postPageView(pageId);
    }

    /** 设置打点的环境
     * @param testEnv   测试环境
     * @param debugMode v编辑栏目开关
     * @param editMode  编辑全开开关
     * @param verbose   log开关
     */
    public static void setConfig(boolean testEnv, boolean debugMode, boolean editMode, boolean verbose){
        BuryPointHelper.testEnv=testEnv;
        BuryPointHelper.debugMode=debugMode;
        // Stored inverted: setConfig(..., editMode=true, ...) leaves editMode false, which sends
        // showEditDialog down the server permission check, while false opens the editor directly
        // when debugMode is on.
        BuryPointHelper.editMode=!editMode;/*反过来的*/
        BuryPointHelper.verbose=verbose;
        // TraceLog.enabled mirrors verbose.
        TraceLog.enabled=verbose;
    }


    public static void showEditDialog(Activity activity ,String pageId,View v) {
        if(!initialized){
            TraceLog.logError("please call method BuryPointHelper.init() at Application");
            return;
        }
        if(!debugMode){
            TraceLog.logError("非debug环境不允许编辑");
            return;
        }
       if(editMode){
           TraceLog.logInfo("已获取编辑权限");
           EditNameDialog editNameDialog=null;
           // A non-null view means a click edit, so the dialog names that view; otherwise it names
           // the page id.
           if(v!=null) {
                editNameDialog = new EditNameDialog(activity, v);
            }else{
               editNameDialog = new EditNameDialog(activity, pageId);
           }
           editNameDialog.show();
        }else{
            //请求服务器 获取是否存在权限
            if(getRegisterEventBean()==null){
                TraceLog.logError("getRegisterEventBean()==null");
                return;
            }else {
                // An empty uid or "0" means no registered user, so no permission request is made.
                if(TextUtils.isEmpty(getRegisterEventBean().getUid()) || getRegisterEventBean().getUid().equals("0")){
                    TraceLog.logError("getRegisterEventBean().getUid()==0");
                    return;
                }
            }
            TraceLog.logInfo("开始获取编辑权限");
            HashMap params=new HashMap<>();
            // The uid is sent as an Integer, so a non-numeric uid throws NumberFormatException
            // from here.
            params.put("uid",Integer.valueOf(getRegisterEventBean().getUid()));
            ApiClient.get(ApiConfig.EDIT_PERMISSION_PATH, params, new TypedCallback(new TypeToken<Boolean>() {}.getType()) {
                @Override
                public void onSuccess(ApiResponse response) {
                    if (("200").equals(response.getCode())) {
                        if((Boolean) response.getData()){
                            // Only the flag changes; the dialog opens on the next showEditDialog
                            // call, which now takes the editMode branch.
                            setEditMode(true);
                            TraceLog.logInfo("已获取编辑权限");
                        }else {
                            TraceLog.logInfo("此账号无编辑权限");
                        }
                    } else {
                        TraceLog.logError(response.getMsg());
                    }
                }

                @Override
                public void onError(String message) {
                    TraceLog.logError("获取编辑权限失败："+message);
                }
            });

        }
    }

    /**
     * 用户点击事件打点
     * @param view 被点击的view
     */
    public static void onClick(View view) {
        if(!isInitialized()){
            return;
        }
        try {
            // getActivity can return null, in which case getPageViewId throws and the catch below
            // stops the click from being posted.
            Activity activity = ViewPathUtil.getActivity(view);
            String vId = ViewPathUtil.getPageViewId(activity, view);
            if (debugMode){
                // In debugMode a click can open the editor, and the click is still posted
                // afterwards.
                showEditDialog(activity,null,view);
            }
            TraceLog.logInfo("onClick view:"+vId);
            EventPoster.postClick(vId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the value it was given, not the previous state.
     */
    public static boolean setEditMode(boolean editMode) {
        BuryPointHelper.editMode = editMode;
        return editMode;
    }
    /*页面注册登陆信息*/
    public static RegisterEventBean getRegisterEventBean() {
        return EventPoster.getRegisterEventBean();
    }
    public static boolean isInitialized() {
        return initialized;
    }
}
