/*
 * Reads the title and URL from its starting intent in onCreate, shows the URL as text and loads it
 * into the layout's WebView.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.links;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.activity.BaseActivityFragment;

/**
 * Shows a web page inside the app: the intent's data is the URL, the "title" extra its title.
 */
public class WebViewActivity extends BaseActivityFragment {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);

        CharSequence title = getIntent().getCharSequenceExtra("title");
        // Without a title extra the activity keeps its default title.
        if (title != null) {
            setTitle(title);
        }
        // getDataString is null when the intent carries no data; the text view is set either way,
        // and a null text shows as empty.
        String url = getIntent().getDataString();
        ((TextView) findViewById(R.id.web_view_url)).setText(url);
        // The WebView is only asked to load when there is a URL.
        if (url != null) {
            ((WebView) findViewById(R.id.web_view)).loadUrl(url);
        }
    }
}
