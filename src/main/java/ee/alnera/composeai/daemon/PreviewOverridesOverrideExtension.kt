package ee.alnera.composeai.daemon

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember

import ee.alnera.composeai.daemon.protocol.DataExtensionId
import ee.alnera.composeai.daemon.protocol.PreviewOverrideValue
import ee.alnera.composeai.data.render.extensions.DataExtensionCapability
import ee.alnera.composeai.data.render.extensions.DataExtensionConstraints
import ee.alnera.composeai.data.render.extensions.DataExtensionHookKind
import ee.alnera.composeai.data.render.extensions.DataExtensionPhase
import ee.alnera.composeai.data.render.extensions.compose.AroundComposableHook
import ee.alnera.composeai.data.render.extensions.compose.ExtensionComposeContext
import ee.alnera.composeai.overrides.ControllerPreviewOverrideHost
import ee.alnera.composeai.overrides.PreviewOverrideController
import ee.alnera.composeai.overrides.localPreviewOverrideHost

/**
 * Holds an optional seed that is handed to the controller unchanged, null included.
 */
class PreviewOverridesOverrideExtension(
    private val seed: Map<String, PreviewOverrideValue>? = null,
) : AroundComposableHook {
    override val id: DataExtensionId = ID
    override val hooks: Set<DataExtensionHookKind> = setOf(DataExtensionHookKind.AroundComposable)
    override val constraints: DataExtensionConstraints =
        DataExtensionConstraints(
            phase = DataExtensionPhase.OuterEnvironment,
            capabilities = setOf(DataExtensionCapability("compose/overrides")),
        )

    @Composable
    override fun Around(context: ExtensionComposeContext, content: @Composable () -> Unit) {
        // Start the render for this preview and apply the seed before the
        // body composes; declarations are cleared whenever the seed changes.
        PreviewOverrideController.beginRender(context.previewId)
        // Runs on every composition of this wrapper, so the seed is reapplied on each
        // recomposition.
        PreviewOverrideController.set(seed)
        // Keyed on seed, so the clear runs on entry and then only when seed changes by equality,
        // while composing and before the content declares.
        remember(seed) { PreviewOverrideController.clearDeclarations() }
        // Content finds overrides through this local, which points at the shared controller
        // object.
        CompositionLocalProvider(localPreviewOverrideHost provides ControllerPreviewOverrideHost) {
            content()
        }
    }

    companion object {
        /**
         * The planner extension reuses this id.
         */
        val ID: DataExtensionId = DataExtensionId("compose/overrides")
    }
}
