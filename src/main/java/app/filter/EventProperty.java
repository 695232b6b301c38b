/*
 * Names the event properties a rule can test; SESSION_DURATION belongs to none of the EventFilters
 * key sets.
 */
package app.filter;

public enum EventProperty {
    DURATION,
    METHOD,
    RESPONSE_BODY,
    REQUEST_BODY,
    STATUS,
    URL,
    MESSAGE_TEXT,
    LOG_TYPE,
    TEXT,
    SELECTOR,
    TAG,
    CLASS,
    ID,
    CLICK_SELECTOR,
    CLICK_TEXT,
    EVENT_NAME,
    REDUX_ACTION,
    HREF,
    SESSION_DURATION
}
