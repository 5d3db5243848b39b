/*
 * Connects the home screen layout to its presenter. onCreateView inflates fragment_home, and
 * onViewCreated labels the selector buttons and the medications view, asks the presenter for
 * symptoms and attaches click listeners that forward each tap to the presenter. The presenter then
 * calls back into the init* methods to fill counters and weather, or into the on* methods, which
 * push a destination fragment onto the activity backstack. The getters give the base class the
 * layout's views, resource ids and fragment classes. Every view lookup goes through view!!, so
 * these calls only work while the fragment's view exists.
 */
package com.telrivel.itpmonitor.ui.home

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import com.telrivel.common.model.CommonWeather
import com.telrivel.common.model.GreatestMood
import com.telrivel.common.model.Medication
import com.telrivel.common.model.WeatherTab
import com.telrivel.common.ui.entermedications.EnterMedicationsFragmentAbs
import com.telrivel.common.ui.home.HomeFragmentAbs
import com.telrivel.common.ui.main.MainActivityAbs
import com.telrivel.common.ui.mood.MoodFragmentAbs
import com.telrivel.common.ui.notespart.NotesPartFragmentAbs
import com.telrivel.common.ui.weather.WeatherFragmentAbs
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.HomeSelectorView
import com.telrivel.common.view.TreatmentsView
import com.telrivel.common.view.WeatherView
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.app.ItpApplication
import com.telrivel.itpmonitor.di.home.HomeModule
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.WeatherItp
import com.telrivel.itpmonitor.ui.abilitytofunctions.AbilityToFunctionsFragment
import com.telrivel.itpmonitor.ui.doctormessage.DoctorMessageFragment
import com.telrivel.itpmonitor.ui.editprofile.EditProfileFragment
import com.telrivel.itpmonitor.ui.editsymptoms.EditSymptomsFragment
import com.telrivel.itpmonitor.ui.entermedications.EnterMedicationsFragment
import com.telrivel.itpmonitor.ui.inspiration.InspirationMessagesFragment
import com.telrivel.itpmonitor.ui.majorsymptoms.MajorSymptomsFragment
import com.telrivel.itpmonitor.ui.mood.MoodFragment
import com.telrivel.itpmonitor.ui.news.NewsFragment
import com.telrivel.itpmonitor.ui.notespart.NotesPartFragment
import com.telrivel.itpmonitor.ui.platelet.PlateletFragment
import com.telrivel.itpmonitor.ui.survey.SurveyFragment
import com.telrivel.itpmonitor.ui.symtomforday.SymptomForDayFragment
import com.telrivel.itpmonitor.ui.weather.WeatherFragment
import org.joda.time.DateTime
import java.util.ArrayList

class HomeFragment : HomeFragmentAbs(), HomeView {

    /**
     * A null weather makes the tap a silent no-op, and a null backstack also drops the push.
     */
    override fun onWeatherDetailsClicked(weather: CommonWeather?, currentTab: WeatherTab) {
        weather?.let {
            mAppActivity.mBackstack?.push(
                    WeatherFragmentAbs.newInstance(WeatherFragment::class.java, currentTab, it)
            )
        }
    }

    /**
     * Each getter searches the inflated layout by id on every call, and throws
     * NullPointerException if it is called before onCreateView or after the view is destroyed.
     */
    override fun getDoctorMessagePick() = view!!.findViewById<LinearLayout>(R.id.ll_doctor_message)

    override fun getNewsPick() = view!!.findViewById<LinearLayout>(R.id.ll_news)

    override fun getConversationPick() = view!!.findViewById<LinearLayout>(R.id.ll_conversation)

    override fun getIvCustomPick() = view!!.findViewById<ImageView>(R.id.iv_custom_pick)

    override fun getTvCustomPick() = view!!.findViewById<TextView>(R.id.tv_custom_pick)

    override fun getIvDoctorMessageBadge() = view!!.findViewById<ImageView>(R.id.iv_doctor_message_badge)

    /**
     * These three always return null, so the base class gets no stress controls from this
     * fragment.
     */
    override fun getLlClearStress(): LinearLayout? = null

    override fun getSeekStress(): SeekBar? = null

    override fun getTvAvgStress(): TextView? = null

    /**
     * Icon and label resource ids for the custom pick that getCustomPick returns.
     */
    override fun getCustomPickIconId() = R.drawable.ic_appointment

    override fun getCustomPickStringId() = R.string.update_platelets_tracker

    override fun getCustomPick() = view!!.findViewById<LinearLayout>(R.id.ll_custom_pick)

    override fun getIvBanner() = view!!.findViewById<ImageView>(R.id.iv_banner)

    override fun getSurveyFragmentClass() = SurveyFragment::class.java

    override fun getEditProfileFragmentClass() = EditProfileFragment::class.java

    override fun getNewsFragmentClass() = NewsFragment::class.java

    override fun getDoctorMessageFragmentClass() = DoctorMessageFragment::class.java

    override fun getInspirationMessagesFragmentClass() = InspirationMessagesFragment::class.java

    /**
     * Builds a subcomponent with a HomeModule bound to the host activity and injects this
     * fragment; activity!! throws if the fragment is not attached.
     */
    override fun injectPresenter() = ItpApplication.appComponent.plus(HomeModule(activity!!)).inject(this)

    /**
     * The current date is read on every call through DateTime.now(), passed through BaseUtils into
     * the home_title_small_s template, and the result is parsed as HTML into a styled title.
     */
    override fun getTitle(): Spanned =
            Html.fromHtml(String.format(getString(R.string.home_title_small_s), BaseUtils.getHomeTitleFromDate(DateTime.now())))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true)
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_home, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, symptoms are requested through a safe cast, so a presenter that is
        // not a HomePresenter requests nothing.
        super.onViewCreated(view, savedInstanceState)

        (mPresenter as? HomePresenter)?.getSymptoms()
        // Every call looks the view up again by id, and the safe call turns a missing view into a
        // no-op.
        this.view!!.findViewById<TreatmentsView>(R.id.medicationsView)?.setIcon(R.drawable.ic_meds_gray)
        this.view!!.findViewById<TreatmentsView>(R.id.medicationsView)?.setHeaderText(R.string.record_your_medications)
        // Selector buttons one to four are platelets, symptoms, ability to function and mood, and
        // the listeners below follow the same numbering.
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setTextToFirstSelectorButton(R.string.platelets_n_count)
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setTextToSecondSelectorButton(R.string.recordn_symptoms)
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setTextToThirdSelectorButton(R.string.ability_to_n_function)
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setTextToFourthSelectorButton(R.string.how_don_you_feel)

        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setImageToFirstSelectorImageButton(R.drawable.ic_platelets_g)
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setImageToSecondSelectorImageButton(R.drawable.ic_siluet_sm)
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setImageToThirdSelectorImageButton(R.drawable.ic_functions)
        // The fourth selector gets image content rather than a button image, and initMoodView
        // replaces it when a mood value is positive.
        this.view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setContentToFourthImageView(R.drawable.anxious_g)

        initClickListeners()

    }

    private fun initClickListeners() {
        // Only the symptoms button disables the main activity's menu buttons before the presenter
        // starts its flow; the other buttons call the presenter directly.
        view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setOnClickListenerToSecondSelectorButton(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mAppActivity as? MainActivityAbs)?.disableMenuButtons()
                (mPresenter as? HomePresenter)?.onStartSymptom()
            }
        })
        view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setOnClickListenerToFirstSelectorButton(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mPresenter as? HomePresenter)?.onStartPlatelet()
            }
        })
        view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setOnClickListenerToThirdSelectorButton(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mPresenter as? HomePresenter)?.onAbilityToFunctionsClicked()
            }
        })
        view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setOnClickListenerToFourthSelectorButton(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mPresenter as? HomePresenter)?.onMoodClicked()
            }
        })
        view!!.findViewById<TreatmentsView>(R.id.medicationsView)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                (mPresenter as? HomePresenter)?.onMedicationsClick()
            }
        })
        // The three listeners are passed in the order temperature, humidity, pressure, and each
        // asks the presenter for the details screen on its own tab.
        view!!.findViewById<WeatherView>(R.id.weatherView)?.setOnClickListeners(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mPresenter.onOpenWeatherDetailsScreen(WeatherTab.Temperature)
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mPresenter.onOpenWeatherDetailsScreen(WeatherTab.Humidity)
                    }
                },
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        mPresenter.onOpenWeatherDetailsScreen(WeatherTab.Pressure)
                    }
                }
        )
    }

    /**
     * This uses a hard cast, unlike the safe casts elsewhere, so a presenter of another type
     * throws ClassCastException here.
     */
    override fun onDefaultTopPickClick() {
        (presenter as HomePresenter).onClickUpdateTracker()
    }

    override fun onMenuCalendar() {
        // The navigation callbacks below each build a destination fragment and push it onto the
        // activity backstack, and nothing happens when mBackstack is null.
        mAppActivity.mBackstack?.push(SymptomForDayFragment.newInstance())
    }

    override fun onStartSymptomClicked(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(MajorSymptomsFragment.newInstance(itpTrackers))
    }

    override fun onEditSymptomClicked(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(EditSymptomsFragment.newInstance(itpTrackers))
    }

    override fun onPlateletClicked(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(PlateletFragment.newInstance(itpTrackers, true))
    }

    /**
     * A null plateletCount counts as 0, and any positive count shows the symbol string rather than
     * the number. For example, 150 shows the symbol, while null or 0 leaves the counter untouched.
     * Both counters are only ever switched on here and are never hidden, so a counter that is
     * already visible stays visible when its count is zero.
     */
    override fun initSymptomsView(itpTrackers: ItpTrackers) {
        if ((itpTrackers.plateletCount ?: 0L) > 0L) {
            view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setVisibilityOfFirstCounterTextView(View.VISIBLE)
            view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setValueOfCounterToFirstCounterTextView(getString(R.string.symbol))
        }
        if (itpTrackers.symptomsCount > 0) {
            view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setVisibilityOfSecondCounterTextView(View.VISIBLE)
            view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setValueOfCounterToSecondCounterTextView(itpTrackers.symptomsCount)
        }
    }

    /**
     * The tracker and a true flag are handed to AbilityToFunctionsFragment as they are.
     */
    override fun onAbilityToFunctionClicked(itpTracker: ItpTrackers) {
        mAppActivity.mBackstack?.push(AbilityToFunctionsFragment.newInstance(itpTracker, true))
    }

    /**
     * The three boolean flags are passed to MoodFragmentAbs.newInstance in this order, together
     * with the tracker.
     */
    override fun onMoodsClicked(itpTrackers: ItpTrackers) {
        mAppActivity.mBackstack?.push(
                MoodFragmentAbs.newInstance(MoodFragment::class.java, true, false, false, itpTrackers))
    }

    /**
     * The visibility argument comes from an if expression whose VISIBLE branch first sets the
     * counter text, the mood image with its background and the red rectangle background. For
     * example, a value of 4 puts "4" into mood_format and shows the counter, while 0 or a negative
     * value gives GONE and leaves the text and image unchanged.
     */
    override fun initMoodView(greatestMood: GreatestMood) {
        view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setVisibilityOfFourthCounterTextView(
                if (greatestMood.value > 0) {
                    view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setValueOfCounterToFourthCounterTextView(String.format(getString(R.string.mood_format), greatestMood.value.toString()))
                    view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setContentToFourthImageView(greatestMood.drawableRes, greatestMood.backgroundRes)
                    view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setBackgroundOfFourthCounterTextView(R.drawable.shape_weather_red_rectangle)
                    View.VISIBLE
                } else {
                    View.GONE
                })
    }

    /**
     * The content text is always replaced. A positive count shows the number on a red circle, so 3
     * shows "3", while 0 or less shows the plus string on a gray shape.
     */
    override fun initMedicationsView(medications: String, countOfMedications: Int) {
        view!!.findViewById<TreatmentsView>(R.id.medicationsView)?.setContent(medications)
        if (countOfMedications > 0) {
            view!!.findViewById<TreatmentsView>(R.id.medicationsView)?.setCounter(countOfMedications.toString(), R.drawable.shape_circle_counter_red)
        } else {
            view!!.findViewById<TreatmentsView>(R.id.medicationsView)?.setCounter(getResources().getString(R.string.plus), R.drawable.shape_counter_gray)
        }
    }

    /**
     * A count of 5 shows "5", while 0 or a negative count hides the counter without changing its
     * text.
     */
    override fun initAbilityToFunctionsView(count: Int) {
        view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setVisibilityOfThirdCounterTextView(
                if (count > 0) {
                    view!!.findViewById<HomeSelectorView>(R.id.homeSelectorView)?.setValueOfCounterToThirdCounterTextView(count.toString())
                    View.VISIBLE
                } else {
                    View.GONE
                })
    }


    /**
     * A null weather leaves the view showing its previous values. Humidity is treated as a
     * fraction and scaled to a percent before toInt truncates it, so 0.657 becomes 65, and
     * temperature and pressure are truncated the same way, so 21.9 shows as 21. The status and
     * colour helpers receive the same scaled humidity, but as a float without truncation.
     */
    override fun initWeatherView(weather: CommonWeather?) {
        weather?.also {
            view!!.findViewById<WeatherView>(R.id.weatherView)?.initWeatherView(
                    String.format(getString(R.string.degree_format), it.temperature.toInt()),
                    String.format(getString(R.string.percent_format), (it.humidity * 100).toInt()),
                    String.format(getString(R.string.pressure_format), it.pressure.toInt()),
                    BaseUtils.getWeatherIcon(it.icon),
                    BaseUtils.getPressureFullStatus(activity, it.pressure.toFloat()),
                    BaseUtils.getPressureDrawable(activity, it.pressure.toFloat()),
                    BaseUtils.getHumidityStatus(activity, (it.humidity * 100).toFloat()),
                    BaseUtils.getHumidityColorRes(activity, (it.humidity * 100).toFloat())
            )
        }
    }

    /**
     * Medications and weather may be null, and they are forwarded together with the tracker id,
     * date, create flag and a true flag.
     */
    override fun updateMedications(trackerId: Long, medications: ArrayList<Medication>?, date: String, isCreateMedications: Boolean, weather: WeatherItp?) {
        val fragment = EnterMedicationsFragmentAbs.newInstance(
                EnterMedicationsFragment::class.java,
                trackerId,
                date,
                isCreateMedications,
                true,
                medications,
                weather
        )
        mAppActivity.mBackstack?.push(fragment)
    }

    override fun onMenuNote() {
        // Opens the notes screen through the shared factory with this app's NotesPartFragment
        // class.
        mAppActivity.mBackstack?.push(NotesPartFragmentAbs.newInstance(NotesPartFragment::class.java))
    }

}
