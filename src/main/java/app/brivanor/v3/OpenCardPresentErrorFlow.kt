package app.brivanor.v3

import errorcode.ErrorCodes

/**
 * 開卡贈禮流程失敗時，改拋出錯誤代碼 "005" 的 API 錯誤。
 */

class OpenCardPresentErrorFlow(val viewModel: BrivaNorViewModelV3) {
    /** 拋出來源為 ApiServer、代碼 "005" 的錯誤。 */
    fun raise(): Nothing = throw viewModel.createError(
        ErrorCodes.ErrorSource.ApiServer, "005"
    )
}
