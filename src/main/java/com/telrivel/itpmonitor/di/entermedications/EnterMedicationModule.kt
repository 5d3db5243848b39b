/*
 * Dagger module that picks the app's own medication presenter for the common presenter type.
 */
package com.telrivel.itpmonitor.di.entermedications

import com.telrivel.common.db.UserDao
import com.telrivel.common.network.CommonApi
import com.telrivel.common.ui.entermedications.EnterMedicationsPresenter
import com.telrivel.common.utils.SharedPrefersUtils
import com.telrivel.itpmonitor.network.ItpApi
import dagger.Module
import dagger.Provides
import io.objectbox.BoxStore

@Module
class EnterMedicationModule {
    @Provides
    @ForEnterMedication
    fun providesPresenter(
        boxStore: BoxStore,
        prefs: SharedPrefersUtils,
        itpApi: ItpApi,
        commonApi: CommonApi
    ): EnterMedicationsPresenter {
        // Fully qualified because the returned class shares its simple name with the common type
        // imported above. It is built with a fresh UserDao.
        return com.telrivel.itpmonitor.ui.entermedications.EnterMedicationsPresenter(itpApi, UserDao(boxStore, prefs), commonApi)
    }
}
