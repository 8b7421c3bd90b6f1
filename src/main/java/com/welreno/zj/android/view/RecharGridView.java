/*
 * Fixed set of six RoundCornerButton children from the ui_recharge_gv layout used as a grid of
 * choices. Each constructor inflates the layout, lets ButterKnife fill the rcb_ fields, then
 * setupButtons collects them into an ordered list, applies a style and attaches click handlers
 * that report the button and its position. setTexts labels the buttons from a list of integers in
 * that same order.
 */
package com.welreno.zj.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 包含6个RoundCornerButton的grid
 */

public class RecharGridView extends LinearLayout {

    /**
     * Filled by ButterKnife.bind through RecharGridView_ViewBinding; null until then.
     */
    @BindView(R.id.rcb_01)
    public RoundCornerButton rcb_01;
    @BindView(R.id.rcb_02)
    public RoundCornerButton rcb_02;
    @BindView(R.id.rcb_03)
    public RoundCornerButton rcb_03;
    @BindView(R.id.rcb_04)
    public RoundCornerButton rcb_04;
    @BindView(R.id.rcb_05)
    public RoundCornerButton rcb_05;
    @BindView(R.id.rcb_06)
    public RoundCornerButton rcb_06;
    /**
     * Positions 0 to 5 hold rcb_01 to rcb_06; these positions are the index passed to listeners
     * and the order setTexts follows.
     */
    public List<RoundCornerButton> buttons=new ArrayList<>();

    public RecharGridView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ui_recharge_gv,this);
        // Binding must follow inflation, since it looks the ids up among the children, and precede
        // setupButtons, which adds the fields to the list.
        ButterKnife.bind(this);
        setupButtons();
    }


    public RecharGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_recharge_gv,this);
        ButterKnife.bind(this);
        setupButtons();
    }

    public RecharGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ui_recharge_gv,this);
        ButterKnife.bind(this);
        setupButtons();
    }

    public List<RoundCornerButton> getChildList(){
        return buttons;
    }
    /**
     * Runs once per constructor; each call appends the six buttons again.
     */
    public void setupButtons(){
        buttons.add(rcb_01);
        buttons.add(rcb_02);
        buttons.add(rcb_03);
        buttons.add(rcb_04);
        buttons.add(rcb_05);
        buttons.add(rcb_06);
        for(int i=0;i<buttons.size();i++) {
            buttons.get(i).applyStyle(0,0);
        }
        bindClickListeners();
    }

    public void bindClickListeners(){
        for (int i = 0; i <buttons.size() ; i++) {
            // Copies i into a final local so each lambda keeps its own position.
            final int index=i;
            buttons.get(i).setOnClickListener(view-> dispatchItemClick(index,view));

        }
    }

    /**
     * Clicks are dropped while no listener is set.
     */
    private void dispatchItemClick(int index, View view) {
        if(itemClickListener!=null){
            itemClickListener.onItemClick(view,index);
        }
    }

    /**
     * Needs at least six values, otherwise texts.get throws IndexOutOfBoundsException; extra
     * values are ignored. A list starting with 10 puts "10" on rcb_01.
     */
    public void setTexts(List<Integer> texts){
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setText(String.valueOf(texts.get(i)));
        }
    }
    public interface OnItemClickListener{
        void onItemClick(View view,int index);
    }
    public OnItemClickListener itemClickListener;
    public void setItemClickListener(OnItemClickListener itemClickListener){
        this.itemClickListener=itemClickListener;
    }

}
