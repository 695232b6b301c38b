/*
 * Empty interface extending ViewContract; it declares no members of its own.
 */
package app.features.ui;

import mvp.ViewContract;

public interface FeaturesListContract extends ViewContract {
}
