/*
 * A plain BaseViewHolder subtype that gives BottomFunctionAdapter's items their own holder type.
 */
package com.welreno.zj.android.live.chat

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

class InputFunctionVieHolder(view: View) : BaseViewHolder(view)
