/*
 * Builds the profile tab as a set of clickable rows, all handled by one onClick that switches on
 * the view id. Each row either opens another screen or changes on-screen text and shows a toast;
 * nothing is stored or cleared by this code.
 */
package com.lm.zk.ui.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lm.zk.R;
import com.lm.zk.ui.activity.CrossTalkActivity;
import com.lm.zk.ui.activity.PublishWorkActivity;

public class ProfileFragment extends Fragment implements View.OnClickListener{
    private LinearLayout collectionLayout,publishLayout,suggestionLayout,cleanLayout,aboutLayout;
    private TextView cleanNumText,collectionText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment3_layout,container,false);
        initViews(view);
        return view;
    }

    /**
     * Both the collection row and its text view are registered, so tapping either one reaches the
     * same case.
     */
    private void initViews(View view) {
        collectionLayout=view.findViewById(R.id.lin_collection);
        publishLayout=view.findViewById(R.id.lin_publish);
        suggestionLayout=view.findViewById(R.id.lin_suggestion);
        cleanLayout=view.findViewById(R.id.lin_clean);
        aboutLayout=view.findViewById(R.id.lin_about);
        cleanNumText=view.findViewById(R.id.clean_num);
        collectionText=view.findViewById(R.id.collection);
        collectionLayout.setOnClickListener(this);
        publishLayout.setOnClickListener(this);
        suggestionLayout.setOnClickListener(this);
        cleanLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        collectionText.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            // Marks the text as selected and changes its label; nothing is saved, and tapping
            // again repeats the same change.
            case R.id.lin_collection:
            case R.id.collection:
                collectionText.setSelected(true);
                collectionText.setText("已收藏");
                break;
            case R.id.lin_publish:
                PublishWorkActivity.start(getActivity());
                break;
            case R.id.lin_suggestion:
                CrossTalkActivity.start(getActivity());
                break;
            // Shows a long toast centred on screen and offset by 20 on the y axis.
            case R.id.lin_about:
                Toast mToast = Toast.makeText(getContext(), "QQ:" +"123456789", Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 20);
                mToast.show();
                break;
            // Only sets the displayed size to 0MB and confirms with a toast; this code touches no
            // files.
            case R.id.lin_clean:
                cleanNumText.setText("0MB");
                Toast toast = Toast.makeText(getContext(), "清除成功", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 20);
                toast.show();
                break;
            default:
                break;
        }
    }
}
