/*
 * Builds the settings screen: it inflates the layout, fills in the cache size, user name, avatar
 * and music-icon status, and sends every tappable row through one onClick switch keyed on view id.
 * Profile edits go through a ProfileDialog kept in a field, and onResume asks that dialog to
 * upload the avatar. The music setting is a three-value integer in AppConfig: onClick advances it,
 * updateMusicStatus turns it into a label, and the host activity then refreshes its button. Page
 * start and end are reported to the analytics agent on resume and pause.
 */
package com.torvimex.genglish.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvimex.genglish.R;
import com.torvimex.genglish.dialog.ProfileDialog;
import com.torvimex.genglish.helper.ShareUtils;
import com.torvimex.genglish.helper.FormatUtils;
import com.torvimex.genglish.model.AppConfig;
import com.torvimex.genglish.model.UserInfo;
import com.torvimex.genglish.model.UserSession;

/**
 * 设置
 */
public class SetFragment extends Fragment implements View.OnClickListener{

    private TextView cacheSizeText;
    private TextView musicStatusText;
    private TextView nameText;
    private SimpleDraweeView avatarView;

    /**
     * Set only when a profile dialog is opened from onClick and never cleared here, so once the
     * first one has been shown, every later resume calls uploadAvatar on the latest dialog.
     */
    private ProfileDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_set, container, false);
        cacheSizeText = (TextView) rootView.findViewById(R.id.set_cachesize);
        musicStatusText = (TextView) rootView.findViewById(R.id.set_music_status);
        nameText = (TextView) rootView.findViewById(R.id.set_name);
        avatarView = (SimpleDraweeView) rootView.findViewById(R.id.set_image);
        // The view fields must be assigned above before these calls, since each update method
        // writes into them.
        updateCacheSize();
        updateUserInfo();
        updateMusicStatus();

        nameText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        rootView.findViewById(R.id.set_info).setOnClickListener(this);
        rootView.findViewById(R.id.set_collect).setOnClickListener(this);
        rootView.findViewById(R.id.set_feedback).setOnClickListener(this);
        rootView.findViewById(R.id.set_response).setOnClickListener(this);
        rootView.findViewById(R.id.set_aboutus).setOnClickListener(this);
        rootView.findViewById(R.id.set_mini).setOnClickListener(this);
        rootView.findViewById(R.id.set_clearcache).setOnClickListener(this);
        rootView.findViewById(R.id.set_music).setOnClickListener(this);
        return rootView;
    }


    private void updateCacheSize(){
        long size = com.facebook.imagepipeline.core.ImagePipelineFactory.getInstance().getMainFileCache().getSize();
        // A zero or negative disk cache size shows an empty label rather than a formatted zero.
        if(size<=0){
            cacheSizeText.setText("");
        } else {
            cacheSizeText.setText(FormatUtils.formatSize(size));
        }
    }

    final void updateUserInfo(){
        UserInfo user = UserSession.getUser();
        nameText.setText(user.userName);
        avatarView.setImageURI(user.userImage);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(dialog!=null){
            dialog.uploadAvatar();
        }
        com.umeng.analytics.MobclickAgent.onPageStart("SetFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("SetFragment");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.set_image:
            case R.id.set_name:{
                dialog = new ProfileDialog(getActivity(),new SetFragmentRefreshAction(this));
                dialog.show();
                break;
            }
            case R.id.set_info:{
                // Without a login id, the user goes through the profile dialog instead of straight
                // to their comments; this dialog gets a reload action rather than the refresh
                // action used for the avatar and name.
                if(TextUtils.isEmpty(UserSession.getUser().userLoginId)){
                    dialog = new ProfileDialog(getActivity(),new SetFragmentReloadAction(this));
                    dialog.show();
                }else{
                    UserCommentActivity.start(getActivity());
                }
                break;
            }
            case R.id.set_collect: {
                UserCollectActivity.start(getActivity());
                break;
            }
            case R.id.set_feedback:
                startActivity(new Intent(getContext(), FeedbackActivity.class));
                break;

            case R.id.set_response:
                startActivity(new Intent(getContext(), ResponseActivity.class));
                break;

            case R.id.set_aboutus:
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;

            case R.id.set_mini:
                ShareUtils.openMiniProgram();
                break;

            case R.id.set_music:{
                //显示在右下角(1)->显示在左下角(-1)->隐藏(0)->显示在右下角(1)
                int mode = (AppConfig.getInstance().getInt("musicImageShowMode", 1)+1);
                // Traced: a stored 1 becomes 2 and wraps to -1, -1 becomes 0, and 0 becomes 1; any
                // stored value of 1 or more also lands on -1.
                if(mode>1){
                    mode = -1;
                }
                AppConfig.getInstance().putInt("musicImageShowMode",mode);

                // After the label update, the host activity is cast to MainActivity to refresh its
                // button; a host of another class would throw ClassCastException here.
                updateMusicStatus();
                ((MainActivity)getActivity()).updateExitButton();
                break;
            }

            case R.id.set_clearcache:
                com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearDiskCaches();
                Toast.makeText(getContext(), "清除完毕", Toast.LENGTH_SHORT).show();
                // The label is blanked directly rather than re-read through updateCacheSize after
                // the clear.
                cacheSizeText.setText("");
                break;
        }
    }

    private void updateMusicStatus(){
        String status = "显示在右下角";
        // Defaults to 1, so an unset key reads as bottom-right, and any value other than -1 or 0
        // also shows that label.
        int mode = AppConfig.getInstance().getInt("musicImageShowMode", 1);
        if(mode==-1){
            status = "显示在左下角";
        }else if(mode==0){
            status = "隐藏";
        }

        musicStatusText.setText(status);
    }
}
