/*
 * Registers two jobs on the collect scope: the AWS S3 config task built from the view model, then
 * a job that fetches the download block list and stores it on a new DownloadBlockListConfig.
 */
package welcomepage

import com.torlanix.base.config.DownloadBlockListConfig
import common.CollectScope

class WelcomePageAwsS3Lambda(
    private val viewModel: WelcomePageViewModel,
) : (CollectScope) -> Unit {

    override fun invoke(collectScope: CollectScope) {

        collectScope.collect(awsS3ConfigTask(viewModel))

        collectScope.collect {
            val downloadBlockList = viewModel.repository.getDownloadBlockList()
            val config = DownloadBlockListConfig(viewModel.repository.context)
            config.downloadBlockList = downloadBlockList
        }
    }

}
