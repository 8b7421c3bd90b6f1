/*
 * Shows a list of country dialling codes fetched from the server and returns the tapped country to
 * the caller. initView reads the caller's current code and finds the views; initData then attaches
 * the adapter and starts the fetch. The adapter holds the same list object as the activity, so
 * appending results and calling notifyDataSetChanged is enough to refresh the rows. A tap puts the
 * code, name and English name into a result with result code 45 and closes the screen with a
 * slide-down animation.
 */
package com.welreno.zj.android.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.welreno.zj.android.R;
import com.welreno.zj.android.activity.publishGood.ui.BaseTopBarActivity;

import com.welreno.zj.android.bean.CountryResponse;

import api.ApiClient;
import api.ApiRequestObserver;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 国家列表
 */

public class CountryListActivity extends BaseTopBarActivity {
    public ListView mListView;
    private List<CountryResponse.Country> list = new ArrayList<>();
    private CountryAdapter mAdapter;
    /**
     * Raw code of the caller's current country, compared as-is against each country's code to pick
     * the highlighted row. It is null when the extra is absent, and then no row is highlighted.
     */
    public String userCountryCode;
    public ImageView iv_close;

    @Override
    public int setupLayoutRes() {
        return R.layout.user_activity_country_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        userCountryCode = getIntent().getStringExtra("userCountryCode");
        mListView = findViewById(R.id.country_lv);
        iv_close = findViewById(com.obtenia.trtc.R.id.iv_close);
    }

    @Override
    public void initData() {
        //适配器设置数据源
        mAdapter = new CountryAdapter(list, this,userCountryCode);
        // This relies on initView having already set mListView, iv_close and userCountryCode.
        mListView.setAdapter(mAdapter);
        //添加监听
        iv_close.setOnClickListener((View v) -> {
            CountryListActivity.this.overridePendingTransition(0, R.anim.platform_slide_out_to_bottom);
            finish();
        });
        getData();
    }

    public void getData() {
        ApiClient.getCountryList2()
                .compose(new ApiRequestObserver<>(true))
                .subscribe(s -> {
                    // Only a reply code of "0" fills the list; any other reply leaves it empty and
                    // shows no message.
                    if (s.code.equals("0")) {
                        list.addAll(((CountryResponse) s.data).getCountryList());
                        mAdapter.notifyDataSetChanged();
                    }
                },ApiClient::handleRequestError);
    }

    /**
     * Row adapter over the list shared with the activity. Each row view is inflated fresh, so no
     * colour from an earlier row carries over, and rows that don't match need no colour reset.
     */
    public class CountryAdapter extends BaseAdapter {
        public List<CountryResponse.Country> list;
        public Context context;
        public String userCountryCode;

        public CountryAdapter(List<CountryResponse.Country> list, Context context,String userCountryCode) {
            this.list = list;
            this.context = context;
            this.userCountryCode = userCountryCode;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View convertView = LayoutInflater.from(context).inflate(R.layout.user_item_country_phone_code, viewGroup, false);
            TextView tv_name = convertView.findViewById(R.id.tv_name);
            TextView tv_code = convertView.findViewById(R.id.tv_code);
            final CountryResponse.Country country = list.get(position);
            tv_name.setText(country.getName());
            // Removes one leading "00" for display only: "0086" shows as "+86", and "86" also
            // shows as "+86".
            tv_code.setText("+" + country.getCode().replaceFirst("^00", ""));
            // The highlight compares the unstripped code, so the caller must pass the code in the
            // same form the server returns it.
            if(country.getCode().equals(userCountryCode)){
                tv_name.setTextColor(Color.parseColor("#1DA1F2"));
                tv_code.setTextColor(Color.parseColor("#1DA1F2"));
            }
            convertView.setOnClickListener((View var) -> {
                selectCountry(country,var);
            });
            return convertView;
        }
        //选择
        private void selectCountry(CountryResponse.Country country,View view) {
//              1.需要返回几个参数  国家区号,国家中文名称,国家英文名称
                Intent intent = new Intent();
                intent.putExtra("code", country.getCode());
                intent.putExtra("name", country.getName());
                intent.putExtra("en_name", country.getEn_name());
            // Returns result code 45 with the extras code, name and en_name; the code extra keeps
            // any leading 00.
            CountryListActivity.this.setResult(45,intent);
                CountryListActivity.this.overridePendingTransition(0, R.anim.platform_slide_out_to_bottom);
                finish();
        }
    }
    @Override
    public boolean needTitleBar() {
        // Returns false so the base top-bar screen adds no title bar; this layout supplies its own
        // close icon.
        return false;
    }
}
