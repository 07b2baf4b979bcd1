/*
 * Keeps one list of IM messages, newest on top, fed from two sources: a one-time query of stored
 * messages and a live observer for incoming ones. Both draw into the same ChartAdapter.
 * onCreateView clears the list, starts the query and registers the observer; onDestroyView
 * unregisters it, so registration follows the view's life. Stored results are appended below what
 * is already shown and skipped when contains finds the same message, so a message both observed
 * and queried appears once. Tapping a file message opens its download screen; other types do
 * nothing.
 */
package com.callalia.weairs.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.callalia.weairs.R;
import com.callalia.weairs.adapter.ChartAdapter;
import com.callalia.weairs.config.session.activity.FileDownloadActivity;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages tab: the IM messages received by the signed-in account, newest first; a file
 * message opens FileDownloadActivity.
 */
public class NewListFragment extends Fragment {

    private static final String TAG = "NewListFragment";

    /**
     * Shared by the adapter, the observer and the query callback; it is final so the adapter keeps
     * the same list across refills.
     */
    private final List<IMMessage> messages = new ArrayList<>();
    private ChartAdapter adapter;

    public static NewListFragment newInstance() {
        return new NewListFragment();
    }

    private Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> received) {
            // Each message goes to index 0, so within one batch the last one ends on top: a batch
            // [a, b] yields b, a, then the older rows.
            for (IMMessage message : received) {
                messages.add(0, message);
            }
            adapter.notifyDataSetChanged();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_list, container, false);
        // A recreated view starts from an empty list, and the stored-message query below refills
        // it.
        messages.clear();
        adapter = new ChartAdapter(getContext(), messages);
        ListView listView = (ListView) view.findViewById(R.id.listMessage);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                IMMessage message = messages.get(position);
                if (message.getMsgType() == MsgTypeEnum.file) {
                    FileDownloadActivity.start(getContext(), message);
                }
            }
        });
        NIMClient.getService(MsgService.class).queryMessageListByType(null, 0L, 100).setCallback(new RequestCallback<List<IMMessage>>() {
            @Override
            public void onSuccess(List<IMMessage> stored) {
                // Messages the observer added meanwhile are newer; they stay on top, once.
                for (IMMessage message : stored) {
                    if (!contains(message)) {
                        messages.add(message);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int code) {
                LogUtil.e(TAG, "query messages failed: " + code);
            }

            @Override
            public void onException(Throwable exception) {
                LogUtil.e(TAG, "query messages failed: " + exception);
            }
        });
        // Passing true registers the observer; onDestroyView passes false with the same instance
        // to remove it.
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
        return view;
    }

    /**
     * A linear scan with isTheSame, so merging n stored messages costs up to n times the shown
     * count in comparisons.
     */
    private boolean contains(IMMessage message) {
        for (IMMessage shown : messages) {
            if (shown.isTheSame(message)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
    }
}
