/*
 * Process-wide mutable state shared by every render. The controller holds the current preview id,
 * the override map and the names read so far. The host reads overrides from it during composition
 * and records every name asked for.
 */
package ee.alnera.composeai.overrides

import androidx.compose.runtime.*
import ee.alnera.composeai.daemon.protocol.PreviewOverrideValue

object PreviewOverrideController {
    var previewId: String? = null
    var overrides: Map<String, PreviewOverrideValue>? = null
    val declarations = mutableSetOf<String>()

    fun beginRender(previewId: String) {
        this.previewId = previewId
    }

    fun set(seed: Map<String, PreviewOverrideValue>?) {
        overrides = seed
    }

    fun clearDeclarations() = declarations.clear()
}

object ControllerPreviewOverrideHost {
    @Composable
    fun get(name: String): PreviewOverrideValue? {
        // The name is recorded even when no override exists for it, and repeated reads collapse in
        // the set.
        PreviewOverrideController.declarations += name
        return PreviewOverrideController.overrides?.get(name)
    }
}

/**
 * Static local whose default throws, so reading current needs a provider above the caller.
 */
val localPreviewOverrideHost = staticCompositionLocalOf<ControllerPreviewOverrideHost> { error("no host") }
