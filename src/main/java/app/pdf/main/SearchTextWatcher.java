/*
 * Runs after each edit of the search field. The previous and next buttons are enabled only while
 * the field holds text. A stored search result whose text differs from the field is dropped, and
 * the document view's n() is then called.
 */
package app.pdf.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.artifex.mupdfdemo.SearchTaskResult;
import com.talvetia.pdfreader.MyPDFActivity;

public class SearchTextWatcher implements TextWatcher {
    public final MyPDFActivity activity;

    public SearchTextWatcher(MyPDFActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
        boolean haveText = s.toString().length() > 0;
        activity.searchPrevButton.setEnabled(haveText);
        activity.searchNextButton.setEnabled(haveText);
        SearchTaskResult r = SearchTaskResult.get();
        // A stored result is kept only while its text matches the field's text exactly.
        if (r != null && !activity.searchText.getText().toString().equals(r.txt)) {
            SearchTaskResult.set(null);
            activity.docView.n();
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
