// Stand-in for SearchableSpinner's com.toptoche.searchablespinnerlibrary.SearchableSpinner (a Spinner whose
// pop-up has a search box; the library is not served by the registry). It selects as android.widget.Spinner
// does and keeps the pop-up title.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    private String title;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchableSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        this.title = title;
        setPrompt(title);
    }

    public String getTitle() {
        return title;
    }
}
