/*
 * Callback through which a filter panel hands its owner the id of a chosen group or category.
 */
package inventory.parts.filters;

public interface CategoryFilters {
    public void LoadByGroup(long group_id);
    public void LoadByCategory(long category_id);
}
