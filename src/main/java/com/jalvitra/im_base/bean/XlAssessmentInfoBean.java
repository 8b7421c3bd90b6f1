/*
 * Plain data holder for an assessment: ordering details in LeadingInfo, a team member list, and
 * two URL strings. Both inner classes are non-static, so each instance belongs to an outer
 * XlAssessmentInfoBean.
 */
package com.jalvitra.im_base.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class XlAssessmentInfoBean {
    public LeadingInfo leadingInfos;
    public ArrayList<TeamMembers> mdtTeamList;
    public String url;

    public String callUrl;

    public class TeamMembers implements Serializable {
        public int memberType;
        public String memberTypeName;
        public String headImage;
        public String memberName;
        public int memberId;
    }

    public class LeadingInfo {
        public String attrCombine;
        public Long orderId;
        public String serviceOrderId;
        public String serviceName;
        public Long serviceTime;
    }
}
