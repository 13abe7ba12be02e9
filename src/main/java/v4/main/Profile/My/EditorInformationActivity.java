package v4.main.Profile.My;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.config.ServerUrls;
import app.helper.CommonUtils;
import app.thread.HttpRequest;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;
import com.privofen.android.manager.UserSession;

import ui.ProgressDialogHelper;

import org.json.JSONArray;

import ui.location.LocationPicker;

import v4.android.IpairActivity;

import decoration.DensityUtil;
import decoration.ScreenUtils;

public class EditorInformationActivity extends IpairActivity implements View.OnClickListener {

    /**
     * Holds only the fields the user changed. Submitting sends these keys plus the nickname, so
     * fields left untouched are never sent.
     */
    Bundle updates = new Bundle();
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_blood)
    LinearLayout ll_blood;
    @BindView(R.id.ll_height)
    LinearLayout ll_height;
    @BindView(R.id.ll_weight)
    LinearLayout ll_weight;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_race)
    LinearLayout ll_race;
    @BindView(R.id.ll_job)
    LinearLayout ll_job;
    @BindView(R.id.ll_relation)
    LinearLayout ll_relation;
    @BindView(R.id.ll_relationship)
    LinearLayout ll_relationship;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_blood)
    TextView tv_blood;
    @BindView(R.id.tv_height)
    TextView tv_height;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_race)
    TextView tv_race;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_relation)
    TextView tv_relation;
    @BindView(R.id.tv_relationship)
    TextView tv_relationship;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    CharSequence[] bloodTypes, heightOptions, weightOptions, locationOptions, raceOptions, jobOptions, relationOptions, wishOptions;
    boolean[] selectedWishes;

    /**
     * Forwards the caller's bundle as extras. onCreate reads "birth", "blood", "height", "weight",
     * "address", "race", "job", "uMarriage" and "relationship" from it.
     */
    public static void start(Activity activity, Bundle fromIntent, int requestCode) {
        Intent to = new Intent(activity, EditorInformationActivity.class);
        to.putExtras(fromIntent);
        activity.startActivityForResult(to, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_profile_edit_information);
        ButterKnife.bind(this);
        Bundle extras = this.getIntent().getExtras();
        // The content is set to the screen width minus 48dp, so it keeps a margin on the sides.
        int contentWidth = ScreenUtils.getScreenWidth(this) - DensityUtil.dpToPx(48);
        ll.setLayoutParams(new FrameLayout.LayoutParams(contentWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Loads the country data up front so the address dialog has it ready later.
        LocationPicker.getInstance(getApplicationContext()).loadBigsForCountry();
        bloodTypes = getResources().getStringArray(R.array.blood);
        heightOptions = new CharSequence[]{"120cm/4'0", "121cm/4'0", "122cm/4'0", "123cm/4'1", "124cm/4'1", "125cm/4'2", "126cm/4'2", "127cm/4'2", "128cm/4'3", "129cm/4'3",
                "130cm/4'3", "131cm/4'4", "132cm/4'4", "133cm/4'5", "134cm/4'5", "135cm/4'5", "136cm/4'6", "137cm/4'6", "138cm/4'7", "139cm/4'7",
                "140cm/4'7", "141cm/4'8", "142cm/4'8", "143cm/4'9", "144cm/4'9", "145cm/4'9", "146cm/4'10", "147cm/4'10", "148cm/4'11", "149cm/4'11",
                "150cm/4'11", "151cm/5'0", "152cm/5'0", "153cm/5'1", "154cm/5'1", "155cm/5'1", "156cm/5'2", "157cm/5'2", "158cm/5'3", "159cm/5'3",
                "160cm/5'3", "161cm/5'4", "162cm/5'4", "163cm/5'4", "164cm/5'5", "165cm/5'5", "166cm/5'6", "167cm/5'6", "168cm/5'6", "169cm/5'7",
                "170cm/5'7", "171cm/5'8", "172cm/5'8", "173cm/5'8", "174cm/5'9", "175cm/5'9", "176cm/5'10", "177cm/5'10", "178cm/5'10", "179cm/5'11",
                "180cm/5'11", "181cm/6'0", "182cm/6'0", "183cm/6'0", "184cm/6'1", "185cm/6'1", "186cm/6'2", "187cm/6'2", "188cm/6'2", "189cm/6'3",
                "190cm/6'3", "191cm/6'4", "192cm/6'4", "193cm/6'4", "194cm/6'5", "195cm/6'5", "196cm/6'5", "197cm/6'6", "198cm/6'6", "199cm/6'7",
                "200cm/6'7", "201cm/6'7", "202cm/6'8", "203cm/6'8", "204cm/6'9", "205cm/6'9", "206cm/6'9", "207cm/6'10", "208cm/6'10", "209cm/6'11",
                "210cm/6'11", "211cm/6'11", "212cm/7'0", "213cm/7'0", "214cm/7'1", "215cm/7'1", "216cm/7'1", "217cm/7'2", "218cm/7'2", "219cm/7'3",
                "220cm/7'3"};
        weightOptions = new CharSequence[]{
                "30kg/66lbs", "31kg/68lbs", "32kg/70lbs", "33kg/72lbs", "34kg/74lbs", "35kg/77lbs", "36kg/79lbs", "37kg/81lbs", "38kg/83lbs", "39kg/85lbs",
                "40kg/88lbs", "41kg/90lbs", "42kg/92lbs", "43kg/94lbs", "44kg/96lbs", "45kg/99lbs", "46kg/101lbs", "47kg/103lbs", "48kg/105lbs", "49kg/107lbs",
                "50kg/110lbs", "51kg/112lbs", "52kg/114lbs", "53kg/116lbs", "54kg/118lbs", "55kg/121lbs", "56kg/123lbs", "57kg/125lbs", "58kg/127lbs", "59kg/129lbs",
                "60kg/132lbs", "61kg/134lbs", "62kg/136lbs", "63kg/138lbs", "64kg/140lbs", "65kg/143lbs", "66kg/145lbs", "67kg/147lbs", "68kg/149lbs", "69kg/151lbs",
                "70kg/154lbs", "71kg/156lbs", "72kg/158lbs", "73kg/160lbs", "74kg/162lbs", "75kg/165lbs", "76kg/167lbs", "77kg/169lbs", "78kg/171lbs", "79kg/174lbs",
                "80kg/176lbs", "81kg/178lbs", "82kg/180lbs", "83kg/182lbs", "84kg/185lbs", "85kg/187lbs", "86kg/189lbs", "87kg/191lbs", "88kg/193lbs", "89kg/196lbs",
                "90kg/198lbs", "91kg/200lbs", "92kg/202lbs", "93kg/204lbs", "94kg/207lbs", "95kg/209lbs", "96kg/211lbs", "97kg/213lbs", "98kg/215lbs", "99kg/218lbs",
                "100kg/220lbs", "101kg/222lbs", "102kg/224lbs", "103kg/226lbs", "104kg/229lbs", "105kg/231lbs", "106kg/233lbs", "107kg/235lbs", "108kg/237lbs", "109kg/240lbs",
                "110kg/242lbs", "111kg/244lbs", "112kg/246lbs", "113kg/248lbs", "114kg/251lbs", "115kg/253lbs", "116kg/255lbs", "117kg/257lbs", "118kg/259lbs", "119kg/262lbs",
                "120kg/264lbs", "121kg/266lbs", "122kg/268lbs", "123kg/270lbs", "124kg/273lbs", "125kg/275lbs", "126kg/277lbs", "127kg/279lbs", "128kg/281lbs", "129kg/284lbs",
                "130kg/286lbs", "131kg/288lbs", "132kg/290lbs", "133kg/292lbs", "134kg/295lbs", "135kg/297lbs", "136kg/299lbs", "137kg/301lbs", "138kg/303lbs", "139kg/306lbs",
                "140kg/308lbs", "141kg/310lbs", "142kg/312lbs", "143kg/314lbs", "144kg/317lbs", "145kg/319lbs", "146kg/321lbs", "147kg/323lbs", "148kg/325lbs", "149kg/328lbs", "150kg/330lbs"};
        locationOptions = getResources().getStringArray(R.array.location);
        raceOptions = new CharSequence[]{getString(R.string.ipartapp_string00001438), getString(R.string.ipartapp_string00001439), getString(R.string.ipartapp_string00001440), getString(R.string.ipartapp_string00001521),
                getString(R.string.ipartapp_string00001441), getString(R.string.ipartapp_string00001442), getString(R.string.ipartapp_string00001443), getString(R.string.ipartapp_string00001444),
                getString(R.string.ipartapp_string00001445), getString(R.string.ipartapp_string00001452), getString(R.string.ipartapp_string00001446), getString(R.string.ipartapp_string00001447),
                getString(R.string.ipartapp_string00001448), getString(R.string.ipartapp_string00001919), getString(R.string.ipartapp_string00000073)};
        jobOptions = getResources().getStringArray(R.array.job);
        relationOptions = new CharSequence[]{getString(R.string.ipartapp_string00000064), getString(R.string.ipartapp_string00000065), getString(R.string.ipartapp_string00000066), getString(R.string.ipartapp_string00000067), getString(R.string.ipartapp_string00000068),
                getString(R.string.ipartapp_string00000069), getString(R.string.ipartapp_string00000070), getString(R.string.ipartapp_string00000071), getString(R.string.ipartapp_string00000072), getString(R.string.ipartapp_string00000073)};
        wishOptions = getResources().getStringArray(R.array.wish);
        ll_blood.setOnClickListener(this);
        ll_height.setOnClickListener(this);
        ll_weight.setOnClickListener(this);
        ll_address.setOnClickListener(this);
        ll_race.setOnClickListener(this);
        ll_job.setOnClickListener(this);
        ll_relation.setOnClickListener(this);
        ll_relationship.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_submit.setOnClickListener(this);

        tv_birthday.setText(extras.getString("birth"));
        tv_blood.setText(extras.getString("blood"));
        tv_height.setText(extras.getString("height"));
        tv_weight.setText(extras.getString("weight"));
        tv_address.setText(extras.getString("address"));
        tv_race.setText(extras.getString("race"));
        tv_job.setText(extras.getString("job"));
        tv_relation.setText(extras.getString("uMarriage"));
        try {
            String selected = "";
            JSONArray relationshipArrays = new JSONArray(extras.getString("relationship"));
            int size = relationshipArrays.length();
            // An empty array shows the placeholder text instead of an empty label.
            if (size == 0) {
                tv_relationship.setText(R.string.ipartapp_string00000258);
            } else {
                for (int i = 0; i < size; ++i) {
                    // The array is created once, sized to wishOptions, and later handed to the
                    // multi-choice dialog, so the choices loaded from extras appear pre-checked
                    // there.
                    if (selectedWishes == null) {
                        selectedWishes = new boolean[wishOptions.length];
                        for (boolean isChecked : selectedWishes)
                            ;
                    }
                    // each value is a power of two; its exponent is the option index
                    int index = (int) (Math.log(relationshipArrays.getInt(i)) / Math.log(2));
                    selectedWishes[index] = true;
                    selected += wishOptions[index] + ", ";
                }
                // The last two characters, the trailing ", ", are cut off, so "A, B, " is shown as
                // "A, B".
                tv_relationship.setText(selected.substring(0, selected.length() - 2));
            }
        } catch (Exception e) {
            tv_relationship.setText(R.string.ipartapp_string00000258);
            onError("", e);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 means the save succeeded. The screen then returns RESULT_OK so the caller
            // can refresh, and closes.
            switch (msg.what) {
                case -1:
                    EditorInformationActivity.this.onNetworkError(msg.getData().getInt("http_status"));
                    break;
                case 1:
                    ProgressDialogHelper.dismissProgressDialog(EditorInformationActivity.this);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };

    private void submitInformation() {
        // The success and failure codes passed here, 1 and -1, are the msg.what values the handler
        // switches on, so they must change together.
        HttpRequest request = new HttpRequest(ServerUrls.httpScheme + ServerUrls.apiHost + "/api/apps/gt/me/index.php?", handler, 1, -1);
        for (String key : updates.keySet()) {
            request.addParam(key, updates.getString(key));
        }
        // The nickname is added on every submit, even when updates is empty.
        request.addParam("nick", UserSession.getInstance().getNickname());
        request.build().send();
        // The progress dialog is dismissed only in the success branch of the handler. The failure
        // branch reports the HTTP status instead.
        ProgressDialogHelper.showProgressDialog(this, getString(R.string.ipartapp_string00001952));
    }

    @Override
    public void initViews() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is taken to be the date picker's result. Other codes, or a cancelled
        // picker, leave the birthday unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle dateTimePicker = data.getExtras();
            String dateString = dateTimePicker.getString("date");
            tv_birthday.setText(dateString);
            // Slashes are removed from the picked date before it is stored, so the server gets
            // digits only, while the view keeps the slashed form.
            updates.putString("birth", dateString.replaceAll("/", ""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                submitInformation();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.ll_blood:
                AlertDialog.Builder bloodTypeSelector = new AlertDialog.Builder(this);
                bloodTypeSelector.setTitle(getString(R.string.ipartapp_string00000258));
                bloodTypeSelector.setItems(bloodTypes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_blood.setText(bloodTypes[which]);
                        // The blood field sends the displayed label itself, not a code.
                        updates.putString("blood", bloodTypes[which].toString());
                        dialog.dismiss();
                    }
                });
                bloodTypeSelector.show();
                break;
            case R.id.ll_height:
                AlertDialog.Builder heightSelector = new AlertDialog.Builder(this);
                heightSelector.setTitle(getString(R.string.ipartapp_string00000258));
                heightSelector.setItems(heightOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_height.setText(heightOptions[which]);
                        // Every height option starts with exactly three digits (120 to 220), so
                        // the first three characters are the centimetre value, e.g. "175cm/5'9"
                        // sends "175".
                        updates.putString("height", heightOptions[which].toString().substring(0, 3));
                        dialog.dismiss();
                    }
                });
                heightSelector.show();
                break;
            case R.id.ll_weight:
                AlertDialog.Builder weightSelector = new AlertDialog.Builder(this);
                weightSelector.setTitle(getString(R.string.ipartapp_string00000258));
                weightSelector.setItems(weightOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_weight.setText(weightOptions[which]);
                        // The text before the first "k" is the kilogram value, which is two or
                        // three digits, e.g. "150kg/330lbs" sends "150".
                        updates.putString("weight", weightOptions[which].toString().substring(0, weightOptions[which].toString().indexOf("k")));
                        dialog.dismiss();
                    }
                });
                weightSelector.show();
                break;
            case R.id.ll_address:
                // createDialog may return null. In that case the address row does nothing.
                Dialog locationPicker = LocationPicker.getInstance(getApplicationContext()).loadBigsForCountry().createDialog(this);
                if (locationPicker == null) {
                    break;
                }
                locationPicker.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Location fields are only written when the picker was confirmed.
                        // Dismissing it any other way leaves both the view and updates untouched.
                        if (LocationPicker.getInstance(getApplicationContext()).confirmed) {
                            tv_address.setText(LocationPicker.getInstance(getApplicationContext()).selectedZone().name);
                            // Country comes from the selected big area, city from the selected
                            // zone, and zone from the second-level zone. All three are sent
                            // together.
                            updates.putString("country", LocationPicker.getInstance(getApplicationContext()).selectedBig().id);
                            updates.putString("city", LocationPicker.getInstance(getApplicationContext()).selectedZone().id);
                            updates.putString("zone", LocationPicker.getInstance(getApplicationContext()).selectedZone2().id);
                        }
                    }
                });
                locationPicker.show();
                break;
            case R.id.ll_race:
                AlertDialog.Builder raceSelector = new AlertDialog.Builder(this);
                raceSelector.setTitle(getString(R.string.ipartapp_string00000258));
                raceSelector.setItems(raceOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The codes run in step with raceOptions, so both arrays must be reordered
                        // together. The fourth entry maps to 16384 instead of following the
                        // doubling order.
                        String races[] = {"1", "2", "4", "16384", "8", "16", "32", "64", "128", "256", "512", "1024", "2048", "4096", "8192"};
                        tv_race.setText(raceOptions[which]);
                        updates.putString("race", races[which]);
                        dialog.dismiss();
                    }
                });
                raceSelector.show();
                break;
            case R.id.ll_job:
                AlertDialog.Builder jobSelector = new AlertDialog.Builder(this);
                jobSelector.setTitle(getString(R.string.ipartapp_string00000258));
                jobSelector.setItems(jobOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_job.setText(jobOptions[which]);
                        // A chosen index i is sent as 2^i, so the fourth item (index 3) sends "8".
                        updates.putString("job", String.valueOf((int) Math.pow(2, which)));
                        dialog.dismiss();
                    }
                });
                jobSelector.show();
                break;
            case R.id.ll_relation:
                AlertDialog.Builder relationSelector = new AlertDialog.Builder(this);
                relationSelector.setTitle(getString(R.string.ipartapp_string00000258));
                relationSelector.setItems(relationOptions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_relation.setText(relationOptions[which]);
                        // Uses the same encoding as job: index i is sent as 2^i.
                        updates.putString("uMarriage", String.valueOf((int) Math.pow(2, which)));
                        dialog.dismiss();
                    }
                });
                relationSelector.show();
                break;
            case R.id.ll_relationship:
                if (selectedWishes == null) {
                    selectedWishes = new boolean[wishOptions.length];
                    for (boolean isChecked : selectedWishes)
                        ;
                }
                // The positive button applies the choices to the label and to updates. The
                // negative button has no listener and only closes the dialog.
                AlertDialog.Builder relationshipSelector = new AlertDialog.Builder(this, R.style.IpairDialogStyle);
                relationshipSelector.setTitle(getString(R.string.ipartapp_string00000258));
                relationshipSelector.setMultiChoiceItems(wishOptions, selectedWishes, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        int numberOfChoices = 0;
                        // The count is taken over selectedWishes, the same array the dialog was
                        // built with, so it reflects the current state of the checkboxes.
                        for (boolean selectedItem : selectedWishes) {
                            if (selectedItem) {
                                numberOfChoices++;
                            }
                        }
                        // When more than three are checked, the tapped item is cleared both in the
                        // array and in the list view, so the model and the visible checkboxes stay
                        // in step.
                        if (numberOfChoices <= 3) {
                            selectedWishes[which] = isChecked;
                        } else {
                            selectedWishes[which] = false;
                            AlertDialog alertDialog = (AlertDialog) dialog;
                            alertDialog.getListView().setItemChecked(which, false);
                            CommonUtils.showAlertDialog(EditorInformationActivity.this, null, getString(R.string.ipartapp_string00000147));
                        }
                    }

                });
                relationshipSelector.setPositiveButton(R.string.ipartapp_string00000222, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String selected = "";
                        // The label is built in option order, not in the order the items were
                        // tapped.
                        for (int i = 0; i < wishOptions.length; ++i) {
                            if (selectedWishes[i]) {
                                selected += wishOptions[i] + ", ";
                            }
                        }
                        if (selected.length() != 0) {
                            tv_relationship.setText(selected.substring(0, selected.length() - 2));
                            JSONArray relationshipArrays = new JSONArray();
                            // selected options are sent as a bitmask
                            double sum = 0;
                            for (int i = 0; i < selectedWishes.length; ++i) {
                                if (selectedWishes[i]) {
                                    sum += Math.pow(2, i);
                                    try {
                                        relationshipArrays.put((Math.pow(2, i)));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // This runs on every pass of the loop, so the stored string is the
                                // running sum. After the last pass it holds the full mask.
                                updates.putString("relationship", String.valueOf((int) sum));
                            }
                        } else {
                            // An empty selection is sent as "0" rather than leaving the key out,
                            // so clearing all choices also reaches the server.
                            updates.putString("relationship", "0");
                            tv_relationship.setText(R.string.ipartapp_string00000258);
                        }
                        dialog.dismiss();
                    }
                });
                relationshipSelector.setNegativeButton(R.string.ipartapp_string00003130, null);
                relationshipSelector.show();
                break;
        }
    }

    @Override
    public void initData() {
    }
}
