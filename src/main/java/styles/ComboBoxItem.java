/*
 * Pairs an id with a label; a JComboBox displays it through toString, so only the label shows.
 */
package styles;

public class ComboBoxItem {

    long id;
    String label;

    public ComboBoxItem(long id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
