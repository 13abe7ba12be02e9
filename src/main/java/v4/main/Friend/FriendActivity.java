/*
 * Lists blocked members and unblocks them. onCreate attaches the adapter and a scroll listener,
 * then creates FriendListLoader for type "black" and calls refresh. The loader fills
 * loader.friends and calls initViews, which only notifies the adapter. The adapter has no list of
 * its own and always reads loader.friends. Tapping a row opens a dialog with the nickname.
 * Confirming puts just that member into removedFriends and asks the loader to remove it.
 */
package v4.main.Friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.privofen.android.R;

import app.friends.FriendListLoader;
import decoration.DensityUtil;
import v4.android.IpairActivity;

/*
    黑名單 (the members I blocked), opened from the settings menu. The list is
    gt/friends/index.php type=black (FriendListLoader); tapping a member asks, then unblocks it
    (fsno), and it leaves the list at once.
*/
public class FriendActivity extends IpairActivity {

    FriendListLoader loader;
    RecyclerView recyclerView;
    /**
     * Built with the activity, so it can be attached before the loader exists.
     */
    final Adapter adapter = new Adapter();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FriendActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_friend);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // Runs on every scroll callback while the last row is visible, so loadMore can be
                // called many times in a row. With an empty list both sides are -1 (NO_POSITION
                // and 0 - 1), so the check passes.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loader.loadMore();
                }
            }
        });

        loader = new FriendListLoader(this).setType("black");
        loader.refresh();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void initViews() {
        adapter.notifyDataSetChanged();
    }

    private void confirmUnblock(final FriendObject friend) {
        new AlertDialog.Builder(this)
                .setMessage(friend.nickname)
                .setPositiveButton(getString(R.string.ipartapp_string00002212), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cleared first so that only the member just confirmed is removed, not one
                        // left from an earlier choice.
                        loader.removedFriends.clear();
                        loader.removedFriends.add(friend);
                        loader.removeSelectedFriends();
                    }
                })
                .setNegativeButton(getString(R.string.ipartapp_string00003130), null)
                .show();
    }

    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            // A padding of 16 dp is converted to pixels for the current screen density.
            int padding = DensityUtil.dp2px(16);
            view.setPadding(padding, padding, padding, padding);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // loader.friends is read as plain objects, so each entry is cast, and every entry must
            // be a FriendObject.
            final FriendObject friend = (FriendObject) loader.friends.get(position);
            ((TextView) holder.itemView).setText(friend.nickname);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmUnblock(friend);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns 0 while the loader is null, because the adapter is attached in onCreate
            // before the loader is created.
            return loader == null ? 0 : loader.friends.size();
        }
    }
}
