/*
 * Payment methods keyed by a string value that often differs from the constant name. For example,
 * CreditCardOnceStripe is "CreditCardOnce_Stripe", PayMe is "EWallet_PayMe" and AliPayHK is
 * "AliPayHK_EftPay". Only this value is used to look a method up.
 */
package app.checkout

enum class PaymentMethod(val value: String) {
    Wallet("Wallet"),
    CreditCardInstallment("CreditCardInstallment"),
    StoreCredit("StoreCredit"),
    CreditCardOnce("CreditCardOnce"),
    Family("Family"),
    SevenEleven("SevenEleven"),
    ATM("ATM"),
    CashOnDelivery("CashOnDelivery"),
    LinePay("LinePay"),
    GlobalPay("GlobalPay"),
    CathayPay("CathayPay"),
    /**
     * Here the constant name and the value differ, so code that persists or sends the method must
     * use value, not name.
     */
    CreditCardOnceStripe("CreditCardOnce_Stripe"),
    GooglePay("GooglePay"),
    PXPay("PXPay"),
    JKOPay("JKOPay"), // 街口付款
    ICashPay("icashPay"),
    OpenWallet("OpenWallet"),
    EasyWallet("EasyWallet"),
    PayMe("EWallet_PayMe"),
    Aftee("Aftee"),
    Atome("Atome"),
    HiLife("HiLife"),
    CheckoutDotCom("CreditCardOnce_CheckoutDotCom"),
    CustomOfflinePayment("CustomOfflinePayment"),
    AliPayHK("AliPayHK_EftPay"),
    WeChatPayHK("WechatPayHK_EftPay"),
    RazerPay("RazerPay"),
    PoyaPay("PoyaPay"),
    CreditCardOnce_Razer("CreditCardOnce_Razer"),
    BoCPay("BoCPay_SwiftPass"),
    UnionPay_EftPay("UnionPay_EftPay"),
    PXPayPlus("PXPayPlus"),
    PlusPay("PlusPay"),
    FamilyMartOnlinePay("FamilyMartOnlinePay"),
    OnlineBank("OnlineBanking_Razer"),
    GrabPay("GrabPay_Razer"),
    Boost("Boost_Razer"),
    TNG("TNG_Razer"),
    TwoCTwoP("TwoCTwoP"),
    CreditCardOnce_AsiaPay("CreditCardOnce_AsiaPay"),
    OnlineBanking_AsiaPay("OnlineBanking_AsiaPay"),
    GrabPay_AsiaPay("GrabPay_AsiaPay"),
    Boost_AsiaPay("Boost_AsiaPay"),
    TNG_AsiaPay("TNG_AsiaPay"),
    CreditCardOnce_Cybersource("CreditCardOnce_Cybersource"),
    QFPay("QFPay"),
    /**
     * Unknown is the catch-all result of from. Its value is also a real string, so the text
     * "Unknown" maps here as well.
     */
    Unknown("Unknown");

    companion object {

        @JvmStatic
        fun from(value: String): PaymentMethod {
            return try {
                // Unlike TrackingIdType.from, this comparison ignores case, so "linepay" gives
                // LinePay and "ICASHPAY" gives ICashPay. When nothing matches, first throws and
                // the catch returns Unknown.
                values().first { entry -> entry.value.equals(value, true) }
            } catch (c: Exception) {
                Unknown
            }
        }
    }
}
