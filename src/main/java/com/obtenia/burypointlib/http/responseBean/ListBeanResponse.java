/*
 * One list entry that pairs an alias id with a bury point name; both fields are package-private
 * and also reachable through the getters and setters.
 */
package com.obtenia.burypointlib.http.responseBean;

public class ListBeanResponse {
    String mdId;
    String maidianName;

    public ListBeanResponse(String mdId, String maidianName) {
        this.mdId = mdId;
        this.maidianName = maidianName;
    }


    public String getMdId() {
        return mdId;
    }

    public void setMdId(String mdId) {
        this.mdId = mdId;
    }

    public String getMaidianName() {
        return maidianName;
    }

    public void setMaidianName(String maidianName) {
        this.maidianName = maidianName;
    }
}
