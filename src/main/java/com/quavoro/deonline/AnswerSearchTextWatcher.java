/*
 * Ties the answer screen's search box to its paging state, writing directly into the activity's
 * currentPage, displayPage, loadingMore and keyword fields before starting a search.
 */
package com.quavoro.deonline;

import android.text.Editable;
import android.text.TextWatcher;

class AnswerSearchTextWatcher implements TextWatcher {
    final ActivityAnswer activity;

    AnswerSearchTextWatcher(ActivityAnswer activity) {
        this.activity = activity;
    }

    /**
     * Every edit restarts the search from page 1, and loadingMore is cleared so the reply replaces
     * the list instead of merging into it.
     */
    @Override
	public void afterTextChanged(Editable s) {
    	activity.currentPage = 1;
    	activity.displayPage = activity.currentPage;
    	activity.loadingMore = false;
    	// The keyword is read from searchEdit, not from the Editable argument, so this watcher
    	// only makes sense on searchEdit. An emptied box still searches with an empty keyword.
    	activity.keyword = activity.searchEdit.getText().toString();
    	// Nothing delays this call, so each keystroke sends its own request: typing five
    	// characters sends five searches.
    	activity.requestSearch(activity.currentPage, activity.keyword);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
