/*
 * Binds a question's option strings to rows that show the text, a selector icon and either a
 * selected or an unselected style. The row at selectedIndex, first set from the stored answer, is
 * drawn with the primary color, and the other rows use theme attributes. When a listener is given,
 * each bind also attaches click handlers and an accessibility delegate carrying the row's current
 * position, so recycled rows act for the option they now show.
 */
package survey.mcq;

import Eb.DeviceUtils;

import app.core5.ViewUtils;

import app.util3.ThemeUtils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.instabug.survey.R;

import Re.Question;

public abstract class McqOptionAdapter extends BaseAdapter {

    public final Activity activity;
    public final LayoutInflater inflater;
    public final Question question;
    public final McqQuestionFragment listener;
    /**
     * Position of the highlighted option, or -1 when none. getView reads it on every bind, so a
     * change appears only once rows are bound again.
     */
    public int selectedIndex = -1;

    /**
     * The question must be non-null here, because its options are read directly. The first option
     * equal to the stored answer, compared case-sensitively, becomes the selection. A null answer
     * or no match leaves -1.
     */
    public McqOptionAdapter(FragmentActivity activity, Question question, McqQuestionFragment listener) {
        super();
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.question = question;
        if (question.options != null) {
            for (int i = 0; i < question.options.size(); i++) {
                if (question.answer != null && question.answer.equals(question.options.get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final String getItem(int position) {
        // Without an option list this returns the four-character string "null", not a null
        // reference.
        return question.options == null ? "null" : question.options.get(position);
    }

    @Override
    public final int getCount() {
        return question != null && question.options != null ? question.options.size() : 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder holder;
        View v = convertView;
        // A new row is inflated and its three views are cached in an OptionViewHolder tag, while a
        // recycled row reuses the cached views. Because of this, every style and listener below is
        // set on both paths, which replaces what the row's previous position left behind.
        if (convertView == null) {
            holder = new OptionViewHolder();
            v = inflater.inflate(R.layout.instabug_survey_mcq_item, null);
            holder.container = v.findViewById(R.id.mcq_item);
            holder.answerText = v.findViewById(R.id.survey_optional_answer_textview);
            holder.selectorIcon = v.findViewById(R.id.selector_img);
            v.setTag(holder);
        } else {
            holder = (OptionViewHolder) v.getTag();
        }

        // set option text
        if (question.options != null && holder.answerText != null) {
            holder.answerText.setText(question.options.get(position));
        }

        boolean isSelected = position == selectedIndex;
        if (isSelected) {
            // Alpha 25 out of 255 gives the selected row a tint of about 10% of the primary color.
            // DeviceUtils.refresh is called before the primary color is read.
            DeviceUtils.refresh();
            if (holder.container != null) {
                ViewUtils.setBackground(ColorUtils.setAlphaComponent(DeviceUtils.getPrimaryColor(), 25), holder.container);
            }

            if (holder.answerText != null) {
                holder.answerText.setTextColor(ThemeUtils.resolveThemeAttribute(R.attr.instabug_survey_mcq_text_color_selected, activity));
            }

            if (holder.selectorIcon != null) {
                holder.selectorIcon.setColorFilter(DeviceUtils.getPrimaryColor());
                holder.selectorIcon.setImageResource(R.drawable.ibg_survey_ic_mcq_selected);
            }
        } else {
            if (holder.container != null) {
                ViewUtils.setBackground(ThemeUtils.resolveThemeAttribute(R.attr.instabug_survey_mcq_unselected_bg, activity), holder.container);
            }

            if (activity != null && holder.answerText != null) {
                holder.answerText.setTextColor(ThemeUtils.resolveThemeAttribute(R.attr.instabug_survey_mcq_text_color, activity));
            }

            if (holder.selectorIcon != null) {
                holder.selectorIcon.setColorFilter(ThemeUtils.resolveThemeAttribute(R.attr.instabug_survey_mcq_radio_icon_color, activity));
                holder.selectorIcon.setImageResource(R.drawable.ibg_survey_ic_mcq_unselected);
            }
        }
        // attach listeners
        if (listener != null && question.options != null) {
            if (holder.container != null) {
                holder.container.setOnClickListener(new OptionClickListener(this, position, question.options.get(position)));
                // The delegate captures isSelected at bind time, so the announced state matches
                // selectedIndex as of the last bind.
                ViewCompat.setAccessibilityDelegate(holder.container, new OptionAccessibilityDelegate(this, position, isSelected));
            }

            if (holder.answerText != null) {
                holder.answerText.setOnClickListener(new OptionClickListener(this, position, question.options.get(position)));
                // Text and icon are hidden from accessibility, so the container is announced as
                // one item with the delegate's description.
                ViewCompat.setImportantForAccessibility(holder.answerText, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }

            if (holder.selectorIcon != null) {
                holder.selectorIcon.setOnClickListener(new OptionClickListener(this, position, question.options.get(position)));
                ViewCompat.setImportantForAccessibility(holder.selectorIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        return v;
    }

}
