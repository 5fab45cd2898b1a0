/*
 * Listener for relation events: counts of unread messages and new fans, plus an integer result
 * code for messenger requests.
 */
package com.taptap.sdk.relation;

public interface TapTapRelationCallback {

    /**
     * 当消息计数有变化时会触发。
     */
    void onUnreadMessageCountChanged(int unreadMessageCount, int totalUnreadCount);

    /**
     * 当新好友计数有变化时会触发。
     */
    void onNewFansCountChanged(int newsFriendsCount, int totalCount);

    void onMessengerCodeResult(int resultCode);


    /**
     * Static no-op counterparts of the two counter callbacks, taking the listener as an explicit
     * first argument; onMessengerCodeResult has none, so implementers must supply it.
     */
    final class DefaultImpls {

        public static void onUnreadMessageCountChanged(TapTapRelationCallback relationInterface, int unreadMessageCount, int totalUnreadCount) {
            // default implementation
        }

        public static void onNewFansCountChanged(TapTapRelationCallback relationInterface, int newsFriendsCount, int totalCount) {
            // default implementation
        }
    }
}
