/*
 * Turns a stock query's ResultSet into a list of InvStock objects, one per row, reading item,
 * unit, price, opening, movement, closing, group and category columns by name.
 */
package inventory.db.stock;

import inventory.model.InvStock;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class XStockDataSetter {

    public XStockDataSetter() {

    }

    /**
     * Iterates rs to its end but does not close it, so the caller keeps ownership. An empty result
     * gives an empty list. The query must supply every column read below. With setGodown true it
     * must also supply GODOWN_ID and GODOWN_NAME; with false, those fields stay unset. An SQL NULL
     * in a numeric column reads as 0 through the JDBC getters.
     */
    public ArrayList<InvStock> getList(ResultSet rs, boolean setGodown) {
        ArrayList<InvStock> list = new ArrayList<>();

        try {

            while (rs.next()) {

                InvStock item = new InvStock();

                item.setInvId(rs.getLong("INV_ID"));
                item.setItemCode(rs.getString("CODE"));
                item.setItemName(rs.getString("NAME"));
                item.setPacking(rs.getInt("PACKING"));
                item.setBatchNo(rs.getString("BATCH_NO"));

                item.setUnit(rs.getString("UNIT"));
                item.setSubUnit(rs.getString("SUB_UNIT"));
                item.setSubUnitValue(rs.getInt("SUB_UNIT_VALUE"));

                item.setItemValue(rs.getDouble("ITEM_VALUE"));
                item.setMrp(rs.getDouble("MRP_VALUE"));

                item.setOpeningStock(rs.getInt("OPENING_STOCK"));
                item.setOpeningValue(rs.getDouble("OPENING_VALUE"));

                item.setInwardStock(rs.getInt("INWARD_STOCK"));
                item.setInwardValue(rs.getDouble("INWARD_VALUE"));
                item.setOutwardStock(rs.getInt("OUTWARD_STOCK"));
                item.setOutwardValue(rs.getDouble("OUTWARD_VALUE"));
                item.setLostStock(rs.getInt("LOST_STOCK"));

                item.setClosingStock(rs.getInt("CLOSING_STOCK"));
                item.setClosingValue(rs.getDouble("CLOSING_VALUE"));

                item.setGroupId(rs.getLong("GROUP_ID"));
                item.setGroupName(rs.getString("GROUP_NAME"));

                item.setCategoryId(rs.getLong("CATEGORY_ID"));
                item.setCategoryName(rs.getString("CATEGORY_NAME"));

                if (setGodown) {
                    item.setGodownId(rs.getLong("GODOWN_ID"));
                    item.setGodownName(rs.getString("GODOWN_NAME"));
                }

                list.add(item);
            }

        } catch (SQLException ex) {
            // On an SQLException, such as a missing column, the message is printed and the rows
            // read before the failure are still returned.
            System.out.println("Error: " + ex.toString());
        }

        return list;
    }

}
