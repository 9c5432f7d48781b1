package app.brivanor.v3

import errorcode.ErrorCodes

/**
 * 非 VIP 贈禮流程失敗時，改拋出錯誤代碼 "004" 的 API 錯誤。
 */

class NonVipPresentErrorFlow(val viewModel: BrivaNorViewModelV3) {
    /** 拋出來源為 ApiServer、代碼 "004" 的錯誤。 */
    fun raise(): Nothing = throw viewModel.createError(
        ErrorCodes.ErrorSource.ApiServer, "004"
    )
}
