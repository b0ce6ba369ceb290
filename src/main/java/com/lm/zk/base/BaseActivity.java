/*
 * Base for the app's activities: on destroy it passes its subscriptions field to
 * SubscriptionUtil.unsubscribeIfActive.
 */
package com.lm.zk.base;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.lm.zk.network.SubscriptionUtil;

public abstract class BaseActivity extends AppCompatActivity {
    private rx.subscriptions.CompositeSubscription subscriptions;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SubscriptionUtil.unsubscribeIfActive(subscriptions);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item finishes the activity and reports the event as handled; every
        // other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else return super.onOptionsItemSelected(item);
    }
}
