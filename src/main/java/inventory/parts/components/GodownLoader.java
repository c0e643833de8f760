/*
 * Fills a given combo box with godowns from Godown_Loader, either all of them or only the active
 * ones, as id and name ComboBoxItems, and then adds SwingX auto-completion.
 */
package inventory.parts.components;

import inventory.db.godown.Godown_Loader;
import inventory.model.InvGodown;

import java.util.ArrayList;

import javax.swing.JComboBox;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import styles.ComboBoxItem;

public class GodownLoader {
    
    JComboBox box;
    
    /**
     * Items are appended without clearing the box, so calling this twice on the same box lists
     * every godown twice.
     */
    public void loadGodowns(JComboBox box) {
        ArrayList<InvGodown> list = 
                new Godown_Loader().getGodowns();
                
        for (InvGodown god : list) {
            box.addItem(new ComboBoxItem(god.getId(),god.getGodownName()));
        }
        
        AutoCompleteDecorator.decorate(box);
    }

    public void loadActiveGodowns(JComboBox box) {
       ArrayList<InvGodown> list = 
                new Godown_Loader().getActiveGodowns();
                
        for (InvGodown god : list) {
            box.addItem(new ComboBoxItem(god.getId(),god.getGodownName()));
        }
        
        AutoCompleteDecorator.decorate(box);
    }
    
}
