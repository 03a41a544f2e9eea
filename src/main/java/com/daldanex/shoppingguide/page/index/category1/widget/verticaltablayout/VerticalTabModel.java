/*
 * Groups two nested types, TabItem and TabBadge, neither of which declares any fields or methods.
 */
package com.daldanex.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * The items of the vertical tab layout's data source: a tab and a section's header badge.
 */
public class VerticalTabModel {
    public static class TabItem {
    }

    public static class TabBadge {
    }
}
