package com.telrivel.itpmonitor.tour

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.telrivel.itpmonitor.R
import com.telrivel.itpmonitor.TestServer
import com.telrivel.itpmonitor.ui.auth.AuthActivity
import com.telrivel.itpmonitor.ui.choosetutorial.ChooseTutorialFragment
import com.telrivel.itpmonitor.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The start command (see README "Start"), not one of the tests: its name keeps it out of `mvn test`. It starts the
 * stand-in server, makes a user there through the registration path, boots the app from its launcher activity,
 * follows the activities it starts, logs in through the login screen's views, prints what is on screen and saves a
 * PNG of each screen into app/target/tour/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppTour {

    private val dir = File("target/tour").apply { deleteRecursively(); mkdirs() }
    private var screens = 0

    @Test
    fun tour() {
        val email = "tour@example.com"
        val password = "tour-password"
        register(email, password)

        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        show(splash)

        val auth = next(splash)
        assertEquals(AuthActivity::class.java, auth.javaClass)
        show(auth)
        auth.findViewById<EditText>(R.id.login_email).setText(email)
        auth.findViewById<EditText>(R.id.login_password).setText(password)
        show(auth)
        auth.findViewById<View>(R.id.login_button).performClick()
        // A new user sees the tutorial first; closing it goes on to the main screen.
        TestServer.waitUntil { (auth as FragmentActivity).supportFragmentManager.findFragmentById(R.id.container) is ChooseTutorialFragment }
        show(auth)
        auth.findViewById<View>(R.id.ct_close).performClick()

        val main = next(auth)
        assertEquals(MainActivity::class.java, main.javaClass)
        show(main)
    }

    /** Makes the user on the stand-in server the way the app's registration does: POST auth/register. */
    private fun register(email: String, password: String) {
        val connection = URL(TestServer.server.url() + "common/v1/auth/register").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write("""{"email":"$email","password":"$password","first_name":"Tour"}""".toByteArray()) }
        check(connection.responseCode == 200) { "registration failed: ${connection.responseCode}" }
        println("Registered $email on the stand-in server at ${TestServer.server.url()}")
    }

    /** Builds the activity that [from] started, as the system would. */
    private fun next(from: Activity): Activity {
        TestServer.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()
    }

    /** Prints the activity and fragment on screen and saves the screen as a PNG. */
    private fun show(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.container)
        val name = activity.javaClass.simpleName + (fragment?.let { "-" + it.javaClass.simpleName } ?: "")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(dir, "%02d-%s.png".format(++screens, name))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen $screens: activity ${activity.javaClass.name}, fragment ${fragment?.javaClass?.name ?: "none"} -> ${file.absolutePath}")
    }
}
