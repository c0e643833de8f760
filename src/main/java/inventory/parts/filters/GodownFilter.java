/*
 * Callback that receives the id of a chosen godown.
 */
package inventory.parts.filters;

public interface GodownFilter {
    public void setGodown(long godownId);
}
