// The start command (see README): starts the backend and analytics replacements on loopback, points the app at
// them through its settings, then launches App and MainActivity in Robolectric, the app's host here, and prints
// what the first screen shows. Run by `mvn test -Dtest=StartApp`; not one of the tests.
package stubs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.renlaren.moscow2025.presentation.MainActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartApp {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        compose.waitForIdle()
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("First screen: " + texts.joinToString(" | "))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() {
            System.setProperty("moscow2025.api.url", BackendServer().url)
            System.setProperty("ellarix.url", AnalyticsServer().url)
        }
    }
}
