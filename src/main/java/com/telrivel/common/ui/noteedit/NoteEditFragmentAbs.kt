/*
 * A note editor. It hides the save button, loads all notes and puts the body of the note whose id
 * equals `argId` into the text field, then shows the button. Saving sends `updateNote` for that id
 * and pops the screen once the server has answered.
 */
package com.telrivel.common.ui.noteedit

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.R
import com.telrivel.common.base.RxScreenFragment
import com.telrivel.common.network.entity.TrackerNote

/** Edits the note of the tracker it was opened for and saves it on the server. The app subclasses it. */
abstract class NoteEditFragmentAbs : RxScreenFragment() {

    /**
     * The shared form layout, which supplies the `cm_text` field and the `cm_send` button.
     */
    override val screenLayout = R.layout.cm_form_screen

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAppActivity.setTitle(R.string.common_screen_note_edit)
        val body = view.findViewById<EditText>(R.id.cm_text).apply { setHint(R.string.content_note_hint) }
        val save = view.findViewById<Button>(R.id.cm_send)
        // Save stays hidden until the current body is filled in, so it cannot send an empty body
        // before the note has loaded.
        show(save, false)
        call(api.getNotes()) { notes ->
            body.setText(notes.firstOrNull { it.id == argId }?.body)
            show(save, true)
        }
        save.setOnClickListener {
            // Sends the full text of the field as the new body, keyed by `argId` both in the path
            // and in the entity.
            call(api.updateNote(argId, TrackerNote(argId, body = body.text.toString()))) {
                toast(getString(R.string.content_saved))
                mAppActivity.mBackstack?.pop()
            }
        }
    }
}
