/*
 * Lets the user edit an article's text and send it to up to six targets. onCreate fills the text
 * and the preview from the Article extra, then labels and checks each target whose AuthToken is
 * bound. It then joins EventBus to receive ShareCallback events. Clicking a target toggles it,
 * starts a third-party login whose result comes back through onAuthorized and onNameFetched, or
 * shares straight to WeChat. The share button needs one of the first four targets checked and then
 * hands the activity to ShareTask.
 */
package com.torvimex.le;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.common.EventBus;
import com.core.image.ImageLoader;
import com.core.common.ShareCallback;
import com.core.social.SocialTask;
import com.core.ui.Login3rdActivity;
import com.core.ui.account.AuthToken;
import com.core.ui.view.ClickableCheckedTextView;
import com.torvimex.english.BaseActivity;
import com.torvimex.english.ShareTask;
import com.torvimex.le.model.Article;
import com.tencent.mm.sdk.openapi.WebChatHelper;

public class ShareActivity extends BaseActivity implements View.OnClickListener , ShareCallback{
    public EditText editText;
    private ImageView previewImage;
    public Article shareInfo;
    public ClickableCheckedTextView[] checkBoxes;
    /**
     * The order here fixes each target's index, which is passed to AuthToken and
     * Login3rdActivity. Indices 4 and 5 are the WeChat entries.
     */
    private int[] targetIds = new int[]{R.id.shareTarget1,R.id.shareTarget2,R.id.shareTarget3,R.id.shareTarget4,R.id.shareTarget5,R.id.shareTarget6};

    
    /**
     * The Article is stored as a Serializable extra under "status", the key that onCreate reads
     * back.
     */
    public static void launch(Context context , Article status){
        final Intent starter = new Intent(context , ShareActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("status", status);
        context.startActivity(starter);
    }
    

    @Override
    public final void onAuthorized(int targetId, AuthToken account) {
        // targetId indexes checkBoxes, so it must be within 0..5.
        checkBoxes[targetId].setChecked(true);
        SocialTask task = new SocialTask(account);
        // The task works from the account given to its constructor.
        task.execute();
    }
    
    @Override
    public final void onNameFetched(int targetId, String title) {
        // Shows the fetched account name as the label of that target; targetId must index
        // checkBoxes.
        checkBoxes[targetId].setText(title);
    }
    
    @Override
    public final void onMessage(String msg) {
        showToast(msg);
    }
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        // The extra is required: getSerializableExtra returns null when it is absent, and reading
        // content would then throw.
        shareInfo = (Article)getIntent().getSerializableExtra("status");
        previewImage = (ImageView)findViewById(R.id.sharePicPreview);
        editText = (EditText)findViewById(R.id.shareText);
        editText.setText(shareInfo.content);
        ImageLoader.getInstance(getApplicationContext()).displayImage(shareInfo.imgUrl, previewImage);

        //Update UI
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.shareBtn).setOnClickListener(this);
        previewImage.setOnClickListener(this);

        //init share targets
        checkBoxes = new ClickableCheckedTextView[targetIds.length];
        for(int index=0;index<targetIds.length;index++){
            checkBoxes[index] = (ClickableCheckedTextView)findViewById(targetIds[index]);
            checkBoxes[index].setOnClickListener(this);
            // The loop index is the target's position in targetIds, so the AuthToken for index i
            // matches the checkbox at i. Indices 4 and 5 are also checked when bound, although
            // clicks on them share to WeChat directly.
            AuthToken account = new AuthToken(this , index);
            if(account.isBound()){
                checkBoxes[index].setText(account.getDisplayName());
                checkBoxes[index].setChecked(true);
            }
            
        }
        
        // Registered only after checkBoxes is filled, because the callbacks index it. Paired
        // with unregister in onDestroy.
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
    }
    
    
    /**
     * Target clicks are matched first by scanning targetIds, and each match returns. Only other
     * views reach the switch below.
     */
    @Override
	public void onClick(View view) {
        //分享目标的统一处理
        for(int index=0;index<targetIds.length;index++){
            if(view.getId() == targetIds[index]){
                //微信
                if(index>3){
                    // Index 4 gives share type 0 and index 5 gives 1. The text is sent at once,
                    // and the checkbox state is left as it is.
                    WebChatHelper.getInstance(getApplicationContext()).setShareType(index - 4);
                    WebChatHelper.getInstance(getApplicationContext()).doShareText(shareInfo.content);
                    return;
                }
                AuthToken account = new AuthToken(getApplicationContext(), index);
                // A bound target toggles. An unbound one opens login, and onAuthorized
                // checks it once authorised.
                if(account.isBound()){
                    checkBoxes[index].setChecked(!checkBoxes[index].isChecked());
                }else{
                    Login3rdActivity.start(getApplicationContext(), index);
                }
                return;
            }
        }
	    switch(view.getId()){
		    case R.id.sharePicPreview:
		        ImageViewActivity.launch(this, shareInfo.imgUrl);
		        break;
            case R.id.close:{
                finish();
                break;
            }
            case R.id.shareBtn:{
               boolean flag = false;
               // Only indices 0 to 3 count. A checked WeChat box alone therefore still shows the
               // toast, while with target 2 checked the loop sets flag and ShareTask runs.
               for(int index=0;index<4;index++){
                 if(checkBoxes[index].isChecked()){
                     flag = true;
                 }
               }
               if(!flag){
                 showToast("请选择分享到");
                 return;
               }
               // ShareTask receives the whole activity rather than the chosen targets.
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
