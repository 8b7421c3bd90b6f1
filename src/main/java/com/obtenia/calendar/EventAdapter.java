/*
 * Feeds a RecyclerView with ScheduleEvent entries: an entry carrying a ServiceOrder becomes an
 * appointment card, and any other entry becomes a no-event placeholder. It also serves as a
 * StickyHeaderAdapter, using the entry's timestamp as the header id and filling the header with
 * the entry's date, with text and colour picked from the date's state. A card's look comes from
 * two inputs: the order's service status picks background, text and divider colours, and the date
 * state picks opacity. Taps on a card go to the registered OnEventClickListener with the order and
 * its adapter position.
 */
package com.obtenia.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import sticky.StickyHeaderAdapter;

import app.service.ServiceOrder;

import com.obtenia.calendar.model.CalendarDate;

import java.util.ArrayList;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {
    /**
     * View types returned by getItemViewType and read by onCreateViewHolder; any value other than
     * TYPE_EVENT produces a placeholder.
     */
    public static final int TYPE_NO_EVENT = 0;
    public static final int TYPE_EVENT = 1;

    private final LayoutInflater layoutInflater;
    /**
     * Drawables and colours are resolved once in the constructor and reused for every bind.
     */
    private final Drawable bgBlueDrawable;
    private final Drawable bgGrayDrawable;
    private final Drawable bgStripeDrawable;

    private final int tvBlueColor;
    private final int tvGrayColor;
    private final int tvGrayTitleColor;
    private final int tvDarkColor;

    private final int dividerBlueColor;
    private final int dividerGrayColor;

    /**
     * Backing list: addData appends to it and getData exposes this same instance.
     */
    private ArrayList<ScheduleEvent> scheduleEvents = new ArrayList<>();
    private OnEventClickListener mOnEventClickListener;

    public EventAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        bgBlueDrawable = context.getDrawable(R.drawable.bg_event_blue);
        bgGrayDrawable =context.getDrawable(R.drawable.bg_event_gray);
        bgStripeDrawable =context.getDrawable(R.drawable.bg_event_stripe);

        tvBlueColor = Color.parseColor("#ff1698ff");
        tvGrayColor = Color.parseColor("#ffafb5cb");
        tvGrayTitleColor = Color.parseColor("#ffc0c0c0");
        tvDarkColor = Color.parseColor("#ff1c1f28");

        dividerBlueColor=Color.parseColor("#4F6EC8F9");
        dividerGrayColor=Color.parseColor("#ffdce3e9");
    }

    public void addData(ArrayList<ScheduleEvent> data) {
        // Null or empty input is ignored. Nothing here notifies the RecyclerView, so the caller
        // must issue a notify call after adding.
        if (data == null || data.isEmpty()) return;
        this.scheduleEvents.addAll(data);
    }


    @Override
    public long getHeaderId(int position) {
        // Entries with equal timestamps get the same header id; -1 is returned only when the list
        // is empty.
        if (scheduleEvents == null || scheduleEvents.isEmpty()) return -1;
        return getItem(position).getTimestamp();
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvDate;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            tvDate = itemView.findViewById(R.id.tv_date);
        }
    }

    public static class NoEventViewHolder extends RecyclerView.ViewHolder {

        public NoEventViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static so the click handler can reach the adapter's listener and getItem.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        private final View clEventBg;
        private final View vDivider;
        private final TextView tvName;
        private final TextView tvStartTime;
        private final TextView tvEndTime;
        private final TextView tvProgress;
        private final TextView tvDuration;
        private final TextView tvWay;

        private final ImageView ivStore;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);

            clEventBg = itemView.findViewById(R.id.cl_event_bg);
            vDivider=itemView.findViewById(R.id.v_divider);
            tvName = itemView.findViewById(R.id.tv_name);
            tvStartTime=itemView.findViewById(R.id.tv_start_time);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvDuration = itemView.findViewById(R.id.tv_duration);
            tvWay = itemView.findViewById(R.id.tv_contact_way);
            ivStore = itemView.findViewById(R.id.iv_store);
            clEventBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnEventClickListener != null) {
                        // NO_POSITION is returned when the row no longer maps to a list position,
                        // for example while it is being removed, and indexing with it would throw.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;
                        mOnEventClickListener.onEventClick(getItem(adapterPosition).getEvent(), adapterPosition);
                    }
                }
            });

        }

        /**
         * Colours are set on every bind because holders are reused across rows with different
         * statuses.
         */
        private void updateTvColor(int textColor) {
            tvStartTime.setTextColor(textColor);
            tvEndTime.setTextColor(textColor);
            tvName.setTextColor(textColor);
            tvProgress.setTextColor(textColor);
            tvDuration.setTextColor(textColor);
            tvWay.setTextColor(textColor);
        }

        private void updateDividerColor(int dividerColor){
            vDivider.setBackgroundColor(dividerColor);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry, or an entry without a ServiceOrder, yields TYPE_NO_EVENT.
        if (scheduleEvents != null && !scheduleEvents.isEmpty()) {
            ScheduleEvent scheduleEvent = scheduleEvents.get(position);
            if (scheduleEvent != null && scheduleEvent.getEvent() != null) {
                return TYPE_EVENT;
            }
        }
        return TYPE_NO_EVENT;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only TitleViewHolder is filled; a null entry or null date returns early and leaves the
        // header as it was last bound.
        if (holder instanceof TitleViewHolder) {
            ScheduleEvent scheduleEvent = getItem(position);
            if (scheduleEvent == null) return;
            CalendarDate selectedDate = scheduleEvent.getDate();
            if (selectedDate == null) return;
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            TextView tvDate = titleViewHolder.tvDate;
            // State 1 shows only the week text. Any other state prefixes month and day, so month
            // 5, day 9 reads "5月9日 " followed by the week text.
            if (selectedDate.getState() == 1) {
                tvDate.setText(selectedDate.getWeekStr());
            } else {
                tvDate.setText(String.format("%d月%d日 %s", selectedDate.month, selectedDate.day, selectedDate.getWeekStr()));
            }
            // State 1 is blue, 0 is light gray and anything else is dark.
            switch (selectedDate.getState()) {
                case 1:
                    tvDate.setTextColor(tvBlueColor);
                    break;
                case 0:
                    tvDate.setTextColor(tvGrayTitleColor);
                    break;
                default:
                    tvDate.setTextColor(tvDarkColor);
                    break;
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ScheduleEvent scheduleEvent = getItem(position);
        if (scheduleEvent == null) return;
        ServiceOrder scheduledEvent = scheduleEvent.getEvent();
        // Placeholder entries have no ServiceOrder, so their rows get no binding past this point.
        if (scheduledEvent == null) return;
        if (holder instanceof EventViewHolder) {
            EventViewHolder eventViewHolder = (EventViewHolder) holder;
            eventViewHolder.tvStartTime.setText(scheduledEvent.getStartTimeStr());
            eventViewHolder.tvEndTime.setText(scheduledEvent.getEndTimeStr());
            eventViewHolder.tvName.setText(scheduledEvent.getUserName());
            eventViewHolder.tvProgress.setText(scheduledEvent.getCurrentNum() + "/" + scheduledEvent.getSumNum());
            eventViewHolder.tvDuration.setText(scheduledEvent.getAppointmentDuration() + "分钟");
            eventViewHolder.tvWay.setText(scheduledEvent.getServiceTypeStr());
            // Both branches set visibility, so a reused holder never keeps the store icon from a
            // previous row.
            if (scheduledEvent.isStoreRoomRecord()) {
                eventViewHolder.ivStore.setVisibility(View.VISIBLE);
            } else {
                eventViewHolder.ivStore.setVisibility(View.GONE);
            }
            Drawable evetDrawable = null;
            int textColor = tvBlueColor;
            int dividerColor=dividerBlueColor;
            int serviceStatus = scheduledEvent.getServiceStatus();
            int state = scheduleEvent.getDate().getState();
            // Entries whose date state is 0 draw at half opacity, and every other state restores
            // full opacity.
            if (state == 0) {
                eventViewHolder.clEventBg.setAlpha(0.5f);
            } else {
                eventViewHolder.clEventBg.setAlpha(1f);
            }
            // Status 1 uses the stripe background; 3, 4 and 5 switch background, text and divider
            // to gray; 2 and 99 use blue. Any other status clears the background while keeping
            // blue text and divider.
            if (serviceStatus == 1) {
                evetDrawable = bgStripeDrawable;
            } else if (serviceStatus == 3 || serviceStatus == 4 || serviceStatus == 5) {
                evetDrawable = bgGrayDrawable;
                textColor=tvGrayColor;
                dividerColor=dividerGrayColor;
            } else if (serviceStatus == 99) {
                evetDrawable = bgBlueDrawable;
            } else if (serviceStatus == 2) {
                evetDrawable = bgBlueDrawable;
            }
            eventViewHolder.updateTvColor(textColor);
            eventViewHolder.updateDividerColor(dividerColor);
            eventViewHolder.clEventBg.setBackground(evetDrawable);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_EVENT inflates the card layout; every other type gets the placeholder layout.
        if (viewType == TYPE_EVENT) {
            return new EventViewHolder(layoutInflater.inflate(R.layout.item_event_schedule, parent, false));
        }
        return new NoEventViewHolder(layoutInflater.inflate(R.layout.item_no_event, parent, false));
    }

    public ArrayList<ScheduleEvent> getData() {
        return scheduleEvents;
    }

    /**
     * Indexes the list directly, so an invalid position throws IndexOutOfBoundsException.
     */
    public ScheduleEvent getItem(int position) {
        return scheduleEvents.get(position);
    }

    @Override
    public int getItemCount() {
        return scheduleEvents == null ? 0 : scheduleEvents.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new TitleViewHolder(layoutInflater.inflate(R.layout.item_event_title, parent, false));
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        // Passing null turns card clicks into no-ops, since the click handler checks for a
        // listener first.
        mOnEventClickListener = onEventClickListener;
    }

    public interface OnEventClickListener {
        void onEventClick(ServiceOrder service, int position);
    }
}
