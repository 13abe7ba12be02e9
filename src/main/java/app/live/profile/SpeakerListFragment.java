package app.live.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.privofen.android.R;
import com.privofen.android.activity.live.LiveIdentityType;
import com.privofen.android.activity.live.profile.entity.LiveSimpleProfileInputDataEntity;
import com.privofen.android.webservice.task.live.entity.LiveProfileSpeakerEntity;

import callback.ActionListener;

import ishow.Listener.IshowRoomManager;
import ishow.room.profile.iShowProfileObject;

import app.profile.SpeakerProfileAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import v4.main.Helper.NoDataHelper;

import app.binding.FragmentKickListBinding;

import app.navigation.ActivityNavigator;

import app.base3.BaseFragment;

public class SpeakerListFragment extends BaseFragment {

    private FragmentKickListBinding binding;
    private String roomId;
    private HashMap extras = new HashMap();
    private Gson gson = new Gson();
    private List items = new ArrayList<>();     // list of profile object
    private String cursor = "";

    private final ActionListener actionListener = (obj, actionArg) -> {

        iShowProfileObject profileObject = (iShowProfileObject) obj;
        String action = (String) actionArg;
        switch (action) {

            case "ACTION_ITEM_CLICK":
                LiveSimpleProfileInputDataEntity inputData = new LiveSimpleProfileInputDataEntity();
                LiveProfileSpeakerEntity liveProfileSpeakerEntity = profileObject.getLiveProfileSpeakerEntity();

                String memberId = liveProfileSpeakerEntity != null ? liveProfileSpeakerEntity.getUserNo() : profileObject.user_no;
                inputData.setMemberId(memberId);
                inputData.setInLiveRoom(true);
                // Both flags are true exactly when a speaker entity exists or hideOnlineList is 1.
                boolean isOnlineList = (liveProfileSpeakerEntity != null || (profileObject.hideOnlineList == 1));
                inputData.setOnlineList(isOnlineList);
                boolean isTenet = !(liveProfileSpeakerEntity == null && profileObject.hideOnlineList != 1);
                inputData.setTenet(isTenet);
                // isLiver wins over isManager; with neither set the viewer is AUDIENCE.
                LiveIdentityType liveIdentityType = getArguments().getBoolean("isLiver", false) == true ? LiveIdentityType.LIVE :
                        getArguments().getBoolean("isManager", false) == true ? LiveIdentityType.MANAGER : LiveIdentityType.AUDIENCE;
                inputData.setLiveIdentityType(liveIdentityType);
                ActivityNavigator.openLiveSimpleProfile(getActivity(), inputData);
                break;

            case "ACTION_REMOVE_ITEM_CLICK":
                LiveProfileSpeakerEntity entity = profileObject.getLiveProfileSpeakerEntity();
                String user_no = profileObject.user_no;

                // The speaker entity's user number wins over the profile's own user_no.
                user_no = entity != null ? entity.getUserNo() : user_no;
                kickUser(profileObject, user_no);
                break;

            case "ACTION_LOAD_NEXT_PAGE":
                // The next page loads only after onError has stored a non-empty cursor, since
                // onSuccess never sets one.
                if(!"".equals(cursor))
                    loadPage();
                break;

            default:
                break;
        }
        return null;
    };
    private void onRemoved (iShowProfileObject iShowProfileObject, String result){
        // "all" comes from the kick-all button and clears every row; any other result removes only
        // the given object.
        if (binding == null) {
            return;
        }
        if ("all".equals(result)) {
            if (!items.isEmpty()) items.clear();
            // binding is checked above, since a result may arrive after onDestroyView.
            binding.recyclerView.getAdapter().notifyDataSetChanged();

            showEmptyState();

        } else {
            items.remove(iShowProfileObject);
            binding.recyclerView.getAdapter().notifyDataSetChanged();
            if (items.isEmpty()) {
                showEmptyState();
            }
        }
    }

    public static SpeakerListFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        SpeakerListFragment fragment = new SpeakerListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            roomId = arguments.getString("roomId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentKickListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager (new LinearLayoutManager(getContext()));
        binding.recyclerView.setItemAnimator (null);
        binding.recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        binding.recyclerView.setAdapter (new SpeakerProfileAdapter(items, actionListener));
    }

    @Override
    public void initData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is cleared before the first fetch so a recreated activity does not append onto
        // stale rows.
        items.clear();
        cursor = "";
        loadPage();
    }
    private void loadPage() {
        IshowRoomManager.getInstance(getContext()).fetchKickoffList(roomId, cursor, new IshowRoomManager.KickoffListCallback() {
            @Override
            public void onList(Object result) {
                // The view may be gone when the callback arrives; results are dropped in that
                // case.
                if (binding == null) {
                    return;
                }
                // Pages are appended, so the list grows with each fetch.
                items.addAll((ArrayList) result);
                if (items.isEmpty()) {
                    // The kick-all bar is hidden while the list is empty and shown with its
                    // listener once rows exist.
                    binding.removeAllLayout.setVisibility(View.GONE);

                    showEmptyState();
                }
                else {
                    binding.removeAllLayout.setVisibility(View.VISIBLE);
                    binding.removeAllTextView.setOnClickListener(SpeakerListFragment.this::onKickAllClick);
                }
                if (binding != null) {
                    SpeakerProfileAdapter adapter = ((SpeakerProfileAdapter)binding.recyclerView.getAdapter());
                    if (adapter != null) {
                        adapter.setLoadingNext(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onNextKey(String error) {
                // The error string is kept as the paging cursor, and it gates
                // ACTION_LOAD_NEXT_PAGE.
                cursor = error;
            }
        });
    }

    private void onKickAllClick(View view) {
        kickUser(null, "all");
    }

    private void kickUser(iShowProfileObject profileObject, String userNo){
        // getActivity() is used here while loadPage uses getContext().
        IshowRoomManager.getInstance(getActivity()).removeLiveKickoff(roomId, userNo, result-> {
            onRemoved(profileObject, result);
        });
    }

    private void showEmptyState() {
        // Requires a live binding; callers reach it only while the view exists.
        NoDataHelper helper = new NoDataHelper(binding.noDataView, R.layout.v4_nodata_main);
        // empty-state icon
        helper.setIconResource(2131232840);
        helper.setTitle(getString(R.string.ipartapp_string00000157));
        helper.getRootView().setVisibility(View.VISIBLE);
    }
}
