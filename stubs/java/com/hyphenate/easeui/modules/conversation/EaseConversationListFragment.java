/*
 * Stand-in for EaseIMKit's conversation list fragment (needs the chat SDK): one row per
 * conversation of the chat stand-in, with the other user and the last message, refreshed when the
 * fragment resumes.
 */
package com.hyphenate.easeui.modules.conversation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

public class EaseConversationListFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        LinearLayout list = requireView().findViewById(R.id.ease_conversation_list);
        list.removeAllViews();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            EMMessage last = conversation.getLastMessage();
            TextView row = new TextView(requireContext());
            row.setText(conversation.conversationId() + "\n" + (last == null ? "" : last.getBody().getMessage()));
            list.addView(row);
        }
    }
}
