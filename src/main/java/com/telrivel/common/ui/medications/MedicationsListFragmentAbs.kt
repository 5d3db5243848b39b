/*
 * A screen that lists the user's medications and builds its whole view in code: a title, a row
 * container and a button that pushes the create-medication screen. Once the view exists it asks
 * the server for the list. On success the list is written to the box and drawn; on failure it
 * toasts and draws whatever the box holds. `show` is the only writer of rows, and it stops as soon
 * as `list` has been cleared in `onDestroyView`.
 */
package com.telrivel.common.ui.medications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.telrivel.common.R
import com.telrivel.common.model.Medication
import com.telrivel.common.model.storeMedications
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.createmedication.CreateMedicationFragmentAbs
import com.telrivel.common.ui.main.AppActivity
import com.telrivel.common.utils.BaseUtils
import io.objectbox.BoxStore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The user's medications: loaded from the server into the Medication box (the box's content is
 * shown when the server cannot be reached), each with its kind; "create" opens the create
 * screen. Built in code; the app subclasses it (public no-arg constructor).
 */
abstract class MedicationsListFragmentAbs : Fragment() {

    /**
     * Supplies the medication request; it must be injected by `injectPresenter` in `onCreate`,
     * before `onViewCreated` uses it.
     */
    @Inject
    lateinit var commonApi: CommonApi

    /**
     * Read on both paths: written to on success, and read with `boxFor(...).all` on failure.
     */
    @Inject
    lateinit var boxStore: BoxStore

    /**
     * Cleared in `onDestroyView`, so a response that arrives after the view is gone is dropped.
     * `clear()` keeps the composite usable, which lets a recreated view add its request again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Non-null only between `onCreateView` and `onDestroyView`; `show` does nothing while it is
     * null.
     */
    private var list: LinearLayout? = null

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    /**
     * Instantiated through its no-arg constructor on each click, so the returned class needs one.
     */
    abstract fun getCreateMedicationFragmentClass(): Class<CreateMedicationFragmentAbs>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view callback, which is what makes the lateinit fields safe to read in
        // `onViewCreated`.
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // A padding of 16 converted by `BaseUtils.convertDpToPixel` and truncated by `toInt()`,
        // applied to all four sides.
        val pad = BaseUtils.convertDpToPixel(context, 16f).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
        }
        root.addView(TextView(context).apply { setText(R.string.common_screen_medications_list) })
        list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(list)
        root.addView(Button(context).apply {
            setText(R.string.common_screen_create_medication)
            // Does nothing if the host is not an `AppActivity` or has no back stack. Otherwise
            // each click pushes a fresh create screen.
            setOnClickListener {
                (activity as? AppActivity)?.mBackstack?.push(getCreateMedicationFragmentClass().getDeclaredConstructor().newInstance())
            }
        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request runs on the io scheduler and both callbacks run on the main thread, because
        // they touch views.
        disposables.add(commonApi.getUserMedications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The rows are drawn only after the box has been updated.
                    boxStore.storeMedications(it)
                    show(it)
                }, {
                    // Shown only while the fragment still has a context.
                    context?.let { c -> Toast.makeText(c, R.string.check_internet_connection, Toast.LENGTH_SHORT).show() }
                    // Falls back to every stored medication, which may be an empty list on a first
                    // run without network.
                    show(boxStore.boxFor(Medication::class.java).all)
                }))
    }

    override fun onDestroyView() {
        disposables.clear()
        list = null
        super.onDestroyView()
    }

    private fun show(medications: List<Medication>) {
        // A late result after the view was destroyed returns here with nothing drawn.
        val list = list ?: return
        // Clearing first makes a second call replace the rows instead of appending to them.
        list.removeAllViews()
        // For an empty list only the placeholder is added, since `forEach` adds nothing.
        if (medications.isEmpty()) list.addView(TextView(list.context).apply { setText(R.string.s1_no_medications) })
        medications.forEach {
            // Only `preventive == 1` counts as preventive. For example, 0 or 2 both show the
            // as-needed label.
            val kind = getString(if (it.preventive == 1) R.string.home_med_preventive else R.string.home_med_as_needed)
            // A null name becomes an empty string in the formatted row, so the row still shows its
            // kind.
            list.addView(TextView(list.context).apply { text = getString(R.string.home_med_row, it.name ?: "", kind) })
        }
    }
}
