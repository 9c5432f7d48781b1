package welcomepage

import android.content.Context

/** The welcome page's task that fetches the shop's S3 upload settings and keeps them in preferences. */
fun awsS3ConfigTask(viewModel: WelcomePageViewModel): suspend () -> Unit = {
    val config = viewModel.repository.getAwsS3Config()
    viewModel.repository.context.getSharedPreferences("com.torlanix.aws.s3.config", Context.MODE_PRIVATE).edit()
        .putString("com.torlanix.aws.s3.bucket", config.bucket)
        .putString("com.torlanix.aws.s3.region", config.region)
        .apply()
}
