package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.common.EventBus;
import com.core.common.ImageLoader;
import com.core.common.ShareCallback;
import com.core.data.task.BindTask;
import com.core.ui.Login3rdActivity;
import com.core.ui.account.AccountBinding;
import com.core.ui.view.ClickableCheckedTextView;
import com.torvimex.le.model.ShareContent;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public class ShareActivity extends BaseActivity implements View.OnClickListener , ShareCallback{
    EditText shareText;
    private ImageView previewImage;
    ShareContent shareContent;
    ClickableCheckedTextView[] shareTargets;
    /**
     * The order here fixes each target's index, which is passed to AccountBinding and
     * Login3rdActivity. Indices 4 and 5 are the WeChat entries.
     */
    private int[] targetIds = new int[]{R.id.shareTarget1,R.id.shareTarget2,R.id.shareTarget3,R.id.shareTarget4,R.id.shareTarget5,R.id.shareTarget6};

    
    public static void launch(Context context , ShareContent status){
        final Intent starter = new Intent(context , ShareActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }
    

    @Override
    public final void onTargetAuthorized(int targetId, AccountBinding account) {
        // targetId indexes shareTargets, so it must be within 0..5.
        shareTargets[targetId].setChecked(true);
        BindTask task = new BindTask(account);
        // An empty varargs array. The task works from the account given to its constructor.
        task.execute(new AccountBinding[0]);
    }
    
    @Override
    public final void setTargetTitle(int targetId, String title) {
        shareTargets[targetId].setText(title);
    }
    
    @Override
    public final void onMessage(String msg) {
        showMessage(msg);
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        // Must be a ShareContent, which launch guarantees.
        shareContent = (ShareContent)getIntent().getSerializableExtra("status");
        previewImage = (ImageView)findViewById(R.id.sharePicPreview);
        shareText = (EditText)findViewById(R.id.shareText);
        shareText.setText(shareContent.text);
        ImageLoader.getInstance(getApplicationContext()).displayImage(shareContent.getImageUrl(), previewImage);

        //Update UI
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.shareBtn).setOnClickListener(this);
        previewImage.setOnClickListener(this);

        //init share targets
        shareTargets = new ClickableCheckedTextView[targetIds.length];
        // Targets whose account is already bound start checked and show the account's display
        // name.
        for(int index=0;index<targetIds.length;index++){
            shareTargets[index] = (ClickableCheckedTextView)findViewById(targetIds[index]);
            shareTargets[index].setOnClickListener(this);
            AccountBinding account = new AccountBinding(this , index);
            if(account.isBound()){
                shareTargets[index].setText(account.getDisplayName());
                shareTargets[index].setChecked(true);
            }
            
        }
        
        // Registered only after shareTargets is filled, because the callbacks index it. Paired
        // with unregister in onDestroy.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
    
    
    @Override
	public void onClick(View view) {
        //分享目标的统一处理
        for(int index=0;index<targetIds.length;index++){
            if(view.getId() == targetIds[index]){
                //微信
                if(index>3){
                    WebChatHelper.getInstance(getApplicationContext()).setShareType(index - 4);
                    WebChatHelper.getInstance(getApplicationContext()).doShareText(shareContent.text);
                    return;
                }
                AccountBinding account = new AccountBinding(getApplicationContext(), index);
                // A bound target toggles. An unbound one opens login, and onTargetAuthorized
                // checks it once authorised.
                if(account.isBound()){
                    shareTargets[index].setChecked(!shareTargets[index].isChecked());
                }else{
                    Login3rdActivity.launch(getApplicationContext(), index);
                }
                return;
            }
        }
	    switch(view.getId()){
		    case R.id.sharePicPreview:
		        ImageViewActivity.launch(this, shareContent.getImageUrl());
		        break;
            case R.id.close:{
                finish();
                break;
            }
            case R.id.shareBtn:{
               boolean flag = false;
               // Only the first four targets count, since the WeChat ones share immediately on
               // click.
               for(int index=0;index<4;index++){
                 if(shareTargets[index].isChecked()){
                     flag = true;
                 }
               }
               if(!flag){
                 showMessage("请选择分享到");
                 return;
               }
               ShareTask task = new ShareTask(this);
               task.execute();
               break;
            }
            default:{
                break;
            }
        }
	}
}
