package v4.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

/**
 * Activity shown as a dialog with a title, content and close button.
 */
public class DialogInfoActivity extends IpairActivity {

	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_content)
	TextView tv_content;
	@BindView(R.id.tv_close)
	View tv_close;

	@Override
	public void initViews()
	{
		
	}

	@Override
	public void initData()
	{

	}
	
	@Override
	public void finish(){
		super.finish();
		// Slides down on exit to mirror the slide-up entry.
		overridePendingTransition(R.anim.slid_down,R.anim.slid_down_out);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ipair_dialog);
		overridePendingTransition(R.anim.slid_up, R.anim.slid_up_in);
		ButterKnife.bind(this);
		
		// Extras come from show; a missing extra yields null text.
		this.tv_title.setText(getIntent()
		.getStringExtra("title"));
		this.tv_content.setText(getIntent()
		.getStringExtra("content"));
		
		tv_close.setOnClickListener(new View.OnClickListener(){
				
			@Override
			public void onClick(View view)
			{
				// Close goes through back handling so the exit animation in finish applies.
				onBackPressed();
			}
		});

	}

	/**
	 * Passes title and content as the extras read in onCreate.
	 */
	public static void show(Activity act, String title, String content){
		Intent i = new Intent(act, DialogInfoActivity.class);
		i.putExtra("title",title);
		i.putExtra("content", content);
		act.startActivity(i);

	}

}
