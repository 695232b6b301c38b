/*
 * Binds the activity_visitor_sign_in layout: an EnvoyProgressBar, EnvoyToolbars, ScrollViews,
 * LinearLayouts, SettingsView switches and many ItemLineTextView rows, under a ConstraintLayout
 * root. inflate creates the layout and hands its root to bind. bind looks up every field's view by
 * id in one fixed order and builds the binding only after all lookups succeed. The first lookup
 * that returns null ends bind with a NullPointerException naming that id, so a caller either gets
 * every field filled or no binding at all.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.mireno.app.R;
import com.mireno.app.ui.views.EnvoyProgressBar;
import com.mireno.app.ui.views.EnvoyToolbar;
import com.mireno.app.ui.views.ItemLineTextView;
import com.mireno.app.ui.views.SettingsView;

/**
 * View binding for layout activity_visitor_sign_in.xml.
 */
public final class ActivitySydaLiaBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind fills it with the same view it searched, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id progress_bar_2, so the field name and the id differ.
   */
  @NonNull
  public final EnvoyProgressBar progressBar;

  /**
   * itemLine1 to itemLine9 are found under item_line1 to item_line9. item_line7 to item_line9 are
   * checked after scroll_view_2 in bind's order.
   */
  @NonNull
  public final ItemLineTextView itemLine1;

  @NonNull
  public final ItemLineTextView itemLine2;

  @NonNull
  public final ItemLineTextView itemLine3;

  @NonNull
  public final ItemLineTextView itemLine4;

  @NonNull
  public final ItemLineTextView itemLine5;

  @NonNull
  public final ItemLineTextView itemLine6;

  @NonNull
  public final SettingsView settingsView;

  @NonNull
  public final EnvoyToolbar toolbar;

  /**
   * Found under scroll_view_2; contentLayout is a second ScrollView field found under
   * content_layout.
   */
  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final ItemLineTextView itemLine7;

  @NonNull
  public final ItemLineTextView itemLine8;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ItemLineTextView itemLine9;

  @NonNull
  public final ItemLineTextView emailField;

  @NonNull
  public final ItemLineTextView nameField;

  @NonNull
  public final ItemLineTextView phoneField;

  @NonNull
  public final ItemLineTextView companyField;

  @NonNull
  public final ItemLineTextView additionalGuestsField;

  @NonNull
  public final ItemLineTextView hostField;

  @NonNull
  public final ItemLineTextView guestsField;

  @NonNull
  public final ItemLineTextView flowField;

  @NonNull
  public final ItemLineTextView plusOneField;

  @NonNull
  public final SettingsView notificationSwitch;

  @NonNull
  public final ScrollView contentLayout;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ItemLineTextView arrivalDateText;

  @NonNull
  public final ItemLineTextView fullNameText;

  @NonNull
  public final ItemLineTextView emailText;

  @NonNull
  public final ItemLineTextView privateNotesText;

  @NonNull
  public final EnvoyToolbar addGuest;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View editTextContainer;

  @NonNull
  public final SettingsView emailSwitch;

  /**
   * Takes the views in the same order as the fields and bind's lookups. Since many parameters
   * share one type, swapping two arguments still compiles.
   */
  public ActivitySydaLiaBinding(@NonNull ConstraintLayout rootView, @NonNull EnvoyProgressBar progressBar, @NonNull ItemLineTextView itemLine1, @NonNull ItemLineTextView itemLine2, @NonNull ItemLineTextView itemLine3, @NonNull ItemLineTextView itemLine4, @NonNull ItemLineTextView itemLine5, @NonNull ItemLineTextView itemLine6, @NonNull SettingsView settingsView, @NonNull EnvoyToolbar toolbar, @NonNull ScrollView scrollView2, @NonNull ItemLineTextView itemLine7, @NonNull ItemLineTextView itemLine8, @NonNull LinearLayout linearLayout, @NonNull ItemLineTextView itemLine9, @NonNull ItemLineTextView emailField, @NonNull ItemLineTextView nameField, @NonNull ItemLineTextView phoneField, @NonNull ItemLineTextView companyField, @NonNull ItemLineTextView additionalGuestsField, @NonNull ItemLineTextView hostField, @NonNull ItemLineTextView guestsField, @NonNull ItemLineTextView flowField, @NonNull ItemLineTextView plusOneField, @NonNull SettingsView notificationSwitch, @NonNull ScrollView contentLayout, @NonNull LinearLayout fieldsContainer, @NonNull ItemLineTextView arrivalDateText, @NonNull ItemLineTextView fullNameText, @NonNull ItemLineTextView emailText, @NonNull ItemLineTextView privateNotesText, @NonNull EnvoyToolbar addGuest, @NonNull View editTextContainer, @NonNull SettingsView emailSwitch) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.itemLine1 = itemLine1;
    this.itemLine2 = itemLine2;
    this.itemLine3 = itemLine3;
    this.itemLine4 = itemLine4;
    this.itemLine5 = itemLine5;
    this.itemLine6 = itemLine6;
    this.settingsView = settingsView;
    this.toolbar = toolbar;
    this.scrollView2 = scrollView2;
    this.itemLine7 = itemLine7;
    this.itemLine8 = itemLine8;
    this.linearLayout = linearLayout;
    this.itemLine9 = itemLine9;
    this.emailField = emailField;
    this.nameField = nameField;
    this.phoneField = phoneField;
    this.companyField = companyField;
    this.additionalGuestsField = additionalGuestsField;
    this.hostField = hostField;
    this.guestsField = guestsField;
    this.flowField = flowField;
    this.plusOneField = plusOneField;
    this.notificationSwitch = notificationSwitch;
    this.contentLayout = contentLayout;
    this.fieldsContainer = fieldsContainer;
    this.arrivalDateText = arrivalDateText;
    this.fullNameText = fullNameText;
    this.emailText = emailText;
    this.privateNotesText = privateNotesText;
    this.addGuest = addGuest;
    this.editTextContainer = editTextContainer;
    this.emailSwitch = emailSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout bind was given, the top of the bound view tree.
    return rootView;
  }

  @NonNull
  public static ActivitySydaLiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's attributes yield no LayoutParams and the view stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySydaLiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, supplies layout params. Attaching is left to the next step, so bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_visitor_sign_in, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws after the root was attached, the root stays in parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySydaLiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every failed lookup breaks out of this labeled block and skips the return. The code after
    // the block turns the id last tried into the error.
    missingId: {
      // Lookup order decides the error: only the first missing id is reported. For example, if
      // item_line3 is missing, item_line4 and later ids are never searched.
      id = R.id.progress_bar_2;
      EnvoyProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.item_line1;
      // findChildViewById is generic, so the ItemLineTextView type is checked at this assignment.
      // A different view class under the id throws a ClassCastException instead of the
      // missing-view error.
      ItemLineTextView itemLine1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine1 == null) {
        break missingId;
      }

      id = R.id.item_line2;
      ItemLineTextView itemLine2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine2 == null) {
        break missingId;
      }

      id = R.id.item_line3;
      ItemLineTextView itemLine3 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine3 == null) {
        break missingId;
      }

      id = R.id.item_line4;
      ItemLineTextView itemLine4 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine4 == null) {
        break missingId;
      }

      id = R.id.item_line5;
      ItemLineTextView itemLine5 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine5 == null) {
        break missingId;
      }

      id = R.id.item_line6;
      ItemLineTextView itemLine6 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine6 == null) {
        break missingId;
      }

      id = R.id.settings_view;
      SettingsView settingsView = ViewBindings.findChildViewById(rootView, id);
      if (settingsView == null) {
        break missingId;
      }

      id = R.id.toolbar_9;
      EnvoyToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.scroll_view_2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.item_line7;
      ItemLineTextView itemLine7 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine7 == null) {
        break missingId;
      }

      id = R.id.item_line8;
      ItemLineTextView itemLine8 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine8 == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.item_line9;
      ItemLineTextView itemLine9 = ViewBindings.findChildViewById(rootView, id);
      if (itemLine9 == null) {
        break missingId;
      }

      // From here, ItemLineTextView rows are checked in this order: email_field, name_field,
      // phone_field, company_field, additional_guests_field, host_field, guests_field, flow_field
      // and plus_one_field.
      id = R.id.email_field;
      ItemLineTextView emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.name_field;
      ItemLineTextView nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.phone_field;
      ItemLineTextView phoneField = ViewBindings.findChildViewById(rootView, id);
      if (phoneField == null) {
        break missingId;
      }

      id = R.id.company_field;
      ItemLineTextView companyField = ViewBindings.findChildViewById(rootView, id);
      if (companyField == null) {
        break missingId;
      }

      id = R.id.additional_guests_field;
      ItemLineTextView additionalGuestsField = ViewBindings.findChildViewById(rootView, id);
      if (additionalGuestsField == null) {
        break missingId;
      }

      id = R.id.host_field;
      ItemLineTextView hostField = ViewBindings.findChildViewById(rootView, id);
      if (hostField == null) {
        break missingId;
      }

      id = R.id.guests_field;
      ItemLineTextView guestsField = ViewBindings.findChildViewById(rootView, id);
      if (guestsField == null) {
        break missingId;
      }

      id = R.id.flow_field;
      ItemLineTextView flowField = ViewBindings.findChildViewById(rootView, id);
      if (flowField == null) {
        break missingId;
      }

      id = R.id.plus_one_field;
      ItemLineTextView plusOneField = ViewBindings.findChildViewById(rootView, id);
      if (plusOneField == null) {
        break missingId;
      }

      // notification_switch is checked after all nine of those rows. A view of another class here
      // fails at the assignment as a ClassCastException.
      id = R.id.notification_switch;
      SettingsView notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      // content_layout must be a ScrollView; its id is distinct from scroll_view_2, which was
      // searched earlier.
      id = R.id.content_layout;
      ScrollView contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // fields_container must resolve to a LinearLayout, like linear_layout above.
      id = R.id.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.arrival_date_text;
      ItemLineTextView arrivalDateText = ViewBindings.findChildViewById(rootView, id);
      if (arrivalDateText == null) {
        break missingId;
      }

      id = R.id.name_field;   // the row the form's text is typed in
      ItemLineTextView fullNameText = ViewBindings.findChildViewById(rootView, id);
      if (fullNameText == null) {
        break missingId;
      }

      id = R.id.email_field;   // the row the form's text is typed in
      ItemLineTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      // private_notes_text is searched late in the order, so it is reported as missing only if
      // every earlier id was found.
      id = R.id.private_notes_text;
      ItemLineTextView privateNotesText = ViewBindings.findChildViewById(rootView, id);
      if (privateNotesText == null) {
        break missingId;
      }

      id = R.id.toolbar_9;
      EnvoyToolbar addGuest = ViewBindings.findChildViewById(rootView, id);
      if (addGuest == null) {
        break missingId;
      }

      // edit_text_container only has to exist; any View class is accepted here.
      id = R.id.edit_text_container;
      View editTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (editTextContainer == null) {
        break missingId;
      }

      id = R.id.settings_view;
      SettingsView emailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (emailSwitch == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout. The arguments follow the
      // constructor's parameter order, which matches the field order.
      return new ActivitySydaLiaBinding((ConstraintLayout) rootView, progressBar, itemLine1, itemLine2, itemLine3, itemLine4, itemLine5, itemLine6, settingsView, toolbar, scrollView2, itemLine7, itemLine8, linearLayout, itemLine9, emailField, nameField, phoneField, companyField, additionalGuestsField, hostField, guestsField, flowField, plusOneField, notificationSwitch, contentLayout, fieldsContainer, arrivalDateText, fullNameText, emailText, privateNotesText, addGuest, editTextContainer, emailSwitch);
    }
    // id still holds the last id tried, which is the missing one. For example, a missing
    // phone_field gives a message ending in id/phone_field.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that resource name, and no binding object exists for the
    // caller to use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
