package f5

import com.torlanix.data.model.currencyrate.CurrencyExchangeRate

object DatabaseProvider {
    /** Currency code to rate; a missing list gives an empty map. */
    fun toCurrencyRateMap(rates: List<CurrencyExchangeRate>?): Map<String, Double> =
        rates.orEmpty().associate { it.currencyCode to it.rate }
}
