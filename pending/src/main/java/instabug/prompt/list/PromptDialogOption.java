/*
 * A PromptOption subtype that adds no members of its own.
 */
package instabug.prompt.list;

public final class PromptDialogOption extends PromptOption {
}
