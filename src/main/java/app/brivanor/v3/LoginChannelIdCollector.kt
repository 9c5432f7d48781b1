/*
 * Collects login info and stores its channel id in the view model. It writes an empty string when
 * the data or the id is null.
 */
package app.brivanor.v3

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

class LoginChannelIdCollector(
    private val viewModel: BrivaNorViewModel
) : FlowCollector<LoginLineInfo> {

    override suspend fun emit(value: LoginLineInfo) {
        viewModel.loginChannelId.value = value.data?.loginChannelId ?: ""
    }
}
