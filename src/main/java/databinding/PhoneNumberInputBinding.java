package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;

/**
 * View binding of the phone number input (country code picker and number field).
 * PhoneNumberInputLayout inflates the layout into itself (a merge layout) and builds this binding
 * from the views it looked up, so there is no inflate or bind here.
 */
public final class PhoneNumberInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CountryCodePicker phoneCountryCode;

  @NonNull
  public final TextInputEditText phonePhoneNumber;

  public PhoneNumberInputBinding(@NonNull LinearLayout rootView, @NonNull CountryCodePicker phoneCountryCode,
      @NonNull TextInputEditText phonePhoneNumber) {
    this.rootView = rootView;
    this.phoneCountryCode = phoneCountryCode;
    this.phonePhoneNumber = phonePhoneNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
