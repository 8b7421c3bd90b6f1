/*
 * Builds an update request body with a fixed index, type and operation name, a list of uids and a
 * list of UpdateField entries.
 */
package app.model;

import com.welreno.zj.android.utils.UserHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchUpdateRequest {
    public String index = "doctor_equipment_information";
    public String type = "doctor";
    public String operationType = "update";
    public List<String> uids = new ArrayList<>();
    public List<UpdateField> updateFields = new ArrayList<>();

    /**
     * Calls UserHelper at construction and puts that user info's uid first in uids; updateFields
     * starts empty.
     */
    public SearchUpdateRequest() {
        uids.add(UserHelper.getInstance().getUserInfo2().getUid());
    }

}
