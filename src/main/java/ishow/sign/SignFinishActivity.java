/*
 * Reads the same entity extra as SignActivity, reuses SignActivity.addGifts for the gift row and
 * shows the memo. A click listener on the root view closes the screen. A missing entity finishes
 * it before anything is shown.
 */
package ishow.sign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.privofen.android.webservice.task.ishow.entity.IshowSignCheckResponseEntity;

import app.binding.IshowSignFinishBinding;

/**
 * Shown after a confirmed live sign-in (the answer of IshowSignOKTask): the gifts received and
 * the server's memo. A tap anywhere closes it.
 */
public class SignFinishActivity extends AppCompatActivity {

    public static void start(Context context, IshowSignCheckResponseEntity entity) {
        Intent intent = new Intent(context, SignFinishActivity.class);
        // SignActivity's key is reused so both screens agree on one extra name.
        intent.putExtra(SignActivity.EXTRA_ENTITY, entity);
        // Callers that are not activities need a new task, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IshowSignFinishBinding binding = IshowSignFinishBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        IshowSignCheckResponseEntity entity = (IshowSignCheckResponseEntity) getIntent().getSerializableExtra(SignActivity.EXTRA_ENTITY);
        if (entity == null) {
            finish();
            return;
        }
        SignActivity.addGifts(this, binding.containerLayout, entity.getGift());
        binding.textView.setText(entity.getMemo());
        // Only the root has this listener, so a child view that consumes its own clicks will not
        // close the screen.
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
