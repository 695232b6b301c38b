/*
 * Contract for a component attached to a Context that supplies an EventMapper.
 */
package app.theme;

import android.content.Context;

import mapper.EventMapper;

public interface ThemeProvider {

    void attach(Context context);

    EventMapper getImageLoader();
}
