// Stand-in for Crashlytics Answers: an event named by the app, with its own attributes.
package com.crashlytics.android.answers;

public class CustomEvent extends AnswersEvent {
    private final String name;

    public CustomEvent(String name) {
        this.name = name;
    }

    public CustomEvent putCustomAttribute(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public CustomEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    String getName() {
        return name;
    }
}
