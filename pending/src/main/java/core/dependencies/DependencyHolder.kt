/*
 * Takes a Long and seven components at construction but exposes only the primary and secondary
 * components as properties; the other arguments are not stored.
 */
package core.dependencies

import auxiliary.AuxiliaryComponent
import components.PrimaryComponent
import extensions.ExtensionComponent
import mainthread.MainThreadExecutor
import services.ServiceComponent
import shared.SecondaryComponent
import support.SupportComponent

class DependencyHolder(
    value: Long,
    primary: PrimaryComponent,
    support: SupportComponent,
    auxiliary: AuxiliaryComponent,
    service: ServiceComponent,
    secondary: SecondaryComponent,
    mainThreadExecutor: MainThreadExecutor,
    extension: ExtensionComponent
) {
    val primary: PrimaryComponent = primary
    val secondary: SecondaryComponent = secondary
}
