/*
 * Shows the AI assistant hub: a header, a two-column grid of abilities with on/off switches, and a
 * feedback entry. Each time the screen resumes it fetches the assistant info, fills the header and
 * feedback texts and hands the abilities to the adapter. Flipping a switch logs a click and sends
 * the new state; the ability's stored enabled flag is what the switch falls back to if the request
 * fails. Every request subscription goes into one CompositeSubscription, which is released in
 * onDestroy.
 */
package com.welreno.zj.android.activity.ai

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.GridLayoutManager
import app.assistant.Ability as AiAbility
import app.assistant.AIAssistantInfo as AiAssistantInfo
import api.ApiClient
import analytics.EventTracker
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.kyleduo.switchbutton.SwitchButton
import com.welreno.zj.android.R.id as ViewIds
import com.welreno.zj.android.adapter.AIAssistantServiceAdapter
import com.welreno.zj.android.base.BaseActivityWithViewBinding
import com.welreno.zj.android.databinding.ActivityAiassistantSettingBinding
import com.welreno.zj.android.h5.H5Params
import com.welreno.zj.android.h5.NewH5Activity
import com.welreno.zj.android.utils.UserHelper
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import imageloader.ImageLoader
import kotlin.math.ceil

class AIAssistantSettingActivity : BaseActivityWithViewBinding<ActivityAiassistantSettingBinding>() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, AIAssistantSettingActivity::class.java)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in initViewAndData; getServiceStatus calls setNewData on it, so it must exist
     * before the first fetch result arrives.
     */
    private lateinit var aiAssistantServiceAdapter: AIAssistantServiceAdapter
    /**
     * Stays null until a fetch returns code "200" with data, and the feedback click does nothing
     * while it is null.
     */
    private var aiAssistantInfo: AiAssistantInfo? = null

    private val mDisposables = CompositeSubscription()

    /**
     * Sends the requested state for one ability and shows a progress dialog until the call ends,
     * whether it succeeds or fails.
     */
    private fun changeAbilityStatus(switchButton: SwitchButton, ability: AiAbility, isOpen: Boolean) {
        val params = mapOf("enabled" to isOpen)
        val disposable = ApiClient.setAiAssistantAbilityStatus(ability.id, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgressDialog("") }
            .doAfterTerminate { dismissProgressDialog() }
            .subscribe({
                if (it.code == "200") {
                    // ability.enabled changes only here, so it always reflects the last state the
                    // server accepted.
                    ability.enabled = isOpen
                } else {
                    // Request rejected: restore the switch to the stored state
                    switchButton.setCheckedNoEvent(ability.enabled)
                }
            }, {
                // A failed call also puts the switch back to ability.enabled; setCheckedNoEvent
                // changes it without firing the change listener again.
                switchButton.setCheckedNoEvent(ability.enabled)
                ApiClient.handleRequestError(it)
            })
        mDisposables.add(disposable)
    }

    /**
     * Runs without a progress dialog. Because onResume calls it, coming back from an H5 page
     * reloads the header, grid and feedback texts.
     */
    private fun getServiceStatus() {
        val disposable = ApiClient.getAiAssistantInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.code == "200") {
                    aiAssistantInfo = it.data
                    // If the response has no data, the views keep whatever they showed before.
                    aiAssistantInfo?.let { aiAssistantInfo ->
                        ImageLoader.with(this).load(aiAssistantInfo.header.headImage)
                            .into(binding.ivAiAssistantAvatar)
                        binding.tvAiAssistantHello.text = aiAssistantInfo.header.title
                        binding.tvAiAssistantDesc.text = aiAssistantInfo.header.description
                        aiAssistantServiceAdapter.setNewData(aiAssistantInfo.abilities)
                        binding.tvFeedbackTitle.text = aiAssistantInfo.feedback.title
                        binding.tvFeedbackDesc.text = aiAssistantInfo.feedback.description
                    }
                } else {
                    // Any code other than "200" only shows the server message; nothing on screen
                    // changes.
                    ToastUtils.showShort(it.msg)
                }
            }, { error -> ApiClient.handleRequestError(error) })
        mDisposables.add(disposable)
    }

    override fun initViewAndData(savedInstanceState: Bundle?) {
        EventTracker.trackEvent(
            "page_visit",
            hashMapOf<String, Any>(
                "part" to "ai_hub_page",
                "doctor_uid" to UserHelper.getInstance().userInfo2.uid,
            ),
        )

        // Sizes are scaled from a 360-wide design to the actual screen width
        val screenWidth = ScreenUtils.getScreenWidth()
        // Integer math scaled from a 360-wide design. For example, with a 1080 px screen where
        // 32dp is 96 px, the width is 984, the top margin is 1080*8/360 = 24, and the height is
        // ceil(984*126/343) = ceil(361.47) = 362.
        val bgImageWidth = screenWidth - ConvertUtils.dp2px(32f)
        val bgImageTopMargin = screenWidth * 8 / 360
        val bgImageHeight = ceil(bgImageWidth * 126.0 / 343.0)
        binding.ivAiAssistantBg.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = bgImageWidth
            height = bgImageHeight.toInt()
            setMargins(0, bgImageTopMargin, 0, 0)
        }

        // On a 1080 px screen this gives a height of 150, a left margin of 36 and a top margin of
        // 108. Widths that are not multiples of 360 are truncated by the integer division.
        val avatarHeight = screenWidth * 50 / 360
        val avatarLeftMargin = screenWidth * 12 / 360
        val avatarTopMargin = screenWidth * 38 / 360
        binding.ivAiAssistantAvatar.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = avatarHeight
            setMargins(avatarLeftMargin, avatarTopMargin, 0, 0)
        }

        binding.rvAiAssistantService.layoutManager = GridLayoutManager(this, 2)
        aiAssistantServiceAdapter =
            AIAssistantServiceAdapter(arrayListOf(),
                object : AIAssistantServiceAdapter.ServiceStatusChangeListener {
                    override fun onServiceStatusChanged(
                        switchButton: SwitchButton,
                        ability: AiAbility,
                        isOpen: Boolean,
                    ) {
                        EventTracker.trackEvent("common_click", hashMapOf<String, Any>(
                            "part" to "ai_hub_page",
                            "position" to "feature_grid",
                            "element" to ability.name,
                            "content" to "switch",
                            "doctor_uid" to UserHelper.getInstance().userInfo2.uid,
                        ))
                        changeAbilityStatus(switchButton, ability, isOpen)
                    }
                })
        // Only clicks on the cl_service_more child do anything; position indexes the adapter's
        // current data list.
        aiAssistantServiceAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.cl_service_more) {
                EventTracker.trackEvent("common_click", hashMapOf<String, Any>(
                    "part" to "ai_hub_page",
                    "position" to "feature_grid",
                    "element" to aiAssistantServiceAdapter.data[position].name,
                    "content" to "detail",
                    "doctor_uid" to UserHelper.getInstance().userInfo2.uid,
                ))
                // Abilities whose status is not "official" still log the click but open no page.
                if (aiAssistantServiceAdapter.data[position].status == "official") {
                    NewH5Activity.start(this, H5Params(aiAssistantServiceAdapter.data[position].link))
                }
            }
        }
        binding.rvAiAssistantService.adapter = aiAssistantServiceAdapter

        binding.llFeedback.setOnClickListener {
            EventTracker.trackEvent("common_click", hashMapOf<String, Any>(
                "part" to "ai_hub_page",
                "position" to "foot_column",
                "element" to "ai_feedback",
                "doctor_uid" to UserHelper.getInstance().userInfo2.uid,
            ))
            // The click is logged even before info has loaded, but the page opens only once it
            // has.
            aiAssistantInfo?.let { aiAssistantInfo ->
                NewH5Activity.start(this, H5Params(aiAssistantInfo.feedback.link))
            }
        }

        binding.ibBack.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending requests so their callbacks no longer touch views or the adapter after
        // the activity is destroyed.
        mDisposables.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Fetching here rather than once at creation keeps the data current every time the screen
        // returns to the foreground.
        getServiceStatus()
    }

    override fun getViewBinding(): ActivityAiassistantSettingBinding {
        return ActivityAiassistantSettingBinding.inflate(LayoutInflater.from(this))
    }

}
