/*
 * Fetches the country list from the server and shows it as a list of rows, each with a country
 * name and its "+" dialing prefix. A progress dialog stays up for as long as the request runs.
 * Tapping a row returns code, name and en_name with result code 45 and closes the screen;
 * ForgetActivity waits for that result with request code 44.
 */
package com.welreno.zj.android.activity.forget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;
import com.welreno.zj.android.base.CallRequest;
import com.welreno.zj.android.bean.CountryListBean;
import com.welreno.zj.android.http.RetrofitUtils;
import com.welreno.zj.android.utils.ToastUtils;
import com.welreno.zj.android.view.JumpTextView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CountryListActivity extends BaseActivity {

    @BindView(R.id.country_lv)
    ListView mListView;
    /**
     * The adapter is given this same list object, so appending to it and calling
     * notifyDataSetChanged updates the view.
     */
    private List<CountryListBean.Country> list = new ArrayList<>();
    private CountryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // The adapter is attached before any data arrives, so the list stays empty until the
        // request succeeds.
        mAdapter = new CountryAdapter(list, this);
        mListView.setAdapter(mAdapter);
        getData();
    }

    public void getData() {
        CountryListActivity activity = this;
        RetrofitUtils.countryList(new CallRequest.CountryList()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(() -> {
                    activity.showProgressDialog(null);
                })
                .doAfterTerminate(this::dismissProgressDialog)
                .subscribe(countryListBean -> {
                    if (countryListBean.getCode() == 0) {
                        // addAll appends, so calling getData a second time would list each country
                        // twice.
                        activity.list.addAll(countryListBean.getData().getCountryList());
                        activity.mAdapter.notifyDataSetChanged();
                    } else {
                        // A non-zero code leaves the list empty and shows the server's message.
                        ToastUtils.toastShort(activity.mContext, countryListBean.getMsg());
                    }
                }, RetrofitUtils::handleError);
    }

    public class CountryAdapter extends BaseAdapter {

        private List<CountryListBean.Country> list;
        private Context context;

        public CountryAdapter(List<CountryListBean.Country> list, Context context) {
            this.list = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is built for every position; convertView is not reused.
            JumpTextView jumpTextView = new JumpTextView(context);
            final CountryListBean.Country country = list.get(position);
            jumpTextView.setLeftText(country.getName());
            jumpTextView.setRightText("+" + country.getCode());
            jumpTextView.setArrow(false);
            jumpTextView.setOnClickListener(v -> {
                Intent intent = new Intent();
                intent.putExtra("code", country.getCode());
                intent.putExtra("name", country.getName());
                intent.putExtra("en_name", country.getEn_name());
                // Result code 45 is the value ForgetActivity matches, together with request code
                // 44.
                setResult(45, intent);
                finish();
            });
            return jumpTextView;
        }

    }
}
