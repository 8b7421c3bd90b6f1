/*
 * Shows a doctor's introduction card in the chat list and opens a home page when it is tapped.
 * inflateContentView looks up the card's views once and sizes the card to the screen width.
 * bindContentView reads the attachment and picks one of two layouts: a listening-service layout,
 * or a consulting layout driven by a three-number statistics array. Both layouts build their tag
 * and text rows at bind time through the two static helpers, which clear and refill a container on
 * every call, so a recycled holder keeps no children from an earlier message.
 */
package app.chat.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nex3z.flowlayout.FlowLayout;
import com.obtenia.trtc.R;
import com.welreno.nimbase.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welreno.zj.android.h5.MyHomePageActivity;
import com.welreno.zj.android.im_ydl.session.extension.CustomAttachDoctorIntroCard;
import com.welreno.zj.android.utils.DensityUtils;
import com.welreno.zj.android.utils.UserHelper;

import chat.item.BaseMessageHolder;
import app.config2.UrlConfig;
import com.bumptech.glide.Glide;

import java.util.Collections;
import java.util.List;

public class DoctorIntroCard extends BaseMessageHolder {

    public ViewGroup container;
    public ImageView avatarView;
    public TextView nameView;
    //专长标签
    public FlowLayout specialTagsLayout;
    public TextView cityView;
    //履历
    public LinearLayout schoolLayout;
    //详细
    public TextView yearValueView , yearLabelView;
    public TextView durationValueView , durationLabelView;
    public TextView praiseValueView , praiseLabelView;

    public LinearLayout wayLayout;

    public LinearLayout goodAtLayout;

    public LinearLayout peopleLayout;

    public LinearLayout factionLayout;

    public LinearLayout styleLayout;

    public TextView wayTitleView;
    public TextView goodAtTitleView;
    public TextView peopleTitleView;
    public TextView factionTitleView;
    public TextView styleTitleView;

    /**
     * Fills root with at most goodAtMaxLine single-line text views laid out horizontally,
     * separated by thin divider views, and shows or hides titleView. Five entries with a limit of
     * 3 give the children text, divider, text, divider, text. A null or empty list leaves root
     * empty, and it hides the title only when hiddenTitle is true and a title view is given.
     */
    public static void fillTextList(LinearLayout root, List<String> goodAt, int goodAtMaxLine, View titleView, boolean hiddenTitle){
        int goodAtSize = goodAt != null ? goodAt.size(): 0;
        // Children are removed before the empty check, so an empty list also clears rows left from
        // a previously bound message.
        root.removeAllViews();
        if(goodAtSize == 0){
            if(hiddenTitle && titleView != null){
                titleView.setVisibility(View.GONE);
            }
            return;
        }
        // The title is made visible again here because an earlier bind with an empty list may have
        // set it to GONE.
        if(titleView != null) {
            titleView.setVisibility(View.VISIBLE);
        }
        root.setOrientation(LinearLayout.HORIZONTAL);
        // Capping the count keeps the loop within both the list and the allowed number of entries;
        // Integer.MAX_VALUE means no cap.
        goodAtSize = Math.min(goodAtMaxLine , goodAtSize);
        for(int i= 0 ; i < goodAtSize; i++){
            TextView textView = new TextView(root.getContext());
            textView.setTextSize(12);
            textView.setText(goodAt.get(i));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#99000000"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dp2px(root.getContext(), 8);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            root.addView(textView);
            // No divider follows the last text view, so n entries give n - 1 dividers.
            if (i == goodAtSize-1 || i == goodAtMaxLine -1) {
                continue;
            }
            View line = new View(root.getContext());
            line.setBackgroundColor(Color.parseColor("#1A000000"));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(root.getContext(), 1), DensityUtils.dp2px(root.getContext(), 9));
            lineParams.leftMargin = DensityUtils.dp2px(root.getContext(), 8);
            lineParams.gravity = Gravity.CENTER_VERTICAL;

            line.setLayoutParams(lineParams);
            root.addView(line);
        }
    }

    /**
     * Follows the same pattern as fillTextList, but for a FlowLayout, with no limit on the count
     * and no title handling. Each tag becomes a single-line text view, followed by a divider
     * except after the last, so three tags give five children. A null or empty list just clears
     * the layout.
     */
    public static void fillFlowTags(FlowLayout root, List<String> tags) {
        int tagsSize = tags != null ? tags.size(): 0;
        root.removeAllViews();
        if(tagsSize == 0){
            return;
        }
        for(int i= 0 ; i < tagsSize; i++){
            TextView textView = new TextView(root.getContext());
            textView.setTextSize(12);
            textView.setText(tags.get(i));
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextColor(Color.parseColor("#99000000"));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(layoutParams);
            root.addView(textView);
            if (i == tagsSize-1) {
                continue;
            }
            View line = new View(root.getContext());
            line.setBackgroundColor(Color.parseColor("#1A000000"));
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(root.getContext(), 1), DensityUtils.dp2px(root.getContext(), 9));
            // The divider is pushed down by a 3 dp top margin here, instead of the centre gravity
            // used in fillTextList.
            lineParams.topMargin = DensityUtils.dp2px(root.getContext(), 3);
            line.setLayoutParams(lineParams);
            root.addView(line);
        }
    }

    public DoctorIntroCard(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return com.welreno.uikit.R.layout.im_ui_message_doctor_intro_card;
    }

    @Override
    public void inflateContentView() {
        container = view.findViewById(R.id.layout);
        avatarView = view.findViewById(com.welreno.uikit.R.id.ivAvatar);
        nameView = view.findViewById(R.id.tvName);
        specialTagsLayout = view.findViewById(com.welreno.uikit.R.id.tvDesc1);
        schoolLayout = view.findViewById(com.welreno.uikit.R.id.tvDesc2);
        yearValueView = view.findViewById(com.welreno.uikit.R.id.tvYear);
        yearLabelView = view.findViewById(com.welreno.uikit.R.id.tvYearDesc);
        durationValueView = view.findViewById(com.welreno.uikit.R.id.tvDuration);
        durationLabelView = view.findViewById(com.welreno.uikit.R.id.tvDurationDesc);
        praiseValueView = view.findViewById(com.welreno.uikit.R.id.tvPraise);
        praiseLabelView = view.findViewById(com.welreno.uikit.R.id.tvPraiseDesc);
        wayLayout = view.findViewById(com.welreno.uikit.R.id.tvWayDesc);
        goodAtLayout = view.findViewById(com.welreno.uikit.R.id.tvGoodAtDesc);
        peopleLayout = view.findViewById(com.welreno.uikit.R.id.tvPeopleDesc);
        factionLayout = view.findViewById(com.welreno.uikit.R.id.tvSchoolDesc);
        styleLayout = view.findViewById(com.welreno.uikit.R.id.tvStyleDesc);

        wayTitleView = view.findViewById(com.welreno.uikit.R.id.tvWay);
        goodAtTitleView = view.findViewById(com.welreno.uikit.R.id.tvGoodAt);
        peopleTitleView = view.findViewById(com.welreno.uikit.R.id.tvPeople);
        factionTitleView = view.findViewById(com.welreno.uikit.R.id.tvSchool);
        styleTitleView = view.findViewById(com.welreno.uikit.R.id.tvStyle);



        cityView = view.findViewById(R.id.tvCity);

        // The card width is set once, to the screen width in pixels minus 24 dp; for example, at a
        // density of 3 on a 1080 px screen it is 1080 - 72 = 1008 px.
        final int margin = DensityUtils.dipToPxInt(view.getContext(), 24);
        final int w = view.getResources().getDisplayMetrics().widthPixels;
        container.getLayoutParams().width = w - margin;

    }



    @Override
    public void bindContentView() {
        hideHead();
        hideItemBg();

        CustomAttachDoctorIntroCard intro = (CustomAttachDoctorIntroCard)message.getAttachment();

        // The avatar is loaded with its corners rounded by 8 dp.
        Glide.with(view).load(intro.getDoctorAvatar())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(app.util3.DensityUtils.INSTANCE.dpToPx(8.0f))))
                .into(avatarView);

        nameView.setText(intro.getName());

        String city = intro.getCity();
        // An empty or null city hides the view and also clears its text, so no city from an
        // earlier message remains.
        if(TextUtils.isEmpty(city)){
            cityView.setVisibility(View.GONE);
            cityView.setText("");
        }else{
            cityView.setVisibility(View.VISIBLE);
            cityView.setText(city);
        }



        // All five section titles and rows are reset to VISIBLE on each bind, because the
        // listening layout below hides three of them and a recycled holder would otherwise stay
        // hidden.
        wayTitleView.setVisibility(View.VISIBLE);
        goodAtTitleView.setVisibility(View.VISIBLE);
        peopleTitleView.setVisibility(View.VISIBLE);
        factionTitleView.setVisibility(View.VISIBLE);
        styleTitleView.setVisibility(View.VISIBLE);
        wayLayout.setVisibility(View.VISIBLE);
        goodAtLayout.setVisibility(View.VISIBLE);
        peopleLayout.setVisibility(View.VISIBLE);
        factionLayout.setVisibility(View.VISIBLE);
        styleLayout.setVisibility(View.VISIBLE);
        // The listening layout is chosen only when consult service is exactly false and listen
        // service is exactly true. A null in either goes to the consulting layout, because
        // Boolean.equals returns false for a null argument.
        if(Boolean.FALSE.equals(intro.getConsultService())
                && Boolean.TRUE.equals(intro.getListenService())
                ){
            yearLabelView.setText("服务人次");
            // Concatenating with "" turns the number into its text form; the other statistics use
            // the same pattern.
            yearValueView.setText(""+ intro.getListenTheoryServiceLesson());

            durationLabelView.setText("回头客");
            durationValueView.setText(""+ intro.getRepurchaseCustomers());

            praiseLabelView.setText("评分");
            praiseValueView.setText(""+ intro.getScore());

            fillFlowTags(specialTagsLayout, intro.getListenSpecialTags());

            //聆听寄语
            {
                wayTitleView.setText("聆听寄语");
                // The description is wrapped in a one-entry list, so this section's title stays
                // visible even when the description is null or empty.
                fillTextList(wayLayout, Collections.singletonList(intro.getListenDesc()), Integer.MAX_VALUE, wayTitleView, true);
            }

            //专业资质
            {
                goodAtTitleView.setText("专业资质");
                fillTextList(goodAtLayout, intro.getTitles(), Integer.MAX_VALUE, goodAtTitleView, true);
            }


            // The remaining three sections have no data in listening mode and are hidden together
            // with their titles.
            peopleTitleView.setVisibility(View.GONE);
            factionTitleView.setVisibility(View.GONE);
            styleTitleView.setVisibility(View.GONE);

            peopleLayout.setVisibility(View.GONE);
            factionLayout.setVisibility(View.GONE);
            styleLayout.setVisibility(View.GONE);

        } else {

            // The array must hold at least three entries, read as years, duration and praise
            // count; a shorter array throws ArrayIndexOutOfBoundsException.
            int[] num = intro.getNum();
            int year = num[0];
            int duration = num[1];
            int praise = num[2];

            yearLabelView.setText("从业年限");
            yearValueView.setText(""+year);

            durationLabelView.setText("经验时长");
            durationValueView.setText(""+duration);

            praiseLabelView.setText("口碑数");
            praiseValueView.setText(""+praise);

            // Job titles take precedence, and titles are used only when the job title list is
            // empty; getJobTitles must not return null because size() is called on it.
            if(intro.getJobTitles().size() > 0) {
                fillFlowTags(specialTagsLayout, intro.getJobTitles());
            }else{
                fillFlowTags(specialTagsLayout, intro.getTitles());
            }

            //咨询方式
            {
                wayTitleView.setText("咨询方式");
                fillTextList(wayLayout, intro.getWay(), Integer.MAX_VALUE, wayTitleView, true);
            }

            //擅长领域
            {
                goodAtTitleView.setText("擅长领域");
                // The caps are three entries for domains, four for people, two for faction and
                // four for style; entries beyond a cap are dropped.
                fillTextList(goodAtLayout, intro.getDomain(), 3, goodAtTitleView, true);
            }

            //针对人群

            {
                // These three sections set no title text here, so their titles keep the layout's
                // text and are hidden only when their list is empty.
                fillTextList(peopleLayout, intro.getPeople(), 4, peopleTitleView, true);
            }

            //流派，学校
            {
                fillTextList(factionLayout, intro.getFaction(), 2, factionTitleView, true);
            }

            //咨询风格
            {
                fillTextList(styleLayout, intro.getStyle(), 4, styleTitleView, true);
            }
        }


        //履历
        {
            // With a null title and hiddenTitle false, an empty résumé list just clears the rows
            // and toggles no title.
            fillTextList(schoolLayout, intro.getSchool(), Integer.MAX_VALUE, null, false);
        }

    }

    @Override
    public void onItemClick() {
        // The URL uses the doctor id of the signed-in user from UserHelper, not a value from the
        // card's attachment, followed by a fixed pagePosition query.
        MyHomePageActivity.Companion.start(context, UrlConfig.INSTANCE.getExpertsUrl()
                + UserHelper.getInstance().getUserInfo2().getUserInfo().getDoctorId()
                + "?pagePosition=zjCover");
    }
}
