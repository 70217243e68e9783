// The start command (see README): AppTest starts the backend and analytics replacements on loopback and points the
// app at them through its settings; this launches App and MainActivity in Robolectric, the app's host here, and
// prints what the first screen shows. Run by `mvn test -Dtest=StartApp`; not one of the tests.
package stubs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import com.renlaren.moscow2025.AppTest
import org.junit.Test

class StartApp : AppTest() {
    @Test
    fun start() {
        launch()
        compose.waitForIdle()
        val texts = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text), useUnmergedTree = true)
            .fetchSemanticsNodes().flatMap { node -> node.config[SemanticsProperties.Text].map { it.text } }
        println("First screen: " + texts.joinToString(" | "))
    }
}
