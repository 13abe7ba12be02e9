package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.live.ServerPaths;
import app.navigation.ActivityNavigator;
import app.thread.HttpRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.manager.AppManager;

import ui.ProgressDialogHelper;

import ishow.mylive.alliance.model.GuildModel;

import java.util.HashMap;

import org.json.JSONObject;

import v4.android.IpairActivity;

public class AllianceQuitStatusActivity extends IpairActivity {

	@Override
	public void initViews() {
		
	}

	@Override
	public void initData() {
	}

	@BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_title) TextView title;
    private GuildModel guild;
    public static void launch(Activity activity,GuildModel guild) {
    	Intent intent = new Intent(activity,AllianceQuitStatusActivity.class);
    	intent.putExtra("guild", guild);
    	activity.startActivity(intent);
	}
	private void setupToolbar()
	{
		setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
		title.setText(context.getString(R.string.ipartapp_string00003801));
	}

    @BindView(R.id.tv_message) TextView tv_message;
    @BindView(R.id.tv_guild_name) TextView tv_guild_name;
    @BindView(R.id.tv_owner_nickname) TextView tv_owner_nickname;
    @BindView(R.id.div_quitreason) View div_quitreason;
    @BindView(R.id.tv_quitreason) TextView tv_quitreason;
    @BindView(R.id.support_message) TextView support_message;
    @BindView(R.id.tv_done) TextView tv_done;
    @BindView(R.id.tv_support) TextView tv_support;
    
    private void updateStatusViews()
    {
    	// Status 13 and 14 show only the done button; 12 also shows support help and the quit
    	// reason. Other values leave the layout's default visibility for the first three views.
    	if(guild.status==14 || guild.status==13 )
    	{
    		support_message.setVisibility(View.GONE);
    		tv_done.setVisibility(View.VISIBLE);
    		tv_support.setVisibility(View.GONE);
    	}else if(guild.status==12 )
    	{
    		support_message.setVisibility(View.VISIBLE);
    		tv_done.setVisibility(View.VISIBLE);
    		tv_support.setVisibility(View.VISIBLE);
    	}
    	if(guild.status==12 )
    	{
    		div_quitreason.setVisibility(View.VISIBLE);
    		tv_quitreason.setText(guild.reason);
    	}else
    	{
    		div_quitreason.setVisibility(View.GONE);
    	}
		tv_done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Done reports to the server that the status was read; the outcome arrives in
				// messageHandler as what 1 (success) or -1 (failure).
				String url = ServerUrls.httpScheme+ServerPaths.ipairHost+ServerPaths.guildReadedPath;
				final int Success = 1;
				final int Fail = -1;
				HttpRequest requestThread = new HttpRequest(url, messageHandler,Success, Fail);
				HashMap<String,String> headers=new HashMap<String,String>();
				headers.put("ISHOWLOGINTOKEN", AppManager.getInstance().getLoginToken());
				requestThread.setHeaders(headers);
				requestThread.execute();
				// Both execute() and start() are called on the same request thread.
				requestThread.start();
			}
		});
		tv_support.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityNavigator.openFaq(AllianceQuitStatusActivity.this);
			}
		});
    }
    /**
     * Runs on the thread that created the activity; every failure path shows the same toast and
     * keeps the screen open.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
           super.handleMessage(msg);
           ProgressDialogHelper.dismissProgressDialog((Activity) context);
           switch (msg.what) {
           case 1:
           {
                try
                {
                    Bundle msgBundle = msg.getData();
                    String result = msgBundle.getString("result");
                	CommonUtils.logWithTag("alliance", "SUCCESS result :" + result);
                	JSONObject jsonObject = new JSONObject(result);
                	// Success requires "s" equal to 1; a missing key or other value counts as
                	// failure.
                	if(jsonObject.has("s") && jsonObject.getInt("s")==1)
                	{
                		// After status 13 or 14 the user is sent to the empty-alliance screen
                		// before this one closes.
                		if(guild.status == 13 || guild.status == 14)
                		{
                			MyAllianceEmptyActivity.launch((Activity)context,guild,guild.anchor_LV,guild.rich_LV);
                		}
                		// Matches the 10102 result used by the audit screen, so the caller sees
                		// the same code.
                		setResult(10102);
        					finish();
                	}else 
                	{
    					CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                	}
                }catch(Exception e)
                { 
                	e.printStackTrace();
					CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
                }
           } 	
           break;
           case -1:
           {
				CommonUtils.showToast(context, context.getString(R.string.ipartapp_string00001434));
			} 	
           break;
           default:
           break;  
           }
       } 
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ishow_live_alliance_quitstatus_activity);
		ButterKnife.bind(this);
		// guild must be present in the intent; the lines below dereference it without a null
		// check.
		guild = (GuildModel)getIntent().getSerializableExtra("guild");
		setupToolbar();
    	tv_message.setText(guild.message);
    	tv_guild_name.setText(guild.guild_name);
    	tv_owner_nickname.setText(guild.owner_nickname);
    	updateStatusViews();
	}



	@Override
	  public boolean onSupportNavigateUp() {
		onBackPressed();
      return true;
  }
}
