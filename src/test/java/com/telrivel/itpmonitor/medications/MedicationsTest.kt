/*
 * Exercises the medication screens against the stub server. Each test signs a user in and may seed
 * that user's medication ids from the stub catalogue. It then opens a screen in MainActivity,
 * either by pushing a fragment onto mBackstack or by clicking a tile, and drives it through
 * widgets found by their visible text. The helpers form one path: top picks the fragment in the
 * container, views flattens its view tree, and named returns the first widget of a type whose text
 * matches exactly. Results are checked on screen and in the stub's trackers, per-user medication
 * lists and request log.
 */
package com.telrivel.itpmonitor.medications

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import com.telrivel.common.model.Medication
import com.telrivel.common.utils.BaseUtils
import com.telrivel.common.view.TreatmentsView
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.addmedications.AddMedicationsFragment
import com.telrivel.itpmonitor.ui.createmedication.CreateMedicationFragment
import com.telrivel.itpmonitor.ui.insights.InsightsFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import com.telrivel.itpmonitor.ui.medications.MedicationsListFragment
import com.telrivel.itpmonitor.ui.profile.ProfileFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MedicationsTest {
    /**
     * Getters, so each access evaluates TestServer.server and the current date afresh.
     */
    private val stub get() = TestServer.server
    /**
     * Formatted by the app's BaseUtils.getStringDate and used as the key for stub.trackers.onDate.
     */
    private val today get() = BaseUtils.getStringDate(DateTime.now().millis)

    private fun top(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Pre-order walk in which a group comes before its children and is itself included, so a
     * layout holding two TextViews yields three entries.
     */
    private fun views(v: View): List<View> =
            if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    /**
     * reified lets filterIsInstance keep T at run time. The result is null when there is no top
     * fragment, when it has no view yet, or when no widget of type T has exactly that text; the
     * waitUntil conditions rely on that null.
     */
    private inline fun <reified T : TextView> named(activity: MainActivity, text: String): T? =
            top(activity)?.view?.let { views(it) }?.filterIsInstance<T>()?.firstOrNull { it.text.toString() == text }

    /**
     * Takes the id of the first catalogue entry whose name matches; an unknown name throws
     * NoSuchElementException.
     */
    private fun idOf(name: String) = stub.medications.catalogue.first { it.get("name").asString == name }.get("id").asLong

    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Builds the add-medications screen reflectively from the class ProfileFragment names, through
     * its no-argument constructor; when mBackstack is null nothing is pushed.
     */
    private fun openAddFromProfile(activity: MainActivity) =
            activity.mBackstack?.push(ProfileFragment().addMedicationsFragmentClass.getDeclaredConstructor().newInstance())

    @Test
    fun medicationsTakenTodayFromHomeAreSavedOnTheTrackerAndShownOnHome() {
        val user = TestServer.signIn()
        stub.medications.of(user.id).addAll(listOf(idOf("Eltrombopag"), idOf("Prednisone")))
        val activity = main()
        activity.findViewById<TreatmentsView>(R.id.medicationsView).performClick()
        TestServer.waitUntil { named<CheckBox>(activity, "Eltrombopag") != null }

        // After ticking Eltrombopag and entering 2 in the screen's only EditText (single throws
        // unless there is exactly one), Done must lead to InsightsFragment. Today's tracker on the
        // stub must then list Eltrombopag with count 1 and Prednisone with count 2.
        named<CheckBox>(activity, "Eltrombopag")!!.performClick()
        views(top(activity)!!.requireView()).filterIsInstance<EditText>().single().setText("2")
        named<Button>(activity, activity.getString(R.string.s1_done))!!.performClick()
        TestServer.waitUntil { top(activity) is InsightsFragment }
        val taken = stub.trackers.onDate(user.id, today).getAsJsonArray("medications")
                .map { it.asJsonObject.get("name").asString to it.asJsonObject.get("count").asInt }
        assertEquals(listOf("Eltrombopag" to 1, "Prednisone" to 2), taken)

        // Back on home, the medications tile must show the same counts as one text.
        activity.mBackstack?.pop()
        TestServer.waitUntil {
            activity.findViewById<TreatmentsView>(R.id.medicationsView)?.let { tile ->
                views(tile).filterIsInstance<TextView>().any { it.text.toString() == "Eltrombopag x1, Prednisone x2" }
            } == true
        }
    }

    @Test
    fun medicationsListShowsTheUsersMedicationsAndStoresThemInTheBox() {
        val user = TestServer.signIn()
        stub.medications.of(user.id).addAll(listOf(idOf("Romiplostim"), idOf("IVIG")))
        val activity = main()
        activity.mBackstack?.push(AddMedicationsFragment().getMedicationListFragmentClass().getDeclaredConstructor().newInstance())
        TestServer.waitUntil { named<TextView>(activity, "Romiplostim · Preventive") != null }

        assertNotNull(named<TextView>(activity, "IVIG · As needed"))
        // The list screen must also have written exactly the seeded ids into its local Medication
        // box; the ids are compared as sets, so order does not matter.
        val stored = (top(activity) as MedicationsListFragment).boxStore.boxFor(Medication::class.java).all
        assertEquals(setOf(idOf("Romiplostim"), idOf("IVIG")), stored.map { it.id }.toSet())
    }

    @Test
    fun addMedicationsFromTheProfilePicksFromTheCatalogue() {
        val user = TestServer.signIn()
        val activity = main()
        openAddFromProfile(activity)
        TestServer.waitUntil { named<CheckBox>(activity, "Fostamatinib") != null }

        named<CheckBox>(activity, "Fostamatinib")!!.performClick()
        named<Button>(activity, activity.getString(R.string.home_med_save))!!.performClick()
        TestServer.waitUntil { top(activity) is MedicationsListFragment && named<TextView>(activity, "Fostamatinib · Preventive") != null }
        // Saving sends the picked id to the stub, so the user's list there holds just
        // Fostamatinib.
        assertEquals(listOf(idOf("Fostamatinib")), stub.medications.of(user.id))
    }

    @Test
    fun createdMedicationIsSavedAndOfferedCheckedInTheList() {
        val user = TestServer.signIn()
        // The user id in the name keeps it apart from names made in other tests.
        val name = "Vitamin K ${user.id}"
        val activity = main()
        openAddFromProfile(activity)
        TestServer.waitUntil { named<CheckBox>(activity, "IVIG") != null }
        named<CheckBox>(activity, "IVIG")!!.performClick()
        named<Button>(activity, activity.getString(R.string.common_screen_create_medication))!!.performClick()
        TestServer.waitUntil { top(activity) is CreateMedicationFragment }

        views(top(activity)!!.requireView()).filterIsInstance<EditText>().single().setText(name)
        named<RadioButton>(activity, activity.getString(R.string.home_med_preventive))!!.performClick()
        named<Button>(activity, activity.getString(R.string.home_med_save))!!.performClick()
        // Saving returns to AddMedicationsFragment with the new entry ticked, and IVIG, ticked
        // before leaving, stays ticked. The stub stores the new entry with preventive 1, and the
        // user's list there holds only that new id.
        TestServer.waitUntil { top(activity) is AddMedicationsFragment && named<CheckBox>(activity, name)?.isChecked == true }
        assertTrue(named<CheckBox>(activity, "IVIG")!!.isChecked)
        assertEquals(1, stub.medications.byId(idOf(name)).get("preventive").asInt)
        assertEquals(listOf(idOf(name)), stub.medications.of(user.id))
    }

    @Test
    fun emptyNameIsRefused() {
        TestServer.signIn()
        val activity = main()
        activity.mBackstack?.push(CreateMedicationFragment())
        TestServer.waitUntil { top(activity) is CreateMedicationFragment }
        // Log size before saving, so only requests sent after this point are checked.
        val sent = stub.log.size

        // A name made only of spaces must be refused with a toast, with no POST to the medications
        // path and the form left open.
        views(top(activity)!!.requireView()).filterIsInstance<EditText>().single().setText("   ")
        named<Button>(activity, activity.getString(R.string.home_med_save))!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(activity.getString(R.string.home_med_name_empty), ShadowToast.getTextOfLatestToast())
        assertFalse(stub.log.drop(sent).any { it.startsWith("POST /common/v1/medications") })
        assertTrue(top(activity) is CreateMedicationFragment)
    }
}
