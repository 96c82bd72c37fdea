package lanlatec.kerala.results.libs

object AndroidAds {
    // The ad networks, tried in the order that MyApplication.getOrderAds() gives.
    enum class Order { ADMOB, FACEBOOK, APPBRAIN }

    val defaultOrder: ArrayList<Order>
        get() = arrayListOf(Order.ADMOB, Order.FACEBOOK, Order.APPBRAIN)
}
