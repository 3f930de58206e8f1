package com.hyphenate.easeim.section.conversation;

import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment;

/**
 * The conversations tab.
 */
public class ConversationListFragment extends EaseConversationListFragment {
}
