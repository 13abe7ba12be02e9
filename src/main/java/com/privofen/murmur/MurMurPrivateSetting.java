package com.privofen.murmur;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.privofen.android.IpartActivity;
import com.privofen.android.R;

/**
 * Menu for choosing who sees a post and whether it accepts messages. The result code is a bit
 * mask: exactly one of 1, 2 or 4 for the audience, plus 8 when messages are on.
 */
public class MurMurPrivateSetting extends IpartActivity {

	
	/**
	 * These four values are distinct bits, so they can be combined with | and tested with &; they
	 * must stay powers of two.
	 */
	private byte PublishAll = 1;
	private byte PublishFriend = 2;
	private byte PublishSelf = 4;
	private byte CanMsg = 8;
	private boolean CanMsgONOFF = true;
	
	Bundle data = null;
	int pos = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.share_me_private_menu, null);
		setContentView(v);
		
		Bundle data = getIntent().getExtras();
		
		if (data.containsKey("index"))
			pos = data.getInt("index");
		
		byte OptionVal = 0;
		if (data.containsKey("optionVal")) {
			OptionVal = data.getByte("optionVal");
		} else {
			// With no incoming value the default is public with messages allowed, 1 | 8 = 9.
			OptionVal = (byte) (PublishAll | CanMsg);
		}
		
		// Only the message bit is read into the toggle; the audience bit stays in OptionVal.
		CanMsgONOFF = (OptionVal & CanMsg) == CanMsg;
		final byte b = OptionVal;
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				// A tap outside the buttons keeps the incoming audience bits and applies only the
				// current message toggle. With b = 9 and the toggle off, 9 & ~8 = 1.
				setResult((CanMsgONOFF ? b & ~CanMsg | CanMsg : b & ~CanMsg), getIntent());
				MurMurPrivateSetting.this.finish();
				MurMurPrivateSetting.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});
		
		final Button btn1 = (Button) findViewById(R.id.btn1);
		final Button btn2 = (Button) findViewById(R.id.btn2);
		final Button btn3 = (Button) findViewById(R.id.btn3);
		final Button btn4 = (Button) findViewById(R.id.btn4);
		
		final ImageView iv1 = (ImageView) findViewById(R.id.iv1);
		final ImageView iv2 = (ImageView) findViewById(R.id.iv2);
		final ImageView iv3 = (ImageView) findViewById(R.id.iv3);
		final ImageView iv4 = (ImageView) findViewById(R.id.iv4);
		
		// Each check mark shows when its bit is set in the incoming value, so more than one
		// audience mark can show if several bits arrive set.
		iv1.setVisibility((PublishAll & OptionVal) > 0 ? View.VISIBLE : View.INVISIBLE);
		iv2.setVisibility((PublishFriend & OptionVal) > 0 ? View.VISIBLE : View.INVISIBLE);
		iv3.setVisibility((PublishSelf & OptionVal) > 0 ? View.VISIBLE : View.INVISIBLE);
		iv4.setVisibility((CanMsg & OptionVal) > 0 ? View.VISIBLE : View.INVISIBLE);
		
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Choosing an audience replaces every audience bit, keeping only the message bit.
				// For example, 1 | 8 = 9 with messages on.
				setResult((CanMsgONOFF ? PublishAll | CanMsg : PublishAll), getIntent());
				MurMurPrivateSetting.this.finish();
				MurMurPrivateSetting.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});
		
		btn2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult((CanMsgONOFF ? PublishFriend | CanMsg : PublishFriend), getIntent());
				MurMurPrivateSetting.this.finish();
				MurMurPrivateSetting.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});
		
		btn3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				setResult((CanMsgONOFF ? PublishSelf | CanMsg : PublishSelf), getIntent());
				MurMurPrivateSetting.this.finish();
				MurMurPrivateSetting.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
			}
		});
		
		btn4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Toggling only flips the flag and its check mark; nothing is returned until an
				// audience is chosen or the background is tapped.
				CanMsgONOFF = !CanMsgONOFF;
				ImageView iv4 = (ImageView) findViewById(R.id.iv4);
				iv4.setVisibility(!CanMsgONOFF ? View.INVISIBLE : View.VISIBLE);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// -1 tells the caller to keep the current setting. It cannot clash with a mask, which is
		// always 0 to 15.
		setResult(-1, getIntent());
		MurMurPrivateSetting.this.finish();
		MurMurPrivateSetting.this.overridePendingTransition(R.anim.not_move, R.anim.slid_down_out);
	}
}
