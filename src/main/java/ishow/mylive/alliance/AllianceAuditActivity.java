package ishow.mylive.alliance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.base3.BaseFragmentPagerAdapter;
import app.helper.CommonUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;

import ishow.mylive.alliance.fragment.AuditApplyFragment;
import ishow.mylive.alliance.fragment.AuditQuitFragment;
import ishow.mylive.alliance.model.GuildModel;

import v4.android.IpairActivity;

public class AllianceAuditActivity extends IpairActivity {

	@Override
	public void initViews() {
		
	}

	@Override
	public void initData() {
	}

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.toolbar_title) TextView title;
	@BindView(R.id.sliding_tabs)TabLayout sliding_tabs;
	@BindView(R.id.viewpager) ViewPager viewpager;
    private AuditPagerAdapter pagerAdapter;
	private GuildModel guild = null;
	private void setupToolbar()
	{
		setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
		title.setText(R.string.ipartapp_string00003695);
	}

	/**
	 * Has effect only after setupViewPager has created the adapter; notifyDataSetChanged also
	 * refreshes the tab titles.
	 */
	public void updateApplyCount(int count)
	{
		if(pagerAdapter !=null)
		{
			pagerAdapter.setApplyCount(count);
			pagerAdapter.notifyDataSetChanged();
		}
	}

	public void updateQuitCount(int count)
	{
		if(pagerAdapter !=null)
		{
			pagerAdapter.setQuitCount(count);
			pagerAdapter.notifyDataSetChanged();
		}
	}
    void setupViewPager() {
    	pagerAdapter = new AuditPagerAdapter(getSupportFragmentManager(),context);
    	
    	viewpager.setAdapter(pagerAdapter);
    	sliding_tabs.setupWithViewPager(viewpager);
    	// A limit of 3 exceeds the two pages, so both fragments stay alive once created.
    	viewpager.setOffscreenPageLimit(3);
    	viewpager.setCurrentItem(0);
	}
	/**
	 * Two fixed tabs: 0 is the apply list, 1 the quit list, each given the same "guild" argument.
	 */
	public class AuditPagerAdapter extends BaseFragmentPagerAdapter
	{		
    	  private final String[] titles = new String[2];
    	  private String applyTitleFormat = "##入會申請";
    	  private String quitTitleFormat = "##退會申請";
    	  public int applyCount = 0;
    	  public int quitCount = 0;
    	  private Context context;
		public AuditPagerAdapter(FragmentManager fm,Context context) {
			super(fm);
			this.context = context;
			// "##" in the localized title is replaced by the count, e.g. a count of 5 turns
			// "##..." into "5...". The format fields below are not used.
			titles[0] =AllianceAuditActivity.this.context.getString(R.string.ipartapp_string00003649).replaceAll("##", applyCount+"");
			titles[1] =AllianceAuditActivity.this.context.getString(R.string.ipartapp_string00003704).replaceAll("##", quitCount+"");
		}
		public void setApplyCount(int applyCount)
		{
			this.applyCount = applyCount;
			titles[0] = AllianceAuditActivity.this.context.getString(R.string.ipartapp_string00003649).replaceAll("##", applyCount+"");
		}
		public void setQuitCount(int quitCount)
		{
			this.quitCount = quitCount;
			titles[1] = AllianceAuditActivity.this.context.getString(R.string.ipartapp_string00003704).replaceAll("##", quitCount+"");
		}
		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("guild", guild);
			switch(position)
			{
			case 0:
			{
				Fragment fragment = new AuditApplyFragment();
				fragment.setArguments(bundle);
				return fragment;
			}
			case 1:
			{
				Fragment fragment = new AuditQuitFragment();
				fragment.setArguments(bundle);
				return fragment;
			}
			default:
				break;
			}
			// Unreachable while getCount returns 2.
			return null;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position must be 0 or 1; titles has exactly two entries.
			return titles[position]; 
		}
	}
	@Override
	  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    super.onActivityResult(requestCode, resultCode, data);
	    try
	    {
	    	CommonUtils.logWithTag("alliance", "AllianceAuditActivity requestCode :" + requestCode  + " resultCode :" + resultCode);
	    }catch(Exception e)
	    {
	    	e.printStackTrace();
	    }
	  } 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ishow_live_allianceaudit_activity);
		ButterKnife.bind(this);
		guild = (GuildModel)getIntent().getSerializableExtra("guild");
		setupToolbar();
		setupViewPager();
		// Preset so this screen always reports 10102 to its caller, however it is closed.
		setResult(10102);
	}

	@Override
	  public boolean onSupportNavigateUp() {
		onBackPressed();
      return true;
  }
}
