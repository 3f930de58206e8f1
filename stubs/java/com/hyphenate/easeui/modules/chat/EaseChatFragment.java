/*
 * Stand-in for EaseIMKit's chat fragment (needs the chat SDK): shows the messages of the
 * conversation named by the argument "conversationId", one text per row, and sends the typed text
 * to that user through the chat stand-in.
 */
package com.hyphenate.easeui.modules.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

/**
 * Unlike EaseIMKit's chat fragment, each row here is bare text with no sender, time or bubble, and
 * rows are added only for the user's own sends, never for arriving messages.
 */
public class EaseChatFragment extends Fragment {

    private LinearLayout messageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String conversationId = requireArguments().getString("conversationId");
        messageList = view.findViewById(R.id.ease_chat_messages);
        EditText input = view.findViewById(R.id.ease_chat_input);
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                addRow(message);
            }
        }
        view.findViewById(R.id.ease_chat_send).setOnClickListener(v -> {
            String text = input.getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            EMMessage message = EMMessage.createTxtSendMessage(text, conversationId);
            EMClient.getInstance().chatManager().sendMessage(message);
            input.setText("");
            addRow(message);
        });
    }

    private void addRow(EMMessage message) {
        TextView row = new TextView(requireContext());
        row.setText(message.getBody().getMessage());
        messageList.addView(row);
    }
}
