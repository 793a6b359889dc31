package com.seltato.android.listeners;

import com.seltato.android.models.Caption;

/**
 * Tells the owner of several caption lists that one caption changed, so the others can follow.
 */
public interface CaptionChangeListener {
    void updateCaption(Caption caption);
}
