/*
 * Extends the search bar with the in-app page's views. These are the host intent carrying the hint
 * keyword, the hot, category and history sections with their tag layouts, the clear-history
 * control, and the suggestion list with its container.
 */
package com.daldanex.shoppingguide.page.search;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * The in-app search page: its search bar, the hot word, category and history tags, and the
 * suggestion list shown while typing.
 */
public interface DtkSearchView extends AllSearchView {
    Intent getHostIntent();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordListView();
}
