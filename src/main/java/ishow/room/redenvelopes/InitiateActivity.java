/*
 * Red envelope screen driven by HongbaoPresenter. onCreate builds a points line above a scrolling
 * column and asks the presenter to load. The presenter calls initViews back once ipartPoints and
 * addMoneyList are filled. Each amount button opens a confirm dialog, and only its OK button calls
 * sendHongbaoToAnchor, with the room and host ids read again from the launching intent.
 */
package ishow.room.redenvelopes;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.hongbao.HongbaoPresenter;

import v4.android.IpairActivity;

/**
 * Starts a red envelope (hongbao) for the host of a live room: loads the amounts the server
 * offers and the user's points (HongbaoPresenter.loadHongbaoList), then sends the chosen amount
 * after a confirmation (sendHongbaoToAnchor). On success the presenter sets RESULT_OK and closes
 * this screen. The views are built here; the amounts and points are shown as numbers.
 */
public class InitiateActivity extends IpairActivity {

    /**
     * Created in onCreate; initViews reads its loaded fields, so it must exist before the
     * presenter calls back.
     */
    private HongbaoPresenter presenter;
    private TextView pointsView;
    private LinearLayout amountsLayout;

    /**
     * Both ids travel as intent extras and are read back in onCreate and confirmSend, so the key
     * names must stay in step.
     */
    public static void start(Activity activity, String roomId, String liverId) {
        Intent intent = new Intent(activity, InitiateActivity.class);
        intent.putExtra("roomId", roomId);
        intent.putExtra("liverId", liverId);
        activity.startActivity(intent);
    }

    public static void startInitiate(Activity activity, String roomId, String liverId) {
        start(activity, roomId, liverId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pointsView = new TextView(this);
        root.addView(pointsView);
        amountsLayout = new LinearLayout(this);
        amountsLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(amountsLayout);
        root.addView(scrollView);
        setContentView(root);

        // Loading starts only after the views exist, because the callback to initViews writes into
        // pointsView and amountsLayout.
        presenter = new HongbaoPresenter(this);
        presenter.loadHongbaoList(getIntent().getStringExtra("roomId"));
    }

    /**
     * Called by the presenter once the amounts and points have loaded.
     */
    @Override
    public void initViews() {
        pointsView.setText(String.valueOf(presenter.ipartPoints));
        // Clearing first makes a repeated initViews call replace the buttons instead of adding
        // duplicates.
        amountsLayout.removeAllViews();
        for (Object item : presenter.addMoneyList) {
            // Each list element is cast to Integer, and a non-Integer element throws
            // ClassCastException here. amount is final so each listener captures its own row's
            // value.
            final int amount = (Integer) item;
            Button button = new Button(this);
            button.setText(String.valueOf(amount));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmSend(amount);
                }
            });
            amountsLayout.addView(button);
        }
    }

    private void confirmSend(final int amount) {
        // The dialog shows only the bare number. Cancel just dismisses it and leaves the screen
        // open.
        new AlertDialog.Builder(this)
                .setMessage(String.valueOf(amount))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.sendHongbaoToAnchor(getIntent().getStringExtra("roomId"), getIntent().getStringExtra("liverId"), amount);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
