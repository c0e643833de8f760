/*
 * Totals stock movements per item for one voucher type over a date range, reading VIEW_STOCK_IO
 * and copying each aggregated row into a StockIO field by field.
 */
package inventory.db.stockio;

import app.db.query.DbLoader;
import app.db.query.OnLoad;

import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class StockIO_Summary {

    private long itemId = 0;
    String query;
    ArrayList<StockIO> ioList;
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public StockIO_Summary() {
        query = "";
    }

    /**
     * The range is half-open: a row with LONGDATE equal to f is included and one equal to t is
     * not. Rows are summed per item, so two rows for one item with sub-unit quantities 3 and 4
     * yield one StockIO holding 7.
     */
    public ArrayList<StockIO> getIOSummary(long f, long t, String vchType) {
        // Reset at the start of each call so rows from an earlier call are not mixed in; the
        // callback appends to this list.
        ioList = new ArrayList<StockIO>();

        query = "SELECT "
                + "ITEM_ID, CODE, ITEM_NAME, PACKING, "
                + " SUM(IO_QNTY_SUB_UNIT) AS QNTY, "
                + " SUM(QNTY_BL) AS BL, "
                + " SUM(QNTY_LPL) AS LPL, "
                + " SUM(ITEM_TOTAL) AS ITEM_TOTAL, "
                + " SUM(ADV_LAVY_AMOUNT) AS ADV_LAVY_AMOUNT, "
                + " SUM(FEES) AS FEES, "
                + " SUM(VAT_AMOUNT) AS VAT_AMOUNT, "
                + " SUM(DISC_AMOUNT) AS DISC_AMOUNT, "
                + " SUM(SHIPPED_AMOUNT) AS SHIPPED_AMOUNT, "
                + " SUM(TOTAL_AMOUNT) AS TOTAL_AMOUNT "
                + " FROM VIEW_STOCK_IO WHERE VCH_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE < ? ) "
                + " GROUP BY ITEM_ID, CODE, ITEM_NAME, PACKING ";

        DbLoader loader = new DbLoader();
        loader.setQuery(query)
                .bindParam(1, vchType)
                .bindParam(2, f)
                .bindParam(3, t);
        
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                try {
                    // The aliases QNTY, BL and LPL from the query are read back by name here, so
                    // renaming one in the SQL means changing its getter too. On a SQLException the
                    // message is printed and the rows read so far stay in the list.
                    while(rs.next()){
                        StockIO io = new StockIO();
                        io.setItemId(rs.getLong("ITEM_ID"));
                        io.setCode(rs.getString("CODE"));
                        io.setItemName(rs.getString("ITEM_NAME"));
                        io.setPacking(rs.getInt("PACKING"));

                        io.setIoQntySubUnit(rs.getInt("QNTY"));
                        io.setQntyBL(rs.getDouble("BL"));
                        io.setQntyLPL(rs.getDouble("LPL"));
                        io.setItemTotal(rs.getDouble("ITEM_TOTAL"));
                        io.setAdvLavy(rs.getDouble("ADV_LAVY_AMOUNT"));
                        io.setFee(rs.getDouble("FEES"));
                        io.setVat(rs.getDouble("VAT_AMOUNT"));
                        io.setDiscountAmount(rs.getDouble("DISC_AMOUNT"));
                        io.setShippedAmount(rs.getDouble("SHIPPED_AMOUNT"));
                        io.setTotalAmount(rs.getDouble("TOTAL_AMOUNT"));

                        ioList.add(io);
                    }
                } catch (SQLException ex) {
                    System.out.println("Err" + ex.toString());
                }
            }
        });

        return ioList;
    }

}
