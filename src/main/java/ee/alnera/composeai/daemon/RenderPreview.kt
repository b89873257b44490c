// Example start: the daemon's part (the daemon is not here) for one preview.
package ee.alnera.composeai.daemon

import androidx.compose.runtime.*
import ee.alnera.composeai.daemon.protocol.*
import ee.alnera.composeai.data.render.extensions.DataExtension
import ee.alnera.composeai.data.render.extensions.compose.*
import ee.alnera.composeai.overrides.*
import kotlin.coroutines.EmptyCoroutineContext

interface AlwaysOnPreviewOverrideExtension : DataExtension<PreviewOverrides>

val alwaysOn: List<AlwaysOnPreviewOverrideExtension> = listOf(PreviewOverridesPreviewOverrideExtension())

fun renderPreview(previewId: String, request: PreviewOverrides, content: @Composable () -> Unit) {
    /**
     * Plans that are not an AroundComposableHook are dropped. The fold makes later hooks outer, so
     * hooks [A, B] give B.Around(ctx) { A.Around(ctx, content) }.
     */
    val wrapped = alwaysOn.map { it.plan(request) }.filterIsInstance<AroundComposableHook>()
        .fold(content) { inner, hook -> { hook.Around(ExtensionComposeContext(previewId), inner) } }
    val recomposer = Recomposer(EmptyCoroutineContext)
    /**
     * setContent composes once right away. Disposing at once and cancelling the recomposer mean no
     * recomposition ever follows, and the no-op applier discards emitted nodes.
     */
    Composition(NoNodeApplier, recomposer).apply { setContent(wrapped) }.dispose()
    recomposer.cancel()
}

/**
 * Unit root with no-op tree operations.
 */
private object NoNodeApplier : AbstractApplier<Unit>(Unit) {
    override fun insertTopDown(index: Int, instance: Unit) {}
    override fun insertBottomUp(index: Int, instance: Unit) {}
    override fun remove(index: Int, count: Int) {}
    override fun move(from: Int, to: Int, count: Int) {}
    override fun onClear() {}
}

/**
 * args[0] is the preview id. For example, Home theme=dark x seeds only theme but still looks up x.
 */
fun main(args: Array<String>) {
    val pairs = args.drop(1).map { it.split('=', limit = 2) }
    val overrides = pairs.filter { it.size == 2 }.associate { it[0] to PreviewOverrideValue(it[1]) }
    renderPreview(args[0], PreviewOverrides(overrides)) {
        pairs.forEach { println("${it[0]}: ${localPreviewOverrideHost.current.get(it[0])?.value}") }
    }
    with(PreviewOverrideController) { println("$previewId declared $declarations") }
}
