/*
 * Uploads the photo bytes with the given headers to a URL through the view model's photo
 * repository, then reports the outcome through the view model's live data. A 200 or 204 reply
 * starts a member zone reload. Any other reply, or a thrown error, clears the loading and progress
 * states and may post a result carrying an AWS-sourced BrivaNor error code. Invoke it from a
 * coroutine, because invoke suspends.
 */
package app.brivanor.v3

import androidx.lifecycle.viewModelScope
import apierror.ApiErrorMapper
import apiresult.PhotoUploadResult
import errorcode.ErrorCodes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.ErrorLogger
import network.ResponseMapper
import retrofit2.HttpException
import uistate.LoadingState
import uistate.ProgressState

class UploadPhotoToS3Coroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val url: String,
    private val headers: Map<String, String>,
    private val photoBytes: ByteArray,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        try {
            val response =
                viewModel.photoRepo.uploadPhoto(
                    url,
                    headers,
                    photoBytes,
                )

                // Only these two status codes count as success; a 201 or a null response, for
                // example, falls through to the failure branch.
                if (
                    response?.code() == 200
                    || response?.code() == 204
                ) {
                    // On success the loading and progress states are not cleared here, and the
                    // reload is launched in the view model's own scope rather than in the scope
                    // passed in.
                    viewModel.viewModelScope.launch {
                        BrivaNorReloadCoroutine(
                            false,
                            null,
                            viewModel,
                        ).invoke(
                            this,
                        )
                    }
                } else {
                    viewModel.loadingState.postValue(
                        LoadingState(
                            false,
                        ),
                    )
                    viewModel.progressState.postValue(
                        ProgressState(
                            false,
                        ),
                    )

                    // A null response stops here, with only the flags cleared and no result
                    // posted.
                    if (response != null ) {
                        try {
                            ResponseMapper.check(
                                response,
                            )

                            // This is posted only when ResponseMapper.check returns without
                            // throwing. It carries the status code, URL, HTTP method, the error
                            // body text (empty when there is none) and sub-code "01".
                            viewModel.photoResult.postValue(
                                PhotoUploadResult(
                                    response.code(),
                                    url,
                                    response.raw().request.method,
                                    response.errorBody()?.string() ?: "",
                                    ErrorCodes.build(
                                        ErrorCodes.ErrorSource.AWS,
                                        "001",
                                        "01",
                                        ErrorCodes.ErrorModule.BrivaNor,
                                    ),
                                ),
                            )
                        } catch (
                            e: Exception,
                        ) {
                            // failures while reporting the error response are ignored
                        }
                    }
                }

        } catch (
            e: Throwable,
        ) {
            if (
                logErrors
            ) {
                ErrorLogger.log(
                    e,
                )
            }

            viewModel.loadingState.postValue(
                LoadingState(
                    false,
                ),
            )
            viewModel.progressState.postValue(
                ProgressState(
                    false,
                ),
            )

            // Only HTTP errors post a result, mapped with sub-code "99"; any other throwable just
            // clears the flags and is logged when logErrors is set.
            if (
                e is HttpException
            ) {
                viewModel.photoResult.postValue(
                    ApiErrorMapper.map(
                        e,
                        ErrorCodes.build(
                            ErrorCodes.ErrorSource.AWS,
                            "001",
                            "99",
                            ErrorCodes.ErrorModule.BrivaNor,
                        ),
                    ),
                )
            }
        }
    }
}
