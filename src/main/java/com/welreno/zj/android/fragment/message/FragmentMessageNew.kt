package com.welreno.zj.android.fragment.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welreno.zj.android.R
import com.welreno.zj.android.databinding.FragmentMessageNewBinding
import com.welreno.zj.android.permission.PermissionsUtils

/**
 * 消息 tab: the notices (通知) and the interactions (互动), switched from the title; a tip above
 * them when notifications are turned off.
 */
class FragmentMessageNew : Fragment() {
    private var binding: FragmentMessageNewBinding? = null
    private val notification by lazy { FragmentNotification() }
    private val interact by lazy { FragmentInteract() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentMessageNewBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.layoutTitle.tvTzTitle.setOnClickListener { show(notification) }
        b.layoutTitle.tvHdTitle.setOnClickListener { show(interact) }
        b.tvSetPermission.setOnClickListener { PermissionsUtils.openNotificationSetting(requireActivity()) }
        show(notification)
    }

    override fun onResume() {
        super.onResume()
        binding?.llPermissionTip?.visibility =
            if (PermissionsUtils.hasNotificationPermission(requireContext())) View.GONE else View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun show(page: Fragment) {
        val b = binding ?: return
        b.layoutTitle.tvTzTitle.isSelected = page === notification
        b.layoutTitle.tvHdTitle.isSelected = page === interact
        childFragmentManager.beginTransaction().replace(R.id.fragment_container, page).commitAllowingStateLoss()
    }
}
