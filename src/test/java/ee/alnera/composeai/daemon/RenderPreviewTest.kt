/*
 * These tests check the result of each render through the global PreviewOverrideController.
 * Renders run one after another, so state left by one render is visible to the next. The second
 * test expects only the last render's names, so declarations must be cleared between renders.
 */
package ee.alnera.composeai.daemon

import ee.alnera.composeai.daemon.protocol.*
import ee.alnera.composeai.overrides.*
import kotlin.test.*

class RenderPreviewTest {
    // Each render overwrites this field.
    private var found: PreviewOverrideValue? = null

    private fun render(previewId: String, seed: Map<String, PreviewOverrideValue>?, name: String) =
        renderPreview(previewId, PreviewOverrides(seed)) { found = localPreviewOverrideHost.current.get(name) }

    @Test
    fun planningHandsOnTheCurrentOverrides() {
        render("Home", mapOf("theme" to PreviewOverrideValue("dark")), "theme")
        assertEquals("dark", found?.value)
        // A null seed must also replace the earlier dark value.
        render("Home", null, "theme")
        assertNull(found)
    }

    @Test
    fun wrappingDeclaresThisRendersNames() {
        render("Home", null, "theme")
        render("Settings", null, "locale")
        assertEquals("Settings", PreviewOverrideController.previewId)
        assertEquals(setOf("locale"), PreviewOverrideController.declarations)
    }
}
