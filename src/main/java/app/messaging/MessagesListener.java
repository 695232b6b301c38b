package app.messaging;

import java.util.List;

/**
 * Single method interface to listen for new messages
 */
public interface MessagesListener {
    /**
     * Called when new messages received
     *
     * @param newMessages list of new messages
     * @return list of unseen messages to be processed by the next listener if exists
     */
    List onNewMessagesReceived(List newMessages);
}
