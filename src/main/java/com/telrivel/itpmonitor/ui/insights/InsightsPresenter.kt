/*
 * Loads the insight for the shared insights screen from the ITP API, shows progress while the
 * request runs, and passes three counts to the view. The subscription is kept in the base
 * presenter's mDisposable.
 */
package com.telrivel.itpmonitor.ui.insights

import com.telrivel.common.db.UserDao
import com.telrivel.common.ui.insights.InsightsPresenterAbs
import com.telrivel.common.utils.BaseObserver
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.network.entity.InsightResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Insights presenter of this app: today's insight from the ITP server.
 */
class InsightsPresenter @Inject constructor(
    val userDao: UserDao,
    val api: ItpApi
) : InsightsPresenterAbs() {

    override fun loadInsight() {
        view?.showProgress(true)
        mDisposable?.add(api.getInsight()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : BaseObserver<InsightResponse>() {
                override fun onNext(response: InsightResponse) {
                    view?.showProgress(false)
                    val itp = response.insightsItp
                    // Missing insight data or fields show as 0, so a reply without insightsItp
                    // gives showInsight(0, 0, 0).
                    view?.showInsight(itp?.count ?: 0, itp?.countBefore ?: 0, itp?.plateletLastEntry ?: 0)
                }

                override fun onError(e: Throwable) {
                    // The base observer's handling runs first; then the spinner is hidden and a
                    // connection toast is shown.
                    super.onError(e)
                    view?.showProgress(false)
                    view?.toast(R.string.check_internet_connection)
                }
            }))
    }
}
