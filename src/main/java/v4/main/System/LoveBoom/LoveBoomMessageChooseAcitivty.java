package v4.main.System.LoveBoom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import api.ApiClient;
import api.ResponseListener;

import v4.android.IpairActivity;
import v4.main.Setting.CustomizeMessage.CMActivity;
import v4.main.System.ChooseObject;

/**
 * Picks one message from two lists shown as a single list: custom entries first, then the stmt
 * entries, each section headed by a sticky label.
 */
public class LoveBoomMessageChooseAcitivty extends IpairActivity implements View.OnClickListener {
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_sticky)
    LinearLayout ll_sticky;
    @BindView(R.id.tv_sticky_text)
    TextView tv_sticky_text;
    @BindView(R.id.rl_add_message)
    RelativeLayout rl_add_message;

    private ArrayList stmtList = new ArrayList();
    private ArrayList customList = new ArrayList();

    /**
     * The lists go in as Serializable extras under "customData" and "stmtData"; every result
     * Intent returns them under the same keys.
     */
    public static void start(Activity activity, ArrayList customList, ArrayList stmtList, int requestCode) {
        Intent intent = new Intent(activity, LoveBoomMessageChooseAcitivty.class);
        intent.putExtra("customData", customList);
        intent.putExtra("stmtData", stmtList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_system_love_boom_message_choose);
        ButterKnife.bind(this);

        // Both fields are replaced by the extras; if the caller left an extra out, the field
        // becomes null and the adapter's size() calls will throw.
        stmtList = (ArrayList) getIntent().getSerializableExtra("stmtData");
        customList = (ArrayList) getIntent().getSerializableExtra("customData");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageAdapter());
        // Keep the sticky section header in sync with the section scrolled beneath it
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Looks up the row 5px below the top; its content description names the section
                // being scrolled, which the pinned header then shows.
                View view = recyclerView.findChildViewUnder(ll_sticky.getMeasuredWidth() / 2, 5);
                if (view != null && view.getContentDescription() != null) {
                    tv_sticky_text.setText(String.valueOf(view.getContentDescription()));
                }
                // Looks up the row just below the pinned header. Tag 2 marks the first row of a
                // section, so as it arrives the header slides up by its top minus the header
                // height (top 30, height 50 gives -20).
                View transViewGroup = recyclerView.findChildViewUnder(ll_sticky.getMeasuredWidth() / 2, ll_sticky.getMeasuredHeight() + 1);
                if (transViewGroup != null && transViewGroup.getTag() != null) {
                    int tag = (int) transViewGroup.getTag();
                    int dealtY = transViewGroup.getTop() - ll_sticky.getMeasuredHeight();
                    if (tag == 2) {
                        // Once that row reaches the top, the header snaps back to 0 so it is never
                        // left pushed off screen.
                        if (transViewGroup.getTop() > 0) {
                            ll_sticky.setTranslationY(dealtY);
                        } else {
                            ll_sticky.setTranslationY(0);
                        }
                    } else if (tag == 3) {
                        ll_sticky.setTranslationY(0);
                    }
                }

            }
        });
        rl.setOnClickListener(this);
        rl_add_message.setOnClickListener(this);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    /**
     * Rebuilds both lists from a reply whose "s" is 1. Any other status shows a message and closes
     * the screen.
     */
    private void loadChoices(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.optInt("s", -1) == 1) {
                parseChoices(stmtList, jsonObject.optJSONArray("stmt"), "id", "txt");
                parseChoices(customList, jsonObject.optJSONArray("stmt_custom"), "seq_id", "word");
                // The adapter reads the lists directly, so it must be notified after every change
                // to them.
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.ipartapp_string00001810), Toast.LENGTH_LONG).show();
                finish();
            }
        } catch (Exception e) {
            onError(response, e);
        }
    }

    /**
     * Copies each entry's id and text fields into a ChooseObject. A missing field becomes "". Any
     * exception is reported through onError and the loop stops.
     */
    private void parseChoices(ArrayList list, JSONArray jsonArray, String strId, String strTxt) {
        try {
            int length = jsonArray.length();
            String id = "", txt;
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                ChooseObject chooseObject = new ChooseObject();
                id = jsonObject.optString(strId, "");
                txt = jsonObject.optString(strTxt, "");
                chooseObject.id = id;
                chooseObject.txt = txt;
                list.add(chooseObject);
            }
        } catch (Exception e) {
            onError(String.valueOf(jsonArray), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening CMActivity, so this refetches after custom
        // messages were edited.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            ApiClient.getInstance().request(new ResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.optInt("s", -1) == 1) {
                            // Both lists are cleared only on a good status, so a failed reply
                            // keeps the old rows on screen.
                            stmtList.clear();
                            customList.clear();
                            loadChoices(response);
                        }
                    } catch (Exception e) {
                        onError(response, e);
                    }
                }
            });
        }
    }

    /**
     * Hands back the lists, possibly refreshed, with RESULT_CANCELED so the caller can update
     * without a selection.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("customData", customList);
        intent.putExtra("stmtData", stmtList);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl:
                onBackPressed();
                break;
            case R.id.rl_add_message:
                CMActivity.startForResult(LoveBoomMessageChooseAcitivty.this, 1);
                break;
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_system_love_boom_message_choose_itemview, parent, false));
        }

        /**
         * Row layout: positions 0 up to customList.size()-1 are custom entries, and the rest map
         * to stmtList at position minus customList.size(). With 2 custom entries and 3 stmt
         * entries, position 2 is stmt 0.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The first custom row shows the inline section header and gets tag 2. An empty custom
            // list skips this branch entirely.
            if (position == 0 && customList.size() > 0 && customList.size() > position) {
                ((AdapterHolder) holder).tv_sticky_text.setText(getString(R.string.ipartapp_string00002104));
                ((AdapterHolder) holder).ll_sticky.setVisibility(View.VISIBLE);
                holder.itemView.setTag(2);
                holder.itemView.setContentDescription(getString(R.string.ipartapp_string00002104));
                ((AdapterHolder) holder).tv_text.setText(((ChooseObject) customList.get(position)).txt);
            } else if (position == customList.size()) {
                ((AdapterHolder) holder).tv_sticky_text.setText(getString(R.string.ipartapp_string00002103));
                ((AdapterHolder) holder).ll_sticky.setVisibility(View.VISIBLE);
                holder.itemView.setTag(2);
                holder.itemView.setContentDescription(getString(R.string.ipartapp_string00002103));
                ((AdapterHolder) holder).tv_text.setText(((ChooseObject) stmtList.get(position - customList.size())).txt);
            } else {
                ((AdapterHolder) holder).ll_sticky.setVisibility(View.GONE);
                // Tag 3 marks ordinary rows, which reset the pinned header offset in the scroll
                // listener.
                holder.itemView.setTag(3);
                if (position < customList.size()) {
                    ((AdapterHolder) holder).tv_text.setText(((ChooseObject) customList.get(position)).txt);
                    // Every row carries its section title as content description, so the pinned
                    // header can show it.
                    holder.itemView.setContentDescription(getString(R.string.ipartapp_string00002104));
                } else {
                    ((AdapterHolder) holder).tv_text.setText(((ChooseObject) stmtList.get(position - customList.size())).txt);
                    holder.itemView.setContentDescription(getString(R.string.ipartapp_string00002103));
                }
            }


        }

        @Override
        public int getItemCount() {
            return customList.size() + stmtList.size();
        }
    }

    public class AdapterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.ll_sticky)
        LinearLayout ll_sticky;
        @BindView(R.id.tv_sticky_text)
        TextView tv_sticky_text;

        public AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView.setOnClickListener(this);
        }

        /**
         * Returns the tapped entry as "data", with "isCustom" telling which list it came from,
         * plus both full lists.
         */
        @Override
        public void onClick(View view) {
            Intent intent = new Intent();
            intent.putExtra("customData", customList);
            intent.putExtra("stmtData", stmtList);
            // The same index split as onBindViewHolder. The two must stay in step, or the wrong
            // entry is returned.
            if (getAdapterPosition() < customList.size()) {
                intent.putExtra("data", (Serializable) customList.get(getAdapterPosition()));
                intent.putExtra("isCustom", true);
            } else {
                intent.putExtra("data", (Serializable) stmtList.get(getAdapterPosition() - customList.size()));
                intent.putExtra("isCustom", false);
            }
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
