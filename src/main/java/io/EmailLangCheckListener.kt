/*
 * Handles a change of notification-email language picked from a radio group in
 * SwitchEmailLangFragment. It saves the picked tag in preferences, tells the fragment's view
 * model, and logs an analytics event. It then sends the stored email notification data to the
 * server. The fragment's disposable manager holds the request's observer.
 */
package io

import analytics.PromotionDiscountRepository
import android.widget.RadioButton
import android.widget.RadioGroup
import com.torlanix.base.config.AppConfig
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.switchemaillang.SwitchEmailLangFragment
import database.DatabaseProvider
import json.CookieDomains
import d3.LocaleConfig
import res.RouteResourceIds
import rx.RxSchedulers

class EmailLangCheckListener(
    val fragment: SwitchEmailLangFragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, i: Int) {
        // RadioGroup reports -1 when the check is cleared, so nothing is saved then.
        if (i > -1) {
            val s = group.findViewById<RadioButton>(i)!!.tag as String
            // Picking the language already in use returns early, so no write, event or request
            // happens.
            if (s == fragment.emailLangViewModel.value.getLangType()) {
                return
            }

            // Only runs while the fragment is attached, since requireContext and getString below
            // need a context.
            if (fragment.context != null) {
                val viewModel = fragment.emailLangViewModel.value
                val prefs = viewModel.prefs
                // commit writes synchronously, so onPreferenceChanged reads the new value rather
                // than the old one.
                prefs.sharedPreferences.edit().putString("com.torlanix.email.lang.type", s).commit()
                viewModel.onPreferenceChanged("com.torlanix.email.lang.type", prefs)

                PromotionDiscountRepository.getInstance().trackEvent(
                        fragment.getString(RouteResourceIds.fa_view_type_switch_notification_language),
                        s,
                        DatabaseProvider.languageLabel(
                                LocaleConfig(fragment.requireContext()),
                                s
                        ),
                        fragment.getString(RouteResourceIds.fa_view_type_switch_notification_language),
                        null,
                        null
                )

                // A missing preference defaults to an empty string, which Gson parses to null, so
                // the request below is skipped.
                val data = CookieDomains.gson.fromJson(
                        fragment.notificationConfig.value.repository.dataSource.prefs
                                .sharedPreferences.getString("pref_email_notify_data", ""),
                        com.torlanix.data.model.notify.EmailNotificationData::class.java
                )

                if (data != null) {
                    val shopId = AppConfig.getShopId()
                    val observer = RxSchedulers.applySchedulers(
                            TorlaNixApiClient.instance.apiService.updateEmailNotificationSetting(shopId, data)
                    ).subscribeWith(EmailSettingObserver(fragment))
                    // The observer is tracked here so the fragment can dispose it and drop the
                    // pending request.
                    fragment.disposableManager.value.add(observer)
                }
            }
        }
    }
}
