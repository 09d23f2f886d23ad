/*
 * Starts DetailActivity through Robolectric with chosen intent extras, then checks its toolbar
 * title, its two text views and the Up button.
 */
package com.dortalia.android.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dortalia.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    private static DetailActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the views are filled
        // before the test reads them.
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheQuestionAndTheRenderedAnswerAndUpFinishes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("question", "How do I reset my password?")
                .putExtra("answer", "Open <b>Settings</b> and tap <i>Reset</i>.");
        DetailActivity activity = start(intent);

        assertEquals("How do I reset my password?", activity.mToolbar.getTitle().toString());
        assertEquals("How do I reset my password?", activity.mQuestionTextView.getText().toString());
        assertEquals("Open Settings and tap Reset.", activity.mAnswerTextView.getText().toString());

        // android.R.id.home is the Up item, and tapping it must finish the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutBothExtrasKeepsTheGenericTitleAndEmptyViews() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("question", "How do I reset my password?");
        DetailActivity activity = start(intent);

        assertEquals(activity.getString(R.string.detail_activity), activity.mToolbar.getTitle().toString());
        assertEquals("", activity.mQuestionTextView.getText().toString());
        assertEquals("", activity.mAnswerTextView.getText().toString());
    }
}
