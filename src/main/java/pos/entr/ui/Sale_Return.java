package pos.entr.ui;

/** Stand-in for the POS module's SALE RETURN voucher screen: a plain view of the voucher (see Voucher_View). */
public class Sale_Return extends Voucher_View {

    /**
     * masterId is the voucher's id; SALE RETURN is used only as the frame title.
     */
    public Sale_Return(long masterId) {
        super("SALE RETURN", masterId);
    }
}
