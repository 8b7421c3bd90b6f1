/*
 * Mutable model of a consultation's details: purchase and like flags, share data, the doctor,
 * comments, attachments and course ids. Every field starts at zero, an empty string or null, so an
 * instance can be read before it is filled.
 */
package app.consult.model

import com.welreno.zj.android.h5.ShareDataH5

import java.util.ArrayList

class ConsultDetail {
     var is_buy:Int=0
     var share: ShareDataH5? = null
     var id:Int = 0
     var host_uid:Int = 0
     var title:String = ""
     var button_status:Int = 0
     var pic:String = ""
     /**
      * DoctorInfo is an inner class, so a DoctorInfo can only be built through an existing
      * ConsultDetail instance.
      */
     var doctor :DoctorInfo? = null
     var zan_count:Int = 0
     var  comments:ArrayList<CommentItem>? = null
     var attachmentTitle:ArrayList<String>? = null
     var attachmentMedia:ArrayList<String>? = null
     var apply_fee:Float = 0f
     var attachmentDemo:ArrayList<String>? = null
     var attachmentIndex:Int = 0
     var is_zan:Int = 0
     var courseIds:ArrayList<String>? = null
    /**
     * Being inner, each DoctorInfo keeps a reference to the ConsultDetail that created it.
     */
    inner class DoctorInfo{
        var doctor_id:Int=0
        var uid:Int = 0
        var head:String = ""
        var name:String = ""
        var desc:String = ""
        var consult_num:String = ""
        var ths_num:String = ""
        var fans_num:String = ""
    }
    /**
     * CommentItem is nested, not inner, so it can be built on its own without a ConsultDetail.
     */
    class CommentItem{
        var uid:String = ""
        var create_time:String = ""
        var content:String = ""
        var name:String = ""
        var head:String = ""
    }

}
