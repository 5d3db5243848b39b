/*
 * A new-conversation form: a title field, a photo button and the text form from `sendForm`.
 * Picking a photo goes through the permission helper's dialog; the result comes back in
 * `onActivityResult`, which scales and uploads the file and keeps the returned file in `photo`.
 * Sending posts the title, the text and `photo`, then replaces this screen with the community
 * list.
 */
package com.telrivel.common.ui.postconversation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.model.File
import com.telrivel.common.network.entity.Conversation
import com.telrivel.common.ui.community.CommunityFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * Starts a conversation: title, text (required) and an optional photo taken or picked through the photo dialog
 * (camera files through the FileProvider [fileProviderPath]); then shows the community list. The app subclasses it.
 */
abstract class PostConversationFragmentAbs : RxScreenFragment() {

    /**
     * Holds the camera photo's path between starting the camera and its result.
     */
    @Inject
    lateinit var prefs: SharedPrefersUtils

    @Inject
    lateinit var permissionUtils: PermissionRequestUtils

    /**
     * Set only after an upload succeeds. A post sent before that carries no photo.
     */
    private var photo: File? = null

    abstract val communityFragmentClass: Class<CommunityFragmentAbs>

    /**
     * Passed to the photo dialog for camera files.
     */
    abstract val fileProviderPath: String

    override val screenLayout = R.layout.cm_form_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = view.findViewById<EditText>(R.id.cm_title).apply { setHint(R.string.community_title_hint) }
        show(title, true)
        view.findViewById<Button>(R.id.cm_photo).apply {
            show(this, true)
            // Both the camera and the gallery answer in `onActivityResult` with their request
            // codes.
            setOnClickListener { permissionUtils.showPhotoDialog(fileProviderPath) }
        }
        // The lambda receives the entered text, and builds and posts the conversation.
        sendForm(view, R.string.community_new_conversation, R.string.community_text_hint) { text ->
            val conversation = Conversation().also {
                it.title = title.text.toString()
                it.text = text
                it.photo = photo
            }
            call(api.postConversation(conversation)) {
                // On success the community screen, built by `newScreen`, takes this screen's place
                // through `replaceWithReturnToRoot`.
                mAppActivity.mBackstack?.replaceWithReturnToRoot(newScreen(communityFragmentClass))
            }
        }
    }

    /** A photo from the camera (its file kept in prefs) or the gallery is uploaded and attached to the post. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed pick leaves `photo` unchanged.
        if (resultCode != Activity.RESULT_OK) return
        val path = when (requestCode) {
            // Reads the saved camera path, then clears the stored uri and path so a later result
            // cannot reuse them.
            PermissionRequestUtils.REQUEST_CAMERA -> prefs.photoPath.also { prefs.clearPhotoUri(); prefs.clearPhotoPath() }
            // Resolves the gallery uri to a path; `data` may be null here.
            PermissionRequestUtils.REQUEST_GALLERY -> BaseUtils.getRealPathFromUri(activity, data?.data)
            else -> return
        }
        // The path is passed to `scaleFile` with 1000; a null result means nothing is uploaded.
        val file = BaseUtils.scaleFile(path, 1000) ?: return
        // A multipart part named "photo" that carries the scaled file under its own name.
        val part = MultipartBody.Part.createFormData("photo", file.name,
                RequestBody.create(MediaType.parse("multipart/form-data"), file))
        call(api.uploadPhoto(RequestBody.create(MultipartBody.FORM, "conversation photo"), part)) {
            // Attaches the first returned file. An empty list sets `photo` back to null.
            photo = it.files.firstOrNull()
            toast(getString(R.string.community_photo_added))
        }
    }
}
