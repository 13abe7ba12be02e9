package com.privofen.android.activity.live.notice;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import adapter.MultiTypeAdapter;

import com.google.android.material.tabs.TabLayout;
import com.privofen.android.R;
import com.privofen.android.activity.base.BaseIPairActivity;
import com.privofen.android.ui.recyclerview.CustomLinearLayoutManager;
import com.privofen.android.util.DateUtils;
import com.privofen.android.util.StringUtils;
import com.privofen.android.webservice.ErrorType;
import com.privofen.android.webservice.task.live.BelraRenListTask;
import com.privofen.android.webservice.task.live.BelraRenSettingTask;
import com.privofen.android.webservice.task.live.entity.BelraRenListDataEntity;
import com.privofen.android.webservice.task.live.entity.BelraRenListResponseEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import live.notice.BelraRenComparator;

import notice.BelraRenAdapter;

import v4.android.WebViewActivity;

import app.binding.ActivityBelraRenDialogBinding;
import app.binding.BelraRenDialogTabBinding;

/**
 * Dialog screen for listing, adding, editing and deleting live notices. A notice is either a
 * one-time date-time (category "2", Unix seconds) or a weekly slot (category "1", week index plus
 * "H:mm" time).
 */
public class BelraRenDialogActivity extends BaseIPairActivity implements View.OnClickListener, TabLayout.OnTabSelectedListener, NumberPicker.OnValueChangeListener, DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener, BelraRenListTask.BelraRenListTaskListener, BelraRenAdapter.TimeSelectListener, BelraRenSettingTask.BelraRenSettingTaskListener {

	private ActivityBelraRenDialogBinding binding;
	private BelraRenDialogTabBinding dateTabBinding, weekTabBinding;
	private MultiTypeAdapter listAdapter;
	private BelraRenAdapter itemAdapter;
	/**
	 * Kept sorted by BelraRenComparator after every load; adapter positions index straight into
	 * this list.
	 */
	private final List noticeList = new ArrayList();
	private int tabPosition, hour, minute, year, month, day, selectedWeekDay;
	private long timeStamp;
	private String promptUrl;
	private String[] weekNames;
	private Calendar calendar;
	private BelraRenListDataEntity editingEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Same fade animation on enter and in finish(), so the dialog fades both ways.
		this.overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);

		binding = ActivityBelraRenDialogBinding.inflate(getLayoutInflater());
		dateTabBinding = BelraRenDialogTabBinding.inflate(getLayoutInflater());
		weekTabBinding = BelraRenDialogTabBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());
		setDataView(R.id.activityBelraRenDialog_customRecyclerView);

		// Must run before bindContentView and any picker use, because the picker code reads
		// calendar, weekNames and the date and time fields.
		initCalendarState();
		bindContentView();

		showLoading();
		loadNoticeList();
	}

	@Override
	public void finish() {
		super.finish();

		this.overridePendingTransition(R.anim.activity_alpha_in_duration_300, R.anim.activity_alpha_out_duration_300);
	}

	@Override
	public void onBelraRenListTaskSuccess(BelraRenListResponseEntity result) {
		promptUrl = result.getPromptUrl();

		noticeList.clear();
		noticeList.addAll(result.getData());
		// Sorting here keeps positions passed back by the adapter pointing at the matching entity.
		Collections.sort(noticeList, new BelraRenComparator());

		dismissProgressDialog();
		showDataView();
		showNoticeList();
	}

	@Override
	public void onBelraRenListTaskFailed(int messageNo, String message) {
		dismissProgressDialog();
		showMessage(message);
		showErrorMessage(messageNo, message);
	}

	@Override
	public void onBelraRenListTaskNetworkError(ErrorType errorType) {
		dismissProgressDialog();
		showError(errorType, false);
	}

	@Override
	public void onBelraRenSettingTaskSuccess(BelraRenListDataEntity result) {
		// Reloads instead of patching the list, so the sorted order and the add limit come from
		// fresh data; the progress dialog is dismissed when the reload finishes.
		loadNoticeList();
	}

	@Override
	public void onBelraRenSettingTaskFailed(int messageNo, String message) {
		dismissProgressDialog();
		showErrorMessage(messageNo, message);
	}

	@Override
	public void onBelraRenSettingTaskNetworkError(ErrorType errorType) {
		dismissProgressDialog();
		showError(errorType, true);
	}

	@Override
	public void onDeleteClicked(int position) {
		if (isRapidClick()) {
			return;
		}

		// Stale or out-of-range positions from the adapter are ignored rather than failing on the
		// list.
		if (position >= 0 && position < noticeList.size()) {
			BelraRenListDataEntity entity = (BelraRenListDataEntity) noticeList.get(position);
			entity.setBelraRenSettingType(BelraRenSettingTask.BelraRenSettingType.DELETE);
			showProgress("", getString(R.string.ipartapp_string00004060));
			submitNoticeSetting(entity);
		}
	}

	@Override
	public void onTimeClicked(int position) {
		if (isRapidClick()) {
			return;
		}

		if (position >= 0 && position < noticeList.size()) {
			BelraRenListDataEntity entity = (BelraRenListDataEntity) noticeList.get(position);
			entity.setBelraRenSettingType(BelraRenSettingTask.BelraRenSettingType.UPDATE);
			editingEntity = entity;

			binding.tabLayout.setVisibility(View.GONE);
			binding.selectLinearLayout.setVisibility(View.GONE);
			binding.customRecyclerView.setVisibility(View.GONE);
			binding.dateLinearLayout.setVisibility(View.VISIBLE);
			binding.timePicker.setVisibility(View.VISIBLE);

			// Category "1" keeps only "HH:mm", so year, month and day keep their earlier values; a
			// parse failure leaves hour and minute as they were. Any other category also keeps the
			// current values.
			switch (entity.getCategory()) {
				case "1" -> {
					DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
					try {
						Date date = dateFormat.parse(entity.getTime());

						if (date != null) {
							calendar.setTime(date);
							hour = calendar.get(Calendar.HOUR_OF_DAY);
							minute = calendar.get(Calendar.MINUTE);
						}
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				case "2" -> {
					// The timestamp is in seconds, and the 1000L multiplier makes the product a
					// long so it can't overflow int.
					calendar.setTimeInMillis(entity.getTimeStamp() * 1000L);
					year = calendar.get(Calendar.YEAR);
					month = calendar.get(Calendar.MONTH);
					day = calendar.get(Calendar.DAY_OF_MONTH);
					hour = calendar.get(Calendar.HOUR_OF_DAY);
					minute = calendar.get(Calendar.MINUTE);
				}
			}

			binding.timePicker.setIs24HourView(true);
			binding.timePicker.setHour(hour);
			binding.timePicker.setMinute(minute);
			binding.timePicker.setOnTimeChangedListener(this);
		}
	}

	@Override
	@SuppressLint("NonConstantResourceId")
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.activityBelraRenDialog_mainView:
				finish();
				break;

			case R.id.activityBelraRenDialog_promptImageView:
				openPromptPage();
				break;

			case R.id.activityBelraRenDialog_selectTimeTextView:
				showPicker();
				break;

			case R.id.activityBelraRenDialog_addTimeTextView:
				addNotice();
				break;

			case R.id.activityBelraRenDialog_cancelTextView:
				cancelEditing();
				break;

			case R.id.activityBelraRenDialog_doneTextView:
				confirmSelection();
				break;
		}
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		tabPosition = tab.getPosition();
		// Switching tabs drops any earlier selection, so a date picked under one tab can't be
		// submitted under the other.
		timeStamp = 0;
		selectedWeekDay = 0;

		binding.selectTimeTextView.setText("");
		// Tab 0 is the one-time date tab and tab 1 the weekly tab, the order setupTabs adds them
		// in.
		String timeHint = getString(R.string.ipartapp_string00000258) + " ";

		switch (tabPosition) {
			case 0:
				timeHint += getString(R.string.ipartapp_string00004339);
				break;
			case 1:
				timeHint += getString(R.string.ipartapp_string00004338);
				break;
		}

		binding.selectTimeTextView.setHint(timeHint);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		this.year = year;
		this.month = monthOfYear;
		this.day = dayOfMonth;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		this.hour = hourOfDay;
		this.minute = minute;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		this.selectedWeekDay = newVal;
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// Ignore
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Ignore
	}

	@Override
	protected void onRetry() {
		showLoading();
		loadNoticeList();
	}

	private void bindContentView() {
		bindMainViewListener();
		setupTabs();
		setupLayoutManager();
		bindCancelListener();
		bindDoneListener();
	}

	private void bindMainViewListener() {
		binding.frameLayout.setOnClickListener(this);
	}

	private void showNoticeList() {
		showPromptImage();
		updateSelectionInput();
		updateNoticeList();
	}

	private void updateNoticeList() {
		RecyclerView recyclerView = binding.customRecyclerView;

		if (listAdapter == null) {
			List adapterList = new ArrayList();
			itemAdapter = new BelraRenAdapter(this, noticeList);
			adapterList.add(itemAdapter);

			listAdapter = new MultiTypeAdapter(this, adapterList);
			recyclerView.setAdapter(listAdapter);
		} else {
			itemAdapter.setItems(noticeList);
		}

		listAdapter.notifyDataSetChanged();
	}

	private void setupTabs() {
		TabLayout tabLayout = binding.tabLayout;
		// Adds tabs only once, so a repeat call neither duplicates them nor registers this
		// listener twice.
		if (tabLayout.getTabCount() > 0) {
			return;
		}

		tabLayout.addTab(tabLayout.newTab().setCustomView(dateTabBinding.getRoot()).setText(R.string.ipartapp_string00004339));
		tabLayout.addTab(tabLayout.newTab().setCustomView(weekTabBinding.getRoot()).setText(R.string.ipartapp_string00004338));
		tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout.setTabMode(TabLayout.MODE_FIXED);
		tabLayout.addOnTabSelectedListener(this);
	}

	private void loadNoticeList() {
		startTask(new BelraRenListTask(this));
	}

	private void openPromptPage() {
		if (StringUtils.isEmpty(promptUrl)) {
			return;
		}

		WebViewActivity.start(this, promptUrl);
	}

	private void initCalendarState() {
		weekNames = getResources().getStringArray(R.array.live_notice_week_list);
		calendar = Calendar.getInstance();
		// Starts one hour ahead so the default time lies in the future. At 23:xx this moves the
		// date to the next day.
		calendar.add(Calendar.HOUR_OF_DAY, 1);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
	}

	private void bindCancelListener() {
		binding.cancelTextView.setOnClickListener(this);
	}

	private void bindDoneListener() {
		binding.doneTextView.setOnClickListener(this);
	}

	private void setupLayoutManager() {
		binding.customRecyclerView.setLayoutManager(new CustomLinearLayoutManager(this));
	}

	private void showPicker() {
		if (isRapidClick()) {
			return;
		}

		switch (tabPosition) {
			case 0:
				binding.tabLayout.setVisibility(View.GONE);
				binding.selectLinearLayout.setVisibility(View.GONE);
				binding.customRecyclerView.setVisibility(View.GONE);
				binding.dateLinearLayout.setVisibility(View.VISIBLE);
				binding.datePicker.setVisibility(View.VISIBLE);
				// Limits one-time notices to now through 14 days ahead; 14*24*60*60*1000L =
				// 1,209,600,000 ms.
				binding.datePicker.setMinDate(System.currentTimeMillis());
				binding.datePicker.setMaxDate(System.currentTimeMillis() + 14 * 24 * 60 * 60 * 1000L);
				binding.datePicker.init(year, month, day, this);
				break;
			case 1:
				binding.tabLayout.setVisibility(View.GONE);
				binding.selectLinearLayout.setVisibility(View.GONE);
				binding.customRecyclerView.setVisibility(View.GONE);
				binding.dateLinearLayout.setVisibility(View.VISIBLE);
				binding.numberPicker.setVisibility(View.VISIBLE);
				binding.numberPicker.setMinValue(0);
				// Indices 0 to 7 make eight entries, so weekNames must hold exactly eight strings
				// or setDisplayedValues throws.
				binding.numberPicker.setMaxValue(7);
				binding.numberPicker.setDisplayedValues(weekNames);
				binding.numberPicker.setValue(selectedWeekDay);
				binding.numberPicker.setOnValueChangedListener(this);
				break;
		}
	}

	private void addNotice() {
		if (isRapidClick()) {
			return;
		}

		BelraRenListDataEntity entity = new BelraRenListDataEntity();
		entity.setBelraRenSettingType(BelraRenSettingTask.BelraRenSettingType.ADD);
		// An empty label means confirmSelection never finished for this tab, since onTabSelected
		// clears it.
		String selectedTimeString = binding.selectTimeTextView.getText().toString();

		switch (tabPosition) {
			case 0:
				if (StringUtils.isEmpty(selectedTimeString)) {
					Toast.makeText(this, R.string.ipartapp_string00003812, Toast.LENGTH_SHORT).show();
					return;
				}
				// timeStamp is in seconds, so now is divided by 1000 before comparing; a time that
				// passed while the dialog stayed open is rejected here.
				if (timeStamp < System.currentTimeMillis() / 1000) {
					Toast.makeText(this, R.string.ipartapp_string00004348, Toast.LENGTH_SHORT).show();
					return;
				}
				entity.setCategory("2");
				entity.setTimeStamp(timeStamp);
				break;
			case 1:
				if (StringUtils.isEmpty(selectedTimeString)) {
					Toast.makeText(this, R.string.ipartapp_string00003812, Toast.LENGTH_SHORT).show();
					return;
				}
				entity.setCategory("1");
				entity.setWeek(String.valueOf(selectedWeekDay));
				// Minutes are zero-padded but hours are not, for example 9:05, matching the format
				// written when editing.
				entity.setTime(selectedTimeString.substring(selectedTimeString.lastIndexOf(' ') + 1));
				break;
		}

		showProgress("", getString(R.string.ipartapp_string00004060));
		submitNoticeSetting(entity);
	}

	private void updateSelectionInput() {
		binding.selectLinearLayout.setVisibility(View.VISIBLE);
		binding.selectTimeTextView.setOnClickListener(this);
		binding.selectTimeTextView.setHint(getString(R.string.ipartapp_string00000258) + " " + getString(R.string.ipartapp_string00004339));

		binding.addTimeTextView.setOnClickListener(this);
		// Allows at most six notices; adding is disabled once the list holds six.
		binding.addTimeTextView.setEnabled(noticeList.size() < 6);
	}

	private void cancelEditing() {
		binding.dateLinearLayout.setVisibility(View.GONE);
		binding.numberPicker.setVisibility(View.GONE);
		binding.datePicker.setVisibility(View.GONE);
		binding.timePicker.setVisibility(View.GONE);
		binding.tabLayout.setVisibility(View.VISIBLE);
		binding.selectLinearLayout.setVisibility(View.VISIBLE);
		binding.customRecyclerView.setVisibility(View.VISIBLE);
		// Detaching the listener stops a hidden picker from changing hour and minute.
		binding.timePicker.setOnTimeChangedListener(null);
		editingEntity = null;
	}

	private void confirmSelection() {
		// Works as two steps: the first Done moves from the date or weekday picker to the time
		// picker, and the second Done commits the result.
		if (binding.numberPicker.getVisibility() == View.VISIBLE || binding.datePicker.getVisibility() == View.VISIBLE) {
			binding.numberPicker.setVisibility(View.GONE);
			binding.datePicker.setVisibility(View.GONE);
			binding.timePicker.setVisibility(View.VISIBLE);
			binding.timePicker.setIs24HourView(true);
			binding.timePicker.setHour(hour);
			binding.timePicker.setMinute(minute);
			binding.timePicker.setOnTimeChangedListener(this);
		} else {
			// Seconds are set to 0 but milliseconds keep whatever Calendar held before; the divide
			// by 1000 below drops them.
			calendar.set(year, month, day, hour, minute, 0);
			long pickedTimeStamp = calendar.getTimeInMillis() / 1000;

			if (editingEntity != null) {
				switch (editingEntity.getCategory()) {
					case "1":
						editingEntity.setTime(hour + ":" + (minute < 10 ? ("0" + minute) : minute));
						break;
					case "2":
						editingEntity.setTimeStamp(pickedTimeStamp);
						break;
				}

				showProgress("", getString(R.string.ipartapp_string00004060));
				submitNoticeSetting(editingEntity);
				// Cleared right after submitting, so a later Done can't send the same edit again.
				editingEntity = null;
			} else {
				timeStamp = pickedTimeStamp;
				String result = "";

				switch (tabPosition) {
					case 0:
						// Calendar months start at 0, so month + 1 is shown; for example month 0,
						// day 5 of 2024 at 9:05 shows as 2024/1/5 (...) 9:05.
						result = year + "/" + (month + 1) + "/" + day + " (" + DateUtils.getDayOfWeekName(year, month, day) + ") " + hour + ":" + (minute < 10 ? ("0" + minute) : minute);
						break;
					case 1:
						result = weekNames[selectedWeekDay] + " " + hour + ":" + (minute < 10 ? ("0" + minute) : minute);
						break;
				}

				binding.selectTimeTextView.setText(result);
			}

			binding.timePicker.setOnTimeChangedListener(null);
			binding.timePicker.setVisibility(View.GONE);
			binding.dateLinearLayout.setVisibility(View.GONE);
			binding.tabLayout.setVisibility(View.VISIBLE);
			binding.selectLinearLayout.setVisibility(View.VISIBLE);
			binding.customRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	private void showPromptImage() {
		binding.promptImageView.setVisibility(View.VISIBLE);
		binding.promptImageView.setOnClickListener(this);
	}

	private void submitNoticeSetting(BelraRenListDataEntity entity) {
		startTask(new BelraRenSettingTask(this, entity));
	}
}
