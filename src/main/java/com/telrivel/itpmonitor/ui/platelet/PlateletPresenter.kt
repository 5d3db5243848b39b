/*
 * Runs a platelet screen: it fetches platelet minimum, maximum and latest values and sends them to
 * the view, and it edits both the user's platelet goal and a tracker's platelet count. The current
 * user comes from the DAO when the presenter is built, so the goal is known before any request.
 * loadUserProfile and updateUser refresh the user from the API, save it to the ObjectBox store and
 * redraw the goal. updatePlatelet posts or updates the tracker and then calls getPlatelet again.
 * Each subscription is added to mDisposable, and its results arrive on the main thread.
 */
package com.telrivel.itpmonitor.ui.platelet

import com.telrivel.common.base.BaseRxPresenter
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.UserProfile
import com.telrivel.common.network.CommonApi
import com.telrivel.common.network.entity.UserProfileResponse
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.model.ItpTrackers
import com.telrivel.itpmonitor.model.Platelet
import com.telrivel.itpmonitor.network.ItpApi
import io.objectbox.Box
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber

class PlateletPresenter @Inject constructor(
    private val itpApi: ItpApi,
    private val commonApi: CommonApi,
    private val dao: UserDao
): BaseRxPresenter<PlateletView>() {

    private var mUser: UserProfile? = null
    /**
     * Holds lastPlatelet from the latest getPlatelet response and is 0 until one arrives. It is
     * read only when mIsFromHome is true.
     */
    private var mPlateletLatest: Long = 0
    private var mPlateletGoal: Long = 0
    /**
     * Null and false both select tracker mode; only true makes the chart and the edit dialog use
     * the server's last count instead of the tracker's.
     */
    var mIsFromHome: Boolean? = null
    private var mItpTracker: ItpTrackers? = null
    /**
     * Set when the presenter is built, so a tracker made by createItpTracker without an earlier
     * initItp is dated at that moment.
     */
    private var mDateFrom: DateTime = DateTime.now()

    init {
        mUser = dao.getCurrentUser()
        mPlateletGoal = mUser?.plateletGoal ?: 0
    }

    fun initItp(tracker: ItpTrackers?) {
        if (tracker == null) {
            createItpTracker()
        } else {
            mItpTracker = tracker
            // When the date utility returns null, the date becomes now. The check below writes it
            // back only if the stored date was null or empty, so any other date string is kept
            // unchanged.
            mDateFrom = BaseUtils.getDateFromUserField(tracker.date)?: DateTime.now()
            if (tracker.date.isNullOrEmpty()) {
                mItpTracker?.date = BaseUtils.getStringDate(mDateFrom.millis)
            }
        }
    }

    private fun createItpTracker() {
        val strDate = BaseUtils.getStringDate(mDateFrom.millis)
        mItpTracker = ItpTrackers(patientId = mUser?.id, date=strDate)
    }

    /**
     * Runs after each successful tracker post or update. It hides the progress shown by those
     * calls, and missing min, max or latest values are passed to the view as 0.
     */
    fun getPlatelet() {
        view?.showProgress(true)
        val disposable = itpApi.getPlatelet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<Platelet>(){
                    override fun onNext(t: Platelet?) {
                        view?.showProgress(false)
                        t?.let {
                            if (mIsFromHome == true) {
                                view?.initPlateletView(it.minPlatelet?:0,
                                    it.maxPlatelet?:0, it.lastPlatelet?:0)
                            } else {
                                view?.initPlateletView(it.minPlatelet?:0,
                                    it.maxPlatelet?:0,
                                    mItpTracker?.plateletCount ?: 0)
                            }
                        }
                        // Set even when t is null, resetting to 0; this is the value the non-goal
                        // edit dialog opens with in home mode (otherwise the tracker's count).
                        mPlateletLatest = t?.lastPlatelet ?: 0
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showProgress(false)
                        Timber.d("Not found rheumatoid tracker "+ e)
                    }

                })
        mDisposable?.add(disposable)
    }

    fun loadUserProfile() {
        // With no user id, no request is made; the id!! below depends on this check.
        if (mUser?.id == null) return
        view?.showProgress(true)
        val disposable = commonApi.getUserProfile(mUser?.id!!, "user,tags,pendingDoctor,doctor")
            .map { t -> t.toUserProfile() }
            .doOnNext { networkUser ->
                val box: Box<UserProfile>? = dao.boxStore.boxFor(UserProfile::class.java)
                box?.put(networkUser)
                Timber.d("Saving entity " + networkUser)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<UserProfile>() {
                override fun onNext(t: UserProfile) {
                    super.onNext(t)
                    view?.showProgress(false)
                    // The user is saved again here on the main thread, after the save on the io
                    // thread in doOnNext. A profile with no goal shows a goal of 0.
                    mUser = t
                    mUser?.let {
                        val box: Box<UserProfile>? = dao.boxStore.boxFor(UserProfile::class.java)
                        box?.put(it)
                        Timber.d("Saving entity " + it)
                    }
                    mPlateletGoal= mUser?.plateletGoal?:0
                    view?.initPlateletGoalView(mPlateletGoal)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view?.showProgress(false)
                    view?.toast(e.message)
                }

            })
        mDisposable?.add(disposable)
    }

    fun updateUser(goal: Long) {
        if (mUser != null) {
            // The new goal is set on the in-memory user first, because the request body is built
            // from mUser.
            mUser?.plateletGoal = goal
            val response = UserProfileResponse.toResponse(mUser!!)
            // An id of 0 stops the update before the progress is shown or any request is made.
            if (response.id == 0L) return
            view?.showProgress(true)
            val disposable = commonApi.updateUser(response.id, response)
                .map { t -> t.toUserProfile() }
                .doOnNext {
                    val box: Box<UserProfile>? = dao.boxStore.boxFor(UserProfile::class.java)
                    box?.put(it)
                    Timber.d("Saving entity " + it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : BaseObserver<UserProfile>() {
                    override fun onNext(t: UserProfile) {
                        view?.showProgress(false)
                        mUser = t
                        mPlateletGoal = mUser?.plateletGoal ?: 0
                        view?.initPlateletGoalView(mPlateletGoal)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.toast(R.string.something_wrong)
                        view?.showProgress(false)
                    }

                })
            mDisposable?.add(disposable)
        }
    }

    fun onEditPlateletClicked(isEditGoal: Boolean) {
        if (isEditGoal) {
            view?.showPlateletDialog(mPlateletGoal, isEditGoal)
        } else {
            // In home mode, after a response with lastPlatelet 150, the dialog opens with 150. In
            // tracker mode, it opens with the tracker's count, or 0 when there is no tracker or
            // count.
            view?.showPlateletDialog(if (mIsFromHome == true) mPlateletLatest else mItpTracker?.plateletCount ?: 0, isEditGoal)
        }
    }

    fun updatePlatelet(count: Long) {
        // Covers the case where initItp never ran, so the count always has a tracker to go into.
        if (mItpTracker == null) createItpTracker()
        mItpTracker?.plateletCount = count

        // A tracker with no id is posted as new; one with an id is updated by that id.
        if (mItpTracker?.id == null) {
            postSymptoms(mItpTracker!!)
        } else {
            updateSymptoms(mItpTracker!!)
        }
    }

    private fun postSymptoms(tracker: ItpTrackers) {
        view?.showProgress(true)
        val disposable = itpApi.sendItpTrackers(tracker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ItpTrackers>(){
                override fun onNext(t: ItpTrackers?) {
                    // Copying the server's id lets the next updatePlatelet take the update path
                    // instead of posting again.
                    mItpTracker?.id = t?.id
                    // The progress stays on until getPlatelet's response hides it.
                    getPlatelet()
                }

                override fun onError(e: Throwable) {
                    view?.showProgress(false)
                    view?.toast(R.string.check_internet_connection)
                }

            })
        mDisposable?.add(disposable)
    }

    private fun updateSymptoms(tracker: ItpTrackers) {
        // A tracker with no id makes no request, and the progress is not shown.
        if (tracker.id == null) return
        view?.showProgress(true)
        val disposable = itpApi.updateItpTrackers(tracker.id!!, tracker)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<ItpTrackers>(){
                override fun onNext(t: ItpTrackers?) {
                    getPlatelet()
                }

                override fun onError(e: Throwable) {
                    view?.showProgress(false)
                    view?.toast(R.string.check_internet_connection)
                }

            })
        mDisposable?.add(disposable)
    }


}
