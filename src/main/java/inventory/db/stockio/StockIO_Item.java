/*
 * Fetches the stock movement rows of one item, fixed at construction, from VIEW_STOCK_IO within a
 * date range, optionally narrowed to one voucher type. XStockIO_DataSetter maps each row to a
 * StockIO. The load callback replaces the ioList field on each call, and that field is returned.
 */
package inventory.db.stockio;

import app.db.query.DbLoader;
import app.db.query.OnLoad;

import inventory.model.StockIO;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class StockIO_Item {

    private long itemId = 0;
    String query;
    ArrayList<StockIO> ioList;
    Connection conn = null;
    DatabaseMetaData md = null;
    ResultSet rs = null;
    Statement stmtt = null;
    PreparedStatement stmt = null;

    public StockIO_Item(long itemId) {
        query = "";
        this.itemId = itemId;
    }

    /**
     * Both date bounds are inclusive; itemId binds first to match the placeholder order.
     */
    public ArrayList<StockIO> byDate(long f, long t) {
        query = "SELECT * FROM  VIEW_STOCK_IO WHERE ITEM_ID = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )";

        DbLoader loader = new DbLoader();
        loader.setQuery(query)
                .bindParam(1, itemId)
                .bindParam(2, f)
                .bindParam(3, t);
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                ioList = new XStockIO_DataSetter().getList(rs);
            }
        });

        return ioList;
    }

    /**
     * The voucher type binds at position 2, ahead of the dates, because VCH_TYPE precedes LONGDATE
     * in the WHERE clause.
     */
    public ArrayList<StockIO> byDate(long f, long t, String vchType) {
        query = "SELECT * FROM  VIEW_STOCK_IO WHERE ITEM_ID = ? AND VCH_TYPE = ? AND ( LONGDATE >= ? AND LONGDATE <= ? )";

        DbLoader loader = new DbLoader();
        loader.setQuery(query)
                .bindParam(1, itemId)
                .bindParam(2, vchType)
                .bindParam(3, f)
                .bindParam(4, t);
        loader.load(new OnLoad() {

            @Override
            public void result(ResultSet rs) {
                ioList = new XStockIO_DataSetter().getList(rs);
            }
        });

        return ioList;
    }

}
