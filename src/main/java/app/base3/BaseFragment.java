package app.base3;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.privofen.android.R;

import app.helper.CommonUtils;

/**
 * Fragment基類
 */
public abstract class BaseFragment extends Fragment implements NetworkCallback {

    protected View rootView;


    @Override
    public void onError(String result, Exception e) {
        Log.w("catchExceptionResult", "result:" + "\n" + result);
        e.printStackTrace();
    }

    protected View getRootView() {
        return this.rootView;
    }

    @Override
    public abstract void initViews();


    @Override
    public abstract void initData();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    protected void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onNetworkError(int responseCode) {
        // Returns early when the fragment is detached, since there is no context for strings or a
        // toast.
        if (getActivity() == null) {
            return;
        }

        try {
            String message = "";
            switch (responseCode) {
                // 503 gets its own message, and every other code falls back to a generic one.
                case 503:
                    message = getActivity().getString(R.string.ipartapp_string00000123);
                    break;
                default:
                    message = getActivity().getString(R.string.ipartapp_string00001139);
            }
            CommonUtils.showToast(getActivity(), message);
        } catch (Exception e) {
            onError("NetWorkFailure", e);
        }
    }
}
