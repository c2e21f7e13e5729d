/*
 * Declares a callback that receives the changed list of CourseItem objects.
 */
package ir.lanmerel.khrc.listeners;

import ir.lanmerel.khrc.models.CourseItem;

import java.util.List;

public interface OnCategoryListChangedListener {
    void onListChanged(List<CourseItem> data);
}
