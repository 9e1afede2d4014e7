package com.lanrovio.ewallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrovio.ewallet.R;
import com.lanrovio.ewallet.data.customlist.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for chat messages
 *
 */

public class ChatListViewAdapter extends BaseAdapter {

    // Instance variable
    private Context context;
    /**
     * Created lazily by the add and remove methods. While it is null the adapter reports no items.
     */
    private List<ChatMessage> chatMessageList;

    /**
     * Constructor to get context
     *
     * @param context
     */

    public ChatListViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (chatMessageList == null)
            return 0;
        return chatMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        if (chatMessageList == null)
            return null;
        return chatMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (chatMessageList == null)
            return 0;
        // The id is the message's hashCode, not its position.
        return chatMessageList.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final ViewHolder viewHolder;

        // Check if cache exist
        if (convertView == null) {
            viewHolder = new ViewHolder();

            // Customise layout and setup view holder
            convertView = LayoutInflater.from(context).inflate(R.layout.content_list_view_chat, parent, false);
            viewHolder.leftSpaceView = convertView.findViewById(R.id.view_left_space);
            viewHolder.rightSpaceView = convertView.findViewById(R.id.view_right_space);
            viewHolder.chatTextView = convertView.findViewById(R.id.textView_chat);

            // Set TAG to convertView for caching
            convertView.setTag(viewHolder);
        } else {
            // Get ViewHolder from cache
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem returns null only while the list is unset. In that case the view is returned
        // without being updated.
        ChatMessage chatMessage = (ChatMessage) getItem(position);
        if (chatMessage != null) {
            viewHolder.chatTextView.setText(chatMessage.getMessage());

            // Display message to left or right area depends on the message type
            if (chatMessage.getType() == 1) {
                viewHolder.leftSpaceView.setVisibility(View.VISIBLE);
                viewHolder.rightSpaceView.setVisibility(View.GONE);
            } else {
                viewHolder.leftSpaceView.setVisibility(View.GONE);
                viewHolder.rightSpaceView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * Add a chat message at specified position
     *
     * @param position
     * @param chatMessage
     */
    public void addChatMessage(int position, ChatMessage chatMessage) {
        if (chatMessageList == null)
            chatMessageList = new ArrayList<>();
        // position must be between 0 and the current size, or ArrayList throws
        // IndexOutOfBoundsException. None of the mutators call notifyDataSetChanged, so the caller
        // must.
        chatMessageList.add(position, chatMessage);
    }

    /**
     * Remove last added chat message
     */
    public void removeChatMessage() {
        if (chatMessageList == null)
            chatMessageList = new ArrayList<>();
        // On an empty list this is remove(-1), which throws IndexOutOfBoundsException, so call it
        // only after a message has been added.
        chatMessageList.remove(chatMessageList.size() - 1);
    }

    /**
     * Add all messages
     *
     * @param chatMessageList
     */
    public void addChatMessageList(List<ChatMessage> chatMessageList) {
        if (this.chatMessageList == null)
            this.chatMessageList = new ArrayList<>();
        this.chatMessageList.addAll(chatMessageList);
    }

    /**
     * Get all saved messages
     *
     * @return chat message list
     */
    public List<ChatMessage> getChatMessageList() {
        // Returns the live list, not a copy, and null before anything has been added.
        return this.chatMessageList;
    }

    /**
     * View Holder
     */
    private static class ViewHolder {
        private View leftSpaceView, rightSpaceView;
        private TextView chatTextView;
    }
}
