/*
 * Holds one AppComponent2 and takes on the toolbar, chip, progress bar, menu, filter row and
 * resource-release interfaces, declaring no methods of its own.
 */
package app.graphql;

import app.component.ResourceReleaser;
import app.toolbar.ButtonEntryPoint;
import app.toolbar.ChipEntryPoint;
import app.toolbar.FilterRowComponentProvider;
import app.toolbar.MenuEntryPoint;
import app.toolbar.ProgressBarEntryPoint;
import app.toolbar.ToolbarComponentProvider;
import app.toolbar.ToolbarDelegate;

public final class ScreenDelegate implements
    ToolbarDelegate,
    ButtonEntryPoint,
    ChipEntryPoint,
    ProgressBarEntryPoint,
    ToolbarComponentProvider,
    FilterRowComponentProvider,
    MenuEntryPoint,
    ResourceReleaser {

  /**
   * Set once by the constructor; because it is final and public, callers reach the component's
   * providers through it directly.
   */
  public final AppComponent2 component;

  public ScreenDelegate(final AppComponent2 component) {
    this.component = component;
  }

}
