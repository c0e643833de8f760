/*
 * Maps every row of a VIEW_STOCK_IO result set into a StockIO, column by column, keeping
 * result-set order.
 */
package inventory.db.stockio;

import inventory.model.StockIO;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class XStockIO_DataSetter {

    /**
     * Advances the result set to its end and builds a new list on each call. Every named column
     * must be present, because reading a missing label throws a SQLException. That exception stops
     * the loop and returns only the rows completed before it.
     */
    public ArrayList<StockIO> getList(ResultSet rs) {
        ArrayList<StockIO> list = new ArrayList<StockIO>();

        try {
            while (rs.next()) {
                StockIO io = new StockIO();

                io.setId(rs.getLong("ID"));
                io.setVchType(rs.getString("VCH_TYPE"));
                io.setVchNo(rs.getString("VCH_NO"));
                io.setMasterId(rs.getLong("MASTER_ID"));
                io.setItemId(rs.getLong("ITEM_ID"));
                io.setIoType(rs.getString("IO_TYPE"));
                io.setBatchNo(rs.getString("BATCH_NO"));
                io.setUnit(rs.getString("UNIT"));
                // Numeric getters return 0 for SQL NULL, so an absent quantity or id reads as 0
                // rather than failing.
                io.setQntyShipped(rs.getInt("QNTY_SHIPPED"));
                io.setQntyBL(rs.getDouble("QNTY_BL"));
                io.setQntyLPL(rs.getDouble("QNTY_LPL"));
                io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
                // Column and setter names differ here: IO_QNTY_UNIT feeds setQntyUnit and
                // IO_QNTY_SUB_UNIT feeds setQntySubUnit.
                io.setQntyUnit(rs.getInt("IO_QNTY_UNIT"));
                io.setQntySubUnit(rs.getInt("IO_QNTY_SUB_UNIT"));
                io.setLongDate(rs.getLong("LONGDATE"));
                io.setLedgerId(rs.getLong("LEDGER_ID"));
                io.setLedgerName(rs.getString("LEDGER_NAME"));
                io.setPacking(rs.getInt("PACKING"));
                io.setCode(rs.getString("CODE"));
                io.setItemName(rs.getString("ITEM_NAME"));
                io.setShortName(rs.getString("SHORT_NAME"));
                io.setGroupId(rs.getLong("GROUP_ID"));
                io.setCategoryId(rs.getLong("CATEGORY_ID"));
                io.setInvType(rs.getString("INV_TYPE"));
                io.setCompanyId(rs.getLong("COMPANY_ID"));
                io.setCategoryName(rs.getString("CATEGORY_NAME"));
                io.setGroupName(rs.getString("GROUP_NAME"));
                io.setItemUnit(rs.getString("ITEM_UNIT"));
                io.setItemSubUnit(rs.getString("ITEM_SUB_UNIT"));
                // UNIT_VALUE is stored through setItemUnitValue.
                io.setItemUnitValue(rs.getInt("UNIT_VALUE"));

                list.add(io);
            }
        } catch (SQLException ex) {
            System.out.println("Error: " + this.getClass().getName() + "::getList(ResultSet rs)");
            System.out.println("Error: " + ex.toString());
        }

        return list;
    }

}
