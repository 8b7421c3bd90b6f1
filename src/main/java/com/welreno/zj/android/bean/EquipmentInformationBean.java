/*
 * Builds a doctor equipment-information update request that carries target uids and a list of
 * field updates.
 */
package com.welreno.zj.android.bean;

import com.welreno.zj.android.utils.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInformationBean {
    public String index = "doctor_equipment_information";
    public String type = "doctor";
    /**
     * 操作类型:
     * update
     */
    public String operationType = "update";


    /**
     * uids数组格式
     * 该参数用户代表多个Ids
     * 咨询师跟咨询者的uid
     */
    public List<String> uids = new ArrayList<>();
    /**
     * 更新字段的数组
     */
    public List<UpdateFieldsBean> updateFields = new ArrayList<>();

    public EquipmentInformationBean() {
        // Seeds uids with the logged-in user's uid, so getUser() must return a user whenever this
        // is constructed.
        uids.add(LoginHelper.getInstance().getUser().getUid());
    }
}
