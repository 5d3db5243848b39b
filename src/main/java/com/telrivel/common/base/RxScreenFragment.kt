package com.telrivel.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.JsonParser
import com.telrivel.common.R
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.main.AppActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import javax.inject.Inject

/**
 * Base of the screens that show or send server data without a presenter: server calls tied to the view,
 * navigation through mBackstack by class, list rows built in code. Every subclass is injected by its subcomponent.
 */
abstract class RxScreenFragment : Fragment() {

    @Inject
    lateinit var api: CommonApi

    private val disposables = CompositeDisposable()

    /** The layout this screen shows: the list screen unless a form screen overrides it. */
    open val screenLayout: Int
        get() = R.layout.cm_list_screen

    val mAppActivity: AppActivity
        get() = requireActivity() as AppActivity

    /** The id this screen was opened for (0 when none). */
    val argId: Long
        get() = arguments?.getLong(ARG_ID) ?: 0

    /** Builds this screen's subcomponent and injects it; called from onCreate. */
    abstract fun injectPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(screenLayout, container, false)

    /** Runs [source] on io and hands its items to [onNext] on the main thread; an error toasts the server's message. */
    fun <T : Any> call(source: Observable<T>, onNext: (T) -> Unit) {
        disposables.add(source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext) { toast(messageOf(it)) })
    }

    /** Titles the form [title], hints its text with [hint]; send hands the text to [send], refusing an empty one. */
    fun sendForm(view: View, title: Int, hint: Int, send: (String) -> Unit) {
        mAppActivity.setTitle(title)
        val text = view.findViewById<EditText>(R.id.cm_text).apply { setHint(hint) }
        view.findViewById<Button>(R.id.cm_send).setOnClickListener {
            if (text.text.isBlank()) toast(getString(R.string.community_empty_text)) else send(text.text.toString())
        }
    }

    /** Shows the cm_primary button as [text]; it opens a [cls] screen for [id]. */
    fun primaryOpens(view: View, text: Int, cls: Class<out Fragment>, id: Long = 0) {
        view.findViewById<Button>(R.id.cm_primary).apply {
            setText(text)
            show(this, true)
            setOnClickListener { open(cls, id) }
        }
    }

    fun toast(text: CharSequence?) {
        context?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }
    }

    /** Pushes a new [cls] screen opened for [id]. */
    fun open(cls: Class<out Fragment>, id: Long = 0) {
        mAppActivity.mBackstack?.push(newScreen(cls, id))
    }

    /** Adds a row to [list]: [text] (clicks run [onClick]) and, when [action] is given, a button running [onAction]. */
    fun addRow(list: ViewGroup, text: CharSequence, onClick: (() -> Unit)? = null,
               action: CharSequence? = null, onAction: (() -> Unit)? = null): TextView {
        val row = LinearLayout(list.context)
        val label = TextView(list.context).apply {
            this.text = text
            setPadding(16, 16, 16, 16)
            onClick?.let { c -> setOnClickListener { c() } }
        }
        row.addView(label, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        if (action != null) row.addView(Button(list.context).apply {
            this.text = action
            setOnClickListener { onAction?.invoke() }
        })
        list.addView(row)
        return label
    }

    fun show(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    private fun messageOf(e: Throwable): String? {
        val body = (e as? HttpException)?.response()?.errorBody()?.string() ?: return e.message
        return try {
            JsonParser.parseString(body).asJsonObject.get("message").asString
        } catch (x: RuntimeException) {
            e.message
        }
    }

    companion object {
        const val ARG_ID = "arg_id"

        @JvmStatic
        fun <T : Fragment> newScreen(cls: Class<out T>, id: Long = 0): T =
                cls.getDeclaredConstructor().newInstance().apply { arguments = Bundle().apply { putLong(ARG_ID, id) } }
    }
}
