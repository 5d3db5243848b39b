/*
 * Shows and edits one ItpTrackers record: five seek bars for fatigue, missed work, avoided
 * exercise, lost sleep and hidden skin, a menstruation switch, a photo and a note. newInstance
 * puts the record and an edit flag into the arguments, and onCreate hands the record to the
 * presenter before any view exists. onViewCreated asks the presenter to fill the note, scores and
 * menstruation row through the BehaviorView callbacks here, then passes it the widgets to observe.
 * The Next button goes through the presenter, and nextScreen either pops back in edit mode or
 * pushes the insights screen. Camera and gallery results arrive in onActivityResult and become
 * photo uploads.
 */
package com.telrivel.itpmonitor.ui.behavior

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.ui.insights.InsightsNewFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.utils.toBoolean
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.behavior.BehaviorModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.ui.insights.InsightsFragment
import com.telrivel.itpmonitor.ui.note.NoteFragment

import javax.inject.Inject

import timber.log.Timber

class BehaviorFragment : BaseMvpFragment<BehaviorView, BehaviorPresenter>(), BehaviorView {

    /**
     * Set from the arguments in onCreate; it picks the Next button label and whether nextScreen
     * pops back or moves forward to insights.
     */
    private var isOpeningFromEdit: Boolean = false

    /**
     * createPresenter returns this injected instance, so it holds a value only after
     * injectPresenter has run.
     */
    @Inject
    lateinit var mPresenter: BehaviorPresenter

    /**
     * Holds the camera photo URI and path that onActivityResult reads and then clears.
     */
    @Inject
    lateinit var mPrefs: SharedPrefersUtils

    override fun createPresenter(): BehaviorPresenter = mPresenter

    override fun injectPresenter() {
        // The cast to a non-null Activity throws if the fragment is not attached, so this must run
        // while it has a host activity.
        ItpApplication.appComponent.plus(BehaviorModule(activity as Activity))
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance, with its injected presenter and tracker, across
        // configuration changes.
        retainInstance = true
        // A missing bundle or key both give false, which means the create flow rather than the
        // edit flow.
        isOpeningFromEdit = arguments?.getBoolean(ARG_IS_FROM_EDIT, false) ?: false
        // The safe cast leaves the tracker null when the argument is missing or of another type.
        mPresenter.mItpTracker = arguments?.getSerializable(ARG_ITP) as? ItpTrackers
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title is restored when the user comes back from the note or
        // another pushed screen.
        mAppActivity.setTitle(R.string.behavior)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_behavior, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isOpeningFromEdit) {
            requireView().findViewById<Button>(R.id.btn_next)?.setText(R.string.done)
        } else {
            requireView().findViewById<Button>(R.id.btn_next)?.setText(R.string.next)
        }

        requireView().findViewById<Button>(R.id.btn_cancel)?.setOnClickListener {
            // Uses the app's own back stack when there is one; only when it is null does it fall
            // back to the activity's back handling.
            mAppActivity.mBackstack?.pop() ?: activity?.onBackPressed()
        }

        // These presenter calls need the inflated view, because the callbacks they lead to look up
        // widgets through requireView.
        mPresenter.initNote()
        mPresenter.initSymptomView()
        mPresenter.initMenstruationView()
        val seekFatigue = requireView().findViewById<SeekBar>(R.id.seek_fatigue)
        val seekMissedWork = requireView().findViewById<SeekBar>(R.id.seek_missed_work)
        val seekAvoidExercise = requireView().findViewById<SeekBar>(R.id.seek_avoid_exercise)
        val seekLoseSleep = requireView().findViewById<SeekBar>(R.id.seek_lose_sleep)
        val seekHideSkin = requireView().findViewById<SeekBar>(R.id.seek_hide_skin)
        val switchMenstruation = requireView().findViewById<SwitchCompat>(R.id.switch_menstruation)
        // The widgets are passed in a fixed order that must match the parameter order of
        // initObservable.
        mPresenter.initObservable(
            seekFatigue,
            seekMissedWork,
            seekAvoidExercise,
            seekLoseSleep,
            seekHideSkin,
            switchMenstruation
        )
        initClickListeners()
    }

    private fun initClickListeners() {
        requireView().findViewById<LinearLayout>(R.id.ll_add_photo)?.setOnClickListener {
            mPresenter.onChangePhotoClicked()
        }
        requireView().findViewById<ImageView>(R.id.iv_behaviour)?.setOnClickListener {
            // Tapping the shown image forwards to the add-photo row, so both lead to the same
            // photo-change handler.
            requireView().findViewById<LinearLayout>(R.id.ll_add_photo).performClick()
        }
        requireView().findViewById<TextView>(R.id.tv_delete_photo)?.setOnClickListener {
            mPresenter.onDeletePhotoClicked()
        }
        requireView().findViewById<Button>(R.id.btn_next)?.setOnClickListener {
            // Saving is left to the presenter; navigation happens only when nextScreen is called.
            mPresenter.updateSymptoms()
        }
        requireView().findViewById<FrameLayout>(R.id.fl_note)?.setOnClickListener {
            mPresenter.openNotes()
        }
    }

    /**
     * SeekBar clamps each score into its own progress range. The photo is shown only when both
     * parts are present: a base b and a path p load b/p. Otherwise the widgets fall back to the
     * empty add-photo state.
     */
    override fun initSymptomsView(itpTracker: ItpTrackers) {
        requireView().findViewById<SeekBar>(R.id.seek_fatigue).progress =
            itpTracker.behaviorFatigue
        requireView().findViewById<SeekBar>(R.id.seek_missed_work).progress =
            itpTracker.behaviorMissedWork
        requireView().findViewById<SeekBar>(R.id.seek_avoid_exercise).progress =
            itpTracker.behaviorAvoidExercise
        requireView().findViewById<SeekBar>(R.id.seek_lose_sleep).progress =
            itpTracker.behaviorLoseSleep
        requireView().findViewById<SeekBar>(R.id.seek_hide_skin).progress =
            itpTracker.behaviorHideSkin
        if (itpTracker.imageBaseUrl != null && itpTracker.imagePath != null) {
            updateImage(itpTracker.imageBaseUrl + "/" + itpTracker.imagePath)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_behaviour)?.visibility = View.INVISIBLE
            requireView().findViewById<TextView>(R.id.tv_delete_photo)?.visibility = View.INVISIBLE
            requireView().findViewById<LinearLayout>(R.id.ll_add_photo)?.visibility = View.VISIBLE
        }
        requireView().findViewById<SwitchCompat>(R.id.switch_menstruation)
            .isChecked = itpTracker.menstruation.toBoolean()
    }

    override fun openNote(itpTracker: ItpTrackers) {
        // Opens the note editor for the same record, passing true as its flag; nothing happens
        // when there is no back stack.
        mAppActivity.mBackstack?.push(
            NoteFragment.newInstance(itpTracker, true)
        )
    }

    override fun initNote(note: String) {
        requireView().findViewById<TextView>(R.id.tv_note_description)?.text = note
    }

    override fun initMenstruationView(isFemale: Boolean) {
        // GONE removes the row from the layout, whereas the photo widgets use INVISIBLE and keep
        // their space.
        requireView().findViewById<RelativeLayout>(R.id.rv_menstruation).visibility =
            if (isFemale) View.VISIBLE else View.GONE
    }

    override fun nextScreen() {
        // In edit mode the user goes back to the screen that opened this one. In the create flow
        // the insights screen is pushed on top.
        if (isOpeningFromEdit) {
            mAppActivity.mBackstack?.pop() ?: activity?.onBackPressed()
        } else {
            mAppActivity.mBackstack?.push(
                InsightsNewFragmentAbs.newInstance(
                    InsightsFragment::class.java,
                    true
                )
            )
        }
    }

    override fun updateImage(imagePath: String) {
        Timber.d("Image path $imagePath")
        // With no host activity nothing is loaded and the widgets stay as they are.
        activity?.let {
            Glide.with(it)
                .asDrawable()
                .override(
                    requireView().findViewById<FrameLayout>(R.id.frame_image).width,
                    requireView().findViewById<FrameLayout>(R.id.frame_image).height
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // A failed load puts the widgets back into the empty add-photo state.
                        // Returning false lets Glide go on with its default failure handling.
                        requireView().findViewById<ImageView>(R.id.iv_behaviour)?.visibility =
                            View.INVISIBLE
                        requireView().findViewById<TextView>(R.id.tv_delete_photo)?.visibility =
                            View.INVISIBLE
                        requireView().findViewById<LinearLayout>(R.id.ll_add_photo)?.visibility =
                            View.VISIBLE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On success the add-photo row is hidden and the image and delete label
                        // are shown. Returning false lets Glide also deliver the drawable to the
                        // target.
                        resource?.let {
                            requireView().findViewById<LinearLayout>(R.id.ll_add_photo)?.visibility =
                                View.INVISIBLE
                            requireView().findViewById<TextView>(R.id.tv_delete_photo)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_behaviour)?.visibility =
                                View.VISIBLE
                            requireView().findViewById<ImageView>(R.id.iv_behaviour)
                                ?.setImageDrawable(resource)
                        }
                        return false
                    }
                })
                .load(imagePath)
                .into(requireView().findViewById<ImageView>(R.id.iv_behaviour))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("requestCode: %d, resultCode: %d data: %s", requestCode, resultCode, data?.extras.toString())
        // A camera result counts only when it is OK and a photo URI was stored before the capture.
        // The stored path is uploaded, then both values are cleared so a later result cannot reuse
        // them.
        if (requestCode == PermissionRequestUtils.REQUEST_CAMERA && resultCode == Activity.RESULT_OK
            && mPrefs.photoUri != null
        ) {
            Timber.i("Photo received from camera")
            mPresenter.uploadUserPhoto(mPrefs.photoPath)
            mPrefs.clearPhotoUri()
            mPrefs.clearPhotoPath()
        } else if (requestCode == PermissionRequestUtils.REQUEST_GALLERY && resultCode == Activity.RESULT_OK
            && data != null
        ) {
            Timber.i("Photo received from gallery")
            // A gallery result carries a content URI, which is turned into a file path before
            // upload.
            val path = BaseUtils.getRealPathFromUri(activity, data.data)
            if (resultCode == Activity.RESULT_OK) {
                mPresenter.uploadUserPhoto(path)
            }
        }
    }

    /**
     * The FileProvider authority; it must equal the authority declared for the provider in the
     * manifest.
     */
    override fun getFileProviderPath(): String =
        "com.telrivel.itpmonitor.fileprovider"

    companion object {
        private const val ARG_ITP = "arg_itp"
        private const val ARG_IS_FROM_EDIT = "arg_from_edit"

        /**
         * Putting both values in the arguments bundle lets them survive recreation of the
         * fragment. isFromEdit defaults to the create flow.
         */
        fun newInstance(itpTrackers: ItpTrackers, isFromEdit: Boolean = false): BehaviorFragment =
            BehaviorFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_ITP, itpTrackers)
                    putBoolean(ARG_IS_FROM_EDIT, isFromEdit)
                }
            }
    }
}
