/*
 * Shows a top-anchored dialog listing a service team. newInstance packs a title, a member count
 * and a serializable member list into the arguments, and onViewCreated reads them back to set the
 * title, an optional subtitle and the member row. fillLayout adds one column per member, each with
 * a circle-cropped avatar loaded by Glide, a bold name and a type label, then centers the row.
 * onStart runs once the dialog exists and styles its window: full width, wrapped height, no decor
 * padding and a drawable background.
 */
package com.welreno.uikit.business.session.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.jalvitra.im_base.bean.XlAssessmentInfoBean
import com.welreno.uikit.R
import com.bumptech.glide.Glide

class EvalTeamMemberDialog : DialogFragment() {

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_SUB_TITLE = "KEY_SUB_TITLE"
        private const val KEY_TEAMS = "key_teams"
        /**
         * onViewCreated reads all three keys back, and the team list is stored as an ArrayList so
         * that putSerializable can hold it.
         */
        fun newInstance(title: String, num: Int, teams: ArrayList<XlAssessmentInfoBean.TeamMembers>): EvalTeamMemberDialog {
            val fragment = EvalTeamMemberDialog()
            val bundle = Bundle().apply {
                putString(KEY_TITLE, title)
                // The count is stored under KEY_SUB_TITLE, and onViewCreated turns it into
                // subtitle text only when it is greater than zero.
                putInt(KEY_SUB_TITLE, num)
                putSerializable(KEY_TEAMS, teams)
            }
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * Appends one vertical column per member to the container with id layout, converting dp sizes
     * to pixels. An empty list adds nothing and leaves the container with no padding.
     */
    private fun fillLayout(view: View, list: List<XlAssessmentInfoBean.TeamMembers>,) {
        val layout = view.findViewById<LinearLayout>(R.id.layout)

        // This is the density in pixels per dp. For example, 2.0 on a 320 dpi screen makes the 120
        // dp column 240 px wide and the 40 dp avatar 80 px square.
        val dp = resources.displayMetrics.density
        list.forEach { data ->
            val ll = LinearLayout(requireContext()).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                // Each column asks for 120 dp with weight 1, so columns in a row share spare space
                // equally, and the bottom margin copies the 16 dp top margin.
                layoutParams = LinearLayout.LayoutParams((120 * dp).toInt(), LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    weight = 1.0f
                    topMargin = (16 * dp).toInt()
                    bottomMargin = topMargin
                }
            }


            val avatar = ImageView(requireContext()).apply {
                val tmpSize = (40 * dp).toInt()
                layoutParams = ViewGroup.LayoutParams(tmpSize, tmpSize)
                // Glide loads the head image into this view, and the circle crop makes the image
                // round before it is shown.
                Glide.with(this)
                    .load(data.headImage)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(this)
            }
            ll.addView(avatar)

            val name = TextView(requireContext()).apply {
                text = data.memberName
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = (4 * dp).toInt()
                }
            }
            ll.addView(name)

            val martName = TextView(requireContext()).apply {
                text = data.memberTypeName
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f)
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER_HORIZONTAL
                    topMargin = (1 * dp).toInt()
                }
            }
            ll.addView(martName)

            layout.addView(ll)
        }


        layout.gravity = Gravity.CENTER_HORIZONTAL
        // With exactly two members, 68 dp of padding on each side narrows the row so the two
        // columns sit closer to the middle. Any other count sets zero padding, which also clears
        // any padding set in the layout file.
        if (list.size == 2) {
            val padding = (68 * dp).toInt()
            layout.setPadding(padding, 0, padding, 0)
        } else {
            layout.setPadding(0, 0, 0, 0)
        }
    }


    override fun onStart() {
        super.onStart()
        // Window calls are made in onStart because the dialog and its window exist by then.
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.attributes
        dialog?.window?.setLayout( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
        dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
        dialog?.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.shape_solid_white_r_bottom_10))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Dismissing while allowing state loss means a click after state is saved does not throw.
        view.findViewById<View>(R.id.ivBack).setOnClickListener {
            dismissAllowingStateLoss()
        }
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val tvSubtitle = view.findViewById<TextView>(R.id.tvSubtitle)

        tvTitle?.text = arguments?.getString(KEY_TITLE)

        arguments?.let {
            // -1 is the fallback when the key is missing, and a zero or negative count leaves the
            // subtitle as the layout defines it.
            val number = it.getInt(KEY_SUB_TITLE, -1)
            if (number > 0) {
                tvSubtitle?.text = "服务团队 ${number}人"
            }
        }

        // fillLayout needs the inflated view to find its container, so the list is built only
        // here, after onCreateView.
        val list = arguments?.getSerializable(KEY_TEAMS) as ArrayList<XlAssessmentInfoBean.TeamMembers>
        fillLayout(view, list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_eval_team_member, container, false)
    }

}
