/*
 * Supplies tab data in two levels: parent positions, each with a child count, a header badge and a
 * section type, plus tabs looked up by position.
 */
package com.daldanex.shoppingguide.page.index.category1.widget.verticaltablayout;

public interface TabDataSource {
    public int getCount();

    public int getChildCount(int parentPos);

    public VerticalTabModel.TabItem getTabAt(int position);

    public VerticalTabModel.TabBadge getHeaderAt(int parentPos);

    int getSectionTypeAt(int parentPos);
}
