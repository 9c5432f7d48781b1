/*
 * Holds display data for a credit card toggle row and compares by value, so two instances with the
 * same icon, title, info and enabled flag are equal and hash alike.
 */
package app.ui

internal class CreditCardSwitchData(
    val iconSource: Int,
    val title: String,
    val info: String,
    val enabled: Boolean
) : Toggleable<Int> {

    /**
     * Meets the Toggleable contract by exposing the enabled constructor flag.
     */
    override val isEnabled: Boolean
        get() = enabled

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CreditCardSwitchData) return false

        if (iconSource != other.iconSource) return false
        if (title != other.title) return false
        if (info != other.info) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the same four fields that equals compares, with a multiplier of 31, so equal
        // objects always get equal hashes.
        var result = iconSource.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + info.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "CreditCardSwitchData(iconSource=$iconSource, title=$title, info=$info, isEnabled=$enabled)"
    }
}
