package com.telrivel.common.network.entity

import com.google.gson.annotations.SerializedName
import com.telrivel.common.model.File

/** A community post: a conversation (title, text, optional photo, replies) or one of its replies (text only). */
class Conversation {
    var id: Long = 0
    var title: String? = null
    var text: String? = null
    var photo: File? = null
    @SerializedName("user_id")
    var userId: Long = 0
    @SerializedName("author_name")
    var authorName: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    var replies: List<Conversation>? = null
}

/** A user's public profile with the conversations they started. */
class PublicProfile {
    var id: Long = 0
    var name: String? = null
    var avatar: String? = null
    var conversations: List<Conversation> = emptyList()
}

/** A report of a post (postId null: about the community in general). */
class PostReport(@SerializedName("post_id") var postId: Long? = null, var reason: String? = null)
