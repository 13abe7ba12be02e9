package v4.main.zOLD;

import android.os.Bundle;

import com.privofen.android.R;

import v4.android.BaseActivity;

/**
 * Activity that only shows the container layout; the loadData and initViews overrides are kept
 * empty.
 */
public class FragmentTranslation extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v4_old_fragment_container);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initViews() {
    }
}
