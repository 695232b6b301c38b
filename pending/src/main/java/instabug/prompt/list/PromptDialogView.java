/*
 * A BaseView subtype with no members; the prompt click handling casts its instances to the dialog
 * activity.
 */
package instabug.prompt.list;

import mvp.BaseView;

public interface PromptDialogView extends BaseView {
}
