/*
 * A two-step extension contract. A DataExtension turns a request into a PlannedDataExtension. The
 * plan states its hook kinds, its phase and its capabilities, and callers check the plan for
 * concrete hook interfaces.
 */
package ee.alnera.composeai.data.render.extensions

import ee.alnera.composeai.daemon.protocol.DataExtensionId

interface DataExtension<T> {
    val id: DataExtensionId

    fun plan(request: T): PlannedDataExtension
}

interface PlannedDataExtension {
    val id: DataExtensionId
    val hooks: Set<DataExtensionHookKind>
    val constraints: DataExtensionConstraints
}

enum class DataExtensionHookKind { AroundComposable }

enum class DataExtensionPhase { OuterEnvironment }

data class DataExtensionCapability(val name: String)

data class DataExtensionConstraints(
    val phase: DataExtensionPhase,
    val capabilities: Set<DataExtensionCapability>,
)
