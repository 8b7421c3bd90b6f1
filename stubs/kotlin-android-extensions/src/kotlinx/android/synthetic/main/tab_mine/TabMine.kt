// Stand-in for the removed Kotlin Android Extensions compiler plugin: the synthetic properties
// of layout tab_mine, read with findViewById as the plugin's generated code did.
package kotlinx.android.synthetic.main.tab_mine

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.welreno.zj.android.R
import com.welreno.zj.android.activity.personal.HeadZoomScrollView
import com.welreno.zj.android.homepage.CenterTextView
import com.welreno.zj.android.view.CircleImageView

/**
 * requireView throws IllegalStateException when the fragment has no view, before onCreateView
 * returns or after onDestroyView, whereas the plugin's fragment properties give null then; each
 * read is also a new findViewById with no cache.
 */
val Fragment.ctv_setting get() = requireView().findViewById<CenterTextView>(R.id.ctv_setting)
/**
 * Reads R.id.cv_mine_avatar: camel-case names here stand for snake-case ids, while the plugin
 * names each property exactly after its id.
 */
val Fragment.cvMineAvatar get() = requireView().findViewById<CircleImageView>(R.id.cv_mine_avatar)
val Fragment.ivMineAvatarBg get() = requireView().findViewById<ImageView>(R.id.iv_mine_avatar_bg)
val Fragment.ivMineBack get() = requireView().findViewById<ImageView>(R.id.iv_mine_back)
val Fragment.ivMineSetting get() = requireView().findViewById<ImageView>(R.id.iv_mine_setting)
val Fragment.llIdCard get() = requireView().findViewById<LinearLayout>(R.id.ll_id_card)
val Fragment.llMineData get() = requireView().findViewById<LinearLayout>(R.id.ll_mine_data)
val Fragment.llOtherService get() = requireView().findViewById<LinearLayoutCompat>(R.id.ll_other_service)
val Fragment.llPersonalFlag get() = requireView().findViewById<LinearLayout>(R.id.ll_personal_flag)
val Fragment.llPersonalOtherInfo get() = requireView().findViewById<LinearLayout>(R.id.ll_personal_other_info)
val Fragment.llPersonalTitle get() = requireView().findViewById<LinearLayout>(R.id.ll_personal_title)
val Fragment.llServiceData get() = requireView().findViewById<LinearLayout>(R.id.ll_service_data)
val Fragment.svMineScrollView get() = requireView().findViewById<HeadZoomScrollView>(R.id.sv_mine_scroll_view)
val Fragment.tvAddFlag get() = requireView().findViewById<TextView>(R.id.tv_add_flag)
val Fragment.tvAddPersonalFlag get() = requireView().findViewById<TextView>(R.id.tv_add_personal_flag)
val Fragment.tvAddPersonalTitle get() = requireView().findViewById<TextView>(R.id.tv_add_personal_title)
val Fragment.tvMineName get() = requireView().findViewById<TextView>(R.id.tv_mine_name)
val Fragment.tvNumOfBrowse get() = requireView().findViewById<TextView>(R.id.tv_num_of_browse)
val Fragment.tvNumOfFens get() = requireView().findViewById<TextView>(R.id.tv_num_of_fens)
val Fragment.tvPersonalHome get() = requireView().findViewById<TextView>(R.id.tv_personal_home)
val Fragment.tvPersonalTitle get() = requireView().findViewById<TextView>(R.id.tv_personal_title)
val Fragment.tv_all get() = requireView().findViewById<TextView>(R.id.tv_all)
val Fragment.tv_annual_review get() = requireView().findViewById<TextView>(R.id.tv_annual_review)
val Fragment.tv_be_confirmed get() = requireView().findViewById<TextView>(R.id.tv_be_confirmed)
val Fragment.tv_be_serviced get() = requireView().findViewById<TextView>(R.id.tv_be_serviced)
val Fragment.tv_data get() = requireView().findViewById<TextView>(R.id.tv_data)
val Fragment.tv_exam get() = requireView().findViewById<TextView>(R.id.tv_exam)
val Fragment.tv_history get() = requireView().findViewById<TextView>(R.id.tv_history)
val Fragment.tv_homework get() = requireView().findViewById<TextView>(R.id.tv_homework)
val Fragment.tv_order get() = requireView().findViewById<TextView>(R.id.tv_order)
val Fragment.tv_picc_tag get() = requireView().findViewById<TextView>(R.id.tv_picc_tag)
val Fragment.tv_practice get() = requireView().findViewById<TextView>(R.id.tv_practice)
val Fragment.tv_service_list get() = requireView().findViewById<TextView>(R.id.tv_service_list)
val Fragment.tv_student_profile get() = requireView().findViewById<TextView>(R.id.tv_student_profile)
val Fragment.tv_wrong_question_book get() = requireView().findViewById<TextView>(R.id.tv_wrong_question_book)
