package v4.test;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privofen.android.R;

import v4.android.BaseFragment;

public class TestFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstances has no arguments, so text becomes the literal
        // "NULL" instead of a null.
        text = getArguments() == null ? "NULL" : getArguments().getString("str");
        setHasOptionsMenu(true);


    }

    @Override
    public void initViews() {


    }

    @BindView(value = R.id.textView2)
    TextView tv;

    /**
     * Stores text under key "str", which onCreate reads back into the text field.
     */
    public static TestFragment newInstances(String text) {
        TestFragment x = new TestFragment();
        Bundle args = new Bundle();
        args.putString("str", text);
        x.setArguments(args);
        return x;
    }

    String text = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate, so text is already set when this logs.
        Log.d("onCreateView", text);
        // Inflated with no parent, so layout params in the root of v4_test are not applied.
        View view = inflater.inflate(R.layout.v4_test, null);
        // Must run before tv and recyclerView are used below; until then both fields are null.
        ButterKnife.bind(this, view);

        tv.setText("fragment+" + text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // items must be filled before the adapter is attached, since getItemCount reads
        // items.length.
        items = new String[50];
        for (int i = 0; i < items.length; i++) {
            items[i] = "Index:" + i;
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new IndexAdapter());
        return view;
    }


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    String[] items;
    /**
     * Reads the fragment's items array directly; position ranges from 0 to 49 because the array
     * has 50 entries.
     */
    private class IndexAdapter extends RecyclerView.Adapter<AdapterHolder> {
        @Override
        public void onBindViewHolder(AdapterHolder holder, int position) {
            holder.tv.setText(items[position]);
        }

        @Override
        public AdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AdapterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.v4_test_recyclerview_item, parent, false));
        }

        @Override
        public int getItemCount() {
            return items.length;
        }

    }

    /**
     * Binds textView19 from each row view so onBindViewHolder can set the row text.
     */
    public class AdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView19)
        TextView tv;

        public AdapterHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.d("onActivityCreated",text);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        Log.d("onStart",text);
        super.onStart();
    }

    @Override
    public void onPause() {
        Log.d("onPause",text);
        super.onPause();
    }

    @Override
    public void onStop() {
        Log.d("onStop",text);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        Log.d("onDestroyView",text);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        Log.d("onResume",text);
        super.onResume();
    }

    @Override
    public void onDestroy() {
        Log.d("onDestroy",text);
        super.onDestroy();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onAction(int id) {

    }
}
