package g5

import android.content.Context
import android.content.Intent

/** Opens the shop's home page: the main screen, brought to the front. */
object PromotionNavigator {
    @JvmStatic
    fun openHomepage(context: Context) {
        context.startActivity(
            Intent().setClassName(context, "com.torlanix.MainActivity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
