package com.welreno.zj.android.fragment.mind;

import android.content.Intent;
import android.os.Bundle;

import com.welreno.zj.android.R;
import com.welreno.zj.android.base.BaseActivity;

/**
 * Hosts the Q&A lists (Fragment_mind). The tag filter is started from here, so its chosen tag
 * ("cate") comes back through this activity and is handed to the fragment.
 */
public class MindActivity extends BaseActivity {
    private Fragment_mind fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mind);
        fragment = new Fragment_mind();
        getSupportFragmentManager().beginTransaction().replace(R.id.mind_container, fragment).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Fragment_mind.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            fragment.onResult(data.getIntExtra("cate", 0));
        }
    }
}
