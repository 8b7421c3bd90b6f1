/*
 * Top-level string constants used as keys; being const, each value is inlined at its call sites.
 */
package com.welreno.zj.android.ext

const val mmkvStr = "test"

const val WINDOW_IS_SHOW = "window_is_show"

const val PRIVACY_IS_AGREE = "privacy_is_agree"

const val MINE_KEFU_TEL = "mine_kefu_tel"

const val MINE_KEFU_WORK_TIME = "mine_kefu_work_time"

const val GOOD_EXPERT_FIELD = "good_expert_field"
