/*
 * Looks up the greeting whose id the launching intent carries, fills the title and text views of
 * the detail layout, then records it as read through a fresh repository, which reaches the next
 * greeting of its category.
 */
package com.belderen.krishnajanmashtamishubhkamnaye.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belderen.krishnajanmashtamishubhkamnaye.R;
import com.belderen.krishnajanmashtamishubhkamnaye.model.ContentItem;
import com.belderen.krishnajanmashtamishubhkamnaye.util.AppHelper;
import com.belderen.krishnajanmashtamishubhkamnaye.util.ContentRepository;

/**
 * Shows the greeting passed under the "id" extra and marks it read, which reaches the next one.
 */
public class DetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the inflated views use it.
        AppHelper.applyTheme(this);
        setContentView(R.layout.activity_detail);
        ContentRepository repository = new ContentRepository(this);
        ContentItem item = repository.getItem(getIntent().getIntExtra("id", 0));
        ((TextView) findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) findViewById(R.id.text)).setText(item.getText());
        repository.markRead(item);
    }
}
