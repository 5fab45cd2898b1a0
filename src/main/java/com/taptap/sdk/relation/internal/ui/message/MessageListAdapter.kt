/*
 * Backs a RecyclerView chat list: it keeps MessageItem rows in the base adapter's dataSet, inserts
 * synthetic timeline rows between messages, and maps each row to a layout and a view holder. Rows
 * come in through setMessageList (replace all), appendMessageList or appendMessage (add at the
 * end, skipping duplicates) and appendHistoryMessageList (add at the top). Each of these runs its
 * batch through processTimeline before changing dataSet. getItemViewType turns a row's typeName,
 * objType and sender side into a view-type code, which getLayoutFromViewType and
 * onCreateViewHolder then turn into a layout and a holder class. noTimelineMessageCount is shared
 * by all of these paths and carries over between calls, so where one batch gets timelines depends
 * on earlier batches.
 */
package com.taptap.sdk.relation.internal.ui.message

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import com.taptap.sdk.kit.internal.extensions.generateSessionId
import com.taptap.sdk.relation.R
import com.taptap.sdk.relation.internal.TapRelationInternal
import com.taptap.sdk.relation.internal.base.BaseAdapter
import com.taptap.sdk.relation.internal.base.BaseMessageVH
import com.taptap.sdk.relation.internal.extensions.isDuplicated
import com.taptap.sdk.relation.internal.extensions.isSender
import com.taptap.sdk.relation.internal.extensions.trackClick
import com.taptap.sdk.relation.internal.extensions.trackLongClick
import com.taptap.sdk.relation.internal.extensions.trackView
import com.taptap.sdk.relation.internal.model.MessageItem
import com.taptap.sdk.relation.internal.model.Timeline
import com.taptap.sdk.relation.internal.ui.message.viewholders.EmptyVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.MessageTimelineVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverDefaultInviteVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverDeletedVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverEmojiVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverForumVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverGameDetailVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverGameInviteVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverImageVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverMomentVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverReviewVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverSharingVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverTeamInviteVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverTextVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.ReceiverUserVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderDefaultInviteVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderDeletedVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderEmojiVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderForumVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderGameDetailVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderGameInviteVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderImageVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderMomentVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderReviewVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderSharingVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderTeamInviteVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderTextVH
import com.taptap.sdk.relation.internal.ui.message.viewholders.SenderUserVH

/**
 * setMessageList and appendMessageList refresh the whole list with notifyDataSetChanged, and this
 * lint suppression covers those calls.
 */
@SuppressLint("NotifyDataSetChanged")
internal class MessageListAdapter(fragment: Fragment? = null) :
    BaseAdapter<MessageItem, BaseMessageVH>(fragment) {
    /**
     * Counts consecutive messages placed without a timeline row. processTimeline reads and updates
     * it, and nothing resets it between calls, not even setMessageList.
     */
    private var noTimelineMessageCount = 0
    /**
     * onBindViewHolder sends every message click here, whatever the message type. When it is null,
     * clicks are only tracked.
     */
    private var onItemClickListener: OnImageMessageClickListener? = null
    /**
     * Receives long clicks along with the holder, so the receiver can act on the bound view.
     */
    private var onItemLongClickListener: OnItemLongClickListener? = null

    /**
     * Returns false when any non-timeline row already in dataSet is a duplicate of item according
     * to isDuplicated; timeline rows are skipped. Each call scans the whole list, and items of one
     * batch are not compared with each other.
     */
    private fun canAppend(item: MessageItem): Boolean {
        dataSet.forEach {
            if (
                it.typeName != TYPE_TIMELINE &&
                it.isDuplicated(item)
            ) {
                return false
            }
        }

        return true
    }

    /**
     * Must stay in step with onCreateViewHolder. A code missing here inflates item_empty_message,
     * while a code missing there gives an EmptyVH on whatever layout this returns.
     */
    private fun getLayoutFromViewType(viewType: Int): Int {
        return when (viewType) {
            VIEW_TYPE_TIMELINE -> R.layout.item_timeline

            SENDER_GAME_INVITE -> R.layout.item_sender_game_invite
            RECEIVER_GAME_INVITE -> R.layout.item_receiver_game_invite

            SENDER_TEAM_INVITE -> R.layout.item_sender_team_invite
            RECEIVER_TEAM_INVITE -> R.layout.item_receiver_team_invite

            SENDER_GAME_DETAIL -> R.layout.item_sender_game_detail
            RECEIVER_GAME_DETAIL -> R.layout.item_receiver_game_detail

            SENDER_MOMENT -> R.layout.item_sender_moment
            RECEIVER_MOMENT -> R.layout.item_receiver_moment

            SENDER_REVIEW -> R.layout.item_sender_review
            RECEIVER_REVIEW -> R.layout.item_receiver_review

            SENDER_FORUM -> R.layout.item_sender_forum
            RECEIVER_FORUM -> R.layout.item_receiver_forum

            SENDER_SHARING -> R.layout.item_sender_sharing
            RECEIVER_SHARING -> R.layout.item_receiver_sharing

            SENDER_USER -> R.layout.item_sender_user
            RECEIVER_USER -> R.layout.item_receiver_user

            SENDER_TEXT -> R.layout.item_sender_text
            RECEIVER_TEXT -> R.layout.item_receiver_text

            SENDER_IMAGE -> R.layout.item_sender_image
            RECEIVER_IMAGE -> R.layout.item_receiver_image

            SENDER_EMOJI -> R.layout.item_sender_emoji
            RECEIVER_EMOJI -> R.layout.item_receiver_emoji

            SENDER_DELETED -> R.layout.item_sender_deleted
            RECEIVER_DELETED -> R.layout.item_receiver_deleted

            SENDER_DEFAULT_INVITE -> R.layout.item_sender_default_invite
            RECEIVER_DEFAULT_INVITE -> R.layout.item_receiver_default_invite

            else -> R.layout.item_empty_message
        }
    }

    /**
     * Team and game invites use their own layout only when the invite's clientId equals
     * TapRelationInternal.clientId; any other invite uses the default invite layout. For example,
     * a game invite from another client, sent by the current user, becomes SENDER_DEFAULT_INVITE.
     */
    private fun getObjMessageType(item: MessageItem): Int {
        when (item.objType) {
            OBJ_TEAM_INVITE -> {
                return if (item.teamInvite.clientId == TapRelationInternal.clientId) {
                    if (item.isSender()) SENDER_TEAM_INVITE else RECEIVER_TEAM_INVITE
                } else if (item.isSender()) {
                    SENDER_DEFAULT_INVITE
                } else {
                    RECEIVER_DEFAULT_INVITE
                }
            }

            OBJ_REVIEW -> {
                return if (item.isSender()) SENDER_REVIEW else RECEIVER_REVIEW
            }

            OBJ_GAME_INVITE -> {
                return if (item.gameInvite.clientId == TapRelationInternal.clientId) {
                    if (item.isSender()) SENDER_GAME_INVITE else RECEIVER_GAME_INVITE
                } else if (item.isSender()) {
                    SENDER_DEFAULT_INVITE
                } else {
                    RECEIVER_DEFAULT_INVITE
                }
            }

            OBJ_APP -> {
                return if (item.isSender()) SENDER_GAME_DETAIL else RECEIVER_GAME_DETAIL
            }

            OBJ_USER -> {
                return if (item.isSender()) SENDER_USER else RECEIVER_USER
            }

            OBJ_EMOJI -> {
                return if (item.isSender()) SENDER_EMOJI else RECEIVER_EMOJI
            }

            OBJ_GROUP -> {
                return if (item.isSender()) SENDER_FORUM else RECEIVER_FORUM
            }

            OBJ_IMAGE -> {
                return if (item.isSender()) SENDER_IMAGE else RECEIVER_IMAGE
            }

            OBJ_TOPIC -> {
                return if (item.isSender()) SENDER_MOMENT else RECEIVER_MOMENT
            }
        }

        // Fallback for every objType the when above does not match, so unknown objects show as
        // sharing rows.
        return if (item.isSender()) SENDER_SHARING else RECEIVER_SHARING
    }

    /**
     * Returns a new list with timeline rows inserted. The input must already be in time order for
     * the gaps to mean anything: setMessageList and appendHistoryMessageList sort first,
     * appendMessageList does not. With prepend true the batch goes after the existing rows, and
     * its first item is compared with the last row of dataSet. Example, count 0, prepend false,
     * times 1000, 1100, 1500: the count becomes 1 and then 2, then the 400 s gap resets it, giving
     * 1000, 1100, timeline, 1500.
     */
    private fun processTimeline(
        list: List<MessageItem>,
        firstItem: MessageItem? = null,
        prepend: Boolean = false,
    ): List<MessageItem> {
        val newList = mutableListOf<MessageItem>()

        list.forEachIndexed { index, current ->
            when {
                // A lone item of a batch that is not appended goes the general way below, where it
                // has no previous element and is compared with firstItem only.
                index == 0 && (prepend || list.size > 1) -> {
                    // itemCount equals dataSet.size, so itemCount - 1 is the last row already
                    // shown, which is what the first item of an appended batch is measured
                    // against.
                    if (prepend &&
                        this.dataSet.isNotEmpty() &&
                        current.time - this.dataSet[itemCount - 1].time >= TIMELINE_THRESHOLD
                    ) {
                        // The timeline stores time multiplied by 1000, while the gaps are measured
                        // on the raw time in the unit of TIMELINE_THRESHOLD.
                        newList.add(
                            MessageItem(
                                typeName = TYPE_TIMELINE,
                                timeline = Timeline(
                                    timestamp = current.time * 1000,
                                    messageId = current.messageId
                                )
                            )
                        )
                        noTimelineMessageCount = 0
                    } else {
                        // Without a timeline the first item still counts toward the 20-message
                        // limit. This holds for every first item of a non-appended batch of two or
                        // more, since prepend is false there.
                        noTimelineMessageCount++
                    }

                    newList.add(current)
                }

                else -> {
                    // A timeline is added either after 20 short gaps in a row or when the gap to
                    // the previous item reaches 300 s. Both cases reset the count. For index 0
                    // there is no previous element, so neither happens.
                    list.getOrNull(index - 1)?.let { last ->
                        if (noTimelineMessageCount < TIMELINE_MAX_MESSAGE_COUNT &&
                            current.time - last.time < TIMELINE_THRESHOLD
                        ) {
                            noTimelineMessageCount++
                        } else {
                            noTimelineMessageCount = 0
                            newList.add(
                                MessageItem(
                                    typeName = TYPE_TIMELINE,
                                    timeline = Timeline(
                                        timestamp = current.time * 1000,
                                        messageId = current.messageId
                                    )
                                )
                            )
                        }
                    }

                    newList.add(current)

                    if (index == list.size - 1 && firstItem != null) {
                        // firstItem is the row currently at the top. If it is at least 300 s newer
                        // than current, a timeline carrying firstItem's time and id goes after
                        // current, directly above firstItem. No timeline is added when firstItem
                        // is itself a timeline.
                        if (firstItem.typeName != TYPE_TIMELINE &&
                            firstItem.time - current.time >= TIMELINE_THRESHOLD
                        ) {
                            noTimelineMessageCount = 0
                            newList.add(
                                MessageItem(
                                    typeName = TYPE_TIMELINE,
                                    timeline = Timeline(
                                        timestamp = firstItem.time * 1000,
                                        messageId = firstItem.messageId
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }

        // toList copies the builder into a read-only list, so callers never hold the mutable list.
        return newList.toList()
    }

    /**
     * Inserts older messages, sorted by time, at the top of the list.
     *
     * @param messageList
     * @param withoutTimeline don't include the first timeline
     */
    fun appendHistoryMessageList(messageList: List<MessageItem>, withoutTimeline: Boolean = true) {
        // An empty batch returns before dataSet[0] is read. Any other batch needs dataSet to hold
        // at least one row, because dataSet[0] is read unconditionally.
        if (messageList.isEmpty()) return

        val sorted = messageList.sortedBy { it.time }
        // Example: top row at time 2000, history times 1000 and 1600, count 0. 1000 raises the
        // count to 1. 1600 is 600 s later, so a timeline goes before it. 1600 is 400 s older than
        // the top row, so a timeline with the top row's time follows it. The batch becomes four
        // rows: 1000, timeline, 1600, timeline.
        val list = processTimeline(sorted, dataSet[0])
        this.dataSet.addAll(0, list)
        // When withoutTimeline is false, the new top row gets its own timeline unless it already
        // is one; only a timeline added here is counted in the insert.
        val topTimeline = !withoutTimeline && this.dataSet.size > 0 && this.dataSet[0].typeName != TYPE_TIMELINE
        if (topTimeline) {
            val firstMsg = this.dataSet[0]
            this.dataSet.add(
                0,
                MessageItem(
                    typeName = TYPE_TIMELINE,
                    timeline = Timeline(
                        timestamp = firstMsg.time * 1000,
                        messageId = firstMsg.messageId
                    )
                )
            )
        }
        // With the example above and withoutTimeline false, five rows are reported as inserted at
        // position 0.
        notifyItemRangeInserted(0, if (topTimeline) list.size + 1 else list.size)
    }

    fun appendMessage(message: MessageItem) {
        // Single-message form of appendMessageList, with the same duplicate filtering and
        // scrolling.
        appendMessageList(listOf(message))
    }

    /**
     * Drops messages that duplicate a row already shown, adds timelines to the rest against the
     * last row of dataSet, and places them at the end. The batch is not sorted here, so it must
     * already be in time order.
     */
    fun appendMessageList(messageList: List<MessageItem>) {
        val filtered = mutableListOf<MessageItem>()
        messageList.forEach {
            if (canAppend(it)) {
                filtered.add(it)
            }
        }
        val list = processTimeline(filtered, prepend = true)
        if (list.isNotEmpty()) {
            this.dataSet.addAll(list)
            // Refreshes the whole list instead of notifying a range. Nothing is refreshed when
            // every message was a duplicate.
            notifyDataSetChanged()

            // The scroll waits for the next pre-draw so the new rows are laid out first. itemCount
            // is read at that moment and targets the last row. With no bindingRecyclerView there
            // is no scroll.
            bindingRecyclerView?.let { recyclerView ->
                recyclerView.doOnPreDraw {
                    recyclerView.scrollToPosition(itemCount - 1)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    /**
     * TYPE_USER here is a typeName meaning a plain text message. It is distinct from OBJ_USER, an
     * objType with the same string. An unknown typeName gives -1, which onCreateViewHolder turns
     * into an EmptyVH on the empty-message layout.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataSet[position]

        return when (item.typeName) {
            TYPE_TIMELINE -> VIEW_TYPE_TIMELINE
            TYPE_OBJECT -> getObjMessageType(item)
            TYPE_USER -> {
                if (item.isSender()) SENDER_TEXT else RECEIVER_TEXT
            }

            TYPE_DELETED -> {
                if (item.isSender()) SENDER_DELETED else RECEIVER_DELETED
            }

            else -> -1
        }
    }

    /**
     * Returns dataSet itself rather than a copy, so later changes made by this adapter show
     * through it.
     */
    fun getMessageList(): List<MessageItem> {
        return dataSet
    }

    /**
     * dataSet.remove drops the first row equal to message, while notifyItemRemoved uses position,
     * so position must be that row's index. Example: in A, timeline, B, C, removing B at 2 makes
     * the row at 1 a timeline, which is removed too, leaving A, C.
     */
    fun removeMessage(position: Int, message: MessageItem) {
        this.dataSet.remove(message)
        notifyItemRemoved(position)

        // The bounds check covers position 0, where there is no row above, and a position past the
        // shortened list.
        if (this.dataSet.size > 0 && position - 1 >= 0 && position - 1 < this.dataSet.size) {
            val remove = this.dataSet[position - 1]
            if (remove.typeName == TYPE_TIMELINE) {
                this.dataSet.removeAt(position - 1)
                notifyItemRemoved(position - 1)
            }
        }
    }

    /**
     * Replaces every row. It sorts by time, adds timelines with no top row to compare against, and
     * passes the result to setData. noTimelineMessageCount keeps its old value, so the count-based
     * limit continues from earlier batches.
     */
    fun setMessageList(messageList: List<MessageItem>, withoutTimeline: Boolean = true) {
        val sorted = messageList.sortedBy { it.time }
        val list = processTimeline(sorted, null)
        setData(list)
        // With withoutTimeline false, a timeline with the first message's time and id goes above
        // it. An empty list gets none.
        if (!withoutTimeline && this.dataSet.isNotEmpty()) {
            val firstMsg = this.dataSet[0]
            this.dataSet.add(
                0,
                MessageItem(
                    typeName = TYPE_TIMELINE,
                    timeline = Timeline(
                        timestamp = firstMsg.time * 1000,
                        messageId = firstMsg.messageId
                    )
                )
            )
        }
        notifyDataSetChanged()

        // Same deferred scroll to the newest row as in appendMessageList.
        bindingRecyclerView?.let { recyclerView ->
            recyclerView.doOnPreDraw {
                recyclerView.scrollToPosition(itemCount - 1)
            }
        }
    }

    /**
     * The listener gets every message click, not only clicks on images.
     */
    public fun setOnItemClickListener(listener: OnImageMessageClickListener) {
        this.onItemClickListener = listener
    }

    public fun setOnItemLongClickListener(listener: OnItemLongClickListener) {
        this.onItemLongClickListener = listener
    }

    /**
     * Each holder is bound by matching its concrete class. A holder class not listed gets no
     * bindData call, but the listeners below are still attached.
     */
    override fun onBindViewHolder(holder: BaseMessageVH, position: Int) {
        val data = this.dataSet[position]
        when (holder) {
            is MessageTimelineVH -> holder.bindData(data, position)
            is EmptyVH -> holder.bindData(data, position)
            is SenderGameInviteVH -> holder.bindData(data, position)
            is ReceiverGameInviteVH -> holder.bindData(data, position)
            is SenderTeamInviteVH -> holder.bindData(data, position)
            is ReceiverTeamInviteVH -> holder.bindData(data, position)
            is SenderDefaultInviteVH -> holder.bindData(data, position)
            is ReceiverDefaultInviteVH -> holder.bindData(data, position)
            is SenderGameDetailVH -> holder.bindData(data, position)
            is ReceiverGameDetailVH -> holder.bindData(data, position)
            is SenderMomentVH -> holder.bindData(data, position)
            is ReceiverMomentVH -> holder.bindData(data, position)
            is SenderReviewVH -> holder.bindData(data, position)
            is ReceiverReviewVH -> holder.bindData(data, position)
            is SenderForumVH -> holder.bindData(data, position)
            is ReceiverForumVH -> holder.bindData(data, position)
            is SenderSharingVH -> holder.bindData(data, position)
            is ReceiverSharingVH -> holder.bindData(data, position)
            is SenderUserVH -> holder.bindData(data, position)
            is ReceiverUserVH -> holder.bindData(data, position)
            is SenderTextVH -> holder.bindData(data, position)
            is ReceiverTextVH -> holder.bindData(data, position)
            is SenderImageVH -> holder.bindData(data, position)
            is ReceiverImageVH -> holder.bindData(data, position)
            is SenderEmojiVH -> holder.bindData(data, position)
            is ReceiverEmojiVH -> holder.bindData(data, position)
            is SenderDeletedVH -> holder.bindData(data, position)
            is ReceiverDeletedVH -> holder.bindData(data, position)
        }

        // The lambdas capture data and the position at bind time. A null pos from the holder falls
        // back to that captured position. Tracking runs before the listener and also runs when no
        // listener is set.
        holder.bindLongClickListener { pos, view ->
            data.trackLongClick()
            onItemLongClickListener?.onItemLongClick(view, holder, data, pos ?: position)
        }

        holder.bindMessageClickListener { pos, view ->
            data.trackClick(generateSessionId())
            onItemClickListener?.onImageMessageClick(view, data, pos ?: position)
        }
    }

    /**
     * Inflated with attachToRoot false because RecyclerView adds the view itself. The view-type
     * codes here must pair with getLayoutFromViewType so each holder gets its intended layout.
     */
    override fun onCreateViewHolder(container: ViewGroup, viewType: Int): BaseMessageVH {
        val view = LayoutInflater.from(container.context).inflate(
            getLayoutFromViewType(viewType),
            container,
            false
        )
        return when (viewType) {
            VIEW_TYPE_TIMELINE -> MessageTimelineVH(view)

            SENDER_GAME_INVITE -> SenderGameInviteVH(view)
            RECEIVER_GAME_INVITE -> ReceiverGameInviteVH(view)

            SENDER_TEAM_INVITE -> SenderTeamInviteVH(view)
            RECEIVER_TEAM_INVITE -> ReceiverTeamInviteVH(view)

            SENDER_DEFAULT_INVITE -> SenderDefaultInviteVH(view)
            RECEIVER_DEFAULT_INVITE -> ReceiverDefaultInviteVH(view)

            SENDER_GAME_DETAIL -> SenderGameDetailVH(view)
            RECEIVER_GAME_DETAIL -> ReceiverGameDetailVH(view)

            SENDER_MOMENT -> SenderMomentVH(view)
            RECEIVER_MOMENT -> ReceiverMomentVH(view)

            SENDER_REVIEW -> SenderReviewVH(view)
            RECEIVER_REVIEW -> ReceiverReviewVH(view)

            SENDER_FORUM -> SenderForumVH(view)
            RECEIVER_FORUM -> ReceiverForumVH(view)

            SENDER_SHARING -> SenderSharingVH(view)
            RECEIVER_SHARING -> ReceiverSharingVH(view)

            SENDER_USER -> SenderUserVH(view)
            RECEIVER_USER -> ReceiverUserVH(view)

            SENDER_TEXT -> SenderTextVH(view)
            RECEIVER_TEXT -> ReceiverTextVH(view)

            SENDER_IMAGE -> SenderImageVH(view)
            RECEIVER_IMAGE -> ReceiverImageVH(view)

            SENDER_EMOJI -> SenderEmojiVH(view)
            RECEIVER_EMOJI -> ReceiverEmojiVH(view)

            SENDER_DELETED -> SenderDeletedVH(view)
            RECEIVER_DELETED -> ReceiverDeletedVH(view)

            else -> EmptyVH(view)
        }
    }

    override fun trackItemExposure(position: Int, data: MessageItem) {
        // Timeline rows are synthetic, so they are never reported as viewed.
        if (data.typeName != TYPE_TIMELINE) {
            data.trackView()
        }
    }

    /**
     * Declared as a fun interface, so callers can pass a Kotlin lambda.
     */
    public fun interface OnImageMessageClickListener {
        fun onImageMessageClick(view: View, message: MessageItem, position: Int)
    }

    public fun interface OnItemLongClickListener {
        fun onItemLongClick(view: View, holder: BaseMessageVH, message: MessageItem, position: Int)
    }

    private companion object {
        // minimum gap between two messages, in seconds, before a timeline is shown
        const val TIMELINE_THRESHOLD = 300L

        // a timeline is forced after this many messages without one
        const val TIMELINE_MAX_MESSAGE_COUNT = 20

        /**
         * typeName values read by getItemViewType. Timeline rows this adapter creates use
         * TYPE_TIMELINE, which canAppend and trackItemExposure skip.
         */
        const val TYPE_TIMELINE = "timeline"
        const val TYPE_OBJECT = "object"
        const val TYPE_USER = "user"
        const val TYPE_DELETED = "deleted"

        /**
         * objType values for TYPE_OBJECT rows, matched in getObjMessageType.
         */
        const val OBJ_TEAM_INVITE = "team_invite"
        const val OBJ_REVIEW = "review"
        const val OBJ_GAME_INVITE = "game_invite"
        const val OBJ_APP = "app"
        const val OBJ_USER = "user"
        const val OBJ_EMOJI = "emoji"
        const val OBJ_GROUP = "group"
        const val OBJ_IMAGE = "image"
        const val OBJ_TOPIC = "topic"

        /**
         * View-type codes, which must stay distinct. getItemViewType's -1 matches none of them, so
         * it reaches the else branches. No type uses 100009 to 100012.
         */
        const val VIEW_TYPE_TIMELINE = 100000
        const val SENDER_GAME_INVITE = 100001
        const val RECEIVER_GAME_INVITE = 100002
        const val SENDER_TEAM_INVITE = 100003
        const val RECEIVER_TEAM_INVITE = 100004
        const val SENDER_GAME_DETAIL = 100005
        const val RECEIVER_GAME_DETAIL = 100006
        const val SENDER_MOMENT = 100007
        const val RECEIVER_MOMENT = 100008
        const val SENDER_REVIEW = 100013
        const val RECEIVER_REVIEW = 100014
        const val SENDER_FORUM = 100015
        const val RECEIVER_FORUM = 100016
        const val SENDER_SHARING = 100017
        const val RECEIVER_SHARING = 100018
        const val SENDER_USER = 100019
        const val RECEIVER_USER = 100020
        const val SENDER_TEXT = 100021
        const val RECEIVER_TEXT = 100022
        const val SENDER_IMAGE = 100023
        const val RECEIVER_IMAGE = 100024
        const val SENDER_EMOJI = 100025
        const val RECEIVER_EMOJI = 100026
        const val SENDER_DELETED = 100027
        const val RECEIVER_DELETED = 100028
        const val SENDER_DEFAULT_INVITE = 100029
        const val RECEIVER_DEFAULT_INVITE = 100030
    }
}
