/*
 * Two integer constants, 1 and 2, for the nickname and introduction types.
 */
package com.welreno.zj.android.homepage.fragment.mine

object ModifyAvatarType {
    /**
     * 昵称
     */
    const val NICKNAME = 1
    /**
     * 个人简介
     */
    const val INTRODUCTION = 2
}
