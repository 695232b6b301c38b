package app.filter;

import app.core4.ViewDescriptions;

import app.logs.LogMessage;
import app.logs.LogMessageBuilder;

import app.models.convert.DeliveryAreaFragmentAdapter;
import app.models.convert.FlagScope;

import android.view.View;

import com.bravemex.protobuf.z_2;

import app.proto.FrameBuilder;
import app.proto.PageBuilder;
import app.proto.PageInfo;
import app.proto.PathNode;
import app.proto.VisitorStateType;

import app.telemetry2.EventRecord;
import app.telemetry2.EventRecordBuilder;

import app.touch.NodeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Matches one recorded event against per-property rules. A match needs the caller's type to equal
 * eventType, at least one rule for a property in the kind's key set, and a non-null event.
 */
public class EventMatcher extends FilterNode {

    /**
     * Keyed by EventProperty, with PropertyRule values. Only keys in the kind's key set are ever
     * looked up.
     */
    public final HashMap rulesByProperty;

    public final int eventType;

    public final boolean matches(int type, int kind, Object event) {
        boolean result = true;
        ArrayList rules = new ArrayList<>();
        AudienceType defaultKeys = EventFilters.requestBodyKeys;
        Set keys;
        // Labels outside 1 to 8 give no key set. No rules are then collected, so the method
        // returns false.
        switch (FilterSwitchMaps.eventKind[net.IteratorUtils.ordinal(kind)]) {
            case 1:
                keys = EventFilters.requestBodyKeys;
                break;
            case 2:
                keys = EventFilters.networkKeys;
                break;
            case 3:
                keys = EventFilters.logKeys;
                break;
            case 4:
                keys = EventFilters.domKeys;
                break;
            case 5:
                keys = EventFilters.clickKeys;
                break;
            case 6:
                keys = EventFilters.eventNameKeys;
                break;
            case 7:
                keys = EventFilters.reduxKeys;
                break;
            case 8:
                keys = EventFilters.hrefKeys;
                break;
            default:
                keys = null;
                break;
        }
        if (keys != null) {
            for (EventProperty property : (Set<EventProperty>) keys) {
                PropertyRule rule = (PropertyRule) this.rulesByProperty.get(property);
                // A property with no rule is skipped, not treated as a failure.
                if (rule != null) {
                    rules.add(rule);
                }
            }
        }
        int matcherType = eventType;
        // No applicable rule means no match, not match-all.
        if (type == matcherType && !rules.isEmpty() && event != null) {
            for (PropertyRule rule : (ArrayList<PropertyRule>) rules) {
                // Reset for every rule. A property with no extractor is compared as empty text.
                String value = "";
                // Operator 1 accepts without extracting any text. Any failing rule rejects the
                // event at once.
                if (matcherType == 4 && event instanceof z_2) {
                    z_2 builder = (z_2) event;
                    List values = rule.getValues();
                    int operator = rule.operator;
                    boolean matched;
                    if (operator == 1) {
                        matched = true;
                    } else {
                        int kindIndex = FilterSwitchMaps.eventKind[net.IteratorUtils.ordinal(kind)];
                        EventProperty property = rule.property;
                        String text;
                        extract: {
                            select: switch (kindIndex) {
                                case 1:
                                    // Kinds with labels 1, 2 and 7 throw ClassCastException for
                                    // type 4 events.
                                    throw new ClassCastException();
                                case 2:
                                    throw new ClassCastException();
                                case 3:
                                    {
                                        // The event must be a LogMessageBuilder here. Any other
                                        // builder throws ClassCastException.
                                        z_2 logBuilder = (LogMessageBuilder) builder;
                                        switch (FilterSwitchMaps.$SwitchMap$app$filter$EventProperty[property.ordinal()]) {
                                            case 5:
                                                // Levels 1 to 6 become names. Any other level throws
                                                // NullPointerException.
                                                switch (((LogMessage) logBuilder.t).getLevel()) {
                                                    case 1:
                                                        text = "DEBUG";
                                                        break;
                                                    case 2:
                                                        text = "INFO";
                                                        break;
                                                    case 3:
                                                        text = "LOG";
                                                        break;
                                                    case 4:
                                                        text = "WARN";
                                                        break;
                                                    case 5:
                                                        text = "ERROR";
                                                        break;
                                                    case 6:
                                                        text = "UNRECOGNIZED";
                                                        break;
                                                    default:
                                                        throw null;
                                                }
                                                break;
                                            case 6:
                                                {
                                                    // Only the first element of the JSON array is
                                                    // compared. Invalid JSON or an empty array falls
                                                    // through to empty text.
                                                    String json = ((LogMessage) logBuilder.t).getArgs().s();
                                                    try {
                                                        text = new JSONArray(json).getString(0);
                                                        break;
                                                    } catch (JSONException e) {
                                                        break select;
                                                    }
                                                }
                                            default:
                                                break select;
                                        }
                                        break extract;
                                    }
                                case 6:
                                    {
                                        z_2 eventBuilder = (EventRecordBuilder) builder;
                                        // Any property other than EVENT_NAME falls through to
                                        // empty text.
                                        if (property == EventProperty.EVENT_NAME) {
                                            text = ((EventRecord) eventBuilder.t).getName();
                                            break extract;
                                        }
                                        break;
                                    }
                                case 7:
                                    throw new ClassCastException();
                                case 8:
                                    {
                                        z_2 pageBuilder = (PageBuilder) builder;
                                        if (property == EventProperty.HREF) {
                                            text = "https://" + ((PageInfo) pageBuilder.t).getHost() + "/" + ((PageInfo) pageBuilder.t).getPath();
                                            break extract;
                                        }
                                        break;
                                    }
                                default:
                                    break;
                            }
                            // Reached by every case that found no extractor.
                            text = "";
                        }
                        matched = EventFilters.matchesAny(operator, text, values);
                    }
                    if (!matched) {
                        return false;
                    }
                }
                // For View and NodeInfo events, the first applicable rule decides the result and
                // later rules are not checked.
                if (matcherType == 1) {
                    if (event instanceof View) {
                        View view = (View) event;
                        List values = rule.getValues();
                        int operator = rule.operator;
                        if (operator != 1) {
                            // Labels outside 1 to 4 leave the value empty.
                            switch (FilterSwitchMaps.$SwitchMap$app$filter$EventProperty[rule.property.ordinal()]) {
                                case 1:
                                    value = ViewDescriptions.describeView(view);
                                    break;
                                case 2:
                                    value = view.getClass().getSimpleName();
                                    break;
                                case 3:
                                    // A tag that is not a String leaves the value empty.
                                    if (view.getTag() instanceof String) {
                                        value = (String) view.getTag();
                                    }
                                    break;
                                case 4:
                                    value = ViewDescriptions.getViewIdName(view);
                                    break;
                                default:
                                    break;
                            }
                            result = EventFilters.matchesAny(operator, value, values);
                        }
                        return result;
                    }
                    if (event instanceof NodeInfo) {
                        NodeInfo node = (NodeInfo) event;
                        List values = rule.getValues();
                        int operator = rule.operator;
                        if (operator != 1) {
                            switch (FilterSwitchMaps.$SwitchMap$app$filter$EventProperty[rule.property.ordinal()]) {
                                case 1:
                                    value = node.getText();
                                    break;
                                case 2:
                                    value = node.className;
                                    break;
                                case 3:
                                    value = node.tag;
                                    break;
                                case 4:
                                    value = node.idName;
                                    break;
                                default:
                                    break;
                            }
                            result = EventFilters.matchesAny(operator, value, values);
                        }
                        return result;
                    }
                    // Other event objects skip the rule instead of failing it. If every rule is
                    // skipped, the method returns true.
                    continue;
                }
                // An event that is not a String passes every type 2 rule.
                if (matcherType == 2 && event instanceof String) {
                    String text = (String) event;
                    List values = rule.getValues();
                    int operator = rule.operator;
                    // Operator 1 always passes. Otherwise the whole string must match one of the
                    // values.
                    if (operator == 1 ? false : !EventFilters.matchesAny(operator, text, values)) {
                        return false;
                    }
                }
                // An event that is not a FrameBuilder passes every type 3 rule. Operator 1 gets no
                // shortcut in this branch.
                if (matcherType == 3 && event instanceof FrameBuilder) {
                    z_2 frameBuilder = (FrameBuilder) event;
                    int found;
                    check: {
                        if (rule.property != EventProperty.CLICK_TEXT) {
                            List selectors;
                            // Unlike getValues(), mode 0 reads values directly and other modes get
                            // an empty list. An empty list leaves found at 0, so the rule fails.
                            switch (rule.mode) {
                                case 0:
                                    selectors = rule.values;
                                    break;
                                default:
                                    selectors = new ArrayList<>();
                                    break;
                            }
                            // each selector's steps are matched against the click path from the innermost element outward
                            nextSelector: for (List steps : (List<List>) selectors) {
                                List path = Collections.unmodifiableList(((VisitorStateType) frameBuilder.t).getPathList());
                                // The index only moves toward 0 and is never reset within one
                                // selector.
                                int index = path.size() - 1;
                                for (PathStep step : (List<PathStep>) steps) {
                                    // A direct-child step must match the entry at the current
                                    // index, or this selector is abandoned.
                                    if (step.directChild) {
                                        if (index >= 0) {
                                            int next = index - 1;
                                            if (FlagScope.matches((PathNode) path.get(index), step)) {
                                                index = next;
                                                continue;
                                            }
                                        }
                                        continue nextSelector;
                                    }
                                    // Scans outward to the nearest matching entry. Path [a, b, c]
                                    // with a step matching a moves the index from 2 to 0.
                                    while (true) {
                                        if (index < 0) {
                                            index = -1;
                                            break;
                                        }
                                        if (FlagScope.matches((PathNode) path.get(index), step)) {
                                            break;
                                        }
                                        index--;
                                    }
                                    if (index < 0) {
                                        continue nextSelector;
                                    }
                                    // Consumes the matched entry, so the next step must match
                                    // further out.
                                    index--;
                                }
                                // Every step matched. One matching selector is enough.
                                found = 1;
                                break check;
                            }
                            found = 0;
                        } else {
                            String clickText = ((VisitorStateType) frameBuilder.t).getText();
                            textCheck: {
                                // Empty click text never matches, whatever the patterns are.
                                if (!clickText.isEmpty()) {
                                    Iterator iterator = rule.getValues().iterator();
                                    String pattern;
                                    do {
                                        if (!iterator.hasNext()) {
                                            break textCheck;
                                        }
                                        pattern = (String) iterator.next();
                                    } while (!DeliveryAreaFragmentAdapter.matches(rule.operator, clickText, pattern));
                                    found = 1;
                                    break check;
                                }
                            }
                            found = 0;
                        }
                    }
                    if (found == 0) {
                        return false;
                    }
                }
            }
            // Every rule passed or was skipped.
            return true;
        }
        return false;
    }

    public EventMatcher(String str, boolean z, HashMap hashMap, int i) {
        net.IteratorUtils.ordinal(app.kinds.MatcherKinds.MATCHER);
        this.name = str;
        this.flag = z;
        this.rulesByProperty = hashMap;
        this.eventType = i;
        // Every EventMatcher, including CountedFilter, gets kind 1.
        this.kind = 1;
    }
}
