/*
 * Request body for updating a bury point alias, carrying the alias id, name and type on top of the
 * app fields inherited from BaseRequest.
 */
package com.obtenia.burypointlib.http.requestBean;

public class UpdateRequest extends BaseRequest {
    /**
     * 别名id
     */
    private String mdId;

    /**
     * 埋点名称
     */
    private String maidianName;

    /**
     * 埋点类型 1曝光 2点击
     */
    private int maidianType;

    /**
     * The superclass field initializers run before this body, so appId and appVersion are already
     * filled when these three fields are set.
     */
    public UpdateRequest(String mdId,String maidianName,int maidianType){
        this.mdId = mdId;
        this.maidianName = maidianName;
        this.maidianType = maidianType;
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

    public int getMaidianType() {
        return maidianType;
    }

    public void setMaidianType(int maidianType) {
        this.maidianType = maidianType;
    }
}
