/*
 * The args of the BrivaNorSettingActivity route.
 */
package com.torlanix.base.router.args

import android.os.Bundle

class BrivaNorSettingActivityArgs(val agreementInfoText: Bundle?, val promoCodeRepositoryJson: String?)
