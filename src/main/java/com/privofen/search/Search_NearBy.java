package com.privofen.search;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.privofen.android.Analytics_Sender;
import com.privofen.android.IpartActivity;
import com.privofen.android.R;
import com.privofen.config.AppConfig;
import com.privofen.config.SearchConfig;
import com.privofen.obj_class.SeekBarChangeListener;
import com.privofen.record.Error_log;
import com.privofen.ui.SeekBarWithTwoThumb;

/**
 * 附近在線搜尋 (設定年齡及男女及距離)
 */

public class Search_NearBy extends IpartActivity implements SeekBarChangeListener {
    /**
     * Both stay at -1 until the slider reports a change, and Save() only overwrites the stored
     * ages once they hold a value.
     */
    int age_s = -1;
    int age_e = -1;
    boolean isSelectFemale = true;
    int NearByOption = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_nearby);
        Error_log.SaveTrack("附近在線搜尋");
        Analytics_Sender.getInstance(self).sendEvent("點擊事件", "子畫面", "附近在線搜尋", 0);

        // On AppConfig.isSea the no-limit option is hidden, but a saved value with no matching bit
        // still clicks it below.
        if (AppConfig.isSea)
            findViewById(R.id.opt_nkm).setVisibility(View.GONE);
        else
            findViewById(R.id.opt_nkm).setVisibility(View.VISIBLE);

        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Save();
                // Result code 8 tells the caller to rerun the search. The back button ends the
                // screen without a result and without saving.
                setResult(8);
                finish();
            }
        });
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        SearchConfig.Reload(self);
        final ImageView iv_gril = (ImageView) findViewById(R.id.iv_girl);
        final ImageView iv_boy = (ImageView) findViewById(R.id.iv_boy);

        NearByOption = SearchConfig.NearByOption;
        SeekBarWithTwoThumb sbw = (SeekBarWithTwoThumb) findViewById(R.id.view);
        // The slider works in offsets from 18, so 81 is the top of the 18~99 range (18 + 81 = 99).
        sbw.setValueMax(81);//先預設未超過上限的
        sbw.setSeekBarChangeListener(this);

        // An AgeStart of zero or less means no saved range, so the full 18~99 range is shown.
        if (SearchConfig.AgeStart > 0) {
            // Stored ages are converted back to slider offsets, e.g. an AgeStart of 25 becomes 7.
            sbw.setDefaultMin(SearchConfig.AgeStart - 18);
            sbw.setDefaultMax(SearchConfig.AgeEnd - 18);
            ((TextView) findViewById(R.id.tv_age_value)).setText(SearchConfig.AgeStart + "~" + SearchConfig.AgeEnd);
        } else {
            sbw.setDefaultMin(0);
            sbw.setDefaultMax(81);//先預設未超過上限的
            ((TextView) findViewById(R.id.tv_age_value)).setText("18~99");
        }

        iv_gril.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectFemale = true;
                v.setBackgroundResource(R.drawable.sex_female_on);
                ((ImageView) v).setImageResource(R.drawable.search_female_icon_on);
                iv_boy.setBackgroundResource(R.drawable.sex_male_off);
                iv_boy.setImageResource(R.drawable.search_male_icon_off);
            }

        });
        iv_boy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelectFemale = false;
                v.setBackgroundResource(R.drawable.sex_male_on);
                ((ImageView) v).setImageResource(R.drawable.search_male_icon_on);
                iv_gril.setBackgroundResource(R.drawable.sex_female_off);
                iv_gril.setImageResource(R.drawable.search_female_icon_off);
            }
        });

        // performClick runs the listeners set above, so the stored sex is both drawn and copied
        // into isSelectFemale.
        if (!SearchConfig.isSearchFemale()) {
            iv_boy.performClick();
        } else {
            iv_gril.performClick();
        }

        RadioGroup div_distance = (RadioGroup) findViewById(R.id.div_distance);
        // Each distance maps to its own bit value, and the order of the values does not follow the
        // order of the distances (50km is 0x20 and 100km is 0x8).
        div_distance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.opt_5km:
                        NearByOption = 0x1;
                        break;
                    case R.id.opt_10km:
                        NearByOption = 0x2;
                        break;
                    case R.id.opt_30km:
                        NearByOption = 0x4;
                        break;
                    case R.id.opt_50km:
                        NearByOption = 0x20;
                        break;
                    case R.id.opt_100km:
                        NearByOption = 0x8;
                        break;
                    case R.id.opt_500km:
                        NearByOption = 0x40;
                        break;
                    case R.id.opt_1000km:
                        NearByOption = 0x10;
                        break;
                    default:
                        NearByOption = 0x0;
                        break;
                }
            }
        });
        // The listener is registered first, so this click also sets NearByOption. A value that
        // matches no bit selects the no-limit option.
        switch (NearByOption) {
            case 0x1:
                findViewById(R.id.opt_5km).performClick();
                break;
            case 0x2:
                findViewById(R.id.opt_10km).performClick();
                break;
            case 0x4:
                findViewById(R.id.opt_30km).performClick();
                break;
            case 0x20:
                findViewById(R.id.opt_50km).performClick();
                break;
            case 0x8:
                findViewById(R.id.opt_100km).performClick();
                break;
            case 0x40:
                findViewById(R.id.opt_500km).performClick();
                break;
            case 0x10:
                findViewById(R.id.opt_1000km).performClick();
                break;
            default:
                findViewById(R.id.opt_nkm).performClick();
                break;
        }
    }

    public void Save() {
        if (age_s > -1)
            SearchConfig.AgeStart = age_s;
        if (age_e > -1)
            SearchConfig.AgeEnd = age_e;

        // SearchSex is 0 for female and 1 for male.
        SearchConfig.SearchSex = isSelectFemale ? (byte) 0 : (byte) 1;

        // The -1 guard keeps the stored option in place when nothing was ever selected.
        if (NearByOption > -1)
            SearchConfig.NearByOption = NearByOption;

        SearchConfig.Save(self);
    }

    @Override
    public void SeekBarValueChanged(int Thumb1Value, int Thumb2Value) {
        // Thumb values are offsets from 18, e.g. thumbs 2 and 30 give the range 20~48.
        age_s = Thumb1Value + 18;
        age_e = Thumb2Value + 18;
        ((TextView) findViewById(R.id.tv_age_value)).setText(
                age_s + "~" + age_e);
    }
}
