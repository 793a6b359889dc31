// Stand-in for Crashlytics Answers: base of the events, keeps the attributes put on an event.
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class AnswersEvent {
    final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    abstract String getName();

    @Override
    public String toString() {
        return getName() + " " + attributes;
    }
}
