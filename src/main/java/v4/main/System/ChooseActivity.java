package v4.main.System;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import java.util.ArrayList;

import v4.android.IpairActivity;

/**
 * Single-choice list screen. Callers pass a list of ChooseObject as "data", a title and a count
 * mode; on success it returns the same list, with isChoosed updated, under "data" and result code
 * -1.
 */
public class ChooseActivity extends IpairActivity implements View.OnClickListener {

    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private class ChooseAdapter extends RecyclerView.Adapter {
        /**
         * Read once when the adapter is built; every element is cast to ChooseObject, so the list
         * must hold only those. A missing "data" extra leaves this null and getItemCount fails.
         */
        ArrayList items = (ArrayList) getIntent().getSerializableExtra("data");

        public ChooseAdapter() {
        }

        public ArrayList getItems() {
            return items;
        }

        public void bindItem(AdapterHolder adapterHolder, final int position) {
            final ChooseObject chooseObject = (ChooseObject) this.items.get(position);
            // Any count of 0 or more takes the span path, which shows txt and sub_txt in two
            // colours; negative modes show "txt sub_txt" in one colour.
            if (ChooseActivity.this.count > -1) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                spannableStringBuilder.append(chooseObject.txt);
                spannableStringBuilder.append(chooseObject.sub_txt);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ChooseActivity.this.getApplicationContext(), R.color.v4_gray_4)), 0, chooseObject.txt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9b9b9b")), chooseObject.txt.length(), spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                adapterHolder.tv_text.setText(spannableStringBuilder);
            } else {
                adapterHolder.tv_text.setText(chooseObject.txt + " " + chooseObject.sub_txt);
                adapterHolder.tv_text.setTextColor(ContextCompat.getColor(ChooseActivity.this.getApplicationContext(), R.color.v4_gray_4));
            }
            // selectedIndex tracks the last bound row marked chosen, so with several chosen items
            // it follows bind order, not list order.
            if (chooseObject.isChoosed) {
                ChooseActivity.this.selectedIndex = position;
                adapterHolder.iv.setVisibility(View.VISIBLE);
            } else {
                adapterHolder.iv.setVisibility(View.INVISIBLE);
            }
            adapterHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears every item first so exactly one stays chosen after a tap, even when
                    // the list arrived with several marked.
                    for (int i = 0; i < ChooseAdapter.this.items.size(); i++) {
                        ((ChooseObject) ChooseAdapter.this.items.get(i)).isChoosed = false;
                    }
                    chooseObject.isChoosed = true;
                    ChooseAdapter.this.getChooseActivity().selectedIndex = position;
                    ChooseAdapter.this.notifyDataSetChanged();
                    // Without a confirm button, a tap returns the result right away
                    if (!ChooseActivity.this.isConfirmMode) {
                        // The 200 ms delay lets the check mark redraw from notifyDataSetChanged
                        // before the screen closes with the result.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // Returns the whole list, not just the tapped item; callers find
                                // the choice through isChoosed.
                                intent.putExtra("data", ChooseAdapter.this.items);
                                ChooseActivity.this.setResult(RESULT_OK, intent);
                                ChooseActivity.this.finish();
                            }
                        }, 200);
                    }
                }
            });
        }

        @Override
        public AdapterHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new AdapterHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.choose_activivty_button_itemview, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            bindItem((AdapterHolder) viewHolder, position);
        }

        final ChooseActivity getChooseActivity() {
            return ChooseActivity.this;
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv_text)
        TextView tv_text;

        public AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Mode from the "count" extra: -3 confirm with an OK button and no title icon, -2 no icon, -1
     * one icon, any other value another icon and span-styled rows.
     */
    int count = -1;
    boolean isConfirmMode = false;
    boolean isFinished = false;
    int selectedIndex = -1;

    @Override
    public void initData() {

    }

    /**
     * count is the mode (see the count field) and requestCode is handed back in onActivityResult.
     */
    public static void startChoose(Activity activity, String title, int count, ArrayList items, int requestCode) {
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("data", items);
        intent.putExtra("title", title);
        intent.putExtra("count", count);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started through the fragment so the result goes to that fragment's onActivityResult;
     * activity is used only to build the intent.
     */
    public static void startChooseFromFragment(Fragment fragment, Activity activity, String title, int count, ArrayList items, int requestCode) {
        Intent intent = new Intent(activity, ChooseActivity.class);
        intent.putExtra("data", items);
        intent.putExtra("title", title);
        intent.putExtra("count", count);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onClick(View view) {
        // Tapping the backdrop cancels and returns no data.
        if (view.getId() == R.id.rl) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.v4_system_choose);
        ButterKnife.bind(this);
        this.rl.setOnClickListener(this);
        this.count = getIntent().getIntExtra("count", -1);
        this.tv_title.setText(getIntent().getStringExtra("title"));
        int i = this.count;
        if (i == -3) {
            this.isConfirmMode = true;
            this.btn_ok.setVisibility(View.VISIBLE);
            this.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (i == -2) {
            this.tv_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else if (i != -1) {
            this.tv_title.setCompoundDrawablesWithIntrinsicBounds(2131231624, 0, 0, 0);
        } else {
            this.tv_title.setCompoundDrawablesWithIntrinsicBounds(2131231625, 0, 0, 0);
        }
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setAdapter(new ChooseAdapter());
        // Only visible in confirm mode (-3), where a row tap just moves the check mark and this
        // button returns the list.
        this.btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("data", ((ChooseAdapter) ChooseActivity.this.recyclerView.getAdapter()).getItems());
                ChooseActivity.this.setResult(RESULT_OK, intent);
                ChooseActivity.this.finish();
            }
        });
    }
}
