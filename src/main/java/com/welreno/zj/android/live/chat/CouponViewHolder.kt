/*
 * A plain BaseViewHolder subtype that gives CouponAdapter's rows their own holder type.
 */
package com.welreno.zj.android.live.chat

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

internal class CouponViewHolder(view: View) : BaseViewHolder(view)
