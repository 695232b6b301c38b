/*
 * Defines the fixed property sets that EventMatcher uses to decide which of its rules apply to
 * each event kind, plus the any-of string test its branches share. Each set is built once during
 * class initialization and read through a public final field. For example, the network set holds
 * DURATION, METHOD, RESPONSE_BODY, STATUS and URL, while REQUEST_BODY sits in a set of its own and
 * SESSION_DURATION is in none.
 */
package app.filter;

import app.models.convert.DeliveryAreaFragmentAdapter;

import java.util.List;

public abstract class EventFilters {

    public static final AudienceType requestBodyKeys;

    public static final AudienceType networkKeys;

    public static final AudienceType logKeys;

    public static final AudienceType domKeys;

    public static final AudienceType clickKeys;

    public static final AudienceType eventNameKeys;

    public static final AudienceType reduxKeys;

    public static final AudienceType hrefKeys;

    static {
        // Each set is published to its field before it is filled, but all filling finishes inside
        // this static initializer, so the sets are complete before class initialization ends.
        AudienceType requestBody = new AudienceType();
        requestBodyKeys = requestBody;
        requestBody.add(EventProperty.REQUEST_BODY);
        AudienceType network = new AudienceType();
        networkKeys = network;
        network.add(EventProperty.DURATION);
        network.add(EventProperty.METHOD);
        network.add(EventProperty.RESPONSE_BODY);
        network.add(EventProperty.STATUS);
        network.add(EventProperty.URL);
        AudienceType log = new AudienceType();
        logKeys = log;
        log.add(EventProperty.LOG_TYPE);
        log.add(EventProperty.MESSAGE_TEXT);
        AudienceType dom = new AudienceType();
        domKeys = dom;
        dom.add(EventProperty.TEXT);
        dom.add(EventProperty.SELECTOR);
        dom.add(EventProperty.TAG);
        dom.add(EventProperty.CLASS);
        dom.add(EventProperty.ID);
        AudienceType click = new AudienceType();
        clickKeys = click;
        click.add(EventProperty.CLICK_SELECTOR);
        click.add(EventProperty.CLICK_TEXT);
        AudienceType eventName = new AudienceType();
        eventNameKeys = eventName;
        eventName.add(EventProperty.EVENT_NAME);
        AudienceType redux = new AudienceType();
        reduxKeys = redux;
        redux.add(EventProperty.REDUX_ACTION);
        AudienceType href = new AudienceType();
        hrefKeys = href;
        href.add(EventProperty.HREF);
    }

    /**
     * Returns true at the first entry that DeliveryAreaFragmentAdapter.matches accepts for the
     * string under operator i, so list order only changes how much work is done. An empty list
     * always gives false.
     */
    public static boolean matchesAny(int i, String str, List<String> list) {
        for (String entier : list) {
            if (DeliveryAreaFragmentAdapter.matches(i, str, entier)) {
                return true;
            }
        }
        return false;
    }
}
