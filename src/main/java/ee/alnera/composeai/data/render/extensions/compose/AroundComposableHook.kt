/*
 * A planned extension that wraps preview content in its own composable and gets the preview id
 * through ExtensionComposeContext.
 */
package ee.alnera.composeai.data.render.extensions.compose

import androidx.compose.runtime.Composable
import ee.alnera.composeai.data.render.extensions.PlannedDataExtension

interface AroundComposableHook : PlannedDataExtension {
    @Composable
    fun Around(context: ExtensionComposeContext, content: @Composable () -> Unit)
}

data class ExtensionComposeContext(val previewId: String)
