/*
 * Shows one FAQ, taken from the "question" and "answer" extras that MainActivity.onFaqClick puts
 * on the intent. The question becomes the toolbar title and fills the question view, and the
 * answer is parsed as HTML before display.
 */
package com.dortalia.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dortalia.android.R;

public class DetailActivity extends AppCompatActivity {

    @BindView(R.id.detail_toolbar) Toolbar mToolbar;
    @BindView(R.id.question) TextView mQuestionTextView;
    @BindView(R.id.answer) TextView mAnswerTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        // Runs before showFaq so that the question can replace the default title set here.
        setupToolbar();

        Intent intent = getIntent();
        if (intent != null) {
            showFaq(intent);
        }
    }

    private void setupToolbar() {
        mToolbar.setTitle(getString(R.string.detail_activity));
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showFaq(Intent intent) {
        String question = intent.getStringExtra("question");
        String answer = intent.getStringExtra("answer");

        // If either extra is missing, nothing is filled in and the default title stays.
        if (question != null && answer != null) {
            mToolbar.setTitle(question);
            mQuestionTextView.setText(question);
            // Html.fromHtml turns HTML tags in the answer into styled text instead of showing them
            // literally.
            mAnswerTextView.setText(Html.fromHtml(answer));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in setupToolbar closes this screen and returns to the one that
        // started it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
