/*
 * A semi-transparent filter panel lets the user pick a group or a category and passes its id to a
 * CategoryFilters callback. The isCategory mode flag and the gList list are shared state.
 * Releasing G or C in the key field switches the mode and refills the combo box from
 * Category_Loader, keeping gList in the same order as the combo items. The Load Data button looks
 * up the selected combo index in gList and calls LoadByCategory or LoadByGroup, depending on the
 * mode. The panel starts in group mode, and the [x] label hides it.
 */
package inventory.parts.filters;

import inventory.db.category.Category_Loader;
import inventory.model.InvCategory;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import styles.ComboBoxItem;

import uiAction.focus.CBox;

import uistyle.tf.TextField;

public class Filter_GroupCategory extends javax.swing.JPanel {

    /**
     * Creates new form Filter_GroupCategory
     */
    public Filter_GroupCategory(CategoryFilters filters) {
       // initComponents must run before LoadDefault, because LoadDefault uses the components it
       // creates.
       this.filters = filters;
        initComponents();
        LoadDefault();
    }
    
    private void LoadDefault(){
        setOpaque(false);
        // The panel itself is non-opaque, and holder gets a colour with alpha 100, so the content
        // behind shows through.
        holder.setBackground(new Color(240,240,240,100));
        TF_Key.setText("GROUP");
        isCategory = false;
        loadGroupList();
        new CBox(CBox_Groups).moveTo(Btn_Load);
        
        // In SwingX, decorating the box makes it editable and completes typed text from its items,
        // which the reloads below replace.
        AutoCompleteDecorator.decorate(CBox_Groups);
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {

        holder = new JPanel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel2 = new JLabel();
        jLabel1 = new JLabel();
        jPanel4 = new JPanel();
        jLabel14 = new JLabel();
        // The key field comes from the project's TextField helper instead of a plain JTextField.
        TF_Key = new TextField().text();
        jLabel15 = new JLabel();
        CBox_Groups = new JComboBox<>();
        Btn_Load = new JButton();
        jLabel16 = new JLabel();

        // The nesting is as follows. holder fills this panel. jPanel2 is fixed at 400x250 and
        // anchored north with 100 px insets. jPanel3 holds the title, the [x] label and the form
        // panel jPanel4.
        setLayout(new GridBagLayout());

        holder.setLayout(new GridBagLayout());

        jPanel2.setBackground(new Color(0, 102, 102));
        jPanel2.setMinimumSize(new Dimension(400, 250));
        jPanel2.setPreferredSize(new Dimension(400, 250));
        jPanel2.setLayout(new GridBagLayout());

        jPanel3.setLayout(new GridBagLayout());

        jLabel2.setFont(new Font("Tahoma", Font.PLAIN, 24));
        jLabel2.setForeground(new Color(0, 102, 102));
        jLabel2.setText("FILTER");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 5, 10);
        jPanel3.add(jLabel2, gridBagConstraints);

        jLabel1.setFont(new Font("Tahoma", Font.PLAIN, 14));
        jLabel1.setText("[x]");
        jLabel1.setCursor(new Cursor(Cursor.HAND_CURSOR));
        jLabel1.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent evt) {
                jLabel1MouseClicked(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel3.add(jLabel1, gridBagConstraints);

        jPanel4.setBorder(BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new GridBagLayout());

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel14.setText(" Filter By");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(20, 10, 1, 1);
        jPanel4.add(jLabel14, gridBagConstraints);

        TF_Key.setFont(new Font("Tahoma", Font.PLAIN, 16));
        TF_Key.setText("GROUP");
        TF_Key.setMinimumSize(new Dimension(150, 26));
        TF_Key.setPreferredSize(new Dimension(180, 26));
        // Pressing Enter in the key field moves focus to the combo box.
        TF_Key.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                TF_KeyActionPerformed(evt);
            }
        });
        TF_Key.addKeyListener(new KeyAdapter()
        {
            @Override
            public void keyPressed(KeyEvent evt) {
                TF_KeyKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                TF_KeyKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 1, 1, 1);
        jPanel4.add(TF_Key, gridBagConstraints);

        jLabel15.setBackground(new Color(204, 204, 204));
        jLabel15.setFont(new Font("Tahoma", Font.PLAIN, 16));
        jLabel15.setText(" Name");
        jLabel15.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel4.add(jLabel15, gridBagConstraints);

        CBox_Groups.setFont(new Font("Tahoma", Font.PLAIN, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel4.add(CBox_Groups, gridBagConstraints);

        Btn_Load.setFont(new Font("Tahoma", Font.PLAIN, 14));
        Btn_Load.setText("Load Data");
        Btn_Load.setBorder(BorderFactory.createLineBorder(new Color(255, 51, 0)));
        Btn_Load.setContentAreaFilled(false);
        Btn_Load.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Btn_LoadActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.ipadx = 40;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(10, 20, 20, 20);
        jPanel4.add(Btn_Load, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", Font.PLAIN, 16));
        // Hint label beside the key field, telling the user which keys switch the mode.
        jLabel16.setText(" Press G or C");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(20, 1, 1, 10);
        jPanel4.add(jLabel16, gridBagConstraints);

        // Places the form under the title row, spanning both of jPanel3's columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 10, 10);
        jPanel3.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(100, 100, 100, 100);
        holder.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(holder, gridBagConstraints);
    }

    /**
     * Only hides the panel. The mode and the loaded list stay as they are for when it is shown
     * again.
     */
    private void jLabel1MouseClicked(MouseEvent evt) {
        setVisible(false);
    }

    private void TF_KeyActionPerformed(ActionEvent evt) {
        CBox_Groups.grabFocus();
    }

    private void TF_KeyKeyPressed(KeyEvent evt) {
        
    }

    /**
     * Acts on key release. By then a typed "g" or "c" has already entered the field, and setText
     * replaces it with the mode word. Other keys do not change the mode or the list.
     */
    private void TF_KeyKeyReleased(KeyEvent evt) {

        if (evt.getKeyCode() == KeyEvent.VK_G) {
            TF_Key.setText("GROUP");
            isCategory = false;
            loadGroupList();
            

        }

        // The flag is set before the list reloads, so the button uses the category callback once
        // categories are shown.
        if (evt.getKeyCode() == KeyEvent.VK_C) {
            isCategory = true;
            TF_Key.setText("CATEGORY");
            loadCategoryList();
            
        }
    }

    private void Btn_LoadActionPerformed(ActionEvent evt) {
        // With nothing selected, no callback runs.
        if (CBox_Groups.getSelectedIndex() < 0) {
            return;
        }
        // The button is disabled and relabelled while the callback runs, then restored. If the
        // callback throws, the restoring lines are skipped and the button stays disabled.
        Btn_Load.setEnabled(false);
        Btn_Load.setText("Please wait");
        // The combo index indexes gList directly, so selecting item 2 passes gList.get(2).getId().
        // This works because both were filled by the same loop in the same order.
        long id = gList.get(CBox_Groups.getSelectedIndex()).getId();
        
        if(isCategory) filters.LoadByCategory(id);
        else filters.LoadByGroup(id);

        Btn_Load.setEnabled(true);
        Btn_Load.setText("Load Data");
        
    }
    
    /**
     * Clearing first keeps the group entries from stacking on the previous list. Replacing gList
     * keeps it aligned with the new items.
     */
    private void loadGroupList() {

        CBox_Groups.removeAllItems();
        gList = new Category_Loader().loadAllGroups();

        for (InvCategory cat : gList) {
            CBox_Groups.addItem(new ComboBoxItem(cat.getId(),cat.getCategory_name()));
        }
    }

    /**
     * Category entries read as name followed by the group in parentheses, so category "Beer" in
     * group "Liquor" shows as "Beer ( Liquor )".
     */
    private void loadCategoryList() {

        CBox_Groups.removeAllItems();
        gList = new Category_Loader().loadAllCategories();

        for (InvCategory cat : gList) {
            CBox_Groups.addItem(new ComboBoxItem(cat.getId(),
                    cat.getCategory_name() + " ( " + cat.getGroupName() + " )"));
        }
    }
    
    /**
     * Exposes the key field, for example so an owner can set focus or add key bindings.
     */
    public JTextField getKeyTF(){
        return TF_Key;
    }
    
    /**
     * Exposes the load button to the owner.
     */
    public JButton getFilterBtn(){
        return Btn_Load;
    }
    
    /**
     * Selects the callback: false means group mode and calls LoadByGroup, true calls
     * LoadByCategory.
     */
    boolean isCategory = false;
    CategoryFilters filters;
    /**
     * Holds the groups or categories last loaded into the combo box, in the same order as its
     * items.
     */
    ArrayList<InvCategory> gList;
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton Btn_Load;
    private JComboBox CBox_Groups;
    private JTextField TF_Key;
    private JPanel holder;
    private JLabel jLabel1;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    // End of variables declaration//GEN-END:variables
}
