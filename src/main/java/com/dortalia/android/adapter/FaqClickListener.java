package com.dortalia.android.adapter;

/**
 * Told by FaqAdapter which FAQ was tapped, with its question and answer as stored.
 */
public interface FaqClickListener {
    void onFaqClick(String question, String answer);
}
