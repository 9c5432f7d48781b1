/*
 * The setting of the language that the shop's notification e-mails are written in: one radio button per
 * language of the string arrays email_lang_tags and email_lang_labels; a pick goes through EmailLangCheckListener,
 * which sends the member's e-mail notification data that the screen loads when it opens.
 */
package com.torlanix.switchemaillang

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.retrofit.TorlaNixApiClient
import io.EmailLangCheckListener
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import json.CookieDomains
import rx.RxSchedulers

class SwitchEmailLangFragment : Fragment() {
    val emailLangViewModel: Lazy<EmailLangViewModel> = lazy { EmailLangViewModel(requireContext().applicationContext) }

    val notificationConfig: Lazy<NotificationConfig> = lazy { NotificationConfig(requireContext().applicationContext) }

    val disposableManager: Lazy<CompositeDisposable> = lazy { CompositeDisposable() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val group = RadioGroup(requireContext()).apply { id = R.id.email_lang_group }
        val tags = resources.getStringArray(R.array.email_lang_tags)
        val labels = resources.getStringArray(R.array.email_lang_labels)
        tags.zip(labels).forEach { (tag, label) ->
            group.addView(RadioButton(requireContext()).apply { id = View.generateViewId(); this.tag = tag; text = label })
        }
        tags.indexOf(emailLangViewModel.value.getLangType()).takeIf { it >= 0 }?.let { group.check(group.getChildAt(it).id) }
        group.setOnCheckedChangeListener(EmailLangCheckListener(this))
        disposableManager.value.add(notificationConfig.value.repository.load(AppConfig.getShopId()))
        return group
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposableManager.value.clear()
    }
}

/** A preferences file as the settings classes hand it around. */
class PreferenceStore(val sharedPreferences: SharedPreferences)

/** The chosen e-mail language; onPreferenceChanged tells it that its preference was written. */
class EmailLangViewModel(context: Context) {
    val prefs = PreferenceStore(context.getSharedPreferences("com.torlanix.email.lang", Context.MODE_PRIVATE))

    private var current: String = readLangType()

    fun getLangType(): String = current

    fun onPreferenceChanged(key: String, store: PreferenceStore) {
        if (key == KEY_LANG_TYPE && store === prefs) current = readLangType()
    }

    private fun readLangType() = prefs.sharedPreferences.getString(KEY_LANG_TYPE, "") ?: ""

    private companion object {
        const val KEY_LANG_TYPE = "com.torlanix.email.lang.type"
    }
}

/**
 * Where the member's notification settings are kept: the repository loads the member's e-mail notification data from
 * the backend into its data source's preferences (pref_email_notify_data), which a language pick sends back.
 */
class NotificationConfig(context: Context) {
    class DataSource(val prefs: PreferenceStore) {
        fun save(data: EmailNotificationData) =
            prefs.sharedPreferences.edit().putString("pref_email_notify_data", CookieDomains.gson.toJson(data)).apply()
    }

    class Repository(val dataSource: DataSource) {
        fun load(shopId: Int): Disposable =
            RxSchedulers.applySchedulers(TorlaNixApiClient.instance.apiService.getEmailNotificationSetting(shopId))
                .subscribe(dataSource::save) { Log.w("NotificationConfig", "e-mail notification data not loaded", it) }
    }

    val repository = Repository(DataSource(PreferenceStore(context.getSharedPreferences("com.torlanix.notification.config", Context.MODE_PRIVATE))))
}
