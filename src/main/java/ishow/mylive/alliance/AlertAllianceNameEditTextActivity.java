package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import v4.android.IpairActivity;

public class AlertAllianceNameEditTextActivity extends IpairActivity {

	@Override
	public void initViews() {
		
	}

	@Override
	public void initData() {
		
	}


	@BindView(R.id.tv_done) TextView tv_done;
	@BindView(R.id.edt_reason) EditText edt_reason;
	int resultCode = 0;
	String guildName = "";
	/**
	 * Opens the name editor prefilled with guildName; the caller's resultCode is handed back as
	 * the activity result when the user confirms.
	 */
	public static void launchForResult(Activity activity,String guildName,int requestCode,int resultCode) {
		Intent intent = new Intent(activity,AlertAllianceNameEditTextActivity.class);
		intent.putExtra("resultCode", resultCode);
		intent.putExtra("guild_name", guildName);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ishow_live_alliance_editname_activity);
		ButterKnife.bind(this);
		// Without the extra the result code falls back to -1, which equals Activity.RESULT_OK.
		resultCode = getIntent().getIntExtra("resultCode", -1);
		guildName = getIntent().getStringExtra("guild_name");
		edt_reason.setText(guildName);
		tv_done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Empty text is ignored, so no result is set and the screen stays open until
				// something is typed.
				if(edt_reason.getText().length()>0)
				{
					Intent result = new Intent();
			        result.putExtra("msg",edt_reason.getText().toString());
			        setResult(resultCode,result);
					onBackPressed();
				}
			}
		});
	}

}
