package ishow.mylive.alliance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import v4.android.IpairActivity;

public class AlertEditTextActivity extends IpairActivity {

	@Override
	public void initViews() {
		
	}

	@Override
	public void initData() {
		
	}


	@BindView(R.id.tv_done) TextView tv_done;
	@BindView(R.id.edt_reason) EditText edt_reason;
	int resultCode = 0;
	public static void launchForResult(Activity activity,int requestCode,int resultCode,String hint) {
		Intent intent = new Intent(activity,AlertEditTextActivity.class);
		intent.putExtra("resultCode", resultCode);
		intent.putExtra("hint", hint);
		activity.startActivityForResult(intent, requestCode);
	}
	/**
	 * Starts from the fragment so the result goes to the fragment's onActivityResult; no hint is
	 * passed here, so the layout's default hint stays.
	 */
	public static void launchFromFragment(Fragment fragment,Context context,int requestCode,int resultCode) {
		Intent intent = new Intent(context,AlertEditTextActivity.class);
		intent.putExtra("resultCode", resultCode);
		fragment.startActivityForResult(intent, requestCode);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ishow_live_alliance_editview_activity);
		ButterKnife.bind(this);
		resultCode = getIntent().getIntExtra("resultCode", -1);
		if(getIntent().hasExtra("hint"))
			edt_reason.setHint(getIntent().getStringExtra("hint"));
		// Preset so that leaving without confirming still reports -1 (RESULT_OK) with no data
		// intent; callers must check for the "msg" extra.
		setResult(-1);
		tv_done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Confirming with empty text does nothing; the typed text is returned under "msg"
				// with the caller's resultCode.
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
