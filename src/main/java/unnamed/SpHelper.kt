/*
 * Reads and writes typed values in the private SharedPreferences file app_settings, taken from the
 * app context on each access. Writes use apply, so later reads see them at once while the disk
 * write finishes in the background. The put overloads and the generic get choose the typed call by
 * the argument's type.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppConfig2

/**
 * The app's stored settings (one SharedPreferences file).
 */
object SpHelper {
    /**
     * This is a getter rather than a stored field, so each use asks the context again, and the
     * framework returns the same instance for the same name.
     */
    private val sp: SharedPreferences
        get() = AppConfig2.instance.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    /**
     * For this and every typed getter here, a missing key returns the default, and a key holding
     * another type throws ClassCastException.
     */
    @JvmStatic
    fun getString(key: String, defValue: String?): String? = sp.getString(key, defValue)

    @JvmStatic
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int = 0): Int = sp.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    /**
     * There is no default parameter, so a missing key reads as 0.
     */
    @JvmStatic
    fun getLong(key: String): Long = sp.getLong(key, 0L)

    @JvmStatic
    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    /**
     * Overloads resolve by static type, and a bare null picks this String form.
     */
    @JvmStatic
    fun put(key: String, value: String?) = putString(key, value)

    @JvmStatic
    fun put(key: String, value: Int) = putInt(key, value)

    @JvmStatic
    fun put(key: String, value: Boolean) = putBoolean(key, value)

    @JvmStatic
    fun getFloat(key: String, defValue: Float): Float = sp.getFloat(key, defValue)

    @JvmStatic
    fun putFloat(key: String, value: Float) = sp.edit().putFloat(key, value).apply()

    /**
     * Reads a value of the default's type.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> get(key: String, defValue: T): T = when (defValue) {
        is String -> sp.getString(key, defValue) as T
        is Int -> sp.getInt(key, defValue) as T
        is Boolean -> sp.getBoolean(key, defValue) as T
        is Long -> sp.getLong(key, defValue) as T
        else -> defValue
    }
}
