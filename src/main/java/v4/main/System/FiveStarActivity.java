package v4.main.System;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.manager.AppManager;
import com.privofen.android.webservice.task.init.entity.InitEntity;

import app.config.ServerUrls;
import app.thread.HttpRequest;

import v4.android.IpairActivity;
import v4.main.FAQ.Add.AddFAQActivity;

/**
 * Rating prompt driven by the init entity: when getFiveStarVip() is 0 it shows five stars,
 * otherwise the link and FAQ buttons.
 */
public class FiveStarActivity extends IpairActivity implements View.OnClickListener{
	
	@BindView(R.id.btn_cancel)
    Button btn_cancel;
	@BindView(R.id.btn_faq)
	Button btn_faq;
	@BindView(R.id.btn_link)
	Button btn_link;
	@BindView(R.id.ibtn_star1)
    ImageButton ibtn_star1;
	@BindView(R.id.ibtn_star2)
    ImageButton ibtn_star2;
	@BindView(R.id.ibtn_star3)
    ImageButton ibtn_star3;
	@BindView(R.id.ibtn_star4)
    ImageButton ibtn_star4;
	@BindView(R.id.ibtn_star5)
    ImageButton ibtn_star5;
	@BindView(R.id.ll_star_container)
    LinearLayout ll_star_container;
	@BindView(R.id.rl)
    RelativeLayout rl;
	@BindView(R.id.tv_content)
    TextView tv_content;
	@BindView(R.id.tv_title)
    TextView tv_title;

	private InitEntity initEntity;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, FiveStarActivity.class));
	}

	/**
	 * Resets all five stars before the fall-through switch fills 1..star. A value outside 1..5
	 * leaves every star empty.
	 */
	private void setStarRating(int star) {
		ibtn_star1.setImageResource(2131232871);
		ibtn_star2.setImageResource(2131232871);
		ibtn_star3.setImageResource(2131232871);
		ibtn_star4.setImageResource(2131232871);
		ibtn_star5.setImageResource(2131232871);

		// Fills the stars up to the chosen one; four or more also opens the link
		switch (star) {
		case 5:
			ibtn_star5.setImageResource(2131232872);
		// Falls through with no break, so both 4 and 5 reach openFiveStarLink, which calls finish;
		// the lower stars are still filled afterwards.
		case 4:
			ibtn_star4.setImageResource(2131232872);
			openFiveStarLink();
		case 3:
			ibtn_star3.setImageResource(2131232872);
		case 2:
			ibtn_star2.setImageResource(2131232872);
		case 1:
			ibtn_star1.setImageResource(2131232872);
		}
	}
	
	/**
	 * Sends the "set5star" flag in the background, opens the FAQ screen with 1, then closes this
	 * screen.
	 */
	private void submitFiveStarFaq() {
		new HttpRequest(ServerUrls.urlPrefix + ServerUrls.apiHost + "/api/apps/chat/sendlove_init.php", null, 1, -1).addParam("type", "set5star").prepare().start();
        
		AddFAQActivity.launch(this, 1);
		  
		finish();
	}
	
	private void openFiveStarLink() {
		// An empty URL skips both the browser and the request but still finishes the screen.
		if (!"".equals(initEntity.getFiveStarLinkUrl())) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(initEntity.getFiveStarLinkUrl())));

			// The VIP value picks which endpoint gets the "set5star" flag.
			if(initEntity.getFiveStarVip() == 1){
				new HttpRequest(ServerUrls.urlPrefix + ServerUrls.apiHost + "/api/apps/gt/misc/index.php?", null, 1, -1).addParam("type", "set5star").prepare().start();

			}else {

				new HttpRequest(ServerUrls.urlPrefix + ServerUrls.apiHost + "/api/apps/chat/sendlove_init.php", null, 1, -1).addParam("type", "set5star").prepare().start();

			}
		}
		finish();
	}
	
	private void loadInitEntity() {
		initEntity = AppManager.getInstance().getInitEntity();
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.v4_system_five_star);
		ButterKnife.bind(this);
        
        // Must run before the views are filled, because onCreate reads initEntity right after.
        loadInitEntity();
        
        tv_title.setText(initEntity.getFiveStarTitle());
        tv_content.setText(initEntity.getFiveStarContent());
        btn_link.setText(initEntity.getFiveStarTitle());
        
		if (initEntity.getFiveStarVip() == 0){
			ll_star_container.setVisibility(View.VISIBLE);
			ibtn_star1.setOnClickListener(this);
			ibtn_star2.setOnClickListener(this);
			ibtn_star3.setOnClickListener(this);
			ibtn_star4.setOnClickListener(this);
			ibtn_star5.setOnClickListener(this);
			btn_link.setVisibility(View.GONE);
			btn_faq.setVisibility(View.GONE);
	        btn_cancel.setTextColor(ContextCompat.getColor(this, R.color.v4_gray_3));
		} else {
			ll_star_container.setVisibility(View.GONE);
		}
		// Set in both modes; in star mode these buttons are hidden, so the listeners only matter
		// in the VIP layout.
		btn_link.setOnClickListener(this);
		btn_faq.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		rl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.rl:
		case R.id.btn_cancel:
			finish();
			break;
		case R.id.btn_faq:
			submitFiveStarFaq();
			break;
		case R.id.btn_link:
			openFiveStarLink();
			break;
		case R.id.ibtn_star1:
			setStarRating(1);
			submitFiveStarFaq();
			break;
		case R.id.ibtn_star2:
			setStarRating(2);
			submitFiveStarFaq();
			break;
		case R.id.ibtn_star3:
			setStarRating(3);
			submitFiveStarFaq();
			break;
		// Ratings 4 and 5 already open the link and finish inside setStarRating; this finish is a
		// second call on the same screen.
		case R.id.ibtn_star4:
			setStarRating(4);
			finish();
			break;
		case R.id.ibtn_star5:
			setStarRating(5);
			finish();
			break;
		}
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initViews() {
		
	}

    @Override
    public void onBackPressed() {
        finish();
    }
}
