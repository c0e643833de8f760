package pos.entr.ui;

/** Stand-in for the POS module's SALE voucher screen: a plain view of the voucher (see Voucher_View). */
public class Sale extends Voucher_View {

    /**
     * masterId is the voucher's id; SALE is used only as the frame title.
     */
    public Sale(long masterId) {
        super("SALE", masterId);
    }
}
