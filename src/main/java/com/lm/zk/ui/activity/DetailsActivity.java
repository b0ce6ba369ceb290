/*
 * Detail screen for one RedPacket passed in the intent extras. start bundles a title and the
 * packet, as a Serializable under "data". onCreate reads the packet back, binds it to the layout
 * and wires three throttled click targets. Back closes the screen, the phone row dials the
 * packet's number, and the collect row marks it as collected.
 */
package com.lm.zk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.jakewharton.rxbinding.view.RxView;
import com.lm.zk.ActivityDetailsBinding;
import com.lm.zk.R;
import com.lm.zk.base.BaseActivity;
import com.lm.zk.model.RedPacket;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class DetailsActivity extends BaseActivity {

    private ActivityDetailsBinding binding;
    private RedPacket packet;


    public static void start(Activity launcher, String title, RedPacket packet) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putSerializable("data", packet);
        Intent intent = new Intent(launcher, DetailsActivity.class);
        intent.putExtras(bundle);
        // With a null options bundle this behaves as a plain startActivity.
        android.support.v4.app.ActivityCompat.startActivity(launcher, intent, null);
    }


    final void onCloseClick(Void v) {
        closeActivity();
    }

    void onFavoriteClick(Void v) {
        showFavorited();
    }

    private void showFavorited() {
        // Only the collect views change here; nothing else is updated.
        binding.collectLayout.setSelected(true);
        binding.collectText.setText("已收藏");
    }

    private void closeActivity() {
        finish();
    }

    private void dialTel() {
        try {
            // ACTION_CALL places the call directly and needs the call-phone permission. When the
            // permission is refused or no activity handles the intent, the exception becomes a
            // toast asking the user to check that permission.
            Intent call = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + packet.getTel()));
            startActivity(call);
        } catch (Exception e) {
            Toast.makeText(DetailsActivity.this, "拨打电话失败， 请确认是否开启电话权限!", Toast.LENGTH_LONG).show();
        }
    }

    void onCallClick(Void v) {
        dialTel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_details);
        // Cast back from the Serializable stored by start; if the screen is launched without that
        // extra, packet is null.
        packet = (RedPacket) getIntent().getSerializableExtra("data");
        binding.setRedPacket(packet);
        RxView.clicks(binding.backLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onCloseClick(aVoid);
            }
        });
        RxView.clicks(binding.telLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onCallClick(aVoid);
            }
        });
        RxView.clicks(binding.collectLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onFavoriteClick(aVoid);
            }
        });
    }
}
