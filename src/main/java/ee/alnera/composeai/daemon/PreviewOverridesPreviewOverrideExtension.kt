/*
 * Turns a request's named overrides into a PreviewOverridesOverrideExtension that seeds the
 * override controller around each preview's composition.
 */
package ee.alnera.composeai.daemon

import ee.alnera.composeai.daemon.protocol.PreviewOverrides
import ee.alnera.composeai.data.render.extensions.DataExtension
import ee.alnera.composeai.data.render.extensions.PlannedDataExtension

class PreviewOverridesPreviewOverrideExtension :
    DataExtension<PreviewOverrides>, AlwaysOnPreviewOverrideExtension {

    /**
     * Reuses the planned extension's ID, so this planner and the hook it returns report the same
     * id.
     */
    override val id = PreviewOverridesOverrideExtension.ID

    override fun plan(request: PreviewOverrides): PlannedDataExtension =
        PreviewOverridesOverrideExtension(request.namedOverrides)
}
