/*
 * Maps weekday numbers (Sunday 0, Monday to Saturday 1 to 6) to their display strings.
 */
package com.welreno.zj.android.calendar.bean

enum class WeekInChinese(val number: Int,val weekStr:String) {

    MONDAY(1, "一"), TUESDAY(2, "二"), WEDNESDAY(3, "三"),
    THURSDAY(4, "四"), FRIDAY(5, "五"), SATURDAY(6, "六"),SUNDAY(0,"日");
    companion object{
      fun getChineseWeekByNumber(number:Int):String?{
          // Searches the constants in order; any number outside 0 to 6 returns null.
          return values().find { it.number==number}?.weekStr
      }
  }
}
