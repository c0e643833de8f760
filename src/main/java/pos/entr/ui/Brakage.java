package pos.entr.ui;

/** Stand-in for the POS module's BREAKAGE voucher screen: a plain view of the voucher (see Voucher_View). */
public class Brakage extends Voucher_View {

    /**
     * masterId is the voucher's id; BREAKAGE is used only as the frame title.
     */
    public Brakage(long masterId) {
        super("BREAKAGE", masterId);
    }
}
