/*
 * Activity that reads content and credential extras from its intent, requests the detail record
 * through ElmetraNetManager, and logs each returned URL's type and value.
 */
package com.elmetra.recommenderlib.widget;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.elmetra.recommenderlib.R;
import com.elmetra.recommenderlib.domain.DetailBean;
import com.elmetra.recommenderlib.domain.TokenBean;
import com.elmetra.recommenderlib.domain.UrlsBean;
import com.elmetra.recommenderlib.observer.BaseObserver;
import com.elmetra.recommenderlib.service.ElmetraNetManager;
import com.elmetra.recommenderlib.util.ElmetraLog;

public class VideoPlayerActivity extends AppCompatActivity {
    ElmetraNetManager netManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        netManager = new ElmetraNetManager.Builder().build();
        // Fetching only on a fresh start keeps a recreated activity, for example after rotation,
        // from requesting the detail again.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String clid = intent.getStringExtra("clid");
            String contenttype = intent.getStringExtra("contenttype");
            String token = intent.getStringExtra("token");
            String mandevid = intent.getStringExtra("mandevid");
            // The token and mandevid extras become the credentials for the request. Any extra that
            // is missing arrives as null.
            TokenBean tokenBean = new TokenBean();
            tokenBean.httpusertoken = token;
            tokenBean.mandevid = mandevid;
            try {
                // Subscribes straight away. The catch below handles only exceptions thrown while
                // building or subscribing, not errors delivered to the observer.
                netManager.fetchDetailInfo(tokenBean, clid, contenttype).subscribe(new BaseObserver() {
                    @Override
                    public void onSuccess(Object o) {
                        // The observer's result is untyped, so it is cast to DetailBean. Each URL
                        // is then logged at error level.
                        DetailBean bean = (DetailBean) o;
                        printUrls(bean);

                    }

                    public void printUrls(DetailBean detailBean) {
                        for (UrlsBean urlsBean : detailBean.urls) {
                            ElmetraLog.e("type " + urlsBean.type + " value " + urlsBean.value);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
