/*
 * Discovery tab: it inflates its layout, sets the top-bar text and gives the ChoiceView a
 * PermissionAnimatorListener built with this fragment. Runtime permission results that arrive at
 * the fragment are forwarded to the PermissionManager singleton. Page visits are reported to Umeng
 * analytics in onResume and onPause.
 */
package com.torvimex.genglish.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvimex.genglish.R;
import com.torvimex.genglish.permission.PermissionManager;
import com.torvimex.genglish.view.ChoiceView;

public class DiscoveryFragment extends Fragment {

    private ChoiceView choiceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        TextView tv = (TextView) rootView.findViewById(R.id.topTtile);
        tv.setText("发现");
        choiceView = (ChoiceView) rootView.findViewById(R.id.choiceView);
        // The listener is assigned directly to ChoiceView's public field and holds a reference to
        // this fragment.
        choiceView.listener = new PermissionAnimatorListener(this);
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // requestCode is dropped; PermissionManager receives only the permission names and their
        // grant results.
        PermissionManager.getInstance().onRequestPermissionsResult(permissions, grantResults);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause must pass the same page name.
        com.umeng.analytics.MobclickAgent.onPageStart("DiscoveryFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("DiscoveryFragment");
    }

}
