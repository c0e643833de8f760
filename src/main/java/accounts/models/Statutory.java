/*
 * Holds one tax class row whose six values are set once by the constructor and only read back
 * through getters. StatutoryMaster_Loader builds each instance from a STATUTORY_MASTER row,
 * passing the columns in constructor order.
 */
package accounts.models;

/** Stand-in for the accounts module's tax class (statutory master) row: the members the inventory module calls. */
public class Statutory {

    private final long id;
    private final String tax_name;
    private final String tax_type;
    /**
     * taxTypes comes from column TAX_TYPES and tax_type from TAX_TYPE, so keep the two apart when
     * mapping.
     */
    private final String taxTypes;
    private final double total_tax;
    private final long ledger_id;

    public Statutory(long id, String tax_name, String tax_type, String taxTypes, double total_tax, long ledger_id) {
        this.id = id;
        this.tax_name = tax_name;
        this.tax_type = tax_type;
        this.taxTypes = taxTypes;
        this.total_tax = total_tax;
        this.ledger_id = ledger_id;
    }

    public long getId() {
        return id;
    }

    public String getTax_name() {
        return tax_name;
    }

    public String getTax_type() {
        return tax_type;
    }

    /** VAT or GST */
    public String getTaxTypes() {
        return taxTypes;
    }

    public double getTotal_tax() {
        return total_tax;
    }

    public long getLedger_id() {
        return ledger_id;
    }
}
