/*
 * Maps the language setting to a locale and back: TAIWAN gives Locale.TAIWAN, and any other
 * setting gives Locale.CHINA. wrap returns a new configuration context that carries that locale.
 */
package locale

import android.content.Context
import android.content.res.Configuration
import com.welreno.zj.android.manager.LanguageManager
import java.util.Locale

/** Applies the language chosen in the settings (LanguageManager) to each activity's context. */
object ContextWrapperHelper {
    @JvmStatic
    fun getLocale(): Locale = if (LanguageManager.getCurrent() == LanguageManager.TAIWAN) Locale.TAIWAN else Locale.CHINA

    @JvmStatic
    fun setLocale(context: Context, locale: Locale) {
        LanguageManager.setLanguage(if (locale == Locale.TAIWAN) LanguageManager.TAIWAN else LanguageManager.CHINA)
    }

    @JvmStatic
    fun wrap(context: Context): Context {
        // The configuration is copied so the source context's own configuration is left unchanged.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(getLocale())
        return context.createConfigurationContext(configuration)
    }
}
