/*
 * Wraps plain strings in distinct types for preview override data.
 */
package ee.alnera.composeai.daemon.protocol

data class DataExtensionId(val value: String)

data class PreviewOverrideValue(val value: String)

/**
 * A null map is kept distinct from an empty one.
 */
data class PreviewOverrides(val namedOverrides: Map<String, PreviewOverrideValue>?)
