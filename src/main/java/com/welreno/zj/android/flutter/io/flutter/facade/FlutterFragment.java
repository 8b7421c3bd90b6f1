/*
 * Shows a Flutter view inside an AndroidX fragment, opening it at a route taken from the fragment
 * arguments.
 */
package com.welreno.zj.android.flutter.io.flutter.facade;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import io.flutter.view.FlutterView;

public class FlutterFragment  extends Fragment {
    public static final String ARG_ROUTE ="route";
    /**
     * Used when the fragment has no arguments; when arguments are set, onCreate replaces it with
     * their ARG_ROUTE string.
     */
    private String mRoute ="/";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            mRoute = getArguments().getString(ARG_ROUTE);
        }
    }

    @Nullable
    @Override
    public FlutterView onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the view from the host activity, this fragment's lifecycle and the route chosen
        // in onCreate, so onCreate must run first.
        return Flutter.createView(getActivity(),getLifecycle(),mRoute);//使用自己的
    }

    @Override
    public void onInflate(Context context, AttributeSet attrs, Bundle savedInstanceState) {
        super.onInflate(context, attrs, savedInstanceState);

    }
}
