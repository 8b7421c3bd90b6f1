/*
 * Binds the views of the im_ui_message_custom_time_remaining layout to typed final fields, so
 * callers can fill in the service details and the calendar list without searching the tree again.
 * Both inflate overloads build the tree and pass its root to bind. bind casts the root, looks up
 * eight children by id in a fixed order, and builds the object only when every lookup succeeds.
 * The first failed lookup ends the search and throws with that id's resource name.
 */
package com.welreno.zj.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welreno.zj.android.R;

public final class ImUiMessageCustomTimeRemainingBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind passes the same ConstraintLayout object here and to layout, so the
     * two fields always refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final RecyclerView rvCalendar;

    @NonNull
    public final TextView serviceName;

    @NonNull
    public final TextView servicePrice;

    @NonNull
    public final TextView serviceTime;

    @NonNull
    public final TextView serviceType;

    @NonNull
    public final TextView subscribeBottom;

    @NonNull
    public final TextView tvTitleNew;

    @NonNull
    public final View viewLine;

    /**
     * Private, so the static bind method is the only way to create an instance, and bind calls
     * this only after every child lookup has returned a non-null view.
     */
    private ImUiMessageCustomTimeRemainingBinding(@NonNull ConstraintLayout rootView,
                                                  @NonNull ConstraintLayout layout, @NonNull RecyclerView rvCalendar,
                                                  @NonNull TextView serviceName, @NonNull TextView servicePrice,
                                                  @NonNull TextView serviceTime, @NonNull TextView serviceType,
                                                  @NonNull TextView subscribeBottom, @NonNull TextView tvTitleNew,
                                                  @NonNull View viewLine) {
        this.rootView = rootView;
        this.layout = layout;
        this.rvCalendar = rvCalendar;
        this.serviceName = serviceName;
        this.servicePrice = servicePrice;
        this.serviceTime = serviceTime;
        this.serviceType = serviceType;
        this.subscribeBottom = subscribeBottom;
        this.tvTitleNew = tvTitleNew;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and the caller
     * must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static ImUiMessageCustomTimeRemainingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImUiMessageCustomTimeRemainingBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root rather than parent, while
        // a non-null parent still supplies layout params. Attaching is done only by the explicit
        // addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.im_ui_message_custom_time_remaining, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImUiMessageCustomTimeRemainingBinding bind(@NonNull View rootView) {
        // The cast requires the layout's root to be a ConstraintLayout and throws
        // ClassCastException otherwise, before any child is searched.
        ConstraintLayout layout = (ConstraintLayout) rootView;

        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // id is set before each search, so at a break it names the absent view. For example,
            // if rv_calendar is found but service_name is not, the code breaks with id equal to
            // R.id.service_name and the later lookups never run.
            id = R.id.rv_calendar;
            RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
            if (rvCalendar == null) {
                break missingId;
            }

            id = R.id.service_name;
            TextView serviceName = ViewBindings.findChildViewById(rootView, id);
            if (serviceName == null) {
                break missingId;
            }

            id = R.id.service_price;
            TextView servicePrice = ViewBindings.findChildViewById(rootView, id);
            if (servicePrice == null) {
                break missingId;
            }

            id = R.id.service_time;
            TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
            if (serviceTime == null) {
                break missingId;
            }

            id = R.id.service_type;
            TextView serviceType = ViewBindings.findChildViewById(rootView, id);
            if (serviceType == null) {
                break missingId;
            }

            id = R.id.subscribe_bottom;
            TextView subscribeBottom = ViewBindings.findChildViewById(rootView, id);
            if (subscribeBottom == null) {
                break missingId;
            }

            id = R.id.tv_title_new;
            TextView tvTitleNew = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleNew == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned views, so every field of the new
            // object is non-null as its annotation states.
            return new ImUiMessageCustomTimeRemainingBinding((ConstraintLayout) rootView, layout, rvCalendar,
                    serviceName, servicePrice, serviceTime, serviceType, subscribeBottom, tvTitleNew, viewLine);
        }
        // getResourceName turns the numeric id into its full name, of the form package:id/entry,
        // so the message names the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
