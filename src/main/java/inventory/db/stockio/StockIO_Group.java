/*
 * Runs aggregate stock queries against the VIEW_STOCK, VIEW_INV_VOUCHER and VIEW_INVENTORY views,
 * filtered by packing and, in some queries, by group and date. Each public method builds a SQL
 * string and binds its arguments in placeholder order through DbLoader. It then passes load an
 * OnLoad callback that stores the result in an instance field, and returns that field. Scalar
 * totals go through parseTotal, while row sets become InvStock or InvVoucher lists through the
 * Result builder. Because results come back through fields, the callback must have run before load
 * returns for the returned value to belong to the current call.
 */
package inventory.db.stockio;

import app.db.query.DbLoader;
import app.db.query.OnLoad;
import app.db.query.Result;

import inventory.model.InvStock;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import pos.model.InvVoucher;

public class StockIO_Group {

    /**
     * Written by getOpening and by the scalar getIO, so it holds whichever of their totals was
     * loaded last.
     */
    int opening = 0;
    double closingValue = 0;
    public ArrayList<InvStock> groupList;
    public ArrayList<InvStock> openingList;
    public ArrayList<InvVoucher> ioList;

    public StockIO_Group() {
        super();
    }

    /**
     * valueType picks the price column: 1 reads ITEM_VALUE, 2 reads ITEM_VALUE_WITH_TAX, and any
     * other value, such as 0, keeps the MRP_VALUE query. All three alias the column as ITEM_VALUE
     * so one InvStock mapping fits each, and opening stock is summed per item and price.
     */
    public ArrayList<InvStock> getOpeningList(int packing, int valueType) {

        String QUERY = "SELECT "
                + " INV_ID, NAME, PACKING, SUB_UNIT_VALUE, MRP_VALUE AS ITEM_VALUE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK "
                + " FROM VIEW_STOCK WHERE PACKING = ? "
                + " GROUP BY INV_ID, NAME, PACKING, SUB_UNIT_VALUE, MRP_VALUE ";

        String Q_WITHOUT_TAX = "SELECT "
                + " INV_ID, NAME, PACKING, SUB_UNIT_VALUE, ITEM_VALUE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK "
                + " FROM VIEW_STOCK WHERE PACKING = ? "
                + " GROUP BY INV_ID, NAME, PACKING, SUB_UNIT_VALUE, ITEM_VALUE";

        String Q_WITH_TAX = "SELECT "
                + " INV_ID, NAME, PACKING, SUB_UNIT_VALUE, ITEM_VALUE_WITH_TAX AS ITEM_VALUE, "
                + " SUM(OPENING_STOCK) AS OPENING_STOCK "
                + " FROM VIEW_STOCK WHERE PACKING = ? "
                + " GROUP BY INV_ID, NAME, PACKING, SUB_UNIT_VALUE, ITEM_VALUE_WITH_TAX";

        if (valueType == 1) {
            QUERY = Q_WITHOUT_TAX;
        }
        if (valueType == 2) {
            QUERY = Q_WITH_TAX;
        }

        DbLoader loader = new DbLoader().setQuery(QUERY).bindParam(1, packing);
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                Result<InvStock> res = new Result<InvStock>(InvStock.class).setResult(rs).build();
                openingList = res.getList();
            }
        });
        // openingList starts as null and is set only inside the callback, so it stays null if no
        // callback has run.
        return openingList;
    }

    /**
     * Sums OPENING_STOCK for one packing within one group; packing binds before groupId to match
     * the placeholder order.
     */
    public int getOpening(int packing, long groupId) {
        String Q_OPENING = "SELECT "
                + " SUM(OPENING_STOCK) AS TOTAL FROM VIEW_STOCK"
                + " WHERE PACKING = ? AND GROUP_ID = ? ";

        DbLoader loader = new DbLoader().setQuery(Q_OPENING).bindParam(1, packing).bindParam(2, groupId);
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                opening = parseTotal(rs);
            }
        });

        return opening;
    }

    /**
     * Cumulative quantity of one IO_TYPE up to and including dateTo, with no lower date bound, so
     * every earlier voucher counts.
     */
    public int getIO(String ioType, int packing, long groupId, long dateTo) {
        String Q_OPENING = "SELECT "
                + " SUM(IO_QNTY_SUB_UNIT) AS TOTAL FROM VIEW_INV_VOUCHER"
                + " WHERE IO_TYPE = ? AND PACKING = ? AND GROUP_ID = ? AND LONGDATE <= ? ";

        DbLoader loader = new DbLoader()
                .setQuery(Q_OPENING)
                .bindParam(1, ioType)
                .bindParam(2, packing)
                .bindParam(3, groupId)
                .bindParam(4, dateTo);

        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                opening = parseTotal(rs);
            }
        });

        return opening;
    }

    /**
     * Unlike the scalar overload, dates are bounded on both sides, inclusive, and rows are summed
     * per ITEM_ID and IO_TYPE; two vouchers of 4 and 6 for the same item and type give one row of
     * 10.
     */
    public ArrayList<InvVoucher> getIO(int packing, long dateFrom, long dateTo) {
        String Q_OPENING = "SELECT "
                + " ITEM_ID, IO_TYPE, "
                + " SUM(IO_QNTY_SUB_UNIT) AS IO_QNTY_SUB_UNIT"
                + " FROM VIEW_INV_VOUCHER WHERE PACKING = ?"
                + " AND ( LONGDATE >= ? AND LONGDATE <= ? ) "
                + " GROUP BY ITEM_ID, IO_TYPE";

        DbLoader loader = new DbLoader()
                .setQuery(Q_OPENING)
                .bindParam(1, packing)
                .bindParam(2, dateFrom)
                .bindParam(3, dateTo);

        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                Result<InvVoucher> res = new Result<InvVoucher>(InvVoucher.class).setResult(rs).build();
                ioList = res.getList();
            }
        });

        return ioList;
    }

    /**
     * Reads only the first row's TOTAL. A SUM over no matching rows is SQL NULL, which getInt
     * reports as 0, so no match and a zero sum look alike; a SQLException is logged and 0 is
     * returned.
     */
    private int parseTotal(ResultSet rs) {
        int total = 0;
        try {
            if (rs.next()) {
                total = rs.getInt("TOTAL");
            }
        } catch (SQLException ex) {
            Logger.getLogger(StockIO_Group.class.getName()).log(Level.SEVERE, null, ex);
        }
        return total;
    }

    /**
     * Sums CLOSING_VALUE over one packing; a NULL sum reads as 0.0, and if no row arrives
     * closingValue keeps its earlier value.
     */
    public double getClosingValue(int packing) {
        String Q_OPENING = "SELECT "
                + " SUM(CLOSING_VALUE) AS TOTAL FROM VIEW_STOCK"
                + " WHERE PACKING = ? ";

        DbLoader loader = new DbLoader().setQuery(Q_OPENING).bindParam(1, packing);
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                try {
                    if (rs.next()) {
                        closingValue = rs.getDouble("TOTAL");
                    }
                } catch (SQLException ex) {
                    Logger.getLogger(StockIO_Group.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });

        return closingValue;
    }

    public ArrayList<InvStock> getGroupList() {

        final String PACKING_LIST = "SELECT GROUP_ID, GROUP_NAME,"
                + " PACKING, SUB_UNIT_VALUE, COUNT(ID) AS ITEM_COUNT "
                + " FROM VIEW_INVENTORY "
                + " GROUP BY GROUP_ID, GROUP_NAME, PACKING, SUB_UNIT_VALUE "
                + " ORDER BY GROUP_ID ASC ";

        // Starts as an empty list, so a caller gets an empty list rather than null when the
        // callback delivers nothing; the callback replaces it with the mapped list.
        groupList = new ArrayList<InvStock>();
        DbLoader loader = new DbLoader().setQuery(PACKING_LIST);
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                Result<InvStock> res = new Result<InvStock>(InvStock.class).setResult(rs).build();
                groupList = res.getList();
            }
        });

        return groupList;
    }

}
