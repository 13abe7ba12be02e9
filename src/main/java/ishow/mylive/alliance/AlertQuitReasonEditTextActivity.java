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

public class AlertQuitReasonEditTextActivity extends IpairActivity {

	@Override
	public void initViews() {
		
	}

	@Override
	public void initData() {
		
	}


	@BindView(R.id.tv_done) TextView tv_done;
	@BindView(R.id.edt_reason) EditText edt_reason;
	int resultCode = 0;
	/**
	 * No result is set before confirmation, so backing out returns the default cancelled result.
	 */
	public static void launchForResult(Activity activity,int requestCode,int resultCode) {
		Intent intent = new Intent(activity,AlertQuitReasonEditTextActivity.class);
		intent.putExtra("resultCode", resultCode);
		activity.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ishow_live_quitreason_edit_activity);
		ButterKnife.bind(this);
		resultCode = getIntent().getIntExtra("resultCode", -1);
		tv_done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only non-empty reasons are returned, under "msg", using the code the caller
				// asked for.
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
