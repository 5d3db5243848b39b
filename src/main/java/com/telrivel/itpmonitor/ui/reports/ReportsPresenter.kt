/*
 * Loads report statistics for a date range, turns the mood entries into parallel per-mood lists
 * and hands the response to the view. It also captures the screen as a JPEG for the view to share,
 * and queues a PDF report with DownloadManager. getAllStats fetches on an IO thread and fills the
 * mood lists before the view is updated on the main thread. The share path asks for storage
 * permission before anything is enqueued.
 */
package com.telrivel.itpmonitor.ui.reports

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.view.View
import com.telrivel.common.db.UserDao
import com.telrivel.common.model.MoodStatistics
import com.telrivel.common.network.ServerConfig
import com.telrivel.common.ui.reports.ReportPresenterAbs
import com.telrivel.common.utils.BaseObserver
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.utils.DialogManager
import com.telrivel.common.utils.PermissionRequestUtils
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.common.view.chart.utils.DateUtility
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.network.ItpApi
import com.telrivel.itpmonitor.network.entity.ReportsResponse
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.Days
import timber.log.Timber

class ReportsPresenter @Inject constructor(
    dao: UserDao,
    private val api: ItpApi,
    dialogManager: DialogManager,
    private val permissionRequestUtils: PermissionRequestUtils,
    private val permissions: RxPermissions,
    private val prefs: SharedPrefersUtils,
    private val downloadManager: DownloadManager?
    ) : ReportPresenterAbs<ReportsView>(dialogManager, dao) {

    /**
     * Progress is shown first and hidden on both success and error. An error passes null to the
     * view, so updateSymptomsFromResponse must accept null, and the mood lists keep their earlier
     * values.
     */
    override fun getAllStats(dateFrom: String, dateTo: String) {
        view?.showProgress(true)

        val observer = object : BaseObserver<ReportsResponse>() {
            override fun onNext(t: ReportsResponse?) {
                view?.updateSymptomsFromResponse(t)
                view?.showProgress(false)
            }

            override fun onError(e: Throwable) {
                view?.updateSymptomsFromResponse(null)
                view?.showProgress(false)
            }
        }

        // doOnNext sits before observeOn, so convertMoodLevels fills the lists on the IO thread
        // before onNext reaches the view. Nothing is added if mDisposable is null.
        val subscription = api.getAllStats(dateFrom, dateTo)
            .doOnNext{convertMoodLevels(it?.moods)}
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(observer)

        mDisposable?.add(subscription)
    }

    /**
     * These are parallel lists: index i of each holds the date in milliseconds, or one mood level,
     * for the same entry of the latest response.
     */
    val mDateOfMoods = mutableListOf<Long>()
    val mSadMood = mutableListOf<Int>()
    val mAfraidMood = mutableListOf<Int>()
    val mTiredMood = mutableListOf<Int>()
    val mAngryMood = mutableListOf<Int>()
    val mConfusedMood = mutableListOf<Int>()
    val mHappyMood = mutableListOf<Int>()
    val mEnergeticMood = mutableListOf<Int>()

    /**
     * A null list leaves the previous values untouched. Otherwise every list is cleared and
     * refilled, with a missing level stored as 0. For example, one entry with sad 3 and happy null
     * gives mSadMood [3] and mHappyMood [0], and each list ends up one item long.
     */
    private fun convertMoodLevels(moods: List<MoodStatistics>?) {
        if (moods != null) {
            clearMoods()
            for (stat in moods) {
                mDateOfMoods.add(DateUtility.stringToDateInMilliseconds(stat.date))
                mSadMood.add(stat.sad ?: 0)
                mAfraidMood.add(stat.afraid ?: 0)
                mTiredMood.add(stat.tired ?: 0)
                mAngryMood.add(stat.angry ?: 0)
                mConfusedMood.add(stat.confused ?: 0)
                mHappyMood.add(stat.happy ?: 0)
                mEnergeticMood.add(stat.energetic ?: 0)
            }
        }
    }

    private fun clearMoods() {
        mDateOfMoods.clear()
        mSadMood.clear()
        mAfraidMood.clear()
        mTiredMood.clear()
        mAngryMood.clear()
        mConfusedMood.clear()
        mHappyMood.clear()
        mEnergeticMood.clear()
    }

    /**
     * The whole root view is captured, not just the view passed in. The copy is made before the
     * drawing cache is switched off, so the returned bitmap does not rely on the cache.
     */
    fun  getScreenshot(view: View): Bitmap {
        view.rootView.isDrawingCacheEnabled = true
        val screenshot = Bitmap.createBitmap(view.rootView.drawingCache)
        view.rootView.isDrawingCacheEnabled = false
        return screenshot
    }

    /**
     * Each call overwrites one fixed file in DCIM. bm is recycled on every path, including
     * failure, so callers must not use the bitmap afterwards.
     */
    fun storeScreenshot(bm: Bitmap) {
        val imagePath = getImageDir() + "ItpMonitor.jpg"
        Timber.d("storeScreenshot bitmap:%s path:%s", bm, imagePath)

        val image = File(imagePath)
        var fOut: FileOutputStream? = null

        try {
            fOut = FileOutputStream(image)
            // The image is written as JPEG at quality 85 of 100.
            bm.compress(Bitmap.CompressFormat.JPEG, 85, fOut)
        } catch (e: Exception) {
            Timber.e(e, "storeScreenshot()")
            // A file that could not be written is not shared, nor is an earlier one of that name.
            return
        } finally {
            if (!bm.isRecycled) {
                bm.recycle()
            }
            try {
                fOut?.close()
            } catch (e: IOException) {
                Timber.e(e, "storeScreenshot() fOut.close")
            }
        }
        // Files of 1024 bytes or less are not shared, such as one that compress left empty.
        if (image.length() > 1024) {
            view?.shareImage(image)
        }
    }

    /**
     * The path ends with a separator, so appending a file name gives a path inside DCIM.
     */
    private fun getImageDir(): String {
        val dirPath  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
        return dirPath.absolutePath + File.separator
    }

    /**
     * The download starts only once WRITE_EXTERNAL_STORAGE is granted.
     */
    override fun onShareClicked() {
        permissions.request(WRITE_EXTERNAL_STORAGE)
            .subscribe { granted ->
                if (granted) {
                    downloadWithManager()
                } else {
                    // Permission denied
                    dialogManager.showPermissionsDialog(R.string.permissions_storage_message)
                }
            }

    }

    private fun downloadWithManager() {
        // Both ends are moved to the start of their day, so whole calendar days are counted. From
        // day 1 at 15:00 to day 8 at 09:00 gives 7, where the raw times would give 6.
        val days = Days.daysBetween(fromDate.withTimeAtStartOfDay(), toDate.withTimeAtStartOfDay())
        val daysNumber = days.days

        // The query carries the access token, the two date strings and the day count.
        val link = ServerConfig.url("https://pdf.report-service.example/get") + "?access-token=${prefs.getAccessToken()}&from=$fromDateStr&to=$toDateStr&days=$daysNumber"

        val uri = Uri.parse(link)

        view?.showReportsProgressDialog(true)

        // The token is replaced with *** so it never reaches the log.
        Timber.d("Download url: ${link.replace("access-token=${prefs.getAccessToken()}", "access-token=***")}")
        // The name is stamped with the current time in BaseUtils.DATE_FORMAT. The file is saved to
        // the public Downloads folder over Wi-Fi or mobile data, but not while roaming.
        val fileName = "ITP_REPORT${DateTime.now().toString(BaseUtils.DATE_FORMAT)}"
        val fullName = "$fileName.pdf"
        val request = DownloadManager.Request(uri).apply {
            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            setAllowedOverRoaming(false)
            setTitle(fullName)
            setVisibleInDownloadsUi(true)
            setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fullName)
        }

        // With no DownloadManager, nothing is queued and no id is stored. Otherwise the queue id
        // is saved through setDownloadedFileRef.
        val  refid = downloadManager?.enqueue(request)

        if (refid != null) {
            prefs.setDownloadedFileRef(refid)
        }
    }


    /**
     * Permission handling is left to PermissionRequestUtils, and the view is asked to take the
     * screenshot only from its callback.
     */
    fun onTakeScreenshotClicked() {
        permissionRequestUtils.takeScreenshot(object: PermissionRequestUtils.OnTakeScreenshotClickListener {
            override fun onTakeScreenshot() {
                view?.onTakeScreenshot()
            }
        })
    }

}
