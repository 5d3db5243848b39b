/*
 * Shows the doctor's messages as a plain list: once the view exists it asks the presenter to load,
 * and the presenter calls showMessages back with the result. Each row is the message's creation
 * time and text on two lines, with missing parts shown as empty. An empty result shows the empty
 * placeholder above a list with no rows.
 */
package com.telrivel.common.ui.doctormessage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.DoctorMessage
import javax.inject.Inject

/**
 * The doctor's messages to the user, newest last; opening the screen marks them read. The app
 * subclasses it (public no-arg constructor).
 */
abstract class DoctorMessageFragmentAbs : BaseMvpFragment<DoctorMessageView, DoctorMessagePresenter>(), DoctorMessageView {

    @Inject
    lateinit var mPresenter: DoctorMessagePresenter

    /**
     * mPresenter is lateinit, so it must be injected before the MVP base asks for the presenter.
     */
    override fun createPresenter(): DoctorMessagePresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_doctor_message, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.load()
    }

    override fun showMessages(messages: List<DoctorMessage>) {
        // The answer can arrive after the view is destroyed; then nothing is updated.
        val view = view ?: return
        view.findViewById<View>(R.id.doctor_message_empty).visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is built on each call and replaces the old rows; e.g. a message with null
        // createdAt and text "Hi" becomes the row "\nHi".
        view.findViewById<ListView>(R.id.doctor_message_list).adapter = ArrayAdapter(view.context,
            android.R.layout.simple_list_item_1, messages.map { "${it.createdAt.orEmpty()}\n${it.text.orEmpty()}" })
    }
}
