/*
 * Mutable course record whose two lists start empty rather than null, while pic, headUrl and title
 * stay null until set.
 */
package app.consult.model

import app.playback.PlaybackState

import java.util.ArrayList

class CourseItem {
    var course_id: Int=0
    var is_buy: Int=0
    var index: Int=0
    var url: String=""
    var playList: ArrayList<PlaybackState> = ArrayList()
    var courseIds: ArrayList<String> = ArrayList()
    var pic:String?=null
    var headUrl:String?=null
    var title:String?=null
    var playMoudle:Int=0
    var playType:Int=0
}
