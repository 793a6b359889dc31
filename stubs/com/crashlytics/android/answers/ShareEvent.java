// Stand-in for Crashlytics Answers: the predefined "Share" event.
package com.crashlytics.android.answers;

public class ShareEvent extends AnswersEvent {

    public ShareEvent putMethod(String method) {
        attributes.put("method", method);
        return this;
    }

    public ShareEvent putContentName(String contentName) {
        attributes.put("contentName", contentName);
        return this;
    }

    public ShareEvent putContentId(String contentId) {
        attributes.put("contentId", contentId);
        return this;
    }

    @Override
    String getName() {
        return "Share";
    }
}
