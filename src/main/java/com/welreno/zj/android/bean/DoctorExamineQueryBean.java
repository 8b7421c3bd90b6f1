package com.welreno.zj.android.bean;

/**
 * An unset status reads 0, which matches none of the documented values 1, 2 or 3.
 */
public class DoctorExamineQueryBean {


    /**
     * status : 1   #1代表正在审核 2代表审核通过 3代表审核不通过
     */

    public int status;
}
