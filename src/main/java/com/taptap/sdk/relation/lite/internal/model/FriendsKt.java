/*
 * Formats unread message counts for display and defines the constants for friend label types.
 */
package com.taptap.sdk.relation.lite.internal.model;

public final class FriendsKt {

  public static final String formatUnreadCount(long count) {
    // Zero gives an empty string, 7 gives "7", and 150 is capped to "99+".
    return (count == 0 ? "" : (count > 99 ? "99+" : String.valueOf(count)));
  }

  public static final String formatUnreadCount(FriendsListItem item) {
    // A null item or missing inbox info counts as zero, so it formats as an empty string.
    MessageInboxInfo messageInboxInfo = item != null ? item.getMessageInboxInfo() : null;
    return formatUnreadCount(messageInboxInfo != null ?
        messageInboxInfo.getUnreadCount() : 0);
  }

  public static final int LABEL_TYPE_UNKNOWN = 0;
  public static final int LABEL_TYPE_GAMING = 1;
  public static final int LABEL_TYPE_ONLINE = 2;
}
