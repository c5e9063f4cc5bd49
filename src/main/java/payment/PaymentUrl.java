package payment;

/**
 * The address of the payment page for one order.
 */
public class PaymentUrl {
    public String url;
}
