package pos.entr.ui;

/** Stand-in for the POS module's PURCHASE voucher screen: a plain view of the voucher (see Voucher_View). */
public class Purchase extends Voucher_View {

    /**
     * masterId is the voucher's id; PURCHASE is used only as the frame title.
     */
    public Purchase(long masterId) {
        super("PURCHASE", masterId);
    }
}
