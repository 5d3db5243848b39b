/*
 * Shows a note editor for an ITP tracker passed in through the arguments. The tracker is handed to
 * NotePresenter, which drives this view through NoteView callbacks such as initNote and
 * setButtonNextEnabled. The arguments also say whether the screen was opened to edit an existing
 * entry. In that case the button reads done and finishing pops the back stack. Otherwise the
 * button reads next and finishing pushes the enter-medications screen with the tracker's id, date
 * and medications. The presenter is injected and given its tracker in onCreate, before
 * onViewCreated asks it to set up the view and watch the edit field.
 */
package com.telrivel.itpmonitor.ui.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Medication
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.note.NoteModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.ui.entermedications.EnterMedicationsFragment
import javax.inject.Inject

class NoteFragment : BaseMvpFragment<NoteView, NotePresenter>(), NoteView {

    companion object {
        private val ARG_ITP = "arg_itp"
        private val ARG_IS_FROM_EDIT = "arg_from_edit"

        /**
         * isFromEdit defaults to false, which gives the new-entry flow; the tracker is stored with
         * putSerializable, so ItpTrackers must be serializable.
         */
        fun newInstance(itpTrackers: ItpTrackers, isFromEdit: Boolean = false): NoteFragment {
            val fragment = NoteFragment()
            val bundle = Bundle()
            bundle.putSerializable(ARG_ITP, itpTrackers)
            bundle.putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isOpeningFromEdit = false

    @Inject
    lateinit var mPresenter: NotePresenter

    override fun createPresenter(): NotePresenter = mPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // retainInstance keeps this fragment, and with it the injected presenter, across
        // configuration changes.
        retainInstance = true
        isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false
        // A missing argument, or one that is not an ItpTrackers, leaves the presenter's tracker
        // null.
        mPresenter.mItpTracker = arguments?.getSerializable(ARG_ITP) as? ItpTrackers
    }

    override fun injectPresenter() {
        ItpApplication.appComponent.plus(NoteModule()).inject(this)
    }

    override fun onResume() {
        super.onResume()
        mAppActivity.setTitle(R.string.note)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(R.layout.fragment_note, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (isOpeningFromEdit) {
            requireView().findViewById<Button>(R.id.btn_next).setText(R.string.done)
        } else {
            requireView().findViewById<Button>(R.id.btn_next).setText(R.string.next)
        }

        initClickListeners()
        mPresenter.initNoteView()

        mPresenter.initEditObservable(requireView().findViewById<EditText>(R.id.edit_note))
    }

    private fun initClickListeners() {
        requireView().findViewById<Button>(R.id.btn_next).setOnClickListener {
            mPresenter.onNextClicked()
        }
    }

    override fun initNote(note: String) {
        requireView().findViewById<EditText>(R.id.edit_note)?.setText(note)
    }

    override fun setButtonNextEnabled(isEnabled: Boolean) {
        requireView().findViewById<Button>(R.id.btn_next).setEnabled(isEnabled)
    }

    /**
     * dtoId, medications and date are used only in the new-entry flow; the edit flow ignores them.
     */
    override fun showNextScreen(dtoId: Long, medications: ArrayList<Medication>, date: String) {
        if (isOpeningFromEdit) {
            val stack = mAppActivity.mBackstack
            if (stack != null) {
                stack.pop()
            } else {
                activity?.onBackPressed()
            }
        } else {
            mAppActivity.mBackstack?.push(EnterMedicationsFragmentAbs.newInstance(EnterMedicationsFragment::class.java, dtoId, date, true, false, medications))
        }
    }
}
