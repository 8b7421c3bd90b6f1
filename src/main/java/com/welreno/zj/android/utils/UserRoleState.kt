/*
 * Answers role questions about the current user. The role properties read userType and whether
 * doctorRoles contains 11 from UserHelper on every access. A userType snapshot is also kept:
 * cacheUserType fills it and isCachedUserTypeTwo reads it.
 */
package com.welreno.zj.android.utils

class UserRoleState {

    companion object UserRoleChecker {
        /**
         * Zero until cacheUserType runs, so isCachedUserTypeTwo is false before then.
         */
        private var userType2 = 0

        /**
         * True for userType 1 when doctorRoles is null or lacks 11.
         */
        val isOrdinaryDoctor: Boolean
            get() = UserHelper.getInstance()
                .getUserInfo2().userInfo.userType == 1 && (UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles == null || !UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles!!.contains(
                    11
                ))
        /**
         * True only when doctorRoles holds exactly one entry and that entry is 11. Unlike the two
         * properties beside it, it does not check userType.
         */
        val isSoleConsultantDoctor: Boolean
            get() = UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles != null && UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles!!.size == 1 && UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles!!.contains(
                    11
                )
        val isConsultantDoctor: Boolean
            get() = (UserHelper.getInstance()
                .getUserInfo2().userInfo.userType == 1) && (UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles != null) && (UserHelper.getInstance()
                .getUserInfo2().userInfo.doctorRoles!!.contains(
                    11
                ))

        fun isCachedUserTypeTwo() : Boolean {
            return userType2 == 2
        }

        fun cacheUserType() {
            userType2 = UserHelper.getInstance()
                .getUserInfo2().userInfo.userType
        }

        /** Workbench and schedule are for counsellors; a sole consultant (student-only) account has neither. */
        fun canShowWorkbench(): Boolean = !isSoleConsultantDoctor

        /**
         * Reads the live userType each call, unlike isCachedUserTypeTwo.
         */
        fun isUserTypeTwo(): Boolean {
            return UserHelper.getInstance().getUserInfo2().userInfo.userType == 2
        }
    }

}
