package v4.main.Message.Delete;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.privofen.android.R;
import com.privofen.config.UserConfig;

import de.hdodenhof.circleimageview.CircleImageView;

import app.helper.DateFormats;

import java.util.ArrayList;

import v4.android.IpairLoadingHodler;
import v4.android.BaseActivity;
import v4.android.BaseRecyclerAdapter;
import v4.main.Message.MessageObject;
import v4.main.ui.IpairRefresh;

/**
 * Lets the user tick message rows and delete them in one batch, passing the list and next-page uri
 * in through the intent.
 */
public class MessageDeleteActivity extends BaseActivity {
    MessageDeleteController controller;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    IpairRefresh refresh;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.btn_delete)
    Button btn_delete;
    /**
     * Must stay equal to controller.selectedMessages.size(); both change together in the checkbox
     * handler and are reset in resetSelection().
     */
    int selectedCount = 0;


    private void initToolbar() {
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.title.setText(this.getString(R.string.ipartapp_string00003135));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.v4_del_mode_view);
        ButterKnife.bind(this);
        this.initToolbar();
        this.controller = new MessageDeleteController(this);
        // The "data" extra must be a serializable list of MessageObject, since rows are read back
        // as that type.
        this.controller.setData((ArrayList) this.getIntent().getSerializableExtra("data"));
        // An empty or missing "nxtUri" means no further page and no loading row.
        this.controller.nextUri = this.getIntent().getStringExtra("nxtUri");
        this.refresh.setEnabled(false);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletion runs only after confirmation; RESULT_OK tells the caller the list
                // changed.
                AlertDialog dialog = new AlertDialog.Builder(MessageDeleteActivity.this, R.style.IpairDialogStyle)
                        .setMessage(getString(R.string.ipartapp_string00000177))
                        .setPositiveButton(getString(R.string.ipartapp_string00000222),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        controller.deleteSelected();
                                        setResult(RESULT_OK);
                                    }
                                })
                        .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                        .show();


            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new MessageDeleteAdapter());
    }

    @Override
    public boolean onSupportNavigateUp() {
        this.finish();
        return true;
    }

    @Override
    public void onLoadComplete() {

    }


    public class AdapterHolder extends RecyclerView.ViewHolder {

        final MessageDeleteActivity getOuter() {
            return MessageDeleteActivity.this;
        }

        @BindView(R.id.iv_photo)
        CircleImageView photo;

        @BindView(R.id.iv_online)
        ImageView online;

        @BindView(R.id.tv_name_age)
        TextView tv_name_age;

        @BindView(R.id.tv_info)
        TextView tv_info;

        @BindView(R.id.tv_msg)
        TextView tv_msg;

        @BindView(R.id.tv_timestamp)
        TextView tv_timestamp;

        @BindView(R.id.iv_star)
        ImageView iv_star;


        @BindView(R.id.check_del)
        CheckBox check_del;

        public AdapterHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping anywhere on the row is routed through the checkbox so selection
                    // logic lives in one place.
                    check_del.performClick();

                }
            });



            this.check_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // getAdapterPosition() indexes messages directly, which holds only for item
                    // rows, since the loading row sits after the last message.
                    MessageObject message = controller.messages.get(getAdapterPosition());
                    // Toggling the model flag, not just the checkbox, keeps the state when the row
                    // is recycled and rebound.
                    message.isDel = !message.isDel;
                    check_del.setChecked(message.isDel);

                    if(message.isDel){
                        selectedCount = selectedCount + 1;
                        controller.selectedMessages.add(message);
                    }
                    else{
                        selectedCount = selectedCount - 1;
                        controller.selectedMessages.remove(message);
                    }
                    // The delete button is enabled only while something is selected and shows the
                    // count, e.g. three ticks give the label followed by "(3)".
                    if(selectedCount > 0){
                        btn_delete.setEnabled(true);
                        btn_cancel.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.v4_white));
                        btn_delete.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.v4_white));
                        btn_delete.setText(getString(R.string.ipartapp_string00000432) + "("+String.valueOf(selectedCount)+")");
                    }
                    else{
                        btn_delete.setEnabled(false);
                        btn_cancel.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.v4_white_50));
                        btn_delete.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.v4_white_50));
                        btn_delete.setText(getString(R.string.ipartapp_string00000432));
                    }
                }
            });



        }
    }

    @Override
    public void resetSelection() {
        // Clears the counter and button state and rebinds every row so checkboxes reflect the
        // isDel flags again.
        selectedCount = 0;
        btn_delete.setEnabled(false);
        btn_cancel.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.v4_white_50));
        btn_delete.setTextColor(ContextCompat.getColor(getApplicationContext(),R.color.v4_white_50));
        btn_delete.setText(getString(R.string.ipartapp_string00000432));
        recyclerView.getAdapter().notifyDataSetChanged();

    }

    private class MessageDeleteAdapter extends BaseRecyclerAdapter {
        private void bindMessage(AdapterHolder holder, MessageObject message) {
            if (message.visible == 1) {
                Glide.with(holder.photo.getContext()).load(message.pic).dontAnimate().into(holder.photo);
                holder.tv_name_age.setText(message.nickname + ", " + message.age);
            } else if (message.gender == 0) {

                holder.tv_name_age.setText(getString(R.string.ipartapp_string00000494) + ", " + message.age);
                Glide.with(holder.photo.getContext()).load(R.drawable.v4_lookme_girl).dontAnimate().into(holder.photo);
            } else {
                holder.tv_name_age.setText(getString(R.string.ipartapp_string00000495) + ", " + message.age);
                Glide.with(holder.photo.getContext()).load(R.drawable.v4_lookme_man).dontAnimate().into(holder.photo);
            }
            holder.tv_info.setText(message.from + ", " + message.job);
            if (message.online == 1) {
                holder.online.setImageResource(R.drawable.user_state_online);
            } else {
                holder.online.setImageResource(R.drawable.user_state_offline);
            }
            holder.tv_msg.setText(message.text);
            // Throws if poster_no is empty or not numeric, since its default is "".
            if (UserConfig.userNo == Integer.parseInt(message.poster_no)) {
                holder.tv_msg.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_blue_1));
            } else {
                holder.tv_msg.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.v4_gray_3));
            }
            if ("1".equals(message.stared)) {
                holder.iv_star.setVisibility(View.VISIBLE);
            } else {
                // An unstarred row takes no space for the icon.
                holder.iv_star.setVisibility(View.GONE);
            }

            holder.check_del.setVisibility(View.VISIBLE);
            holder.check_del.setChecked(message.isDel);

            holder.tv_timestamp.setText(DateFormats.formatShortDateTime(getApplicationContext(), message.update_time));
        }

        @Override
        public int getItemCount() {
            // An empty list shows no rows at all, not even the loading row; otherwise one extra
            // row is added while a next page exists.
            return controller.messages.size() == 0 ? 0 : controller.messages.size() + (hasNextPage() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // The position just past the last message is the loading row, e.g. with 20 messages
            // position 20 is the spinner.
            return position == controller.messages.size() ? TYPE_LOADING : TYPE_ITEM;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof AdapterHolder) {
                this.bindMessage((AdapterHolder) viewHolder, controller.messages.get(position));
            } else if (viewHolder instanceof IpairLoadingHodler) {
                IpairLoadingHodler loadingHolder = (IpairLoadingHodler) viewHolder;
                if (this.hasNextPage()) {
                    loadingHolder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    loadingHolder.progressBar.setVisibility(View.GONE);
                }
            }

            // Load the next page when close to the end of the list
            if (position >= controller.messages.size() - 9) {
                controller.loadMore();
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == TYPE_ITEM ? new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_message_list_itemview, parent, false)) : IpairLoadingHodler.create(parent);
        }

        /**
         * A next page exists only when nextUri is non-null and non-empty.
         */
        public boolean hasNextPage() {
            String ver = controller.nextUri;
            return ver != null && !"".equals(ver);
        }
    }

}
